/*
 * Loads one category's App list for the Paging library in 1-based page numbers: load fetches the
 * page named by its key from AppRepository, and its nextKey tells Paging which page to ask for
 * next, while getRefreshKey maps the scroll position back to a key on reload.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.repository.AppRepository
import com.telnotro.downloader.logic.database.App

class ClassificationGamePagingSource(private val mCatId: String) : PagingSource<Int, App>() {

    override fun getRefreshKey(state: PagingState<Int, App>): Int? {
        // load always sets prevKey to null, so this yields nextKey - 1: a page with nextKey 4
        // gives 3, the page that was loaded with key 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, App> {
        return try {
            val page = params.key ?: 1
            val games = AppRepository.fetchClassificationByPage(mCatId, page)
            if (games.isNotEmpty()) {
                LoadResult.Page(
                    data = games,
                    prevKey = null,
                    nextKey = page + 1
                )
            } else {
                LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = null // 没有更多数据时不再提供下一页的键
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

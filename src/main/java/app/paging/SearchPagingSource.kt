/*
 * Pages search results for a keyword the same way, starting at page 1 when no key is given. A page
 * whose list is null or empty ends paging, and any exception thrown during the fetch becomes
 * LoadResult.Error rather than propagating out of load.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.repository.AppRepository
import com.telnotro.downloader.logic.database.App

class SearchPagingSource(private val keyword: String) : PagingSource<Int, App>() {

    override fun getRefreshKey(state: PagingState<Int, App>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, App> {
        return try {
            val page = params.key ?: 1 // 起始页为1
            val searchResults = AppRepository.searchClassificationByPage(keyword, page)
            // A null list is treated like an empty one, so either ends paging by returning a null
            // nextKey.
            if (searchResults.list != null && searchResults.list.isNotEmpty()) {
                LoadResult.Page(
                    data = searchResults.list,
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

package app.category.paging

import app.data.repository.AppRepository
import com.telnotro.downloader.logic.database.App

/**
 * The next batch (up to 20) of finished downloads, read from the given row offset.
 */
suspend fun PagingRemoteMediator.getNextAppBatch(offset: Int): List<App> =
    AppRepository.getPaginatedCompletedAppList(offset)

package app.data.repository

import androidx.lifecycle.liveData
import app.data.api.AppApi
import app.data.api.AppListResponse
import com.telnotro.downloader.MyApplication
import com.telnotro.downloader.logic.database.App
import com.telnotro.downloader.logic.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.await

object AppRepository {

    private val dao = AppDatabase.getDatabase().getAppDao()

    private val writeLock = Mutex()

    // Updates the stored app when one with the same id exists, otherwise inserts it
    @JvmOverloads
    fun insertOrUpdateApp(
        entity: App,
        coroutineScope: CoroutineScope = MyApplication.applicationScope
    ): Job = coroutineScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
        // The database work runs on the IO dispatcher whatever the scope's dispatcher is. With the
        // default application scope, it outlives the caller.
        withContext(Dispatchers.IO) {
            // One check-then-write at a time, so two early callbacks cannot both insert the same id.
            // The lock is asked for at the call (started undispatched, already on IO), so the writes
            // and deleteApp keep the order of their calls: a late write cannot bring back a deleted row
            writeLock.withLock {
            if (dao.getAppById(entity.id) != null) {
                dao.updateApp(entity)
            } else {
                dao.insertApp(entity)
            }
            }
        }
    }

    suspend fun deleteApp(entity: App) {
        // After the writes asked for before it (see insertOrUpdateApp)
        withContext(Dispatchers.IO) { writeLock.withLock { dao.deleteApp(entity) } }
    }

    /**
     * Looks the app up by its download URL, not by its id.
     */
    suspend fun getApp(entity: App) = withContext(Dispatchers.IO) { dao.getAppByDownurl(entity.downurl) }

    /**
     * Each call builds a new LiveData. The request runs only once it gains an active observer, and
     * errors arrive as Result.failure instead of being thrown.
     */
    fun getAppDetail(appId: String) = fire {
        Result.success(AppApi.service.getAppDetail(appId).await())
    }

    /**
     * One page of a category from the catalogue server; an empty list once the pages run out.
     */
    suspend fun fetchClassificationByPage(catId: String, page: Int): List<App> =
        AppApi.service.getCategoryPage(catId, page).list ?: emptyList()

    /**
     * One page of keyword search results from the catalogue server.
     */
    suspend fun searchClassificationByPage(keyword: String, page: Int): AppListResponse =
        AppApi.service.search(keyword, page)

    suspend fun getDownloadingAppList() = withContext(Dispatchers.IO) { dao.getUnfinishedApps() }

    suspend fun getPausedFailedAppList() = withContext(Dispatchers.IO) { dao.getPausedFailedAppList() }

    suspend fun getPaginatedCompletedAppList(offset: Int) =
        withContext(Dispatchers.IO) { dao.getFinishedApps(offset) }

    // Runs the block and emits its result, or a failure when it throws
    private fun <T> fire(block: suspend () -> Result<T>) = liveData<Result<T>> {
        val result = try {
            block()
        } catch (e: Exception) {
            Result.failure<T>(e)
        }
        emit(result)
    }
}

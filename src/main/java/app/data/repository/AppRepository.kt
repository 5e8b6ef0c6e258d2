package app.data.repository

import androidx.lifecycle.liveData
import app.data.api.AppApi
import com.telnotro.downloader.MyApplication
import com.telnotro.downloader.logic.database.App
import com.telnotro.downloader.logic.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.await

object AppRepository {

    private val dao = AppDatabase.getDatabase().getAppDao()

    // Updates the stored app when one with the same id exists, otherwise inserts it
    @JvmOverloads
    fun insertOrUpdateApp(
        entity: App,
        coroutineScope: CoroutineScope = MyApplication.applicationScope
    ): Job = coroutineScope.launch {
        // The database work runs on the IO dispatcher whatever the scope's dispatcher is. With the
        // default application scope, it outlives the caller.
        withContext(Dispatchers.IO) {
            if (dao.getAppById(entity.id) != null) {
                dao.update(entity)
            } else {
                dao.insert(entity)
            }
        }
    }

    suspend fun deleteApp(entity: App) {
        withContext(Dispatchers.IO) { dao.delete(entity) }
    }

    /**
     * Looks the app up by its download URL, not by its id.
     */
    suspend fun getApp(entity: App) = withContext(Dispatchers.IO) { dao.getApp(entity.downurl) }

    /**
     * Each call builds a new LiveData. The request runs only once it gains an active observer, and
     * errors arrive as Result.failure instead of being thrown.
     */
    fun getAppDetail(appId: String) = fire {
        Result.success(AppApi.service.getAppDetail(appId).await())
    }

    suspend fun getDownloadingAppList() = withContext(Dispatchers.IO) { dao.getDownloadingAppList() }

    suspend fun getPausedFailedAppList() = withContext(Dispatchers.IO) { dao.getPausedFailedAppList() }

    suspend fun getPaginatedCompletedAppList(pageNumber: Int) =
        withContext(Dispatchers.IO) { dao.getPaginatedCompletedAppList(pageNumber) }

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

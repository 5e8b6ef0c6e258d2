/*
 * Deletes a downloaded app from the repository, then removes it from the adapter's list and
 * notifies the RecyclerView; launchDownloadedRemove runs this from code that cannot suspend.
 */
package app.ui.adapter

import app.data.repository.AppRepository
import com.telnotro.downloader.logic.database.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun downloadedRemoveCoroutine(item: App, adapter: DownloadedAdapter, position: Int) {
    AppRepository.deleteApp(item)
    // The list is changed only after deleteApp returns, and position must be a valid index into
    // adapter.apps or removeAt throws.
    adapter.apps.removeAt(position)
    adapter.notifyItemRemoved(position)
}

/**
 * Launches downloadedRemoveCoroutine in the given scope, for callers that cannot suspend.
 */
fun launchDownloadedRemove(scope: CoroutineScope, item: App, adapter: DownloadedAdapter, position: Int): Job =
    scope.launch { downloadedRemoveCoroutine(item, adapter, position) }

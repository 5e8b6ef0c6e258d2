/*
 * Deletes an in-progress download from the repository, then removes it from the adapter's list and
 * notifies the RecyclerView; launchDownloadingRemove runs this from code that cannot suspend.
 */
package app.ui.adapter

import app.data.repository.AppRepository
import com.telnotro.downloader.logic.database.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun downloadingRemoveCoroutine(item: App, adapter: DownloadListAdapter, position: Int) {
    AppRepository.deleteApp(item)
    // The list is changed only after deleteApp returns, and position must be a valid index into
    // adapter.apps or removeAt throws.
    adapter.apps.removeAt(position)
    adapter.notifyItemRemoved(position)
}

/**
 * Launches downloadingRemoveCoroutine in the given scope, for callers that cannot suspend.
 */
fun launchDownloadingRemove(scope: CoroutineScope, item: App, adapter: DownloadListAdapter, position: Int): Job =
    scope.launch { downloadingRemoveCoroutine(item, adapter, position) }

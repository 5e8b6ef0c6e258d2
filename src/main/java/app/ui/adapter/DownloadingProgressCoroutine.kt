/*
 * Updates a download row's progress: the item is first checked against the database, then bound
 * onto the row's TextProgress view; launchDownloadingProgress runs this from code that cannot
 * suspend.
 */
package app.ui.adapter

import app.binding.ItemBindingBase
import app.download.AppStatusUtil
import com.telnotro.downloader.logic.database.App
import com.telnotro.downloader.view.TextProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun downloadingProgressCoroutine(item: App, binding: ItemBindingBase) {
    // This check completes before bindProgress runs, because both are called in sequence inside
    // the suspend function.
    AppStatusUtil.checkAppFromDatabase(item)
    val bar: TextProgress = binding.progress
    AppStatusUtil.bindProgress(bar, item)
}

/**
 * Launches downloadingProgressCoroutine in the given scope, for callers that cannot suspend.
 */
fun launchDownloadingProgress(scope: CoroutineScope, item: App, binding: ItemBindingBase): Job =
    scope.launch { downloadingProgressCoroutine(item, binding) }

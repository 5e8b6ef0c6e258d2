package app.ui.activity

import app.download.AppStatusUtil
import com.telnotro.downloader.ui.activity.AppDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AppDetailProgressBinder(private val activity: AppDetailActivity) {
    /**
     * The database status is refreshed before binding. app must be non-null.
     */
    suspend operator fun invoke() {
        AppStatusUtil.checkAppFromDatabase(activity.app!!)
        AppStatusUtil.bindProgress(activity.binding.progressView, activity.app!!)
    }

    /**
     * Runs this binder in the given scope; callers that cannot suspend use this.
     */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { invoke() }
}

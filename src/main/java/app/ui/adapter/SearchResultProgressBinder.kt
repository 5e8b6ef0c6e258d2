package app.ui.adapter

import app.binding.ItemBindingBase
import app.download.AppStatusUtil
import com.telnotro.downloader.logic.database.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SearchResultProgressBinder(private val app: App, private val binding: ItemBindingBase) {
    /**
     * The database status is refreshed before binding so the progress reflects it.
     */
    suspend operator fun invoke() {
        AppStatusUtil.checkAppFromDatabase(app)
        AppStatusUtil.bindProgress(binding.progress, app)
    }

    /**
     * Runs this binder in the given scope; callers that cannot suspend use this.
     */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { invoke() }
}

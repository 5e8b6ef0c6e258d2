package app.download.fragment

import android.content.DialogInterface
import app.data.repository.AppRepository
import app.data.event.AppStatusEvent
import app.download.DownloadHelper
import com.telnotro.downloader.logic.database.App
import common.util.ToastUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteAppsJob(
    private val fragment: DownloadedFragment,
    private val dialog: DialogInterface
) {
    /**
     * Reads checkedAppList, which is lateinit and must be assigned before this runs.
     */
    suspend operator fun invoke() {
        for (app in fragment.checkedAppList) {
            val downloadId = app.downloadId
            val fileName = app.savePath
            ToastUtils.removeDownload(downloadId, fileName)
            AppRepository.deleteApp(app)
            if (!app.isCustom) {
                val savePath = app.savePath
                if (savePath != null) {
                    // Drops the extension: "/d/game.zip" deletes "/d/game".
                    DownloadHelper.deleteRecursively(File(savePath.substring(0, savePath.lastIndexOf('.'))))
                }
            }
            // 更新app数据
            app.progress = 0f
            app.appStatus = App.APP_STATUS_INITIAL
            // Posted after the reset, so listeners receive progress 0.
            ToastUtils.postEvent(AppStatusEvent(app))
        }
        dialog.dismiss()
        fragment.isDeleting = false
        // The alert dialog closed itself when confirm was tapped, before the apps were gone, so
        // the list is reloaded here, once every deletion is done.
        fragment.mBinding.secondRefresh.isRefreshing = true
        fragment.refresh()
    }

    /**
     * Runs the job in the given scope; the non-suspending entry for Java callers.
     */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { invoke() }
}

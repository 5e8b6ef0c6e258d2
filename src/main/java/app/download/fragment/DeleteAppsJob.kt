package app.download.fragment

import android.content.DialogInterface
import app.data.repository.AppRepository
import app.data.event.AppStatusEvent
import app.download.DownloadHelper
import core.util.ToastUtils
import java.io.File

class DeleteAppsJob(
    private val fragment: DownloadedFragment,
    private val dialog: DialogInterface
) {
    /**
     * Reads mCheckedAppList, which is lateinit and must be assigned before this runs.
     */
    suspend operator fun invoke() {
        for (app in fragment.mCheckedAppList) {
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
            app.appStatus = 1
            // Posted after the reset, so listeners receive progress 0.
            ToastUtils.postEvent(AppStatusEvent(app))
        }
        dialog.dismiss()
        fragment.isDeleting = false
    }
}

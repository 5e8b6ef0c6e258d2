/*
 * Maps a stored App's status onto its download button and acts on it. checkAppFromDatabase works
 * out appStatus in one of two ways: from files already on external storage, or by folding
 * FileDownloader's status for the app's downurl and savePath into codes 1 to 9. It then copies the
 * saved progress from AppRepository. bindProgress turns that appStatus into the TextProgress fill
 * and label, and onAppAction reacts to a tap by starting, pausing, installing or showing the app.
 * All three methods share the same code numbers, and onAppAction reads the appStatus that
 * checkAppFromDatabase last wrote.
 */
package app.download

import android.content.Context
import android.os.Environment
import app.data.repository.AppRepository
import app.model.AppInfo
import com.telnotro.downloader.logic.database.App
import common.util.ToastUtils
import com.telnotro.downloader.view.TextProgress
import com.liulishuo.filedownloader.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object AppStatusUtil {
    /**
     * Every branch sets both the bar fill and nowText, so no label is left over from a previous
     * binding. Statuses 4, 5 and 8 force a full bar whatever the stored progress is, and any code
     * outside 1 to 9 falls back to the download label.
     */
    fun bindProgress(textProgress: TextProgress, app: App) {
        val nowText: String
        when (app.appStatus) {
            // Status 1 picks its label by progress: 0 shows the download text, while a progress of
            // 37.5 shows the same text as status 2.
            1 -> {
                textProgress.setProgress(app.progress)
                nowText = if (app.progress > 0) "继续" else "下载"
            }

            2 -> {
                textProgress.setProgress(app.progress)
                nowText = "继续"
            }

            3 -> {
                textProgress.setProgress(app.progress)
                // toInt truncates rather than rounds, so a progress of 99.9 shows 99%.
                nowText = "${app.progress.toInt()}%"
            }

            4, 5 -> {
                textProgress.setProgress(100F)
                nowText = "导入"
            }

            6 -> {
                textProgress.setProgress(app.progress)
                nowText = "等待..."
            }

            7 -> {
                textProgress.setProgress(app.progress)
                nowText = "更新"
            }

            8 -> {
                textProgress.setProgress(100F)
                nowText = "解压中"
            }

            9 -> {
                textProgress.setProgress(app.progress)
                nowText = "失败"
            }

            else -> {
                textProgress.setProgress(app.progress)
                nowText = "下载"
            }
        }
        textProgress.text = nowText
    }

    /**
     * Only the getApp lookups are moved to Dispatchers.IO; the FileDownloader status queries and
     * the file checks run on the caller's thread. The same App instance is mutated and returned.
     */
    suspend fun checkAppFromDatabase(app: App): App {
        if (app.isCustom) {
            // Custom entries skip the file checks and take their status only from the download
            // task keyed by downurl and savePath.
            val status = FileDownloader.getImpl().getStatus(app.downurl, app.savePath).toInt()
            // Folds the library's status into this app's codes. For example, -2 becomes 2, -3 or 4
            // become 4, and any unlisted value, including 0, becomes 1.
            app.appStatus = when (status) {
                10, 11, 5, 1, 6, 2 -> 6
                3 -> 3
                -2 -> 2
                -1 -> 9
                -3, 4 -> 4
                else -> 1
            }
            withContext(Dispatchers.IO) {
                // A stored row, if found, supplies only the progress; the status just computed
                // replaces the stored one.
                AppRepository.getApp(app)
            }?.let { app.progress = it.progress }
        } else if (!app.downurl.isNullOrEmpty() && !app.sourceurl.isNullOrEmpty()) {
            app.setIsSelected(false)
            val presskey = app.presskey
            if (!presskey.isNullOrEmpty()) {
                // The library archive is saved under .lib, named after the last path segment of
                // presskey. It counts as present when a directory with the same name minus its
                // extension exists. For example, a presskey ending in core.zip gives .lib/core.zip
                // and checks for .lib/core.
                val libPath = File(Environment.getExternalStorageDirectory(), "Downloader/${app.moniqileixing}/.lib/${presskey.substring(presskey.lastIndexOf('/') + 1)}").path
                val libDirectory = File(libPath.substring(0, libPath.lastIndexOf('.')))
                if (!libDirectory.exists() || !libDirectory.isDirectory) {
                    // The app's own status below is computed regardless of this side download; the
                    // listener is given the same archive path and app.
                    ToastUtils.startDownloadWithCallback(
                        presskey, libPath, MoveAfterDownloadListener(libPath,app)
                    )
                }
            }
            val path = AppPrefs.getExternalStorageDir()
            // Any type other than n64 counts as present when <sourceurl>.zip sits in the sourceurl
            // folder, while n64 checks a .n64 file and then a .z64 file. The first hit marks the
            // app as status 5 with full progress, saves it and returns early, so no download
            // status is queried.
            if (app.moniqileixing != "n64") {
                val extractionFile = File("$path/${app.moniqileixing}/${app.sourceurl}/${app.sourceurl}.zip")
                if (extractionFile.exists()) {
                    app.appStatus = 5
                    app.progress = 100F
                    app.savePath = "${extractionFile.parentFile!!.path}.zip"
                    app.saveTime = "${System.currentTimeMillis()}"
                    AppRepository.insertOrUpdateApp(app)
                    return app
                }
            } else {
                var extractionFile = File("$path/${app.moniqileixing}/${app.sourceurl}/${app.sourceurl}.n64")
                if (extractionFile.exists()) {
                    app.appStatus = 5
                    app.progress = 100F
                    app.savePath = "${extractionFile.parentFile!!.path}.zip"
                    app.saveTime = "${System.currentTimeMillis()}"
                    AppRepository.insertOrUpdateApp(app)
                    return app
                }
                extractionFile = File("$path/${app.moniqileixing}/${app.sourceurl}/${app.sourceurl}.z64")
                if (extractionFile.exists()) {
                    app.appStatus = 5
                    app.progress = 100F
                    app.savePath = "${extractionFile.parentFile!!.path}.zip"
                    app.saveTime = "${System.currentTimeMillis()}"
                    AppRepository.insertOrUpdateApp(app)
                    return app
                }
            }
            // The task is looked up by the path onAppAction downloads to, also before the first download
            if (app.savePath.isNullOrEmpty()) app.savePath = File("$path/${app.moniqileixing}/${app.sourceurl}.zip").path
            val status = FileDownloader.getImpl().getStatus(app.downurl, app.savePath).toInt()
            // Same mapping as the custom branch; keep both tables in step when changing codes.
            app.appStatus = when (status) {
                10, 11, 5, 1, 6, 2 -> 6
                3 -> 3
                -2 -> 2
                -1 -> 9
                -3, 4 -> 4
                else -> 1
            }
            withContext(Dispatchers.IO) {
                AppRepository.getApp(app)
            }?.let { app.progress = it.progress }
        }
        return app
    }

    /**
     * Codes not listed in a when block do nothing, for example 8, and for custom apps also 5.
     */
    fun onAppAction(context: Context, app: App, appInfo: AppInfo?) {
        if (app.isCustom) {
            when (app.appStatus) {
                1, 2, 7, 9 -> {
                    // A download starts unless the network is mobile data and the mobile-data
                    // preference is off. When getNetworkType returns -1 for no recognised network,
                    // the download is still attempted.
                    if (AppPrefs.isMobileDataEnabled() || DownloadHelper.getNetworkType(context) != 1) {
                        ToastUtils.startDownload(app.downurl, app.savePath, app)
                    } else {
                        ToastUtils.showToast("当前为移动网络！")
                    }
                }

                3, 6 -> {
                    val id = app.downloadId
                    // A downloadId of -1 is skipped because pause needs a task id.
                    if (id == -1) {
                        return
                    }
                    FileDownloader.getImpl().pause(id)
                }

                4 -> {
                    ToastUtils.showToast("该文件不支持导入！")
                }
            }
        } else {
            if (app.downurl.isNullOrEmpty()) {
                ToastUtils.showToast("下载地址出错，请稍后重试！")
                return
            }
            if (app.sourceurl.isNullOrEmpty()) {
                ToastUtils.showToast("游戏包名缺失，请稍后重试！")
                return
            }
            // mkdir creates only the last folder level, so the folder appears only if
            // Downloader/<moniqileixing> already exists.
            val path = File(Environment.getExternalStorageDirectory(), "Downloader/${app.moniqileixing}/${app.sourceurl}").apply { if (!exists() || !isDirectory) mkdir() }
            // emusupport is split on semicolons into URLs. Each file is saved into the game folder
            // under its last URL segment and is fetched only when not already there, with no
            // listener.
            app.emusupport?.takeIf { it.isNotEmpty() }?.split(';')?.forEach { emuUrl ->
                val emuPath = StringBuilder().append(path.path).append(File.separator).append(emuUrl.substring(emuUrl.lastIndexOf('/') + 1)).toString()
                File(emuPath).takeUnless { it.exists() }?.let {
                    ToastUtils.startDownloadWithCallback(emuUrl, it.path, null)
                }
            }
            val presskey = app.presskey
            if (!presskey.isNullOrEmpty()) {
                val libPath = File(Environment.getExternalStorageDirectory(), "Downloader/${app.moniqileixing}/.lib/${presskey.substring(presskey.lastIndexOf('/') + 1)}").path
                // Unlike checkAppFromDatabase, this only tests that the extension-stripped path
                // exists, not that it is a directory.
                if (!File(libPath.substring(0, libPath.lastIndexOf('.'))).exists()) {
                    ToastUtils.startDownloadWithCallback(app.presskey, libPath, MoveAfterDownloadListener(libPath,app))
                }
            }
            // Falls back to the same <sourceurl>.zip path that checkAppFromDatabase queries, so
            // status lookups and downloads share one task key.
            if (app.savePath.isNullOrEmpty()) {
                app.savePath = File("${AppPrefs.getExternalStorageDir()}/${app.moniqileixing}/${app.sourceurl}.zip").path
            }
            when (app.appStatus) {
                1, 2, 7, 9 -> {
                    if (AppPrefs.isMobileDataEnabled() || DownloadHelper.getNetworkType(context) != 1) {
                        ToastUtils.startDownload(app.downurl, app.savePath, app)
                    } else {
                        ToastUtils.showToast("当前为移动网络！")
                    }
                }

                3, 6 -> {
                    val id = app.downloadId
                    if (id == -1) {
                        return
                    }
                    FileDownloader.getImpl().pause(id)
                }

                4 -> {
                    // savePath is non-null here because it was filled just above when empty.
                    ToastUtils.installApp(app.savePath!!, app)
                }

                5 -> {
                    // Status 5 only opens the info view, clearing its listener first; with a null
                    // appInfo nothing happens.
                    appInfo?.apply {
                        this.app = app
                        listener = null
                        show()
                    }
                }
            }
        }
    }
}

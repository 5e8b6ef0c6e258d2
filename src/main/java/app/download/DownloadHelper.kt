/*
 * Validates a user-supplied link and turns it into a custom download, alongside small network,
 * time, title and file helpers. checkLink does the synchronous checks, shows a loading dialog and
 * enqueues an OkHttp request. Its DownloadCallback then closes the dialog, inspects the response
 * and derives a save path. It rejects duplicates through FileDownloader's status for that path,
 * creates an App with a fresh id, starts the download and stores the App. Toasts from the callback
 * go through mainHandler because OkHttp runs enqueued callbacks off the main thread.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.data.repository.AppRepository
import app.model.LoadingDialog
import com.telnotro.downloader.logic.database.App
import com.telnotro.downloader.ui.activity.H5Activity
import common.util.ToastUtils
import kotlinx.coroutines.runBlocking
import com.liulishuo.filedownloader.FileDownloader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

object DownloadHelper {
    /**
     * Created on first use and reused by every formatTime call.
     */
    val simpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    val urlPattern by lazy {
        Pattern.compile("^https?://[^/]+/.+\\.[a-zA-Z0-9]+$")
    }

    /**
     * Posts toasts onto the main thread from OkHttp callback threads.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    fun openUrl(context: Context, url: String, title: String?) {
        context.startActivity(Intent(context, H5Activity::class.java).putExtra("url", url).putExtra("title", title))
    }

    /**
     * Returns without any request when the URL is blank, lacks an http prefix, or mobile data is
     * in use with the preference off. The callback runs only after a download has been started and
     * stored.
     */
    fun checkLink(context: Context, url: String, callback: (() -> Unit)?) {
        val trimmedUrl = url.trim()
        if (trimmedUrl.isEmpty() || !trimmedUrl.startsWith("http")) {
            ToastUtils.showToast("链接错误！")
            return
        }
        if (!AppPrefs.isMobileDataEnabled() && getNetworkType(context) == 1) {
            ToastUtils.showToast("当前为移动网络！")
            return
        }
        val loadingDialog = LoadingDialog(context).apply { text = "链接验证中" }.also { it.show() }
        // Request.Builder.url throws on a malformed URL, so the dialog is closed here, since no
        // OkHttp callback will close it.
        val request = try {
            Request.Builder().url(trimmedUrl).build()
        } catch (e: Exception) {
            loadingDialog.dismiss()
            ToastUtils.showToast("链接验证失败！")
            return
        }
        OkHttpClient().newCall(request).enqueue(DownloadCallback(loadingDialog, trimmedUrl, callback))
    }

    /**
     * onSuccess is invoked on the OkHttp thread, not through mainHandler.
     */
    class DownloadCallback(private val dialog: LoadingDialog, private val url: String, private val onSuccess: (() -> Unit)?) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            dialog.dismiss()
            mainHandler.post {
                ToastUtils.showToast("链接验证超时！")
            }
        }

        /**
         * response.use closes the response on every return path. The checks run in order: HTTP
         * success, a Content-Type header, an accepted media type, the URL pattern, then a usable
         * file name.
         */
        override fun onResponse(call: Call, response: Response): Unit = response.use {
            dialog.dismiss()
            if (!response.isSuccessful) {
                mainHandler.post {
                    ToastUtils.showToast("链接验证失败！")
                }
                return
            }
            val contentType = response.header("Content-Type")
            if (contentType == null) {
                mainHandler.post {
                    ToastUtils.showToast("链接验证失败！")
                }
                return
            }
            // The match is case-insensitive and can fall anywhere in the header, so
            // application/octet-stream passes and text/html fails.
            if (!contentType.contains("audio", true) && !contentType.contains("image", true) && !contentType.contains("video", true) && !contentType.contains("application", true)) {
                mainHandler.post {
                    ToastUtils.showToast("链接错误！")
                }
                return
            }
            try {
                val urlMatcher = urlPattern.matcher(url)
                if (!urlMatcher.matches()) {
                    mainHandler.post {
                        ToastUtils.showToast("链接错误！")
                    }
                    return
                }
                var fileName = url.substring(url.lastIndexOf(File.separatorChar) + 1)
                if (fileName.contains('%')) {
                    fileName = URLDecoder.decode(fileName, "UTF-8")
                }
                // Rejects names that are empty, point to the current or parent directory, or still
                // hold a separator after decoding, so the file lands directly in the storage
                // directory.
                if (fileName.isEmpty() || fileName == "." || fileName == ".." || fileName.contains('/') || fileName.contains('\\') || fileName.contains(File.separatorChar)) {
                    mainHandler.post {
                        ToastUtils.showToast("链接错误！")
                    }
                    return
                }
                val savePath = "${AppPrefs.getExternalStorageDir()}/$fileName"
                val status = FileDownloader.getImpl().getStatus(url, savePath).toInt()
                // Task already queued, running, paused or failed
                if (status == 10 || status == 11 || status == 5 || status == 1 || status == 6 || status == 2 || status == 3 || status == -2 || status == -1) {
                    mainHandler.post {
                        ToastUtils.showToast("已有下载任务！")
                    }
                    return
                }
                // -3 and 4 are the statuses that checkAppFromDatabase maps to code 4, the install
                // state.
                if (status == -3 || status == 4) {
                    mainHandler.post {
                        ToastUtils.showToast("安装包已存在！")
                    }
                    return
                }
                val prefs = AppPrefs.prefs
                // Ids count down from Int.MAX_VALUE and are decremented in prefs before the
                // download starts. The first custom app gets 2147483647 and the next 2147483646.
                val downloadId = prefs.getInt("download_id", Int.MAX_VALUE)
                val app = App().apply {
                    id = downloadId.toString()
                    name = fileName
                    this.downurl = url
                    newdownurl = url
                    this.savePath = savePath
                    isCustom = true
                    appStatus = App.APP_STATUS_WAITING
                }
                prefs.edit().putInt("download_id", downloadId - 1).apply()
                ToastUtils.startDownload(url, savePath, app)
                // Stored with its task id before success is reported, so the downloading list
                // reloaded then shows it and can pause it
                runBlocking { AppRepository.insertOrUpdateApp(app).join() }
                mainHandler.post {
                    ToastUtils.showToast("开始下载！")
                }
                onSuccess?.invoke()
            } catch (e: Exception) {
                mainHandler.post {
                    ToastUtils.showToast("发生错误！")
                }
            }
        }
    }

    // Returns 0 for Wi-Fi, 1 for mobile data, -1 otherwise
    fun getNetworkType(context: Context): Int {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's transports are checked Wi-Fi first, so a network
        // reporting both counts as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return 0
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return 1
                }
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true) {
                    return 0
                }
                if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected == true) {
                    return 1
                }
            }
        }
        return -1
    }

    fun formatTime(millisecond: Long): String {
        return simpleDateFormat.format(millisecond)
    }

    /**
     * Keeps at most the first two comma-separated parts joined by a middle dot, so a,b,c becomes
     * a·b; a null input returns null.
     */
    fun formatTitle(text: String?): String? {
        return text?.split(',')?.take(2)?.joinToString("·") ?: text
    }

    /**
     * Children are deleted before their directory, and the result reflects only the top-level
     * delete. A path that is neither a file nor a directory, such as a missing one, returns true.
     */
    fun deleteRecursively(file: File): Boolean {
        if (file.isFile) {
            return file.delete()
        }
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteRecursively(it) }
            return file.delete()
        }
        return true
    }
}

/*
 * Handles the HTTP response for a link and starts a download when the link names a file. The
 * response must be successful, its Content-Type must mention audio, image, video or application,
 * and the URL must match DownloadHelper's pattern. The file name, taken from the URL's last
 * segment, must resolve inside the external storage directory. FileDownloader's status for that
 * URL and path then chooses between an in-progress toast, an already-downloaded toast, or a new
 * custom App passed to ToastUtils.startDownload.
 */
package app.download;

import android.content.SharedPreferences;

import com.telnotro.downloader.logic.database.App;

import common.util.ToastUtils;

import com.liulishuo.filedownloader.FileDownloader;

import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Callback;

import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

public final class HttpDownloadCallback implements Callback {
   public final String url;

   public HttpDownloadCallback(String url) {
      this.url = url;
   }

   @Override
   public void onResponse(Call call, Response response) {
      if (response.isSuccessful()) {
         String contentType = response.header("Content-Type");
         // Matching ignores case, e.g. "Application/Zip" passes, while "text/html" fails and the
         // response is only closed.
         if (contentType != null && (StringsKt.contains(contentType, "audio", true) || StringsKt.contains(contentType, "image", true) || StringsKt.contains(contentType, "video", true) || StringsKt.contains(contentType, "application", true))) {
            try {
               Pattern urlPattern = DownloadHelper.INSTANCE.getUrlPattern();
               String link = this.url;
               if (urlPattern.matcher(link).matches()) {
                  String fileName = this.url;
                  char separator = File.separatorChar;
                  // E.g. ".../files/a%20b.zip" gives "a%20b.zip", which the '%' check decodes to
                  // "a b.zip".
                  String name = fileName.substring(fileName.lastIndexOf(separator) + 1);
                  fileName = name;
                  if (name.indexOf('%') >= 0) {
                     name = URLDecoder.decode(name, "UTF-8");
                     fileName = name;
                  }

                  String storageDir = AppPrefs.getExternalStorageDir();
                  String savePath = storageDir + "/" + fileName;
                  // Decoding can add path parts: "..%2Fx" becomes "../x", whose canonical path
                  // lies outside storageDir, so the IOException ends in the failure toast.
                  if (!isWithinDirectory(new File(storageDir + "/"), new File(savePath))) {
                     throw new IOException("Invalid file name: " + fileName);
                  }
                  byte status = FileDownloader.getImpl().getStatus(this.url, savePath);
                  boolean inProgress;
                  boolean alreadyDownloaded;
                  // These statuses are treated as a download already under way for this URL and
                  // path.
                  if (status == 10 || status == 11 || status == 5 || status == 1 || status == 6 || status == 2 || status == 3 || status == -2 || status == -1) {
                     inProgress = true;
                  } else {
                     inProgress = false;
                  }

                  if (inProgress) {
                     // Posted because OkHttp runs this callback on a background thread, and toasts
                     // need the main Looper.
                     DownloadHelper.mainHandler.post(StatusToastE.instance);
                  } else {
                     // Statuses -3 and 4 get the already-downloaded toast; any other value, e.g.
                     // 0, starts a new download.
                     if (status != -3 && status != 4) {
                        alreadyDownloaded = false;
                     } else {
                        alreadyDownloaded = true;
                     }

                     if (alreadyDownloaded) {
                        DownloadHelper.mainHandler.post(StatusToastG.instance);
                     } else {
                        SharedPreferences prefs = AppPrefs.prefs;
                        // Custom downloads use descending ids starting at Integer.MAX_VALUE
                        int downloadId = prefs.getInt("download_id", Integer.MAX_VALUE);
                        App app = new App();
                        String downloadUrl = this.url;
                        app.setId(String.valueOf(downloadId));
                        app.setName(fileName);
                        app.setDownurl(downloadUrl);
                        app.setNewdownurl(downloadUrl);
                        app.setSavePath(savePath);
                        app.setCustom(true);
                        // The next id is saved before the download starts, e.g. MAX_VALUE now,
                        // MAX_VALUE - 1 next time.
                        prefs.edit().putInt("download_id", downloadId - 1).apply();
                        ToastUtils.startDownload(this.url, savePath, app);
                        DownloadHelper.mainHandler.post(StatusToastF.instance);
                     }
                  }
               }
            } catch (Exception e) {
               DownloadHelper.mainHandler.post(StatusToastH.instance);
            }
         }
      }
      // Releases the connection; the download itself goes through FileDownloader
      response.close();

   }

   private static boolean isWithinDirectory(File baseDir, File target) throws IOException {
      String basePath = baseDir.getCanonicalPath();
      // The trailing separator keeps a sibling such as "/dl2/f" from passing for base "/dl".
      if (!basePath.endsWith(File.separator)) {
         basePath = basePath + File.separator;
      }
      return target.getCanonicalPath().startsWith(basePath);
   }

   @Override
   public void onFailure(Call call, IOException e) {
   }
}

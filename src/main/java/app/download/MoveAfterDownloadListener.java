package app.download;

import android.os.Environment;

import com.telnotro.downloader.logic.database.App;

import common.util.ToastUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

/**
 * Unpacks a downloaded archive into the app type's ".lib" folder. Only the completed callback does
 * anything.
 */
public class MoveAfterDownloadListener extends FileDownloadListener {
   public final String filePath;
   public final App app;

   public MoveAfterDownloadListener(String filePath, App app) {
      this.filePath = filePath;
      this.app = app;
   }

   @Override
   public void completed(BaseDownloadTask task) {
      // The archive is deleted once unpacked; when unpacking fails it is kept and the user is told.
      if (ToastUtils.unzip(this.filePath, Environment.getExternalStorageDirectory() + "/Downloader/" + this.app.getMoniqileixing() + "/.lib")) {
         (new File(this.filePath)).delete();
      } else {
         ToastUtils.showMessage("解压失败，请检查！");
      }
   }

   @Override
   public void error(BaseDownloadTask task, Throwable e) {
   }

   @Override
   public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
   }

   @Override
   public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
   }

   @Override
   public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
   }

   @Override
   public void warn(BaseDownloadTask task) {
   }
}

package app.download;

import android.os.Environment;

import com.telnotro.downloader.logic.database.App;

import common.util.ToastUtils;

import java.io.File;

/**
 * Unpacks a downloaded archive into the app type's ".lib" folder. Only the a callback does
 * anything.
 */
public class MoveAfterDownloadListener extends b.f.a.i_2 {
   public final String filePath;
   public final App app;

   public MoveAfterDownloadListener(String filePath, App app) {
      this.filePath = filePath;
      this.app = app;
   }

   @Override
   public void a(b.f.a.a task) {
      // The archive is deleted whatever unzip returns.
      ToastUtils.unzip(this.filePath, Environment.getExternalStorageDirectory() + "/Downloader/" + this.app.getMoniqileixing() + "/.lib");
      (new File(this.filePath)).delete();
   }

   @Override
   public void c(b.f.a.a task, Throwable e) {
   }

   @Override
   public void d(b.f.a.a task, int soFarBytes, int totalBytes) {
   }

   @Override
   public void e(b.f.a.a task, int soFarBytes, int totalBytes) {
   }

   @Override
   public void f(b.f.a.a task, int soFarBytes, int totalBytes) {
   }

   @Override
   public void h(b.f.a.a task) {
   }
}

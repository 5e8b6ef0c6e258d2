/*
 * Extracts a downloaded archive next to itself and, on success, deletes it, marks the App with
 * status 5, posts an AppStatusEvent and saves the record; on failure the archive and status stay
 * as they were.
 */
package app.download;

import com.telnotro.downloader.logic.database.App;

import app.data.repository.AppRepository;
import app.data.event.AppStatusEvent;

import common.util.ToastUtils;

import java.io.File;

public final class UnzipTask implements Runnable {
   public final String zipPath;
   public final File zipFile;
   public final App app;

   public UnzipTask(String zipPath, File zipFile, App app) {
      this.zipPath = zipPath;
      this.zipFile = zipFile;
      this.app = app;
   }

   @Override
   public final void run() {
      // Extracts into a directory named after the archive without its extension
      if (ToastUtils.unzip(this.zipPath, this.zipPath.substring(0, this.zipPath.lastIndexOf('.')))) {
         this.zipFile.delete();
         this.app.setAppStatus(5);
         ToastUtils.postEvent(new AppStatusEvent(this.app));
         AppRepository.INSTANCE.insertOrUpdateApp(this.app);
      } else {
         ToastUtils.showMessage("解压失败，请检查！");
      }

   }
}

/*
 * Mirrors each FileDownloader callback for one download into a shared App record, saves it through
 * AppRepository and posts an AppStatusEvent. Each state callback sets its own status code and the
 * task id; completed also fixes progress at 100 and stamps the save time. Progress callbacks
 * update the record in memory every time but save and post only when the throttle allows, so an
 * in-between value may never be saved.
 */
package app.download;

import com.telnotro.downloader.logic.database.App;

import app.data.repository.AppRepository;
import app.data.event.AppStatusEvent;

import common.util.ToastUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.Date;

/**
 * Copies download callbacks into the App record, persists it and posts an AppStatusEvent.
 */
public class AppDownloadListener extends FileDownloadListener {
   /**
    * Mutated by every callback and then passed to the repository and to each event.
    */
   public final App app;
   /**
    * Time in ms of the last saved progress; starting at -1 makes the first progress call always
    * save.
    */
   public long lastUpdateTime = -1L;


   public AppDownloadListener(App app) {
      this.app = app;
   }

   @Override
   public void completed(BaseDownloadTask task) {
      if (!this.app.isCustom()) {
         // Only non-custom apps get the downloaded file handled here; custom links just record
         // completion.
         ToastUtils.handleDownloadedFile(task.getPath(), this.app);
      }

      this.app.setProgress(100.0F);
      this.app.setAppStatus(4);
      this.app.setDownloadId(task.getId());
      // Save time is the current epoch time in milliseconds, kept as a decimal string.
      this.app.setSaveTime("" + (new Date()).getTime());
      AppRepository.INSTANCE.insertOrUpdateApp(this.app);
      ToastUtils.postEvent(new AppStatusEvent(this.app));
   }

   @Override
   public void error(BaseDownloadTask task, Throwable throwable) {
      this.app.setAppStatus(9);
      this.app.setDownloadId(task.getId());
      AppRepository.INSTANCE.insertOrUpdateApp(this.app);
      ToastUtils.postEvent(new AppStatusEvent(this.app));
   }

   @Override
   public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      this.app.setAppStatus(2);
      this.app.setDownloadId(task.getId());
      AppRepository.INSTANCE.insertOrUpdateApp(this.app);
      ToastUtils.postEvent(new AppStatusEvent(this.app));
   }

   @Override
   public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      this.app.setAppStatus(6);
      this.app.setDownloadId(task.getId());
      AppRepository.INSTANCE.insertOrUpdateApp(this.app);
      ToastUtils.postEvent(new AppStatusEvent(this.app));
   }

   @Override
   public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      this.app.setAppStatus(3);
      this.app.setDownloadId(task.getId());
      App app = this.app;
      long soFar = soFarBytes;
      long total = totalBytes;
      float progress = 0.0F;
      // Progress stays 0 when the total is unknown (-1) or nothing has arrived yet; e.g. 512 of
      // 2048 bytes gives 25.0.
      if (total != -1L && soFar != 0L) {
         progress = (float)soFar / total * 100;
      }

      app.setProgress(progress);
      app = this.app;
      app.mCurrentSize = soFar;
      app.mTotalSize = total;
      app.speed = task.getSpeed();
      long now = System.currentTimeMillis();
      // Persist and broadcast progress at most every 150 ms
      if (now - this.lastUpdateTime > 150L) {
         this.lastUpdateTime = now;
         AppRepository.INSTANCE.insertOrUpdateApp(this.app);
         ToastUtils.postEvent(new AppStatusEvent(this.app));
      }

   }

   @Override
   public void warn(BaseDownloadTask task) {
   }
}

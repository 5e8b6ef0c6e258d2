/*
 * Shows a "file already downloaded" toast, posted by HttpDownloadCallback for statuses -3 and 4.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastG implements Runnable {
   public static final StatusToastG instance = new StatusToastG();
   @Override
   public final void run() {
      ToastUtils.showToast("文件已下载！");
   }
}

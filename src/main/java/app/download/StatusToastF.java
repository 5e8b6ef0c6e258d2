/*
 * Shows a "download started" toast, posted by HttpDownloadCallback after starting a new download.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastF implements Runnable {
   public static final StatusToastF instance = new StatusToastF();
   @Override
   public final void run() {
      ToastUtils.showToast("开始下载！");
   }
}

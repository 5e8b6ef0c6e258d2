/*
 * Shows a "download failed" toast, posted when HttpDownloadCallback's response handling throws.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastH implements Runnable {
   public static final StatusToastH instance = new StatusToastH();
   @Override
   public final void run() {
      ToastUtils.showToast("下载失败！");
   }
}

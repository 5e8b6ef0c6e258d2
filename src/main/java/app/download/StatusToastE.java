/*
 * Shows a "file is downloading" toast; HttpDownloadCallback posts it for downloads already under
 * way.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastE implements Runnable {
   public static final StatusToastE instance = new StatusToastE();
   @Override
   public final void run() {
      ToastUtils.showToast("文件下载中！");
   }
}

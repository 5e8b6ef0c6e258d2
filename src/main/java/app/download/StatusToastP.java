/*
 * A shared Runnable that shows the "download started" toast when run.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastP implements Runnable {
   public static final StatusToastP instance = new StatusToastP();
   @Override
   public final void run() {
      ToastUtils.showToast("开始下载！");
   }
}

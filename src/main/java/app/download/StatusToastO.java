/*
 * A shared Runnable that shows the "download failed" toast when run.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastO implements Runnable {
   public static final StatusToastO instance = new StatusToastO();
   @Override
   public final void run() {
      ToastUtils.showToast("下载失败！");
   }
}

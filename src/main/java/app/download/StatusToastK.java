/*
 * A shared Runnable that shows the "link verification failed" toast when run.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastK implements Runnable {
   public static final StatusToastK instance = new StatusToastK();
   @Override
   public final void run() {
      ToastUtils.showToast("链接验证失败！");
   }
}

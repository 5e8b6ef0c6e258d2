/*
 * A shared Runnable that shows the "link error" toast when run.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastI implements Runnable {
   public static final StatusToastI instance = new StatusToastI();
   @Override
   public final void run() {
      ToastUtils.showToast("链接错误！");
   }
}

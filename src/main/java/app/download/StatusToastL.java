/*
 * A shared Runnable that shows the "link error" toast when run.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastL implements Runnable {
   public static final StatusToastL instance = new StatusToastL();
   @Override
   public final void run() {
      ToastUtils.showToast("链接错误！");
   }
}

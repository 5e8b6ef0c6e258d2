/*
 * A shared Runnable that shows the "link cannot be downloaded" toast when run.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastM implements Runnable {
   public static final StatusToastM instance = new StatusToastM();
   @Override
   public final void run() {
      ToastUtils.showToast("链接不可下载！");
   }
}

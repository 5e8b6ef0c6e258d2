/*
 * A shared Runnable that shows the "file already downloaded" toast when run.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastN implements Runnable {
   public static final StatusToastN instance = new StatusToastN();
   @Override
   public final void run() {
      ToastUtils.showToast("文件已下载！");
   }
}

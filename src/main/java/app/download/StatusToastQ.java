/*
 * A shared Runnable that shows the "file is downloading" toast when run.
 */
package app.download;

import common.util.ToastUtils;

public final class StatusToastQ implements Runnable {
   public static final StatusToastQ instance = new StatusToastQ();
   @Override
   public final void run() {
      ToastUtils.showToast("文件下载中！");
   }
}

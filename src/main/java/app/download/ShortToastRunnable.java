/*
 * Defers showing a message as a short toast with the application context until run, so it can be
 * posted to a Handler.
 */
package app.download;

import android.widget.Toast;

import com.telnotro.downloader.MyApplication;

public final class ShortToastRunnable implements Runnable {
   public final CharSequence message;

   public ShortToastRunnable(CharSequence message) {
      this.message = message;
   }

   @Override
   public final void run() {
      // Run this on a thread with a Looper.
      Toast.makeText(MyApplication.instance, this.message, Toast.LENGTH_SHORT).show();
   }
}

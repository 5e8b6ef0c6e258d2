package app.download;

import android.widget.Toast;

import com.telnotro.downloader.MyApplication;

public final class LongToastRunnable implements Runnable {
   public final CharSequence message;

   public LongToastRunnable(CharSequence message) {
      this.message = message;
   }

   @Override
   public final void run() {
      // Duration 0 is Toast.LENGTH_SHORT. Run this on a thread with a Looper.
      Toast.makeText(MyApplication.instance, this.message, 0).show();
   }
}

/*
 * Screen size and density are read once when the class loads and reused afterwards.
 */
package app.download;

import android.util.DisplayMetrics;

import com.telnotro.downloader.MyApplication;

public class ScreenUtil {
   public static final DisplayMetrics displayMetrics = MyApplication.instance.getResources().getDisplayMetrics();
   public static final int screenWidth = ScreenUtil.displayMetrics.widthPixels;
   public static final int screenHeight = ScreenUtil.displayMetrics.heightPixels;
   public static final int twoDpPixels = dpToPx(2.0F);

   /**
    * Truncates toward zero, e.g. 2 dp at density 2.75 is 5.5, giving 5 px.
    */
   public static int dpToPx(float dp) {
      return (int)(dp * displayMetrics.density);
   }

}

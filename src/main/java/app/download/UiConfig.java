/*
 * Reads two device facts once, in static initializers, when the class is first used; both are
 * public mutable statics.
 */
package app.download;

import android.content.res.Resources;
import android.os.Build;

/**
 * Facts about the device's UI that BaseActivity reads when it styles the status bar.
 */
public final class UiConfig {
    /**
     * True on Xiaomi devices, whose MIUI takes its own flag for dark status bar icons.
     */
    public static boolean isMiui = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);

    /**
     * The system status bar's height in pixels, or 0 when the system does not say.
     */
    public static int statusBarHeight = readStatusBarHeight();

    private UiConfig() {
    }

    private static int readStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so any missing id falls back
        // to 0. getDimensionPixelSize converts the dimension to whole pixels.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

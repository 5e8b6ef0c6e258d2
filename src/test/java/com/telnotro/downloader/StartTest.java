/*
 * Robolectric tests of the launch flow: the splash screen's response to a granted or refused
 * storage permission, then the main screen's bottom buttons and its double back press to close.
 * The permission tests call `onRequestPermissionsResult` directly and read the outcome from the
 * folders on the shadow external storage and from the intents the shadow activity recorded, which
 * `startedActivity` drains. Each test builds its own activity, so no state passes between them.
 */
package com.telnotro.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.telnotro.downloader.ui.activity.MainActivity;
import com.telnotro.downloader.ui.activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The single permission is both granted on the shadow application and named in the result
     * callback.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void grantedStorageCreatesFoldersAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Granting on the shadow as well as reporting 0 (`PERMISSION_GRANTED`) keeps the shadow's
        // permission state in line with the result passed below.
        shadowOf(splash.getApplication()).grantPermissions(STORAGE);
        splash.onRequestPermissionsResult(4096, STORAGE, new int[]{0});
        File root = new File(Environment.getExternalStorageDirectory(), "Downloader");
        assertTrue(root.isDirectory());
        // Only the first entry of `StorageDirs.DIRS` is checked, as a folder inside the Downloader
        // root.
        assertTrue(new File(root, app.config.StorageDirs.DIRS[0]).isDirectory());
        assertEquals(MainActivity.class.getName(), startedActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedStorageStaysOnSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // -1 is `PERMISSION_DENIED`, so no app activity may be started and the splash must not
        // finish.
        splash.onRequestPermissionsResult(4096, STORAGE, new int[]{-1});
        assertNull(startedActivity(splash));
        assertFalse(splash.isFinishing());
    }

    /** The activity the splash screen opened, past the platform's permission request. */
    static String startedActivity(android.app.Activity activity) {
        // Each `getNextStartedActivity` call removes the intent it returns, so this consumes the
        // queue. Intents without a component, or outside the app's package such as the permission
        // request, are skipped, and null comes back once the queue is empty.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.telnotro")) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void bottomButtonsShowTheirPagesAndBackTwiceCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.mainVP);
        // Each row holds a bottom button id, the pager index it must select, and a view id that
        // must be visible on that page.
        int[][] buttons = {{R.id.mainPage, 0, R.id.homePageScan}, {R.id.mainFind, 1, R.id.findGL},
                {R.id.mainDownload, 2, R.id.downloadSetting}};
        for (int[] b : buttons) {
            main.findViewById(b[0]).performClick();
            // Idling lets the page change and layout posted by the click run before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(b[1], pager.getCurrentItem());
            View shown = main.findViewById(b[2]);
            // `isShown` requires the view and all its ancestors to be visible, so a view on an
            // offscreen page fails here.
            assertTrue(shown != null && shown.isShown());
        }
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("双击返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press comes with no idle in between, so it falls inside the double-press
        // window and finishes the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }
}

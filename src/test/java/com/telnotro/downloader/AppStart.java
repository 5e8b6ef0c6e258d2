/*
 * Launches the app as a user would and records the first real screen it shows. The base URL
 * property is set before any activity is built, so the app talks to the freshly started server.
 * The next activity is then rebuilt from the intent the splash recorded, its texts are printed
 * parent first, and its window is drawn to a PNG.
 */
package com.telnotro.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnotro.downloader.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): Robolectric plays the host. Android creates MyApplication and the
 * launcher SplashActivity against the catalogue stand-in, the user grants storage, and the activity the app starts is shown; its
 * visible texts are printed and its screen is saved to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so runs never clash over a fixed one.
        catalogue.CatalogueServer server = catalogue.CatalogueServer.start(0);
        System.setProperty("app.api.baseUrl", server.baseUrl());
        System.out.println("Catalogue stand-in at " + server.baseUrl());
        String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash.getApplication()).grantPermissions(storage);
        // 0 is PackageManager.PERMISSION_GRANTED. The shadow grant just before this keeps later
        // permission checks in line with the result passed here.
        splash.onRequestPermissionsResult(4096, storage, new int[]{0});
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Intents with no component, or aimed outside the app's package, are skipped until the
        // splash's own next activity appears.
        while (next.getComponent() == null || !next.getComponent().getClassName().startsWith(splash.getPackageName())) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Building from the recorded intent passes on any extras the splash put into it.
        Activity shown = Robolectric.buildActivity(type, next).setup().get();
        // Idling runs the work posted during setup, so the printed texts and the image show the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + type.getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // A view that is hidden, or whose visible rectangle is empty because it is off screen or
        // clipped, is skipped along with all of its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Names the folders under external storage that the app uses. The default download folder's path
 * is built lazily, on the first call to value, from external storage, "Downloader" and the first
 * entry of DIRS.
 */
package app.config;

import android.os.Environment;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's folders under external storage, all inside "Downloader".
 */
public final class StorageDirs {
    /**
     * Sub-folders of "Downloader" made at start: "Download" receives downloads until another
     * folder is chosen, "n64" is the emulator type folder the code names.
     */
    public static final String[] DIRS = new String[]{"Download", "n64"};

    /**
     * Where downloads are saved while no other folder is stored in the settings.
     */
    public static final Lazy<String> defaultExternalStorageDir = LazyKt.lazy(
            () -> new File(new File(Environment.getExternalStorageDirectory(), "Downloader"), DIRS[0]).getPath());

    private StorageDirs() {
    }
}

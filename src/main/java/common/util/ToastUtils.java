/*
 * Static helpers built around one main-thread Handler, the default EventBus and the FileDownloader
 * library. The toast helpers post runnables to the main looper, so callers on any thread can use
 * them. A catalogue download starts in startDownload, and its AppDownloadListener follows it from
 * there. A finished archive goes through handleDownloadedFile to installApp, which runs UnzipTask
 * on the shared fixed pool. removeDownload undoes a download by clearing its task and files. unzip
 * extracts an archive, keeping every entry inside the target folder.
 */
package common.util;

import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.telnotro.downloader.logic.database.App;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.download.AppDownloadListener;
import app.download.LongToastRunnable;
import app.download.ShortToastRunnable;
import app.download.ThreadPools;
import app.download.UnzipTask;

/**
 * App-wide helpers: toasts, the event bus, downloads and archive unpacking.
 */
public final class ToastUtils {
    /**
     * Created when the class is first used and bound to the main looper. Every post from these
     * helpers therefore runs on the main thread, in the order it was posted.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * Shows a short toast. Safe from any thread: the toast is posted to the main looper.
     */
    public static void showToast(String message) {
        MAIN_HANDLER.post(new ShortToastRunnable(message));
    }

    /**
     * Shows a long toast. Safe from any thread: the toast is posted to the main looper.
     */
    public static void showMessage(String message) {
        MAIN_HANDLER.post(new LongToastRunnable(message));
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * EventBus throws if the same subscriber is registered twice, so pair each call with
     * unregisterEventBus.
     */
    public static void registerEventBus(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregisterEventBus(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Starts (or continues) downloading url into path. AppDownloadListener keeps the app's status,
     * progress and record up to date; the task id is stored on the app at once so it can be
     * paused.
     */
    public static void startDownload(String url, String path, App app) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new AppDownloadListener(app));
        // start returns the id that pause, replaceListener and clear in removeDownload later take.
        app.setDownloadId(task.start());
    }

    /**
     * Downloads url into path with the given listener, or with none when it is null.
     */
    public static void startDownloadWithCallback(String url, String path, FileDownloadListener listener) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(path);
        if (listener != null) {
            task.setListener(listener);
        }
        task.start();
    }

    /**
     * Stops the download, forgets its task data and deletes its file and partial file. With no
     * path only the download is paused.
     */
    public static void removeDownload(int id, String path) {
        if (path == null) {
            FileDownloader.getImpl().pause(id);
            return;
        }
        // A running task stops as it is cleared: its own listener would store the app again as paused
        FileDownloader.getImpl().replaceListener(id, new FileDownloadSampleListener());
        FileDownloader.getImpl().clear(id, path);
        // clear leaves the files when the download service is not connected
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        // The partial file sits beside the target under the name that getTempPath gives, for
        // instance skypilot.zip.temp beside skypilot.zip.
        File tempFile = new File(FileDownloadUtils.getTempPath(path));
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * Extracts every entry of the zip archive into destDir. Returns false when the archive cannot
     * be read or written out, or when an entry's name would place it outside destDir; entries
     * written before the failure stay.
     */
    public static boolean unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        try (ZipInputStream input = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            // The input stream is opened first, so a missing archive throws FileNotFoundException
            // and returns false before any folder is made.
            if (!dest.isDirectory() && !dest.mkdirs()) {
                return false;
            }
            // The trailing separator matters. With destDir /data/games, the path /data/games2/x
            // would pass a bare prefix test, but it fails against /data/games/.
            String destPath = dest.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            // getNextEntry closes the previous entry and moves to the start of this one, so each
            // copy loop below reads only one entry's bytes.
            while ((entry = input.getNextEntry()) != null) {
                File target = new File(dest, entry.getName());
                // "../x" or an absolute name would leave destDir
                if (!target.getCanonicalPath().startsWith(destPath)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        return false;
                    }
                    continue;
                }
                File parent = target.getParentFile();
                // Parent folders are made here as well, because an archive may list a file without
                // first listing its folder.
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    return false;
                }
                // An existing file at target is overwritten from the start.
                try (OutputStream output = new FileOutputStream(target)) {
                    int read;
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // this file only.
                    while ((read = input.read(buffer)) > 0) {
                        output.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Called when a catalogue download completes: the archive is unpacked off the main thread once
     * the caller has stored status 4, so the unpacked status 5 always comes last.
     */
    public static void handleDownloadedFile(String path, App app) {
        new Handler(Looper.getMainLooper()).post(() -> installApp(path, app));
    }

    /**
     * Unpacks a finished archive on the shared pool. UnzipTask deletes the archive, sets status 5,
     * stores the app and posts the change, or shows a message when unpacking fails.
     */
    public static void installApp(String path, App app) {
        // execute returns at once, so installApp never blocks its caller; the outcome arrives
        // later through UnzipTask.
        ThreadPoolExecutor pool = ThreadPools.fixedPool.getValue();
        pool.execute(new UnzipTask(path, new File(path), app));
    }
}

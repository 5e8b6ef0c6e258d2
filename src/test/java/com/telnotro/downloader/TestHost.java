/*
 * Helpers that let tests wait on asynchronous work. `idleUntil` repeatedly launches pending
 * services, advances the main looper and checks a condition. `startRequestedServices` turns the
 * `startService` intents recorded by the shadow application into running FileDownloader services.
 */
package com.telnotro.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** The host's part in tests: run the main looper and start the services the app asks for. */
public final class TestHost {
    private TestHost() {
    }

    /** Idles the main looper, advancing its clock, until the condition holds; false after about 20 s. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // There are 1000 rounds of 20 ms looper time each, so about 20 s of looper clock, with at
        // least 10 s of real time from the sleeps.
        for (int i = 0; i < 1000; i++) {
            // Services requested during the previous round are started before the looper runs
            // again.
            startRequestedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // `idleFor` only moves the looper clock, so a real sleep gives background threads
                // time to progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // This restores the interrupt flag and gives up, reporting false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Robolectric only records startService: start FileDownloader's service as the platform would. */
    public static void startRequestedServices() {
        Application app = ApplicationProvider.getApplicationContext();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // Only FileDownloader's shared main-process service is started, and any other intent
            // is removed from the queue and dropped.
            if (FileDownloadService.SharedMainProcessService.class.getName().equals(intent.getComponent().getClassName())) {
                // Each intent builds a new service instance, then creates it and delivers one
                // start command with flags 0 and start id 1.
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, intent).create().startCommand(0, 1);
            }
        }
    }
}

/*
 * Sets up process-wide state when the application starts. It publishes itself in instance and
 * ContextHolder, creates a main-thread Handler, and sets up FileDownloader with its connection
 * settings and a thread count read from AppPrefs. Last, it initializes the analytics SDK. Code
 * that reads instance through Companion.getInstance before onCreate has run gets an exception.
 */
package com.telnotro.downloader;

import android.os.Handler;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.net.Proxy;

import app.common.util.android.context.ContextHolder;
import app.download.AppPrefs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends Application {

    /**
     * This stays null until onCreate runs. Companion.getInstance throws instead of returning null.
     */
    public static MyApplication instance;
    public static Handler mainHandler;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static CoroutineScope applicationScope;

    static {
        // SupervisorJob keeps one failed child coroutine from cancelling the others.
        // Dispatchers.Main runs the work on the main thread.
        applicationScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextHolder.appContext = this;
        // The no-argument Handler binds to the looper of the calling thread, and onCreate runs on
        // the main thread.
        mainHandler = new Handler();
        // The settings below are applied to the builder that setupOnApplicationOnCreate returns.
        DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(this);
        FileDownloadUrlConnection.Configuration configuration = new FileDownloadUrlConnection.Configuration();
        // Connect and read timeouts are 25000 ms (25 s). Proxy.NO_PROXY opens direct connections
        // and ignores any system proxy.
        configuration.connectTimeout(25000);
        configuration.readTimeout(25000);
        configuration.proxy(Proxy.NO_PROXY);
        builder.connectionCreator(new FileDownloadUrlConnection.Creator(configuration));
        // As many downloads run at once as the download settings allow
        builder.maxNetworkThreadCount(AppPrefs.getMaxDownloadCount());
        UMConfigure.setLogEnabled(false);
        // preInit is called before init, and both get the same key and channel.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "100");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "100", 1, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public final MyApplication getInstance() {
            MyApplication myApplication = MyApplication.instance;
            if (myApplication != null) {
                return myApplication;
            }
            // This call always throws, so the "throw null" after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

/*
 * Shows the detail screen for one app. createContentView inflates the data-binding layout and
 * registers the activity for events. initData reads the "appid" extra and observes the
 * repository's detail data with AppDetailObserver. onEvent matches incoming status events to the
 * shown app by download URL and refreshes the progress view. onDestroy unregisters. binding is set
 * in createContentView and must exist before onEvent or processClick use it.
 */
package com.telnotro.downloader.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.base.BaseActivity;
import app.binding.AppDataBinding;
import app.data.repository.AppRepository;
import app.data.event.AppStatusEvent;
import app.common.core.ui.activity.AppDetailObserver;
import app.category.paging.PagingInitializer;
import app.download.AppStatusUtil;

import com.telnotro.downloader.R;
import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.view.TextProgress;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import common.util.ToastUtils;

public final class AppDetailActivity extends BaseActivity {
    public AppDataBinding binding;
    /**
     * Stays null until assigned; onEvent ignores every event while it is null.
     */
    public App app;

    /**
     * Creates the PagingInitializer ViewModel on the first getValue call, using the two provider
     * lambdas for the activity's store and default factory.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PagingInitializer.class), new AppDetailActivity$ViewModelStoreProvider(this), new AppDetailActivity$DefaultFactoryProvider(this));
    public static final int DEFAULT_TAB = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(AppStatusEvent event) {
        App app = this.app;
        // Intrinsics.areEqual is null-safe, so two null download URLs also count as a match.
        if (app != null && Intrinsics.areEqual(app.getDownurl(), event.app.getDownurl())) {
            // Copies status, progress and download id from the event into the shown app, then
            // rebinds the progress view from it.
            app.setAppStatus(event.app.getAppStatus());
            app.setProgress(event.app.getProgress());
            app.setDownloadId(event.app.getDownloadId());
            AppStatusUtil appStatusUtil = AppStatusUtil.INSTANCE;
            TextProgress textProgress = this.binding.progressView;
            appStatusUtil.bindProgress(textProgress, app);
        }
    }

    @Override
    public View createContentView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        this.binding = (AppDataBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_app_detail, null, false,
                null);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        ToastUtils.registerEventBus(this);
        this.binding.progressView.setTextSize(13.0f);
        this.binding.iconView.setOnClickListener(this);
        return this.binding.getRoot();
    }

    @Override
    public void initData() {
        String appId = getIntent().getStringExtra("appid");
        // Without the extra, nothing is loaded and the screen keeps its inflated defaults.
        if (appId == null) {
            return;
        }
        // Forces the ViewModel to be created before the detail load starts.
        this.viewModel.getValue();
        AppRepository appRepository = AppRepository.INSTANCE;
        // Loads the app details off the main thread and hands the result to the observer
        // The 5000 ms timeout keeps the load running for 5 seconds after the observer goes
        // inactive, such as across a rotation, before cancelling it.
        appRepository.getAppDetail(appId).observe(this, new AppDetailObserver(this));
    }

    @Override
    public void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtils.unregisterEventBus(this);
    }

    @Override
    public void processClick(View view) {
        // Only a click on the icon view closes the screen; other views are ignored.
        if (Intrinsics.areEqual(view, this.binding.iconView)) {
            finish();
        }
    }
}

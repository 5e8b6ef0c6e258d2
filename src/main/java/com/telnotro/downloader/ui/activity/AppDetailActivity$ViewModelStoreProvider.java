/*
 * Supplies the activity's ViewModelStore on demand as a Kotlin Function0 for the ViewModelLazy in
 * AppDetailActivity, so the ViewModel it creates lives in that activity's store; the store is
 * fetched at each invoke call.
 */
package com.telnotro.downloader.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppDetailActivity$ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public AppDetailActivity$ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        return viewModelStore;
    }
}

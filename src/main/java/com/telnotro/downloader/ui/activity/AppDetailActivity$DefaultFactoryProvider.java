/*
 * Supplies the activity's default ViewModel factory on demand as a Kotlin Function0 for the
 * ViewModelLazy in AppDetailActivity; the factory is fetched each time invoke runs, not when the
 * provider is built.
 */
package com.telnotro.downloader.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppDetailActivity$DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public AppDetailActivity$DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}

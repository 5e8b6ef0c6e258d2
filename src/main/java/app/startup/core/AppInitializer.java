/*
 * Provides one shared instance through a nested holder class, which the JVM initializes on first
 * access to INSTANCE. The instance's init records the application context and then marks
 * configuration as loaded, in that order.
 */
package app.startup.core;

import android.content.Context;

import app.common.util.android.context.ContextHolder;

/**
 * Runs the app's start-up initialisation once the first screen asks for it.
 */
public final class AppInitializer {
    public final Impl impl = new Impl();

    AppInitializer() {
    }

    public static final class Holder {
        public static final AppInitializer INSTANCE = new AppInitializer();

        private Holder() {
        }
    }

    public static final class Impl {
        Impl() {
        }

        /**
         * Records the application context and marks the configuration loaded.
         */
        public void init(Context context) {
            // getApplicationContext keeps the stored reference to the application even when an
            // activity is passed in.
            ContextHolder.appContext = context.getApplicationContext();
            ConfigLoader.Holder.INSTANCE.markLoaded();
        }
    }
}

/*
 * Keeps one process-wide flag in Holder.INSTANCE, created the first time Holder is used.
 * markLoaded is package-only, and the volatile field lets every thread see the flag once it is
 * set.
 */
package app.startup.core;

/**
 * Remembers whether the app's start-up configuration has been loaded in this process.
 */
public final class ConfigLoader {
    private volatile boolean loaded;

    ConfigLoader() {
    }

    public boolean isLoaded() {
        return loaded;
    }

    void markLoaded() {
        loaded = true;
    }

    public static final class Holder {
        public static final ConfigLoader INSTANCE = new ConfigLoader();

        private Holder() {
        }
    }
}

/*
 * Keeps one application Context in a static field so code without a Context can reach it; the
 * field is null until assigned.
 */
package app.common.util.android.context;

import android.content.Context;

/**
 * Holds the application context; MyApplication sets it when the process starts.
 */
public final class ContextHolder {
    public static Context appContext;

    private ContextHolder() {
    }
}

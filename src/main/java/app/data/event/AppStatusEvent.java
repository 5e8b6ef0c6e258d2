/*
 * Wraps the App whose status changed, so subscribers receive that object itself.
 */
package app.data.event;

import com.telnotro.downloader.logic.database.App;

/**
 * Posted on the EventBus whenever an app's download status or progress changes.
 */
public final class AppStatusEvent {
    public final App app;

    public AppStatusEvent(App app) {
        this.app = app;
    }
}

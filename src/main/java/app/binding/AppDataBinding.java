/*
 * Base for data-binding classes that show an App and its AppInfo: it keeps the shared views, while
 * subclasses store the two variables through setApp and setInfo and redraw from them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.AppInfo;

import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.view.TextProgress;

public abstract class AppDataBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView logoView;
    public final TextView summaryView;
    public final TextView nameView;
    public final TextProgress progressView;
    public App app;
    public AppInfo info;
    public static final int INVALID_ID = 0;

    /**
     * Takes the layout's views by position; the emulator type, introduction title, network
     * support, package name, screenshot title and size views are accepted but not kept here.
     */
    public AppDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView titleView, TextView emulatorTypeView, ImageView logoView, TextView summaryView, TextView introTitleView, TextView nameView, TextView networkSupportView, TextView packageNameView, TextProgress progressView, TextView screenShotTitleView, TextView sizeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.logoView = logoView;
        this.summaryView = summaryView;
        this.nameView = nameView;
        this.progressView = progressView;
    }

    public abstract void setApp(App app);

    public abstract void setInfo(AppInfo info);
}

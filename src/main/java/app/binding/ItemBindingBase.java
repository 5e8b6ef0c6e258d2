/*
 * Abstract data binding for a vertical game row. The constructor passes the binding component,
 * root and local field count through to ViewDataBinding and stores the four views, and concrete
 * subclasses implement the two setters. The app and appInfo fields are public and plain, and
 * nothing in this class reads them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.AppInfo;

import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.view.TextProgress;

/**
 * Abstract binding of the item_vertical_game layout: its icon, name, info line and progress button,
 * plus the bound App and AppInfo.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    /** The info line under the name (tag and size). */
    public final TextView info;
    public final ImageView icon;
    public final TextView nameView;
    public final TextProgress progress;
    public App app;
    public AppInfo appInfo;

    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView info, ImageView icon, TextView nameView, TextProgress progress) {
        // ViewDataBinding sizes its table of observed local fields from _localFieldCount, so the
        // subclass must pass the number of observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.info = info;
        this.icon = icon;
        this.nameView = nameView;
        this.progress = progress;
    }

    public abstract void setApp(App app);

    public abstract void setInfo(AppInfo info);
}

/*
 * Data binding for a vertical game list item: it writes the App's name into the name view, and its
 * onItemClick hands the current App and AppInfo to AppStatusUtil. Setters and observed App changes
 * set bits in dirtyFlags and request a rebind; executeBindings takes and clears them under the
 * lock. Bit 1 marks a new or changed App, 2 a new AppInfo and 4 a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.download.AppStatusUtil;
import app.generated.callback.BindingClickListener;
import app.model.AppInfo;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.telnotro.downloader.R;
import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.view.TextProgress;

public class ItemVerticalGameBinding extends ItemBindingBase implements BindingClickListener.ItemClickHandler{
    /**
     * Maps the icon and description view ids to slots 3 and 4 of the array from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(R.id.itemVerticalGameIcon, 3);
        sViewsWithIds.put(R.id.itemVerticalGameDesc, 4);
    }

    public ItemVerticalGameBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the view array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemVerticalGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 4 the description, 3 the icon, 1 the name and 2 the progress view, with one
        // observed local field.
        super(bindingComponent, root, 1, (TextView) bindings[4], (ImageView) bindings[3], (TextView) bindings[1], (TextProgress) bindings[2]);
        nameView.setTag((Object) null);
        progress.setTag((Object) null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        clickListener = new BindingClickListener(this, 1);
        synchronized (this) {
            // 4 makes the first pass attach the click listener and write the name, which is null
            // until an App is set.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {

        App app = this.app;
        // Read into locals and passed on as they are, so either may be null.
        AppInfo info = this.appInfo;
        AppStatusUtil.INSTANCE.onAppAction(getRoot().getContext(), app, info);

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeApp((App) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags in one locked step keeps a change made during the pass
            // from being lost.
            this.dirtyFlags = 0L;
        }
        App app = this.app;
        String appName = null;
        // 5 joins the App bit 1 and the full-refresh bit 4; either one rewrites the name.
        long dirtyFlagsCopy2 = dirtyFlags & 5L;
        if (dirtyFlagsCopy2 != 0L) {

            if (app != null) {
                appName = app.getName();
            }
        }

        // The listener only needs attaching on a full refresh, since it does not depend on the
        // App.
        if ((dirtyFlags & 4) != 0) {
            this.progress.setOnClickListener(this.clickListener);
        }
        if (dirtyFlagsCopy2 != 0) {
            TextViewBindingAdapter.setText(this.nameView, appName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 4 alone is enough: it covers both the listener and the name.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids of the app's binding table (DataBinderMapperImpl): 1 the app, 5 the info.
        if (variableId == 1) {
            setApp((App) variable);
        } else if (variableId == 5) {
            setInfo((AppInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    // field id 0 stands for a change of the whole object
    private boolean onChangeApp(App app, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setApp(App app) {
        // updateRegistration observes the new app before the field changes.
        this.updateRegistration(0, app);
        // The name is redrawn later, in executeBindings, not here.
        this.app = app;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setInfo(AppInfo info) {
        this.appInfo = info;
        synchronized (this) {
            // No view reads the info, so a pass with only bit 2 set writes nothing; the value is
            // read by onItemClick.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}

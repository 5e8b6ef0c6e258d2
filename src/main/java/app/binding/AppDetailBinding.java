/*
 * Data binding for the app detail screen: it fills the detail views from an App, and its
 * onItemClick hands the current App and AppInfo to AppStatusUtil. Setters and observed App changes
 * only set bits in dirtyFlags and request a rebind; executeBindings later takes and clears those
 * bits under the lock and redraws what they call for. Bit 0x1 marks a new or changed App, 0x4 a
 * new AppInfo and 0x8 a full refresh, while 0x10 to 0x80 are set during a pass to record the
 * summary and network branches.
 */
package app.binding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.download.AppStatusUtil;
import app.download.ImageLoader;
import app.generated.callback.BindingClickListener;
import app.model.AppInfo;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.telnotro.downloader.R;
import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.view.TextProgress;

public class AppDetailBinding extends AppDataBinding implements BindingClickListener.ItemClickHandler{

    /**
     * Maps view ids of the layout to slots 10 to 16 of the array mapBindings returns; the other
     * slots hold the views the layout marks for binding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final TextView sizeView;
    public final TextView sourceUrlView;
    public final TextView moniqueTypeView;
    public final TextView statusView;
    /**
     * Starts with every bit set; the constructor replaces it with 0x8 before the first pass.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(R.id.appDetailBack, 10);
        sViewsWithIds.put(R.id.appDetailIntroTitle, 11);
        sViewsWithIds.put(R.id.appDetailScreenShotTitle, 12);
        sViewsWithIds.put(R.id.appDetailSize, 13);
        sViewsWithIds.put(R.id.appDetailPackageName, 14);
        sViewsWithIds.put(R.id.appDetailEmulatorType, 15);
        sViewsWithIds.put(R.id.appDetailNetworkSupport, 16);
    }

    public AppDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private AppDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the App, registered as field 0 by setApp.
        super(bindingComponent, root, 1,
                (ImageView) bindings[10],
                (TextView) bindings[3],
                (TextView) bindings[15],
                (ImageView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[11],
                (TextView) bindings[2],
                (TextView) bindings[16],
                (TextView) bindings[14],
                (TextProgress) bindings[4],
                (TextView) bindings[12],
                (TextView) bindings[13]);
        // Clears the tag each bound view carried from the layout now that mapBindings has found
        // it.
        titleView.setTag((Object) null);
        logoView.setTag((Object) null);
        summaryView.setTag((Object) null);
        nameView.setTag((Object) null);
        progressView.setTag((Object) null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        sizeView = (TextView) bindings[6];
        sizeView.setTag((Object) null);
        sourceUrlView = (TextView) bindings[7];
        sourceUrlView.setTag((Object) null);
        moniqueTypeView = (TextView) bindings[8];
        moniqueTypeView.setTag((Object) null);
        statusView = (TextView) bindings[9];
        statusView.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Wraps this binding as the ItemClickHandler; executeBindings attaches it to the progress
        // view on full-refresh passes.
        clickListener = new BindingClickListener(this, 1);
        synchronized (this) {
            // 0x8 makes the first pass both attach the click listener and fill every App view,
            // with null values while no App is set.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view){
        App app = this.app;
        AppInfo info = this.info;
        // Both variables are read once into locals and passed on as they are, so either may be
        // null.
        AppStatusUtil.INSTANCE.onAppAction(getRoot().getContext(), app, info);
    }

    @Override
    public void executeBindings() {
        // The flags are taken and reset in one locked step, so a change that arrives during the
        // pass marks the binding dirty again and is not lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        App app = this.app;
        String appName;
        String networkSupportText;
        String parsedSummary;
        String URL;
        String SIZE;
        String summary;
        String LOGO;
        String moniqueType;
        int summaryIsEmpty = 0;

        // 9 combines the App bit 0x1 and the full-refresh bit 0x8; either one means every
        // App-derived view is redrawn.
        long dirtyFlagsCopy2 = dirtyFlags & 9L;
        if (dirtyFlagsCopy2 != 0) {
            boolean isNetwork;
            if (app != null) {
                summary = app.getSummary();
                moniqueType = app.getMoniqileixing();
                isNetwork = app.isIsnetwork();
                appName = app.getName();
                LOGO = app.getLogo();
                URL = app.getSourceurl();
                SIZE = app.getSize();
            } else {
                // Without an App, every text is null and network support reads as false.
                SIZE = null;
                summary = null;
                moniqueType = null;
                isNetwork = false;
                appName = null;
                LOGO = null;
                URL = null;
            }
            if (dirtyFlagsCopy2 != 0) {
                // 0x80 records an app with network support, 0x40 one without.
                if (isNetwork) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read app.summary == null
            if (summary == null) {
                summaryIsEmpty = 1;
            }
            // read app.isIsnetwork() ? "是":"否"
            networkSupportText = isNetwork ? "是" : "否";
            if ((dirtyFlags & 9L) != 0) {
                if (summaryIsEmpty != 0) {
                    // 0x20 marks a null summary, which is shown as empty text; 0x10 marks a
                    // present one, which is parsed below.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            SIZE = null;
            networkSupportText = null;
            appName = null;
            LOGO = null;
            summary = null;
            moniqueType = null;
            URL = null;
        }
        if ((0x10L & dirtyFlags) != 0) {
            // summary given as HTML, shown as trimmed plain text
            Spanned spanned = Html.fromHtml(summary);
            String htmlString;
            if (spanned != null) {
                htmlString = spanned.toString();
            } else {
                htmlString = null;
            }
            // Trimming removes leading and trailing whitespace and line breaks, so " Fast racer
            // \n\n" becomes "Fast racer".
            if (htmlString != null) {
                parsedSummary = htmlString.trim();
            } else {
                parsedSummary = null;
            }
        } else {
            parsedSummary = null;
        }
        long dirtyFlagsCopy2_2 = dirtyFlags & 0x9L;
        if (dirtyFlagsCopy2_2 != 0) {
            // A null summary becomes an empty string before it reaches the view.
            if (summaryIsEmpty != 0) {
                parsedSummary = "";
            }
        } else {
            parsedSummary = null;
        }
        if (dirtyFlagsCopy2_2 != 0) {
            // Every App-derived view is written in the same pass, so no view keeps a value from an
            // App that was bound before.
            TextViewBindingAdapter.setText(this.titleView, SIZE);
            ImageView logoImage = this.logoView;
            Integer radius = 16;
            ImageLoader.INSTANCE.loadImage(LOGO, radius == null ? 10 : radius.intValue(), logoImage);
            TextViewBindingAdapter.setText(this.summaryView, parsedSummary);
            TextViewBindingAdapter.setText(this.nameView, appName);
            TextViewBindingAdapter.setText(this.sizeView, SIZE);
            TextViewBindingAdapter.setText(this.sourceUrlView, URL);
            TextViewBindingAdapter.setText(this.moniqueTypeView, moniqueType);
            TextViewBindingAdapter.setText(this.statusView, networkSupportText);
        }
        // The click listener is attached only on full-refresh passes, since it does not depend on
        // the App.
        if ((dirtyFlags & 0x8) != 0) {
            progressView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the App registered in setApp, is observed; any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeApp((App) object, fieldId);
        }
        return false;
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
            // Replaces the flags rather than ORing them: the 0x8 bit alone redraws every view and
            // attaches the listener again.
            this.dirtyFlags = 0x8L;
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
        updateRegistration(0, app);
        // Stored after registration; the redraw itself happens later, in executeBindings.
        this.app = app;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setInfo(AppInfo info) {
        // No view depends on the info: a pass with only bit 0x4 set redraws nothing, and the value
        // is read by onItemClick.
        this.info = info;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}

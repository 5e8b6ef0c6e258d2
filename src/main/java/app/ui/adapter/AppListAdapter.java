/*
 * Paged list of games. Each bound row loads its logo and shows its info line and a progress
 * control, and a tap opens the detail screen. Each bound holder is remembered under its app's
 * download URL. Status events that arrive on the main thread then find that row and copy the new
 * status, progress and download id into the app it shows, and redraw the progress. The owner has
 * to register the adapter with EventBus for onEvent to run.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBindingBase;
import app.data.event.AppStatusEvent;
import app.download.AppStatusUtil;
import app.download.DownloadHelper;
import app.download.ImageLoader;
import app.model.AppInfo;

import androidx.paging.PagingDataAdapter;

import com.telnotro.downloader.MyApplication;
import com.telnotro.downloader.R;
import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.view.TextProgress;


import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AppListAdapter extends PagingDataAdapter<App, RecyclerView.ViewHolder> {
    /**
     * One AppInfo built from the context, shared as the info variable of every row's binding.
     */
    public final AppInfo importDialog;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Download URL to the last holder bound for it. onBindViewHolder adds and overwrites entries,
     * and nothing here removes them, so an entry can point at a holder since rebound to another
     * app; onEvent checks for that.
     */
    public final HashMap<String, BindingViewHolder<ItemBindingBase>> holders;

    public AppListAdapter(Context mContext) {
        // Rows match by game id; a matched row is redrawn only when the old and new App objects
        // are not equal.
        super(new DiffUtil.ItemCallback<App>() {
            @Override
            public boolean areItemsTheSame(App oldItem, App newItem) {
                App app = (App) oldItem;
                App app2 = (App) newItem;
                // The same game is the same item.
                return Objects.equals(app.getId(), app2.getId());
            }
            @Override
            public boolean areContentsTheSame(App oldItem, App newItem) {
                App app = (App) oldItem;
                App app2 = (App) newItem;
                return Objects.equals(app, app2);
            }
        });
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.holders = new HashMap<>();
        this.importDialog = new AppInfo(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_vertical_game, parent, false);
        binding.progress.setTextSize(13.0f);
        BindingViewHolder<ItemBindingBase> holder = new BindingViewHolder<>(binding);
        // The binding's root view is the holder's item view (see BindingViewHolder), so a tap
        // anywhere on the row opens the detail screen.
        binding.getRoot().setOnClickListener(new AppDetailClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder<ItemBindingBase> holder = (BindingViewHolder<ItemBindingBase>) viewHolder;
        // getItem gives null for a slot not yet loaded; that row keeps whatever it was last bound
        // with.
        App app = getItem(position);
        if (app != null) {
            ImageLoader.INSTANCE.loadImage(app.getLogo(), 10, holder.binding.icon);
            // Info line is the formatted tag name, three spaces, then the size string.
            holder.binding.info.setText(DownloadHelper.INSTANCE.formatTitle(app.getTagname()) + "   " + app.getSize());
            ItemBindingBase binding = holder.binding;
            binding.setApp(app);
            binding.setInfo(this.importDialog);
            binding.executePendingBindings();
            // The row's progress binder runs in the application-wide scope rather than a screen's
            // scope.
            new SearchResultProgressBinder(app, binding).launchIn(MyApplication.applicationScope);
            // A later bind of another holder for the same URL replaces this entry.
            this.holders.put(app.getDownurl(), holder);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the row's views can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(AppStatusEvent e) {
        if (!this.holders.containsKey(e.app.getDownurl())) {
            return;
        }
        BindingViewHolder<ItemBindingBase> holder = this.holders.get(e.app.getDownurl());
        if (holder != null) {
            App app = holder.binding.app;
            // The stored holder may now show a different app, so the URL is checked against the
            // app it shows before status, progress and download id are copied into it.
            if (app != null && Objects.equals(app.getDownurl(), e.app.getDownurl())) {
                app.setAppStatus(e.app.getAppStatus());
                app.setProgress(e.app.getProgress());
                app.setDownloadId(e.app.getDownloadId());
                AppStatusUtil appStatusUtil = AppStatusUtil.INSTANCE;
                TextProgress textProgress = holder.binding.progress;
                appStatusUtil.bindProgress(textProgress, app);
            }
        }
    }
}

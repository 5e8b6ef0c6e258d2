/*
 * List of download tasks held in a plain list that modifyDataResult replaces. Each row shows the
 * app's icon and info and a progress control. A tap opens details and a long press offers
 * deletion. While bound, a coroutine in the fragment's view scope drives the row's progress.
 * Holders on screen are tracked through attach and detach. Status events then update the first
 * on-screen row whose app has the event's download URL.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBindingBase;
import app.data.event.AppStatusEvent;
import app.download.AppStatusUtil;
import app.download.DownloadHelper;
import app.download.ImageLoader;
import app.model.AppInfo;

import com.telnotro.downloader.R;
import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.view.TextProgress;


import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DownloadListAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, read by position in the click and long-press listeners.
     */
    public final List<App> apps;
    public final AppInfo importDialog;
    /**
     * Holders now attached to the window, in attach order; kept by the attach and detach callbacks
     * and scanned by onEvent.
     */
    public final Set<BindingViewHolder<ItemBindingBase>> holders;
    public final Context context;
    /**
     * Its view lifecycle scope hosts the per-row progress coroutines and the removal coroutine
     * started on delete.
     */
    public final Fragment fragment;
    public final LayoutInflater inflater;

    public DownloadListAdapter(Fragment mFragment) {
        super();
        this.fragment = mFragment;
        Context context = mFragment.requireContext();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.apps = new ArrayList();
        this.holders = new LinkedHashSet();
        this.importDialog = new AppInfo(this.context);
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    /**
     * Replaces the whole list with the given apps and redraws every row.
     */
    public final void modifyDataResult(List<App> newApps) {
        this.apps.clear();
        // The elements are copied into apps, so later changes to newApps do not reach the adapter.
        this.apps.addAll(newApps);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBindingBase binding = DataBindingUtil.inflate(this.inflater, R.layout.item_vertical_game, parent, false);
        binding.progress.setTextSize(13.0f);
        BindingViewHolder<ItemBindingBase> holder = new BindingViewHolder<>(binding);
        // Tap opens details; long press asks whether to delete the task.
        binding.getRoot().setOnClickListener(new ItemClickListener(this, holder));
        binding.getRoot().setOnLongClickListener(new ItemDeleteLongClickListener(holder, this));
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        BindingViewHolder<ItemBindingBase> holder = (BindingViewHolder<ItemBindingBase>) viewHolder;
        // Only holders on screen are in the set, so onEvent never updates a detached row.
        this.holders.add(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        BindingViewHolder<ItemBindingBase> holder = (BindingViewHolder<ItemBindingBase>) viewHolder;
        this.holders.remove(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder<ItemBindingBase> holder = (BindingViewHolder<ItemBindingBase>) viewHolder;
        App app = this.apps.get(position);
        // Custom downloads get a fixed icon and an empty info line; others load the logo and show
        // tag name, three spaces, then size.
        if (app.isCustom()) {
            holder.binding.icon.setImageResource(R.drawable.icon_custom_download);
            holder.binding.info.setText("");
        } else {
            ImageLoader.INSTANCE.loadImage(app.getLogo(), 10, holder.binding.icon);
            holder.binding.info.setText(DownloadHelper.INSTANCE.formatTitle(app.getTagname()) + "   " + app.getSize());
        }
        ItemBindingBase binding = holder.binding;
        binding.setApp(app);
        binding.setInfo(this.importDialog);
        binding.executePendingBindings();
        // getViewLifecycleOwner throws when the fragment has no view, so binding has to happen
        // while the view exists; the progress coroutine then lives in that view's scope.
        LifecycleOwner lifecycleOwner = this.fragment.getViewLifecycleOwner();
        DownloadingProgressCoroutineKt.launchDownloadingProgress(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), app, binding);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(AppStatusEvent e) {
        Set<BindingViewHolder<ItemBindingBase>> set = this.holders;
        
        // The first matching holder takes the event's status, progress and download id and redraws
        // its progress; the return then ends the loop, so one event updates one row.
        for (BindingViewHolder<ItemBindingBase> bindingViewHolder : set) {
            App app = bindingViewHolder.binding.app;
            if (app != null && Objects.equals(app.getDownurl(), e.app.getDownurl())) {
                app.setAppStatus(e.app.getAppStatus());
                app.setProgress(e.app.getProgress());
                app.setDownloadId(e.app.getDownloadId());
                AppStatusUtil appStatusUtil = AppStatusUtil.INSTANCE;
                TextProgress textProgress = bindingViewHolder.binding.progress;
                appStatusUtil.bindProgress(textProgress, app);
                return;
            }
        }
    }
}

/*
 * Opens the detail screen for a tapped task in a DownloadListAdapter. It reads the app from the
 * adapter's list at the holder's current position and passes its id as the "appid" extra. Custom
 * downloads are skipped, so tapping them does nothing.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.ui.activity.AppDetailActivity;


public final class ItemClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final BindingViewHolder holder;

    public ItemClickListener(DownloadListAdapter downloadListAdapter, BindingViewHolder bindingViewHolder) {
        this.adapter = downloadListAdapter;
        this.holder = bindingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        DownloadListAdapter downloadListAdapter = this.adapter;
        BindingViewHolder bindingViewHolder = this.holder;
        // A row on its way out of the list has no position: the tap is left alone.
        if (bindingViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The position is checked just above, so it indexes the current list.
        App app = downloadListAdapter.apps.get(bindingViewHolder.getBindingAdapterPosition());
        if (!app.isCustom()) {
            downloadListAdapter.context.startActivity(new Intent(downloadListAdapter.context, AppDetailActivity.class).putExtra("appid", app.getId()));
        }
    }
}

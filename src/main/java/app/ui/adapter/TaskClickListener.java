/*
 * Opens the detail screen for a tapped row in a DownloadedAdapter. It reads the app from the
 * adapter's list at the holder's current position and passes its id as the "appid" extra. Custom
 * downloads are skipped, so tapping them does nothing.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.ui.activity.AppDetailActivity;


public final class TaskClickListener implements View.OnClickListener {
    public final DownloadedAdapter adapter;
    public final DownloadedAdapter.AppViewHolder holder;

    public TaskClickListener(DownloadedAdapter downloadedAdapter, DownloadedAdapter.AppViewHolder appViewHolder) {
        this.adapter = downloadedAdapter;
        this.holder = appViewHolder;
    }

    @Override
    public final void onClick(View view) {
        DownloadedAdapter downloadedAdapter = this.adapter;
        DownloadedAdapter.AppViewHolder appViewHolder = this.holder;
        // A row on its way out of the list has no position: the tap is left alone.
        if (appViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The position is checked just above, so it indexes the current list.
        App app = downloadedAdapter.apps.get(appViewHolder.getBindingAdapterPosition());
        if (!app.isCustom()) {
            downloadedAdapter.context.startActivity(new Intent(downloadedAdapter.context, AppDetailActivity.class).putExtra("appid", app.getId()));
        }
    }
}

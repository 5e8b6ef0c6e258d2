/*
 * Opens the detail screen for the game in a tapped row of an AppListAdapter. One listener is built
 * per holder in onCreateViewHolder. It reads the holder's position only when tapped, so a recycled
 * holder opens whatever game it shows now.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.ui.activity.AppDetailActivity;


public final class AppDetailClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final BindingViewHolder holder;

    public AppDetailClickListener(AppListAdapter appListAdapter, BindingViewHolder bindingViewHolder) {
        this.adapter = appListAdapter;
        this.holder = bindingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        AppListAdapter appListAdapter = this.adapter;
        BindingViewHolder bindingViewHolder = this.holder;
        // A row on its way out of the list has no position: the tap is left alone.
        if (bindingViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // peek reads the loaded item at that slot; a slot with nothing loaded yet gives null, and
        // then the tap does nothing.
        App app = appListAdapter.peek(bindingViewHolder.getBindingAdapterPosition());
        if (app != null) {
            appListAdapter.context.startActivity(new Intent(appListAdapter.context, AppDetailActivity.class).putExtra("appid", app.getId()));
        }
    }
}

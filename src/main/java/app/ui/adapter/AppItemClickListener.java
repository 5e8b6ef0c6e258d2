/*
 * Opens the detail screen for the game in a tapped row of a SearchResultGamesAdapter. It looks the
 * game up through the adapter at the holder's current position and starts the activity from the
 * parent view group's context. The position is read when tapped, not when the listener is built,
 * so a recycled holder opens the game it shows now.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.ui.activity.AppDetailActivity;


public final class AppItemClickListener implements View.OnClickListener {
    public final SearchResultGamesAdapter adapter;
    public final SearchResultGamesAdapter.GameViewHolder holder;
    /**
     * Only used for its Context, which starts the detail activity.
     */
    public final ViewGroup parent;

    public AppItemClickListener(SearchResultGamesAdapter searchResultGamesAdapter, SearchResultGamesAdapter.GameViewHolder gameViewHolder, ViewGroup viewGroup) {
        this.adapter = searchResultGamesAdapter;
        this.holder = gameViewHolder;
        this.parent = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        SearchResultGamesAdapter searchResultGamesAdapter = this.adapter;
        SearchResultGamesAdapter.GameViewHolder gameViewHolder = this.holder;
        ViewGroup viewGroup = this.parent;
        // A row on its way out of the list has no position: the tap is left alone.
        if (gameViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // A null result means no game at that slot, and nothing opens.
        App app = searchResultGamesAdapter.peek(gameViewHolder.getBindingAdapterPosition());
        if (app != null) {
            viewGroup.getContext().startActivity(new Intent(viewGroup.getContext(), AppDetailActivity.class).putExtra("appid", app.getId()));
        }
    }
}

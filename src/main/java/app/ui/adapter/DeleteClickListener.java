/*
 * Handles a tap on a history row's delete control. Each tap reads the holder's position at that
 * moment rather than when the row was bound. After rows above it are added or removed, the entry
 * passed on is therefore still the one the row shows.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


/**
 * History row action that passes the entry at the holder's current position to the listener's
 * onDelete.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final BindingViewHolder holder;

    public DeleteClickListener(SearchHistoryAdapter searchHistoryAdapter, BindingViewHolder bindingViewHolder) {
        this.adapter = searchHistoryAdapter;
        this.holder = bindingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SearchHistoryAdapter searchHistoryAdapter = this.adapter;
        BindingViewHolder bindingViewHolder = this.holder;
        // The listener is read from the adapter on every tap, so a listener assigned after this
        // row was built is still reached.
        SearchHistoryAdapter.SearchHistoryListener listener = searchHistoryAdapter.listener;
        // A row on its way out of the list has no position: the tap is left alone.
        if (bindingViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The item is cast to String, so this adapter's entries must be strings.
        Object item = searchHistoryAdapter.getCurrentList().get(bindingViewHolder.getBindingAdapterPosition());
        listener.onDelete((String) item);
    }
}

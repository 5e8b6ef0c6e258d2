/*
 * ListAdapter that shows search-history keywords, one string per row, and diffs them by string
 * equality. onCreateViewHolder builds each holder with click listeners for the keyword text and
 * the delete button, and both listeners receive the adapter and the holder. The
 * SearchHistoryListener interface declares onSearch and onDelete callbacks for the owner, held in
 * the listener field. Binding sets the keyword on the data-binding object and runs the pending
 * bindings immediately.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.R;

import app.binding.SearchHistoryItemBinding;

public final class SearchHistoryAdapter extends ListAdapter<String, RecyclerView.ViewHolder> {

    public final SearchHistoryListener listener;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates a BindingViewHolder of this
        // binding type.
        BindingViewHolder<SearchHistoryItemBinding> bindingHolder = (BindingViewHolder<SearchHistoryItemBinding>)holder;
        SearchHistoryItemBinding binding = bindingHolder.binding;
        binding.setKeyword((String) getItem(position));
        // Running pending bindings now puts the keyword on screen in this frame instead of at the
        // next scheduled rebind, so a reused row does not briefly show the old keyword.
        binding.executePendingBindings();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SearchHistoryItemBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.item_search_history, parent, false);
        BindingViewHolder<SearchHistoryItemBinding> holder = new BindingViewHolder<>(binding);
        binding.keywordView.setOnClickListener(new KeywordClickListener(this, holder));
        binding.deleteButton.setOnClickListener(new DeleteClickListener(this, holder));
        return holder;
    }

    public SearchHistoryAdapter(SearchHistoryListener listener) {
        super(new DiffUtil.ItemCallback<String>() {
            public boolean areItemsTheSame(String oldItem, String newItem) {
                // A keyword is its own identity.
                return oldItem.equals(newItem);
            }

            // Because identity is already the whole string, items that are the same always have
            // the same contents.
            public boolean areContentsTheSame(String oldItem, String newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.listener = listener;
    }

    public interface SearchHistoryListener {
        void onSearch(String mKeyword);

        void onDelete(String mKeyword);
    }
}

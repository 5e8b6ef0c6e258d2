package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.R;

import app.binding.SearchHistoryItemBinding;

public final class SearchHistoryAdapter extends c.s.c.x {

    public final SearchHistoryListener listener;

    @Override public void n(RecyclerView.b0 holder, int position) {
        BindingViewHolder<SearchHistoryItemBinding> bindingHolder = (BindingViewHolder<SearchHistoryItemBinding>)holder;
        d.p.b.j.e(bindingHolder, "holder");
        SearchHistoryItemBinding binding = bindingHolder.binding;
        // Each item is cast to String and shown as the row's keyword.
        binding.setKeyword((String) d_4.g.get(position));
        binding.d();
    }

    @Override public RecyclerView.b0 o(ViewGroup parent, int viewType) {
        d.p.b.j.e(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SearchHistoryItemBinding binding = (SearchHistoryItemBinding) c.k.e_2
                .b(inflater, R.layout.item_search_history, parent, false);
        BindingViewHolder<SearchHistoryItemBinding> holder = new BindingViewHolder<>(binding);
        // The listeners are attached once per created holder, not on each bind.
        binding.keywordView.setOnClickListener(new KeywordClickListener(this, holder));
        binding.deleteButton.setOnClickListener(new DeleteClickListener(this, holder));
        return holder;
    }

    public SearchHistoryAdapter(SearchHistoryListener listener) {
        super(new c.s.c.s.e_2<String>() {
            public boolean a(String oldItem, String newItem) {
                d.p.b.j.e(oldItem, "oldItem");
                d.p.b.j.e(newItem, "newItem");
                // a() returns true for any pair, so only b(), which compares the strings, tells
                // two keywords apart.
                return true;
            }

            public boolean b(String oldItem, String newItem) {
                d.p.b.j.e(oldItem, "oldItem");
                d.p.b.j.e(newItem, "newItem");
                return d.p.b.j.a(oldItem, newItem);
            }
        });
        d.p.b.j.e(listener, "mOnCLickListener");
        this.listener = listener;
    }

    /**
     * Both callbacks receive the keyword of the row that was clicked.
     */
    public interface SearchHistoryListener {
        void onSearch(String mKeyword);

        void onDelete(String mKeyword);
    }
}

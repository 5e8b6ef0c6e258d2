package app.ui.adapter;

import android.view.View;

import d.p.b.j;

/**
 * Row click on KeywordAdapter; hands the tapped keyword to the adapter's onItemClick.
 */
public final class ItemSelectClickListener implements View.OnClickListener {
    public final KeywordAdapter adapter;
    public final KeywordAdapter.KeywordViewHolder holder;

    public ItemSelectClickListener(KeywordAdapter keywordAdapter, KeywordAdapter.KeywordViewHolder keywordViewHolder) {
        this.adapter = keywordAdapter;
        this.holder = keywordViewHolder;
    }

    @Override
    public final void onClick(View view) {
        KeywordAdapter keywordAdapter = this.adapter;
        KeywordAdapter.KeywordViewHolder keywordViewHolder = this.holder;
        j.e(keywordAdapter, "this$0");
        j.e(keywordViewHolder, "$holder");
        // The keyword is taken at the holder's current adapter position.
        keywordAdapter.onItemClick.invoke(keywordAdapter.keywords.get(keywordViewHolder.getBindingAdapterPosition()));
    }
}

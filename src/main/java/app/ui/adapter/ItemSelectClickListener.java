/*
 * Passes the tapped keyword to the KeywordAdapter's onItemClick callback. The keyword is looked up
 * in the adapter's keyword list at the holder's current binding position, read when tapped.
 */
package app.ui.adapter;

import android.view.View;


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
        keywordAdapter.getOnItemClick().invoke(keywordAdapter.getKeywordList().get(keywordViewHolder.getBindingAdapterPosition()));
    }
}

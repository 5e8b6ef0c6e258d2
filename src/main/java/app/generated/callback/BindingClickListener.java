/*
 * Adapts a View click into a call on the handler, adding the fixed source id so one handler can
 * serve several views.
 */
package app.generated.callback;

import android.view.View;

/**
 * Click listener of a data-bound layout: forwards each click to the binding with the source id it
 * was created with.
 */
public final class BindingClickListener implements View.OnClickListener {
    final ItemClickHandler mListener;
    final int mSourceId;

    public BindingClickListener(ItemClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onItemClick(mSourceId, view);
    }

    public interface ItemClickHandler {
        void onItemClick(int sourceId, View view);
    }
}

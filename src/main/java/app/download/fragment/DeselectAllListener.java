/*
 * Click handler that clears the selected flag on every app in the fragment's adapter, redraws the
 * whole list, and reports the new selection count through the adapter's callback.
 */
package app.download.fragment;

import android.view.View;

import app.ui.adapter.DownloadedAdapter;

import com.telnotro.downloader.logic.database.App;

public final class DeselectAllListener implements View.OnClickListener {

    public final DownloadedFragment fragment;

    @Override public final void onClick(View view) {
        DownloadedFragment f = fragment;
        int initialPage = DownloadedFragment.INITIAL_PAGE;
        DownloadedAdapter adapter = f.mDownloadedAdapter;
        if (adapter == null) {
            throw null;
        }
        for (App app: adapter.apps) {
            app.setIsSelected(false);
        }
        adapter.notifyDataSetChanged();
        // Zero is passed directly, because every item was just cleared and there is nothing to
        // count.
        adapter.onCheckedChanged.invoke(0);
    }

    public DeselectAllListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

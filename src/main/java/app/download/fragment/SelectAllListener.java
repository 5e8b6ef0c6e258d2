/*
 * Click handler that marks every app in the fragment's adapter as selected, redraws the list, and
 * reports the resulting selection count through the adapter's callback.
 */
package app.download.fragment;

import android.view.View;

import app.ui.adapter.DownloadedAdapter;

import com.telnotro.downloader.logic.database.App;

public final class SelectAllListener implements View.OnClickListener {

    public final DownloadedFragment fragment;

    @Override public final void onClick(View view) {
        DownloadedFragment f = fragment;
        int initialPage = DownloadedFragment.INITIAL_PAGE;
        DownloadedAdapter adapter = f.mDownloadedAdapter;
        if (adapter == null) {
            throw null;
        }
        for (App app: adapter.apps) {
            app.setIsSelected(true);
        }
        adapter.notifyDataSetChanged();
        // The count comes from getSelectedApps, so with every app flagged it equals the number of
        // apps; for example, 5 apps report 5.
        adapter.onCheckedChanged.invoke(adapter.getSelectedApps().size());
    }

    public SelectAllListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

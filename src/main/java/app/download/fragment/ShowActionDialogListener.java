/*
 * Click handler that stores the adapter's currently selected apps on the fragment and shows the
 * delete dialog, but only when at least one app is selected.
 */
package app.download.fragment;

import android.view.View;

import app.ui.adapter.DownloadedAdapter;

public final class ShowActionDialogListener implements View.OnClickListener {

    public final DownloadedFragment fragment;

    @Override public final void onClick(View view) {
        DownloadedFragment f = fragment;
        int initialPage = DownloadedFragment.INITIAL_PAGE;
        DownloadedAdapter adapter = f.mDownloadedAdapter;
        if (adapter == null) {
            throw null;
        }
        // getSelectedApps builds a new list on each call, so later selection changes do not alter
        // this stored list.
        f.checkedAppList = adapter.getSelectedApps();
        if (!f.checkedAppList.isEmpty()) {
            f.getMDeleteAlertDialog().show();
        }
    }

    public ShowActionDialogListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

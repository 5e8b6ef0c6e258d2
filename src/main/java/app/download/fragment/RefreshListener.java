/*
 * Swipe-to-refresh handler for the downloaded list. Each pull gesture calls the fragment's
 * refresh.
 */
package app.download.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DownloadedFragment fragment;

    public void onRefresh() {
        DownloadedFragment f = fragment;
        int initialPage = DownloadedFragment.INITIAL_PAGE;
        f.refresh();
    }

    public RefreshListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

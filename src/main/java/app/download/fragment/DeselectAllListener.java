package app.download.fragment;

import android.view.View;

import app.ui.adapter.DownloadedAdapter;

import com.telnotro.downloader.logic.database.App;

public final class DeselectAllListener implements View.OnClickListener {

    public final DownloadedFragment fragment;

    @Override public final void onClick(View view) {
        DownloadedFragment f = fragment;
        int initialPage = DownloadedFragment.INITIAL_PAGE;
        d.p.b.j.e(f, "this$0");
        DownloadedAdapter adapter = f.downloadedAdapter;
        if (adapter == null) {
            d.p.b.j.l("mDownloadedAdapter");
            throw null;
        }
        // Every flag is cleared before the fragment is told the selected count is 0.
        for (App app: adapter.apps) {
            app.setIsSelected(false);
        }
        adapter.a_4.b();
        adapter.onCheckedChanged.o(0);
    }

    public DeselectAllListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

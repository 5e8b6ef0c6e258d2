package app.download.fragment;

import android.view.View;

import app.ui.adapter.DownloadedAdapter;

import com.telnotro.downloader.logic.database.App;

public final class SelectAllListener implements View.OnClickListener {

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
        // Every App row is marked. The footer row holds no App and is not touched.
        for (App app: adapter.apps) {
            app.setIsSelected(true);
        }
        adapter.a_4.b();
        adapter.onCheckedChanged.o(adapter.f());
    }

    public SelectAllListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

package app.download.fragment;

import android.view.View;

import app.ui.adapter.DownloadedAdapter;

public final class ShowActionDialogListener implements View.OnClickListener {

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
        // The current selection is stored on the fragment. With nothing selected, the confirm
        // dialog is not shown.
        f.checkedAppList = adapter.getSelectedApps();
        if (!f.checkedAppList.isEmpty()) {
            ((c.b.c.g_2.a) f.confirmDialog.getValue()).a().show();
        }
    }

    public ShowActionDialogListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

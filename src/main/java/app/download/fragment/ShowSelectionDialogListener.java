package app.download.fragment;

import android.view.View;

import app.dialog.DeleteDialog;
import app.ui.adapter.DownloadedAdapter;

import java.util.List;

public final class ShowSelectionDialogListener implements View.OnClickListener {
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
        // The selection is read again on each click. If it is empty, nothing else happens.
        f.checkedAppList = adapter.getSelectedApps();
        if (!f.checkedAppList.isEmpty()) {
            // The shared dialog's listener is set to null before each show, so no handler from an
            // earlier use stays attached.
            f.getDeleteDialog().listener = null;
            DeleteDialog deleteDialog = f.getDeleteDialog();
            List checkedAppList = f.checkedAppList;
            if (checkedAppList == null) {
                d.p.b.j.l("mCheckedAppList");
                throw null;
            }
            // The dialog gets the same list object that is stored on the fragment.
            deleteDialog.checkedApps = checkedAppList;
            f.getDeleteDialog().show();
        }
    }

    public ShowSelectionDialogListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

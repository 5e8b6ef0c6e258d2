/*
 * Click handler that copies the adapter's selected apps onto the fragment and, if there are any,
 * prepares and shows the import dialog. The dialog's listener is cleared first, then its
 * checkedApps is set to that same list, and only then is show called. The dialog therefore opens
 * holding the current selection and no previously set listener.
 */
package app.download.fragment;

import android.view.View;

import app.model.AppInfo;
import app.ui.adapter.DownloadedAdapter;

import java.util.List;

public final class ShowSelectionDialogListener implements View.OnClickListener {
    public final DownloadedFragment fragment;


    @Override public final void onClick(View view) {
        DownloadedFragment f = fragment;
        int initialPage = DownloadedFragment.INITIAL_PAGE;
        DownloadedAdapter adapter = f.mDownloadedAdapter;
        if (adapter == null) {
            throw null;
        }
        f.checkedAppList = adapter.getSelectedApps();
        if (!f.checkedAppList.isEmpty()) {
            f.getImportDialog().listener = null;
            AppInfo importDialog = f.getImportDialog();
            List checkedAppList = f.checkedAppList;
            if (checkedAppList == null) {
                throw null;
            }
            importDialog.checkedApps = checkedAppList;
            f.getImportDialog().show();
        }
    }

    public ShowSelectionDialogListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

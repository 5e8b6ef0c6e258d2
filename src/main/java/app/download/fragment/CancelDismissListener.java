/*
 * Dialog button handler that dismisses the dialog only when no deletion is running, so the dialog
 * stays open while a delete is in progress.
 */
package app.download.fragment;

import android.content.DialogInterface;

public final class CancelDismissListener implements DialogInterface.OnClickListener {

    public final DownloadedFragment fragment;

    @Override public final void onClick(DialogInterface dialog, int n) {
        if (!fragment.isDeleting) {
            dialog.dismiss();
        }
    }

    public CancelDismissListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

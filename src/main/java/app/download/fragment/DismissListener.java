/*
 * Dialog dismiss handler that makes the downloading fragment load its data again through getData
 * each time the dialog closes.
 */
package app.download.fragment;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final DownloadingFragment fragment;

    @Override public final void onDismiss(DialogInterface dialog) {
        DownloadingFragment f = fragment;
        int i = DownloadingFragment.INITIAL_INDEX;
        f.getData();
    }

    public DismissListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }
}

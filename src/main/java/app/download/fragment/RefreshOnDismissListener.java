/*
 * Dismiss handler that turns on the spinner of the second refresh layout and then reloads the
 * downloaded list, unless a deletion is still running. The spinner is set first, so the reload is
 * visible to the user while it runs.
 */
package app.download.fragment;

import android.content.DialogInterface;

import app.binding.RefreshListBinding;

public final class RefreshOnDismissListener implements DialogInterface.OnDismissListener {

    public final DownloadedFragment fragment;

    @Override public final void onDismiss(DialogInterface dialog) {
        DownloadedFragment f = fragment;
        // A deletion still running reloads the list itself when it is done (DeleteAppsJob).
        if (f.isDeleting) {
            return;
        }
        RefreshListBinding binding = f.mBinding;
        if (binding != null) {
            binding.secondRefresh.setRefreshing(true);
            f.refresh();
        } else {
            throw null;
        }
    }

    public RefreshOnDismissListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

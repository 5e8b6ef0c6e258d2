/*
 * Dismiss handler that turns on the spinner of the second refresh layout and reloads the
 * downloaded list. Unlike RefreshOnDismissListener, it does this whatever the fragment's
 * isDeleting flag says.
 */
package app.download.fragment;

import android.content.DialogInterface;

import app.binding.RefreshListBinding;

public final class ReloadOnDismissListener implements DialogInterface.OnDismissListener {

    public final DownloadedFragment fragment;

    @Override public final void onDismiss(DialogInterface dialog) {
        DownloadedFragment f = fragment;
        RefreshListBinding binding = f.mBinding;
        if (binding != null) {
            binding.secondRefresh.setRefreshing(true);
            f.refresh();
        } else {
            throw null;
        }
    }

    public ReloadOnDismissListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Confirm-button handler that marks the fragment as deleting and then launches DeleteAppsJob with
 * the fragment and dialog on the fragment's view lifecycle scope.
 */
package app.download.fragment;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final DownloadedFragment fragment;

    @Override public final void onClick(DialogInterface dialog, int n) {
        // This is set before the job starts, so the cancel and dismiss handlers already see a
        // deletion in progress.
        fragment.isDeleting = true;
        new DeleteAppsJob(fragment, dialog).launchIn(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()));
    }

    public ConfirmClickListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

package app.download.fragment;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final DownloadedFragment fragment;

    @Override public final void onClick(DialogInterface dialog, int n) {
        d.p.b.j.e(fragment, "this$0");
        // This is set before the job starts, so cancel cannot close the dialog while deletion
        // runs. The dialog is handed to the job.
        fragment.isDeleting = true;
        c.o.o viewLifecycleOwner = fragment.C();
        d.p.b.j.d(viewLifecycleOwner, "viewLifecycleOwner");
        b.d.c.s.a.j.J(c.o.p.a(viewLifecycleOwner)
        , null, 0, new DeleteAppsJob(fragment, dialog, null), 3, null);
    }

    public ConfirmClickListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

package app.ui.adapter;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import app.data.event.AppStatusEvent;
import app.download.DownloadHelper;

import com.telnotro.downloader.logic.database.App;

import d.p.b.j;

import java.io.File;

/**
 * Confirm action for deleting a downloading task. It removes the item, deletes its files and
 * resets its status.
 */
public final class ItemDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final App item;
    public final DownloadListAdapter adapter;
    public final int position;

    public ItemDeleteConfirmListener(App app, DownloadListAdapter downloadListAdapter, int position) {
        this.item = app;
        this.adapter = downloadListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        App app = this.item;
        DownloadListAdapter downloadListAdapter = this.adapter;
        int position = this.position;
        j.e(app, "$item");
        j.e(downloadListAdapter, "this$0");
        // Runs first, while the item still holds its download id and save path.
        c.s.a.c(app.getDownloadId(), app.getSavePath());
        LifecycleOwner lifecycleOwner = downloadListAdapter.fragment.getViewLifecycleOwner();
        j.d(lifecycleOwner, "mFragment.viewLifecycleOwner");
        // Launched against the fragment's view lifecycle owner, with the position taken when the
        // dialog opened.
        b.d.c.s.a.j.J(c.o.p.a(lifecycleOwner), null, 0, new DownloadingRemoveCoroutine(app, downloadListAdapter, position, null), 3, null);
        // Only non-custom items also lose the extension-less folder beside the saved file.
        if (!app.isCustom()) {
            String savePath = app.getSavePath();
            if (savePath != null) {
                DownloadHelper downloadHelper = DownloadHelper.INSTANCE;
                // Also delete the save path without its extension
                String substring = savePath.substring(0, d.u.e_2.o(savePath, '.', 0, false, 6));
                j.d(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                downloadHelper.deleteRecursively(new File(substring));
            }
        }
        // Progress 0 and status 1 are set before the event is built, so listeners matching this
        // download URL reset their rows.
        app.setProgress(0.0f);
        app.setAppStatus(1);
        c.s.a.x(new AppStatusEvent(app));
        // Dismissed only after all other steps have run.
        dialogInterface.dismiss();
    }
}

/*
 * Confirm action of the delete-task dialog for a DownloadListAdapter row. It removes the download,
 * starts removal of the list entry in the fragment's view scope, and deletes the folder beside the
 * saved file for non-custom apps. It then resets the app to initial status with progress 0 and
 * posts an AppStatusEvent, so rows showing the same download URL redraw. The dialog is dismissed
 * last.
 */
package app.ui.adapter;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.data.event.AppStatusEvent;
import app.download.DownloadHelper;

import common.util.ToastUtils;

import com.telnotro.downloader.logic.database.App;


import java.io.File;

public final class ItemDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final App item;
    public final DownloadListAdapter adapter;
    /**
     * Adapter position taken when the long press opened the dialog; it is not read again at
     * confirm time.
     */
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
        // Removes the download by its id and save path before the list entry and files are dealt
        // with.
        ToastUtils.removeDownload(app.getDownloadId(), app.getSavePath());
        LifecycleOwner lifecycleOwner = downloadListAdapter.fragment.getViewLifecycleOwner();
        DownloadingRemoveCoroutineKt.launchDownloadingRemove(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), app, downloadListAdapter, position);
        if (!app.isCustom()) {
            String savePath = app.getSavePath();
            if (savePath != null) {
                DownloadHelper downloadHelper = DownloadHelper.INSTANCE;
                // Also delete the save path without its extension
                String substring = savePath.substring(0, savePath.lastIndexOf('.'));
                downloadHelper.deleteRecursively(new File(substring));
            }
        }
        // The reset app is posted as an event so any listening adapter row with this download URL
        // redraws it as not started.
        app.setProgress(0.0f);
        app.setAppStatus(App.APP_STATUS_INITIAL);
        ToastUtils.postEvent(new AppStatusEvent(app));
        dialogInterface.dismiss();
    }
}

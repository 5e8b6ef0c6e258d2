/*
 * Long-press handler on a DownloadedAdapter row that asks whether to delete the download task. It
 * takes the app at the holder's current position and shows a dialog. Cancel only closes it;
 * confirm hands the app and that position to TaskDeleteConfirmListener.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import com.telnotro.downloader.logic.database.App;


public final class TaskDeleteLongClickListener implements View.OnLongClickListener {
    public final DownloadedAdapter.AppViewHolder holder;
    public final DownloadedAdapter adapter;

    public TaskDeleteLongClickListener(DownloadedAdapter.AppViewHolder appViewHolder, DownloadedAdapter downloadedAdapter) {
        this.holder = appViewHolder;
        this.adapter = downloadedAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        DownloadedAdapter.AppViewHolder appViewHolder = this.holder;
        DownloadedAdapter downloadedAdapter = this.adapter;
        int position = appViewHolder.getBindingAdapterPosition();
        // A row on its way out of the list has no position: the long press is left alone.
        if (position == RecyclerView.NO_POSITION) {
            // False leaves the long press unconsumed.
            return false;
        }
        App item = downloadedAdapter.apps.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(downloadedAdapter.context);
        builder.setTitle("温馨提示");
        builder.setMessage("确认删除该下载任务吗？");
        // With no listener, Cancel still closes the dialog, since AlertDialog buttons dismiss it
        // themselves.
        builder.setNegativeButton("取消", null);
        // The item and position captured now are what the confirm action uses later, even if the
        // list changes while the dialog is open.
        TaskDeleteConfirmListener listener = new TaskDeleteConfirmListener(item, downloadedAdapter, position);
        builder.setPositiveButton("确认", listener);
        builder.create().show();
        // True consumes the long press, so the view does not also handle it as a click.
        return true;
    }
}

/*
 * Long-press handler on a DownloadListAdapter row that asks whether to delete the download task.
 * It takes the app at the holder's current position and shows a dialog. Cancel only dismisses;
 * confirm hands the app and that position to ItemDeleteConfirmListener.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.logic.database.App;


public final class ItemDeleteLongClickListener implements View.OnLongClickListener {
    public final BindingViewHolder holder;
    public final DownloadListAdapter adapter;

    public ItemDeleteLongClickListener(BindingViewHolder bindingViewHolder, DownloadListAdapter downloadListAdapter) {
        this.holder = bindingViewHolder;
        this.adapter = downloadListAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        BindingViewHolder bindingViewHolder = this.holder;
        DownloadListAdapter downloadListAdapter = this.adapter;
        int position = bindingViewHolder.getBindingAdapterPosition();
        // A row on its way out of the list has no position: the long press is left alone.
        if (position == RecyclerView.NO_POSITION) {
            // False leaves the long press unconsumed.
            return false;
        }
        App item = downloadListAdapter.apps.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(downloadListAdapter.context);
        // Title and message ask the user to confirm deleting the download task.
        builder.setTitle("温馨提示");
        builder.setMessage("确认删除该下载任务吗？");
        DismissClickListener listener = DismissClickListener.INSTANCE;
        builder.setNegativeButton("取消", listener);

        // The item and position captured now are what the confirm action uses later, even if the
        // list changes while the dialog is open.
        ItemDeleteConfirmListener listener2 = new ItemDeleteConfirmListener(item, downloadListAdapter, position);
        builder.setPositiveButton("确认", listener2);
        builder.create().show();
        // True consumes the long press, so the view does not also handle it as a click.
        return true;
    }
}

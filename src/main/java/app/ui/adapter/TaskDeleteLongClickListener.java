package app.ui.adapter;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.telnotro.downloader.logic.database.App;

import d.p.b.j;

/**
 * Long-press on a finished-download row; asks for confirmation before deleting the task.
 */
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
        j.e(appViewHolder, "$holder");
        j.e(downloadedAdapter, "this$0");
        // Position and item are captured when the dialog opens and handed to the confirm listener
        // unchanged.
        int position = appViewHolder.getBindingAdapterPosition();
        App item = downloadedAdapter.apps.get(position);
        c.b.c.g_2.a builder = new c.b.c.g_2.a(downloadedAdapter.context);
        AlertController.b_2 params = builder.a;
        params.d = "温馨提示";
        params.f = "确认删除该下载任务吗？";
        params.i = "取消";
        // Unlike the downloading list, the cancel button gets no listener here.
        params.j = null;
        TaskDeleteConfirmListener listener = new TaskDeleteConfirmListener(item, downloadedAdapter, position);
        params.g = "确认";
        params.h = listener;
        builder.a().show();
        // Returning true consumes the long press.
        return true;
    }
}

package app.ui.adapter;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.telnotro.downloader.logic.database.App;

import d.p.b.j;

/**
 * Long-press on a downloading row; asks for confirmation before the task is deleted.
 */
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
        j.e(bindingViewHolder, "$holder");
        j.e(downloadListAdapter, "this$0");
        // Position and item are captured when the dialog opens, and the confirm listener keeps
        // them even if the list changes while the dialog is up.
        int position = bindingViewHolder.getBindingAdapterPosition();
        App item = downloadListAdapter.apps.get(position);
        c.b.c.g_2.a builder = new c.b.c.g_2.a(downloadListAdapter.context);
        AlertController.b_2 params = builder.a;
        params.d = "温馨提示";
        params.f = "确认删除该下载任务吗？";
        // The cancel button uses the shared dismiss-only listener.
        DismissClickListener listener = DismissClickListener.INSTANCE;
        params.i = "取消";
        params.j = listener;

        ItemDeleteConfirmListener listener2 = new ItemDeleteConfirmListener(item, downloadListAdapter, position);
        params.g = "确认";
        params.h = listener2;
        builder.a().show();
        // Returning true consumes the long press.
        return true;
    }
}

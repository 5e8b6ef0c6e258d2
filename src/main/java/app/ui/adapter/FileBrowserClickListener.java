/*
 * Moves through folders when an entry in a SelectPathAdapter is tapped. A ".." entry hands off to
 * navigateToParent. A folder that can be listed becomes the adapter's current directory, and the
 * onCurrentDirectoryChanged callback receives its path. Its children then replace the shown list.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import java.io.File;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FileBrowserClickListener implements View.OnClickListener {
    public final SelectPathAdapter browser;
    public final SelectPathAdapter.SelectPathViewHolder holder;

    public FileBrowserClickListener(SelectPathAdapter selectPathAdapter, SelectPathAdapter.SelectPathViewHolder selectPathViewHolder) {
        this.browser = selectPathAdapter;
        this.holder = selectPathViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SelectPathAdapter selectPathAdapter = this.browser;
        SelectPathAdapter.SelectPathViewHolder selectPathViewHolder = this.holder;
        // A row on its way out of the list has no position: the tap is left alone.
        if (selectPathViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Entries come from the adapter's current list at the holder's position.
        File item = selectPathAdapter.getCurrentList().get(selectPathViewHolder.getBindingAdapterPosition());
        if ("..".equals(item.getName())) {
            selectPathAdapter.navigateToParent();
            return;
        }
        // A folder that can't be listed (unreadable, or gone since it was shown) is not entered.
        if (item.listFiles() == null) {
            return;
        }
        // The current directory is set before the callback runs, so the callback sees the adapter
        // already pointing at the new folder.
        selectPathAdapter.mCurrentDirectory = item;
        Function1<String, Unit> callback = selectPathAdapter.onCurrentDirectoryChanged;
        String path = item.getPath();
        callback.invoke(path);
        File file = selectPathAdapter.mCurrentDirectory;
        if (file == null) {
            throw null;
        }
        // The folder is listed again here, and the new list holds only its children in the order
        // listFiles returns them, unsorted.
        File[] files = file.listFiles();
        selectPathAdapter.submitList(Arrays.asList(files));
    }
}

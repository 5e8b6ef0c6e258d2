package app.ui.adapter;

import android.view.View;

import d.p.b.j;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Directory navigation for SelectPathAdapter. The ".." entry goes up; any other entry becomes the
 * current directory.
 */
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
        j.e(selectPathAdapter, "this$0");
        j.e(selectPathViewHolder, "$holder");
        File item = (File) selectPathAdapter.w(selectPathViewHolder.getBindingAdapterPosition());
        // The ".." entry is matched by name only, so a real file with that name would also go up.
        if (j.a("..", item.getName())) {
            selectPathAdapter.navigateToParent();
            return;
        }
        j.d(item, "item");
        // The directory is stored and reported to the callback before its contents are listed.
        selectPathAdapter.currentDirectory = item;
        Function1<String, Unit> callback = selectPathAdapter.onCurrentDirectoryChanged;
        String path = item.getPath();
        j.d(path, "mCurrentDirectory.path");
        callback.invoke(path);
        File file = selectPathAdapter.currentDirectory;
        if (file == null) {
            j.l("mCurrentDirectory");
            throw null;
        }
        // listFiles returns null when the item is not a directory or cannot be read.
        File[] files = file.listFiles();
        j.d(files, "mCurrentDirectory.listFiles()");
        selectPathAdapter.submitList(d.l.e_2.c(files));
    }
}

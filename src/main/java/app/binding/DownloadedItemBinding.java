/*
 * Holds the five views of a downloaded-item row, which are found elsewhere and passed in. The
 * constructor only stores them: it does no lookup or null check and owns no inflation, so the
 * caller must have located every view first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one item_downloaded row: the root, the description, icon and name, and the selection
 * mark.
 */
public final class DownloadedItemBinding {
    public final ConstraintLayout root;
    public final TextView desc;
    public final ImageView icon;
    public final TextView name;
    public final View selectView;

    public DownloadedItemBinding(ConstraintLayout root, TextView desc, ImageView icon, TextView name, View selectView) {
        this.root = root;
        this.desc = desc;
        this.icon = icon;
        this.name = name;
        this.selectView = selectView;
    }
}

package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
    public final LinearLayout rootView;

    public final TextView divider;
    public final TextView emptyText;
    public final RecyclerView list;
    public final TextView title;

    /**
     * Arguments arrive in a different order from the fields. The list comes from the parameter
     * named footer.
     */
    public ListBinding(LinearLayout rootView, TextView tvEmpty,
                        RecyclerView footer, TextView divider, TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.emptyText = tvEmpty;
        this.list = footer;
        this.title = tvTitle;
    }
}

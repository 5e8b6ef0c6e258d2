package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds every view passed in: the root plus an input, title, icon, container, empty text and three
 * lists.
 */
public final class SearchBinding {
    public final LinearLayout rootView;

    public final EditText input;
    public final TextView title;
    public final ImageView icon;
    public final LinearLayout container;
    public final RecyclerView listLeft;
    public final RecyclerView listRight;
    public final TextView emptyText;
    public final RecyclerView list;

    public SearchBinding(LinearLayout rootView, EditText input, TextView title,
                          ImageView icon, LinearLayout container, RecyclerView listLeft,
                          RecyclerView listRight, TextView emptyText, RecyclerView list) {
        this.rootView = rootView;
        this.input = input;
        this.title = title;
        this.icon = icon;
        this.container = container;
        this.listLeft = listLeft;
        this.listRight = listRight;
        this.emptyText = emptyText;
        this.list = list;
    }
}

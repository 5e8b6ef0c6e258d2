package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps every view passed in: the icon, title, input field and action text under the root.
 */
public final class SearchInputBinding {
    public final ConstraintLayout rootView;

    public final ImageView icon;
    public final TextView title;
    public final EditText input;
    public final TextView action;

    public SearchInputBinding(ConstraintLayout rootView, ImageView icon, TextView title,
                               EditText input, TextView action) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.input = input;
        this.action = action;
    }
}

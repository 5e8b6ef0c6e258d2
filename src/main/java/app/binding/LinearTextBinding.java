package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the root layout and its single text view.
 */
public final class LinearTextBinding {
    public final LinearLayout rootView;

    public final TextView textView2;

    public LinearTextBinding(LinearLayout rootView, TextView textView2) {
        this.rootView = rootView;
        this.textView2 = textView2;
    }
}

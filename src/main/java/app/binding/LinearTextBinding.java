/*
 * View holder for the dialog_loading layout, a linear layout with a single text view, textView2,
 * found by id in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotro.downloader.R;

public final class LinearTextBinding {
    public final LinearLayout rootView;

    public final TextView textView2;

    public LinearTextBinding(LinearLayout rootView, TextView textView2) {
        this.rootView = rootView;
        this.textView2 = textView2;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand when attachToParent is true, so bind receives the
        // layout root; a null parent then throws.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of dialog_loading by id; a missing one throws, naming its id.
     */
    public static LinearTextBinding bind(View rootView) {
        int id;
        // A null lookup breaks out of the block, and the id is reported by its resource name.
        missingId: {
            id = R.id.textView2;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new LinearTextBinding((LinearLayout) rootView, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

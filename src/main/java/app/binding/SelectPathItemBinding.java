/*
 * View binding for one folder row of the folder chooser. inflate creates the row detached, adds it
 * to the parent only when asked, and passes it to bind. bind looks up the name, tag and time views
 * by id and throws on the first missing one, so a built binding always holds all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telnotro.downloader.R;

/**
 * View binding of item_select_path: one folder row of the download-folder chooser.
 */
public final class SelectPathItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView time;

    private SelectPathItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
            @NonNull TextView tag, @NonNull TextView time) {
        this.rootView = rootView;
        this.name = name;
        this.tag = tag;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectPathItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view the row itself; inflating attached would
        // return the parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.item_select_path, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of item_select_path by id; a missing one throws, naming its id.
     */
    public static SelectPathItemBinding bind(View rootView) {
        int id;
        // Leaving the labeled block with break keeps id set to the view that was not found, so the
        // one throw below names it. The order is name, tag, then time.
        missingId: {
            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }
            id = R.id.tag;
            TextView tag = rootView.findViewById(id);
            if (tag == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }
            // The row's root must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            return new SelectPathItemBinding((LinearLayout) rootView, name, tag, time);
        }
        // Yields a full resource name such as "package:id/time" for the message; an id unknown to
        // the resources makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * View holder for the dialog_add_link layout: an icon, a title, an input box and a confirm text,
 * each required and looked up by id in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnotro.downloader.R;

public final class SearchInputBinding {
    public final ConstraintLayout rootView;

    public final ImageView icon;
    public final TextView title;
    public final EditText input;
    public final TextView action;

    /**
     * addLinkConfirm is kept as action, addLinkInput as input, addLinkTitle as title and
     * addLinkIcon as icon.
     */
    public SearchInputBinding(ConstraintLayout rootView, ImageView icon, TextView title,
                               EditText input, TextView action) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.input = input;
        this.action = action;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchInputBinding inflate(LayoutInflater inflater) {
        // Inflates on its own: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static SearchInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned root is the layout's own view; it is added to
        // parent only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_add_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of dialog_add_link by id; a missing one throws, naming its id.
     */
    public static SearchInputBinding bind(View rootView) {
        int id;
        // The first null lookup, in the written order of icon, title, input and confirm, breaks
        // out with id set for the message.
        missingId: {
            id = R.id.addLinkIcon;
            ImageView addLinkIcon = rootView.findViewById(id);
            if (addLinkIcon == null) {
                break missingId;
            }
            id = R.id.addLinkTitle;
            TextView addLinkTitle = rootView.findViewById(id);
            if (addLinkTitle == null) {
                break missingId;
            }
            id = R.id.addLinkInput;
            EditText addLinkInput = rootView.findViewById(id);
            if (addLinkInput == null) {
                break missingId;
            }
            id = R.id.addLinkConfirm;
            TextView addLinkConfirm = rootView.findViewById(id);
            if (addLinkConfirm == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new SearchInputBinding((ConstraintLayout) rootView, addLinkIcon, addLinkTitle,
                    addLinkInput, addLinkConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

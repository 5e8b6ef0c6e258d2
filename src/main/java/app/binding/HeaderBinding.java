/*
 * View holder for the dialog_app_info layout: a linear layout with a detail button, a subtitle and
 * a title, looked up by id in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotro.downloader.R;

public final class HeaderBinding {
    public final LinearLayout rootView;

    public final TextView detail;
    public final TextView subtitle;
    public final TextView titleView;

    /**
     * detailBtn is stored as detail, subTitle as subtitle and title as titleView.
     */
    public HeaderBinding(LinearLayout rootView, TextView detailBtn, TextView subTitle,
                          TextView title) {
        this.rootView = rootView;
        this.detail = detailBtn;
        this.subtitle = subTitle;
        this.titleView = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static HeaderBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent container and without attaching.
        return inflate(inflater, null, false);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view itself, so bind gets the layout root;
        // a null parent throws when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_app_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of dialog_app_info by id; a missing one throws, naming its id.
     */
    public static HeaderBinding bind(View rootView) {
        int id;
        // A null lookup breaks to the throw with id still holding the failed id; when several
        // views are absent, the order of the lookups decides which id is reported.
        missingId: {
            id = R.id.detailBtn;
            TextView detailBtn = rootView.findViewById(id);
            if (detailBtn == null) {
                break missingId;
            }
            id = R.id.subTitle;
            TextView subTitle = rootView.findViewById(id);
            if (subTitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new HeaderBinding((LinearLayout) rootView, detailBtn, subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

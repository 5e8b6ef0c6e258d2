/*
 * View holder for the dialog_select_path layout: a title, a path list, and cancel and OK buttons,
 * all required and found by id in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.R;

public final class ListBinding {
    public final LinearLayout rootView;

    public final TextView divider;
    public final TextView emptyText;
    public final RecyclerView list;
    public final TextView title;

    /**
     * Parameters are positional: bind passes selectPathCancel as tvEmpty, kept as emptyText;
     * selectPathList as footer, kept as list; selectPathOk as divider; and selectPathTitle as
     * tvTitle, kept as title.
     */
    public ListBinding(LinearLayout rootView, TextView tvEmpty,
                        RecyclerView footer, TextView divider, TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.emptyText = tvEmpty;
        this.list = footer;
        this.title = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_select_path, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of dialog_select_path by id; a missing one throws, naming its id.
     */
    public static ListBinding bind(View rootView) {
        int id;
        // Lookups run in the written order, and the first null one breaks out with id set to it
        // for the message.
        missingId: {
            id = R.id.selectPathCancel;
            TextView selectPathCancel = rootView.findViewById(id);
            if (selectPathCancel == null) {
                break missingId;
            }
            id = R.id.selectPathList;
            RecyclerView selectPathList = rootView.findViewById(id);
            if (selectPathList == null) {
                break missingId;
            }
            id = R.id.selectPathOk;
            TextView selectPathOk = rootView.findViewById(id);
            if (selectPathOk == null) {
                break missingId;
            }
            id = R.id.selectPathTitle;
            TextView selectPathTitle = rootView.findViewById(id);
            if (selectPathTitle == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ListBinding((LinearLayout) rootView, selectPathCancel, selectPathList,
                    selectPathOk, selectPathTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * View holder for the fragment_downloaded layout, whose root is a SwipeRefreshLayout holding an
 * operation bar with delete, import, select-all and select-none controls, and a recycler of
 * finished downloads. bind finds each of these by id and throws with the id's resource name when
 * one is absent, and the getters expose the differently named fields under the layout's id names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnotro.downloader.R;

public final class RefreshListBinding {
    public final SwipeRefreshLayout refresh;
    public final TextView emptyText;
    public final ConstraintLayout content;
    public final RecyclerView recycler;
    public final TextView errorText;
    public final LinearLayout loadingOne;
    public final LinearLayout loadingTwo;
    public final SwipeRefreshLayout secondRefresh;

    /**
     * Positional: the second to seventh parameters receive delete, downloadedOperationBar,
     * downloadedRV, importF, selectAll and selectNone, in that order.
     */
    public RefreshListBinding(SwipeRefreshLayout refresh, TextView emptyText,
                               ConstraintLayout content, RecyclerView recycler, TextView errorText,
                               LinearLayout loadingOne, LinearLayout loadingTwo, SwipeRefreshLayout secondRefresh) {
        this.refresh = refresh;
        this.emptyText = emptyText;
        this.content = content;
        this.recycler = recycler;
        this.errorText = errorText;
        this.loadingOne = loadingOne;
        this.loadingTwo = loadingTwo;
        this.secondRefresh = secondRefresh;
    }

    public SwipeRefreshLayout getRoot() {
        return refresh;
    }

    /**
     * The delete button of the operation bar (emptyText).
     */
    public TextView getDelete() {
        return emptyText;
    }

    /**
     * The operation bar shown while apps are selected (content).
     */
    public ConstraintLayout getDownloadedOperationBar() {
        return content;
    }

    /**
     * The list of finished downloads (recycler).
     */
    public RecyclerView getDownloadedRV() {
        return recycler;
    }

    /**
     * The import button of the operation bar (errorText).
     */
    public TextView getImportF() {
        return errorText;
    }

    /**
     * The select-all button (loadingOne).
     */
    public LinearLayout getSelectAll() {
        return loadingOne;
    }

    /**
     * The select-none button (loadingTwo).
     */
    public LinearLayout getSelectNone() {
        return loadingTwo;
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_downloaded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of fragment_downloaded by id; a missing one throws, naming its id. The root is
     * both refresh and secondRefresh.
     */
    public static RefreshListBinding bind(View rootView) {
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // even when every view is present.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
        int id;
        // id tracks the lookup in progress; the first null result breaks out, and that id is the
        // one reported.
        missingId: {
            id = R.id.delete;
            TextView delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }
            id = R.id.downloadedOperationBar;
            ConstraintLayout downloadedOperationBar = rootView.findViewById(id);
            if (downloadedOperationBar == null) {
                break missingId;
            }
            id = R.id.downloadedRV;
            RecyclerView downloadedRV = rootView.findViewById(id);
            if (downloadedRV == null) {
                break missingId;
            }
            id = R.id.importF;
            TextView importF = rootView.findViewById(id);
            if (importF == null) {
                break missingId;
            }
            // selectAll and selectNone are assigned to LinearLayout, so a view of another type at
            // those ids fails with ClassCastException.
            id = R.id.selectAll;
            LinearLayout selectAll = rootView.findViewById(id);
            if (selectAll == null) {
                break missingId;
            }
            id = R.id.selectNone;
            LinearLayout selectNone = rootView.findViewById(id);
            if (selectNone == null) {
                break missingId;
            }
            return new RefreshListBinding(swipeRefresh, delete, downloadedOperationBar,
                    downloadedRV, importF, selectAll, selectNone, swipeRefresh);
        }
        // Reached only through a break; the resource name, in package:type/entry form, goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * View holder for the fragment_downloading layout, a coordinator with a floating action button and
 * a recycler view; bind looks both up by id and throws with the id's resource name if either is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.telnotro.downloader.R;

public final class FabBinding {
    public final CoordinatorLayout rootView;

    public final FloatingActionButton fab;
    public final RecyclerView recycler;

    public FabBinding(CoordinatorLayout rootView, FloatingActionButton fab, RecyclerView recycler) {
        this.rootView = rootView;
        this.fab = fab;
        this.recycler = recycler;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The add-link button (fab).
     */
    public FloatingActionButton getDownloadFloatingActionButton() {
        return fab;
    }

    /**
     * The list of unfinished downloads (recycler).
     */
    public RecyclerView getDownloadingRecyclerView() {
        return recycler;
    }

    public static FabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation; it is added to parent afterwards only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_downloading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of fragment_downloading by id; a missing one throws, naming its id.
     */
    public static FabBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so the throw below names the view whose lookup
        // came back null.
        missingId: {
            id = R.id.downloadFloatingActionButton;
            FloatingActionButton downloadFloatingActionButton = rootView.findViewById(id);
            if (downloadFloatingActionButton == null) {
                break missingId;
            }
            id = R.id.downloadingRecyclerView;
            RecyclerView downloadingRecyclerView = rootView.findViewById(id);
            if (downloadingRecyclerView == null) {
                break missingId;
            }
            // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
            return new FabBinding((CoordinatorLayout) rootView, downloadFloatingActionButton,
                    downloadingRecyclerView);
        }
        // Reached only by breaking out of the block; turns the numeric id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

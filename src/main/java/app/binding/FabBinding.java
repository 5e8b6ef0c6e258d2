package app.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the coordinator root, its floating action button and its recycler.
 */
public final class FabBinding {
    public final CoordinatorLayout rootView;

    public final FloatingActionButton fab;
    public final RecyclerView recycler;

    public FabBinding(CoordinatorLayout rootView, FloatingActionButton fab, RecyclerView recycler) {
        this.rootView = rootView;
        this.fab = fab;
        this.recycler = recycler;
    }
}

package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * There is no rootView field. The outer refresh layout comes first, and the second refresh layout
 * is stored separately.
 */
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
     * All eight arguments are stored unchanged, each in the field of the same name.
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
}

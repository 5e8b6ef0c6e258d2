/*
 * Finds the three views of the load-state row and returns them with the root. It throws, naming
 * the first missing view's id, if any of them is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnotro.downloader.R;

/**
 * Views of item_load_state: the loading bar, the retry button and the no-more text.
 */
public final class LoadStateBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final TextView retryButton;
    public final TextView noMoreText;

    public LoadStateBinding(LinearLayout root, ProgressBar progressBar, TextView retryButton, TextView noMoreText) {
        this.root = root;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.noMoreText = noMoreText;
    }

    /**
     * Nested checks look up the no-more text, then the progress bar, then the retry button. id
     * always holds the last id tried, so when the retry button is missing the message names
     * loadStateRetry.
     */
    public static LoadStateBinding bind(View rootView) {
        int id = R.id.loadStateNoMore;
        TextView noMoreText = rootView.findViewById(id);
        if (noMoreText != null) {
            id = R.id.loadStateProgressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar != null) {
                id = R.id.loadStateRetry;
                TextView retryButton = rootView.findViewById(id);
                if (retryButton != null) {
                    // The layout root must be a LinearLayout or this cast throws
                    // ClassCastException.
                    return new LoadStateBinding((LinearLayout) rootView, progressBar, retryButton, noMoreText);
                }
            }
        }
        // The resource name comes back in "package:id/entry" form, and the lookup itself throws if
        // the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

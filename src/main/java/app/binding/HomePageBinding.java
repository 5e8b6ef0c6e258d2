/*
 * Inflates or binds the home screen layout and exposes its root and six buttons as non-null
 * fields. inflate always creates the layout detached and hands it to bind. bind looks each button
 * up by id and fails fast on the first one missing, so a built binding always has all six.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnotro.downloader.R;

/**
 * View binding of fragment_home_page: the six buttons of the home screen.
 */
public final class HomePageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView homePageAddLink;

    @NonNull
    public final TextView homePageBrowser;

    @NonNull
    public final TextView homePageOpenBT;

    @NonNull
    public final TextView homePageScan;

    @NonNull
    public final TextView homePageSearch;

    @NonNull
    public final TextView homePageSetting;

    private HomePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView homePageAddLink,
            @NonNull TextView homePageBrowser, @NonNull TextView homePageOpenBT,
            @NonNull TextView homePageScan, @NonNull TextView homePageSearch,
            @NonNull TextView homePageSetting) {
        this.rootView = rootView;
        this.homePageAddLink = homePageAddLink;
        this.homePageBrowser = homePageBrowser;
        this.homePageOpenBT = homePageOpenBT;
        this.homePageScan = homePageScan;
        this.homePageSearch = homePageSearch;
        this.homePageSetting = homePageSetting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent true would return the parent instead of the layout root.
        // Inflating detached and adding the view by hand keeps bind working on the layout's own
        // root.
        View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of fragment_home_page by id; a missing one throws, naming its id.
     */
    public static HomePageBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching. A failed one breaks out of this block with
        // id still naming that view, so the single throw below can report which one was missing.
        // Lookups run in the order of the fields, so the first missing button in that order is the
        // one reported.
        missingId: {
            id = R.id.homePageAddLink;
            TextView homePageAddLink = rootView.findViewById(id);
            if (homePageAddLink == null) {
                break missingId;
            }
            id = R.id.homePageBrowser;
            TextView homePageBrowser = rootView.findViewById(id);
            if (homePageBrowser == null) {
                break missingId;
            }
            id = R.id.homePageOpenBT;
            TextView homePageOpenBT = rootView.findViewById(id);
            if (homePageOpenBT == null) {
                break missingId;
            }
            id = R.id.homePageScan;
            TextView homePageScan = rootView.findViewById(id);
            if (homePageScan == null) {
                break missingId;
            }
            id = R.id.homePageSearch;
            TextView homePageSearch = rootView.findViewById(id);
            if (homePageSearch == null) {
                break missingId;
            }
            id = R.id.homePageSetting;
            TextView homePageSetting = rootView.findViewById(id);
            if (homePageSetting == null) {
                break missingId;
            }
            // The layout root must be a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException.
            return new HomePageBinding((ConstraintLayout) rootView, homePageAddLink,
                    homePageBrowser, homePageOpenBT, homePageScan, homePageSearch, homePageSetting);
        }
        // getResourceName returns the full name in "package:type/entry" form. A missing search
        // button therefore yields a message ending in ":id/homePageSearch".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

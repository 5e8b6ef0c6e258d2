/*
 * View holder for the fragment_download layout: a settings icon, a tab layout, a tab line and a
 * ViewPager2, all required by bind and looked up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.telnotro.downloader.R;

public final class TabBinding {
    public final ConstraintLayout rootView;

    public final ImageView setting;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    /**
     * The divider is accepted but not kept; setting, tabs and pager are stored.
     */
    public TabBinding(ConstraintLayout rootView, ImageView setting, TabLayout tabs, View divider,
                       ViewPager2 pager) {
        this.rootView = rootView;
        this.setting = setting;
        this.tabs = tabs;
        this.pager = pager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of fragment_download by id; a missing one throws, naming its id.
     */
    public static TabBinding bind(View rootView) {
        int id;
        // Each lookup sets id first; a null result breaks out, and the message names that id.
        missingId: {
            id = R.id.downloadSetting;
            ImageView downloadSetting = rootView.findViewById(id);
            if (downloadSetting == null) {
                break missingId;
            }
            id = R.id.downloadTabLayout;
            TabLayout downloadTabLayout = rootView.findViewById(id);
            if (downloadTabLayout == null) {
                break missingId;
            }
            // The tab line is required here even though the constructor drops it.
            id = R.id.downloadTabLine;
            View downloadTabLine = rootView.findViewById(id);
            if (downloadTabLine == null) {
                break missingId;
            }
            id = R.id.downloadVP;
            ViewPager2 downloadVP = rootView.findViewById(id);
            if (downloadVP == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws ClassCastException;
            // downloadSetting is stored as setting, downloadTabLayout as tabs and downloadVP as
            // pager.
            return new TabBinding((ConstraintLayout) rootView, downloadSetting, downloadTabLayout,
                    downloadTabLine, downloadVP);
        }
        // Converts the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

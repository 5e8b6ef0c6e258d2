package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabBinding {
    public final ConstraintLayout rootView;

    public final ImageView banner;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    /**
     * The divider is accepted but not kept; banner, tabs and pager are stored.
     */
    public TabBinding(ConstraintLayout rootView, ImageView banner, TabLayout tabs, View divider,
                       ViewPager2 pager) {
        this.rootView = rootView;
        this.banner = banner;
        this.tabs = tabs;
        this.pager = pager;
    }
}

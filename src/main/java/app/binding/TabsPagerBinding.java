/*
 * Holds a root layout, a divider, a footer, a header and a ViewPager2; the home, game and search
 * menu texts passed in are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class TabsPagerBinding {
    public final ConstraintLayout rootView;

    public final View divider;
    public final View footer;
    public final View header;
    public final ViewPager2 pager;

    public TabsPagerBinding(ConstraintLayout rootView, View divider, TextView homeMenu, View footer, TextView gameMenu, View header, TextView searchMenu, ViewPager2 pager) {
        this.rootView = rootView;
        this.divider = divider;
        this.footer = footer;
        this.header = header;
        this.pager = pager;
    }
}

/*
 * Layout-change handler that gives a view a solid theme-blue background with fully rounded ends,
 * building a new drawable on every layout pass so that it follows size changes.
 */
package app.download.fragment;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.telnotro.downloader.R;

public final class RoundCornerLayoutListener implements View.OnLayoutChangeListener {

    public final DownloadedFragment fragment;

    @Override public final void onLayoutChange(View view
    , int left, int top, int right, int bottom
    , int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int initialPage = DownloadedFragment.INITIAL_PAGE;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fragment.getResources().getColor(R.color.theme_blue));
        // The radius is half the current height, so the short sides become semicircles; for
        // example, a 96-pixel-tall view gets a radius of 48.
        drawable.setCornerRadius((bottom - top) / 2.0F);
        view.setBackground(drawable);
    }

    public RoundCornerLayoutListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Click handler for a tag at a fixed position. It copies the tapped view's content description
 * into the search text field, then runs FindFragment.FindClickHandler with that position, the
 * fragment and the view.
 */
package app.download.fragment;

import android.view.View;

import app.binding.HomeBinding;

public final class TagClickListener implements View.OnClickListener {

    public final FindFragment fragment;
    public final int position;

    @Override public final void onClick(View view) {
        FindFragment f = fragment;
        int p = position;
        int i = FindFragment.INITIAL_INDEX;
        HomeBinding binding = f.mBinding;
        if (binding != null) {
            binding.text.setText(view.getContentDescription());
            new FindFragment.FindClickHandler(p, f, view).invoke();
        } else {
            throw null;
        }
    }

    public TagClickListener(FindFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}

/*
 * Wraps a ConstraintLayout root, with no child views bound.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootBinding {
    public final ConstraintLayout rootView;

    public RootBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
}

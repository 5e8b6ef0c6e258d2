package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class DetailBinding {
    public final ConstraintLayout rootView;

    public final View bottomDivider;
    public final View divider;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView iconTop;
    public final TextView label;
    public final ProgressBar progress;
    public final SwitchCompat switchView;
    public final TextView subtitle;
    public final TextView title;


    /**
     * Ten of the seventeen child views are kept. The two guidelines and the first to fifth texts
     * are dropped, and the switch is stored as switchView.
     */
    public DetailBinding(ConstraintLayout rootView, TextView title, ProgressBar progress,
                          SwitchCompat switchView, TextView subtitle, ImageView iconLeft,
                          ImageView iconRight, Guideline startGuideline, TextView firstText,
                          TextView secondText, TextView thirdText, View divider,
                          TextView fourthText, Guideline endGuideline, ImageView iconTop,
                          TextView fifthText, View bottomDivider, TextView label) {
        this.rootView = rootView;
        this.title = title;
        this.progress = progress;
        this.switchView = switchView;
        this.subtitle = subtitle;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.divider = divider;
        this.iconTop = iconTop;
        this.bottomDivider = bottomDivider;
        this.label = label;
    }
}

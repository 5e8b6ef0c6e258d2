/*
 * Holds a root layout with a logo, a radio group and two labels; the title and the dark, light and
 * system radio buttons are accepted by the constructor but not stored.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding {
    public final ConstraintLayout rootView;

    public final ImageView logo;
    public final RadioGroup group;
    public final TextView labelOne;
    public final TextView labelTwo;

    public SettingsBinding(ConstraintLayout rootView, ImageView logo, TextView title,
                            RadioGroup group, TextView labelOne, TextView labelTwo,
                            RadioButton darkRadioButton, RadioButton lightRadioButton,
                            RadioButton systemRadioButton) {
        this.rootView = rootView;
        this.logo = logo;
        this.group = group;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
}

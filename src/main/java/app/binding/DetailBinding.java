/*
 * View holder for the dialog_download_setting layout: inflate builds the layout, and bind looks up
 * each required view by id, failing at once with the id's resource name when one is absent. The
 * constructor keeps the root and ten views, and drops the two guidelines and five texts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.telnotro.downloader.R;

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
     * Parameters are positional and their names differ from the ids behind them: bind passes
     * settingCountValue as subtitle, settingCountMinus as iconLeft, settingCountPlus as iconRight,
     * settingClose as iconTop and settingDir as label.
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

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DetailBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, so bind always receives the
        // layout's own root rather than the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_download_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of dialog_download_setting by id; a missing one throws, naming its id.
     */
    public static DetailBinding bind(View rootView) {
        // Holds the id of the view being looked up, so when a lookup breaks out of the block, the
        // error names that id.
        int id;
        // Each null lookup breaks out of the labelled block to the throw; reaching the end of the
        // block means every view was found.
        missingId: {
            id = R.id.settingTitle;
            TextView settingTitle = rootView.findViewById(id);
            if (settingTitle == null) {
                break missingId;
            }
            id = R.id.settingCountProgress;
            ProgressBar settingCountProgress = rootView.findViewById(id);
            if (settingCountProgress == null) {
                break missingId;
            }
            id = R.id.settingMobileData;
            SwitchCompat settingMobileData = rootView.findViewById(id);
            if (settingMobileData == null) {
                break missingId;
            }
            id = R.id.settingCountValue;
            TextView settingCountValue = rootView.findViewById(id);
            if (settingCountValue == null) {
                break missingId;
            }
            id = R.id.settingCountMinus;
            ImageView settingCountMinus = rootView.findViewById(id);
            if (settingCountMinus == null) {
                break missingId;
            }
            id = R.id.settingCountPlus;
            ImageView settingCountPlus = rootView.findViewById(id);
            if (settingCountPlus == null) {
                break missingId;
            }
            id = R.id.settingStartGuide;
            // The guidelines are looked up and required even though the binding does not store
            // them.
            Guideline settingStartGuide = rootView.findViewById(id);
            if (settingStartGuide == null) {
                break missingId;
            }
            id = R.id.settingMobileDataLabel;
            TextView settingMobileDataLabel = rootView.findViewById(id);
            if (settingMobileDataLabel == null) {
                break missingId;
            }
            id = R.id.settingCountLabel;
            TextView settingCountLabel = rootView.findViewById(id);
            if (settingCountLabel == null) {
                break missingId;
            }
            id = R.id.settingDirLabel;
            TextView settingDirLabel = rootView.findViewById(id);
            if (settingDirLabel == null) {
                break missingId;
            }
            id = R.id.settingDivider;
            View settingDivider = rootView.findViewById(id);
            if (settingDivider == null) {
                break missingId;
            }
            id = R.id.settingDirHint;
            TextView settingDirHint = rootView.findViewById(id);
            if (settingDirHint == null) {
                break missingId;
            }
            id = R.id.settingEndGuide;
            Guideline settingEndGuide = rootView.findViewById(id);
            if (settingEndGuide == null) {
                break missingId;
            }
            id = R.id.settingClose;
            ImageView settingClose = rootView.findViewById(id);
            if (settingClose == null) {
                break missingId;
            }
            id = R.id.settingNote;
            TextView settingNote = rootView.findViewById(id);
            if (settingNote == null) {
                break missingId;
            }
            id = R.id.settingBottomDivider;
            View settingBottomDivider = rootView.findViewById(id);
            if (settingBottomDivider == null) {
                break missingId;
            }
            id = R.id.settingDir;
            TextView settingDir = rootView.findViewById(id);
            if (settingDir == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout; a root of another type
            // throws ClassCastException.
            return new DetailBinding((ConstraintLayout) rootView, settingTitle,
                    settingCountProgress, settingMobileData, settingCountValue, settingCountMinus,
                    settingCountPlus, settingStartGuide, settingMobileDataLabel, settingCountLabel,
                    settingDirLabel, settingDivider, settingDirHint, settingEndGuide, settingClose,
                    settingNote, settingBottomDivider, settingDir);
        }
        // Resolves the id to its resource name, in package:type/entry form, for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces during inflate or bind, before any field can be read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds a root layout and three card layouts: of the ten views passed in, only the root and the
 * header, footer and gamesSet layouts are stored, as rootView, cardOne, cardTwo and cardThree; the
 * icons and titles are dropped.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardGridBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout cardOne;
    public final ConstraintLayout cardTwo;
    public final ConstraintLayout cardThree;


    public CardGridBinding(ConstraintLayout rootView, ConstraintLayout header, ImageView headerIcon, TextView headerTitle,
                            ConstraintLayout footer, ImageView footerIcon, TextView footerTitle, ConstraintLayout gamesSet,
                            ImageView gamesSetIcon, TextView gamesSetTitle) {
        this.rootView = rootView;
        this.cardOne = header;
        this.cardTwo = footer;
        this.cardThree = gamesSet;
    }
}

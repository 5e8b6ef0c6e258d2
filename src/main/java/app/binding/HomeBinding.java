package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeBinding {


    public final LinearLayout rootView;

    public final ConstraintLayout footer;
    public final ConstraintLayout header;
    public final TextView text;
    public final RecyclerView recycler;


    /**
     * Of fourteen child views only the header, recycler, footer and text are kept. The icon and
     * the nine images are dropped.
     */
    public HomeBinding(LinearLayout rootView, ImageView icon, ConstraintLayout header,
                        RecyclerView recycler, ConstraintLayout footer, TextView text,
                        ImageView imageOne, ImageView imageTwo, ImageView imageThree,
                        ImageView imageFour, ImageView imageFive, ImageView imageSix,
                        ImageView imageSeven, ImageView imageEight, ImageView imageNine) {
        this.rootView = rootView;
        this.header = header;
        this.recycler = recycler;
        this.footer = footer;
        this.text = text;
    }
}

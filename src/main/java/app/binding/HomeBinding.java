/*
 * View holder for the fragment_find layout: bind requires a banner, a category grid, a recycler, a
 * search bar, a title and nine category images, but only the grid, recycler, search bar and title
 * are stored. The getters return the stored views under the layout's id names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.R;

public final class HomeBinding {


    public final LinearLayout rootView;

    public final ConstraintLayout footer;
    public final ConstraintLayout header;
    public final TextView text;
    public final RecyclerView recycler;


    /**
     * Parameters are positional: bind passes findBanner as icon, findGL as header, findRV as
     * recycler, findSearch as footer, findTitle as text, and findType1 to findType9 as the nine
     * images, which are not kept.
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

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The category tiles (header); each child carries its category id as tag.
     */
    public ConstraintLayout getFindGL() {
        return header;
    }

    /**
     * The games of the chosen category (recycler).
     */
    public RecyclerView getFindRV() {
        return recycler;
    }

    /**
     * The search bar (footer).
     */
    public ConstraintLayout getFindSearch() {
        return footer;
    }

    /**
     * Inflated unattached and added to parent by hand only when attachToParent is true; parent
     * must then be non-null.
     */
    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_find, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views of fragment_find by id; a missing one throws, naming its id.
     */
    public static HomeBinding bind(View rootView) {
        int id;
        // The first null lookup, in the order written, breaks out with id naming that view; the
        // banner and all nine type images are required although they are not stored.
        missingId: {
            id = R.id.findBanner;
            ImageView findBanner = rootView.findViewById(id);
            if (findBanner == null) {
                break missingId;
            }
            id = R.id.findGL;
            ConstraintLayout findGL = rootView.findViewById(id);
            if (findGL == null) {
                break missingId;
            }
            id = R.id.findRV;
            RecyclerView findRV = rootView.findViewById(id);
            if (findRV == null) {
                break missingId;
            }
            id = R.id.findSearch;
            ConstraintLayout findSearch = rootView.findViewById(id);
            if (findSearch == null) {
                break missingId;
            }
            id = R.id.findTitle;
            TextView findTitle = rootView.findViewById(id);
            if (findTitle == null) {
                break missingId;
            }
            // The nine type images are checked one by one; an absent findType5, for example, stops
            // the lookup there and reports findType5 even if later ones are absent too.
            id = R.id.findType1;
            ImageView findType1 = rootView.findViewById(id);
            if (findType1 == null) {
                break missingId;
            }
            id = R.id.findType2;
            ImageView findType2 = rootView.findViewById(id);
            if (findType2 == null) {
                break missingId;
            }
            id = R.id.findType3;
            ImageView findType3 = rootView.findViewById(id);
            if (findType3 == null) {
                break missingId;
            }
            id = R.id.findType4;
            ImageView findType4 = rootView.findViewById(id);
            if (findType4 == null) {
                break missingId;
            }
            id = R.id.findType5;
            ImageView findType5 = rootView.findViewById(id);
            if (findType5 == null) {
                break missingId;
            }
            id = R.id.findType6;
            ImageView findType6 = rootView.findViewById(id);
            if (findType6 == null) {
                break missingId;
            }
            id = R.id.findType7;
            ImageView findType7 = rootView.findViewById(id);
            if (findType7 == null) {
                break missingId;
            }
            id = R.id.findType8;
            ImageView findType8 = rootView.findViewById(id);
            if (findType8 == null) {
                break missingId;
            }
            id = R.id.findType9;
            ImageView findType9 = rootView.findViewById(id);
            if (findType9 == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new HomeBinding((LinearLayout) rootView, findBanner, findGL, findRV, findSearch,
                    findTitle, findType1, findType2, findType3, findType4, findType5, findType6,
                    findType7, findType8, findType9);
        }
        // Reached only through a break; converts the id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

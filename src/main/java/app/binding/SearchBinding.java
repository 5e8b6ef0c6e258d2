/*
 * View holder for the activity_search layout: a search box, a cancel text, history and hot-search
 * lists, a history clear icon and container, and a result list. bind finds all eight views by id,
 * nesting each check inside the one before, and throws with the resource name of the first id
 * whose lookup is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.R;

public final class SearchBinding {
    public final LinearLayout rootView;

    public final EditText input;
    public final TextView title;
    public final ImageView icon;
    public final LinearLayout container;
    public final RecyclerView listLeft;
    public final RecyclerView listRight;
    public final TextView emptyText;
    public final RecyclerView list;

    /**
     * The parameter names differ from the ids: bind passes searchCancel as title,
     * searchHistoryClear as icon, searchHistoryContainer as container, the history and hot-search
     * lists as listLeft and listRight, searchHotSearchTV as emptyText and searchResultRV as list.
     */
    public SearchBinding(LinearLayout rootView, EditText input, TextView title,
                          ImageView icon, LinearLayout container, RecyclerView listLeft,
                          RecyclerView listRight, TextView emptyText, RecyclerView list) {
        this.rootView = rootView;
        this.input = input;
        this.title = title;
        this.icon = icon;
        this.container = container;
        this.listLeft = listLeft;
        this.listRight = listRight;
        this.emptyText = emptyText;
        this.list = list;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    // The views under the ids of activity_search, as SearchActivity reads them.

    public EditText getSearch() {
        return input;
    }

    public TextView getSearchCancel() {
        return title;
    }

    public ImageView getSearchHistoryClear() {
        return icon;
    }

    public LinearLayout getSearchHistoryContainer() {
        return container;
    }

    public RecyclerView getSearchHistoryRV() {
        return listLeft;
    }

    public RecyclerView getSearchHotSearchRV() {
        return listRight;
    }

    public TextView getSearchHotSearchTV() {
        return emptyText;
    }

    public RecyclerView getSearchResultRV() {
        return list;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the root's layout parameters are not
        // resolved against a container until it is added somewhere.
        return bind(inflater.inflate(R.layout.activity_search, null, false));
    }

    /**
     * Finds the views of activity_search by id and throws, naming the id, when one is missing.
     */
    public static SearchBinding bind(View rootView) {
        // id is reassigned before each lookup, so after any failed check it still names the view
        // that came back null.
        int id = R.id.search;
        EditText search = rootView.findViewById(id);
        if (search != null) {
            id = R.id.searchCancel;
            TextView searchCancel = rootView.findViewById(id);
            if (searchCancel != null) {
                id = R.id.searchHistoryClear;
                ImageView searchHistoryClear = rootView.findViewById(id);
                if (searchHistoryClear != null) {
                    id = R.id.searchHistoryContainer;
                    LinearLayout searchHistoryContainer = rootView.findViewById(id);
                    if (searchHistoryContainer != null) {
                        id = R.id.searchHistoryRV;
                        RecyclerView searchHistoryRV = rootView.findViewById(id);
                        if (searchHistoryRV != null) {
                            id = R.id.searchHotSearchRV;
                            RecyclerView searchHotSearchRV = rootView.findViewById(id);
                            if (searchHotSearchRV != null) {
                                id = R.id.searchHotSearchTV;
                                TextView searchHotSearchTV = rootView.findViewById(id);
                                if (searchHotSearchTV != null) {
                                    id = R.id.searchResultRV;
                                    RecyclerView searchResultRV = rootView.findViewById(id);
                                    if (searchResultRV != null) {
                                        // Reached only when all eight lookups succeed; the root
                                        // must be a LinearLayout, or the cast throws
                                        // ClassCastException.
                                        return new SearchBinding((LinearLayout) rootView, search, searchCancel,
                                                searchHistoryClear, searchHistoryContainer, searchHistoryRV,
                                                searchHotSearchRV, searchHotSearchTV, searchResultRV);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here; an absent searchHotSearchRV, for example,
        // leaves id at R.id.searchHotSearchRV, and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * RecyclerView adapter for the downloaded-apps list, showing one row per App in apps followed by a
 * single footer row for load state. onCreateViewHolder attaches a row-click, long-click and
 * selection-toggle listener to each app row, and each listener gets the adapter and the holder.
 * Selection is stored in each App's isSelected flag; getSelectedApps reads it back, and
 * onCheckedChanged reports counts to the owner. The footer's appearance comes from loadState,
 * which setLoadState stores and updateFooter applies to the one remembered footer holder.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.R;
import com.telnotro.downloader.logic.database.App;

import app.binding.DownloadedItemBinding;
import app.binding.LoadStateBinding;
import app.download.DownloadHelper;
import app.download.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DownloadedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public final Fragment fragment;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Entries are filled from outside this class; the adapter never adds or removes entries
     * itself, so callers must notify it after changing the list.
     */
    public final List<App> apps;
    /**
     * Receives a number of selected apps; the select-all and deselect-all buttons call it after
     * changing the flags.
     */
    public final Function1<Integer, Unit> onCheckedChanged;
    /**
     * A value of 0 hides both footer views, 1 shows only the progress bar, and 2 shows only the
     * no-more text. Any other value leaves the footer as it is.
     */
    public int loadState;
    /**
     * This is null until onCreateViewHolder has built a holder for view type 1.
     */
    public LoadStateViewHolder loadStateHolder;
    
    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still has one row; for example, 3 apps give
        // 4 rows.
        return apps.size() + 1;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last app is type 1, the footer; for example, with 3
        // apps, position 3 is the footer and positions 0 to 2 are app rows.
        return position == apps.size() ? 1 : 0;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only app holders index into apps, because the footer's position equals apps.size() and
        // would be out of range.
        if (holder instanceof AppViewHolder) {
            App app = apps.get(position);
            AppViewHolder appHolder = (AppViewHolder)holder;
            appHolder.binding.selectView.setSelected(app.getIsSelected());
            appHolder.binding.name.setText(app.getName());
            TextView descView;
            String description;
            // Custom entries get a fixed icon and an empty description. Other entries load their
            // logo and show the formatted tag name, three spaces, and the size.
            if (app.isCustom()) {
                appHolder.binding.icon
                        .setImageResource(R.drawable.icon_custom_download);
                descView = appHolder.binding.desc;
                // The empty text is still set below, so a recycled row never keeps an older
                // description.
                description = "";
            } else {
                ImageLoader.INSTANCE
                        .loadImage(app.getLogo(), 10, appHolder.binding.icon);
                descView = appHolder.binding.desc;
                StringBuilder descBuilder = new StringBuilder();
                descBuilder.append(DownloadHelper.INSTANCE
                                 .formatTitle(app.getTagname()));
                descBuilder.append("   ");
                descBuilder.append(app.getSize());
                description = descBuilder.toString();
            }
            descView.setText(description);
        } else {
            updateFooter();
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is an app row; any other type builds the footer.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_downloaded, parent, false);
            // viewId always holds the ID currently being looked up, so the exception below names
            // the first required child that is missing.
            int viewId = R.id.desc;
            TextView desc = view.findViewById(viewId);
            if (desc != null) {
                viewId = R.id.icon;
                ImageView icon = view.findViewById(viewId);
                if (icon != null) {
                    viewId = R.id.name;
                    TextView name = view.findViewById(viewId);
                    if (name != null) {
                        viewId = R.id.selectView;
                        View selectView = view.findViewById(viewId);
                        if (selectView != null) {
                            // The root of item_downloaded is cast to ConstraintLayout; it becomes
                            // both the binding's root and the holder's item view.
                            ConstraintLayout layout = (ConstraintLayout) view;
                            DownloadedItemBinding binding = new DownloadedItemBinding(layout, desc, icon, name, selectView);
                            AppViewHolder holder = new AppViewHolder(binding);
                            // Each listener is created once per holder and receives both the
                            // adapter and the holder, so it serves every item that holder is later
                            // bound to.
                            holder.binding.root.setOnClickListener(new TaskClickListener(this, holder));
                            holder.binding.root.setOnLongClickListener(new TaskDeleteLongClickListener(holder, this));
                            holder.binding.selectView.setOnClickListener(new SelectionToggleListener(holder, this));
                            return holder;
                        }
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
            throw new NullPointerException(message);
        } else {
            LoadStateBinding binding = LoadStateBinding
                    .bind(inflater.inflate(R.layout.item_load_state, parent, false));
            // Only the newest footer holder is kept, and updateFooter changes only that one.
            return loadStateHolder = new LoadStateViewHolder(binding);
        }
    }
    
    public final void updateFooter() {
        LoadStateViewHolder loadStateHolder = this.loadStateHolder;
        // Until the footer holder exists this does nothing. onBindViewHolder calls it again when the footer is
        // bound, which applies the stored state.
        if (loadStateHolder != null) {
            switch(this.loadState) {
                case 0:
                    loadStateHolder.binding.progressBar.setVisibility(View.GONE);
                    loadStateHolder.binding.noMoreText.setVisibility(View.GONE);
                    break;
                case 1:
                    loadStateHolder.binding.progressBar.setVisibility(View.VISIBLE);
                    loadStateHolder.binding.noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    loadStateHolder.binding.progressBar.setVisibility(View.GONE);
                    // A state outside 0 to 2 matches no case and changes nothing.
                    loadStateHolder.binding.noMoreText.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Returns a new list of the selected apps in list order. With nothing selected, the list is
     * empty rather than null.
     */
    public final List<App> getSelectedApps() {
        List<App> list = new ArrayList<>();
        Iterator<App> iterator = apps.iterator();
        while (iterator.hasNext()) {
            App it = iterator.next();
            if (it.getIsSelected()) {
                list.add(it);
            }
        }
        return list;
    }
    
    public final void setLoadState(int loadState) {
        // An equal value is ignored, so setting the same state again does no view work.
        if (loadState != this.loadState) {
            this.loadState = loadState;
            updateFooter();
        }
    }
    
    public DownloadedAdapter(Fragment fragment, Function1<? super Integer, Unit> onCheckedChanged) {
        super();
        this.fragment = fragment;
        // The cast narrows the callback's declared type to match the field; callers pass a
        // function that takes the count.
        this.onCheckedChanged = (Function1<Integer, Unit>) onCheckedChanged;
        // requireContext throws if the fragment is not attached, so the adapter must be built
        // after attachment.
        Context requiredContext = this.fragment.requireContext();
        context = requiredContext;
        inflater = LayoutInflater.from(context);
        apps = new ArrayList<>();
    }
    
    /**
     * Holds the bound views of a single app row.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        
        public final DownloadedItemBinding binding;
        
        public AppViewHolder(DownloadedItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
    
    public static final class LoadStateViewHolder extends RecyclerView.ViewHolder {
        
        public final LoadStateBinding binding;
        
        public LoadStateViewHolder(LoadStateBinding binding) {
            super(binding.root);
            this.binding = binding;
            // The retry button is hidden once, when the holder is made; updateFooter never shows
            // it, so this footer offers no retry.
            this.binding.retryButton.setVisibility(View.GONE);
        }
    }
}

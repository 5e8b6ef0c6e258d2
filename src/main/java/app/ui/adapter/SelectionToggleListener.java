/*
 * Toggles selection of a row in a DownloadedAdapter. The new state goes into the row's select view
 * and into the app at that position. The adapter's onCheckedChanged callback then receives the
 * number of selected apps in the whole list.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.logic.database.App;


import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionToggleListener implements View.OnClickListener {
    public final DownloadedAdapter.AppViewHolder holder;
    public final DownloadedAdapter adapter;

    public SelectionToggleListener(DownloadedAdapter.AppViewHolder appViewHolder, DownloadedAdapter downloadedAdapter) {
        this.holder = appViewHolder;
        this.adapter = downloadedAdapter;
    }

    @Override
    public final void onClick(View view) {
        DownloadedAdapter.AppViewHolder appViewHolder = this.holder;
        DownloadedAdapter downloadedAdapter = this.adapter;
        // A row on its way out of the list has no position: the tap is left alone.
        if (appViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The select view's current state decides the toggle, and the new value goes to both the
        // view and the app so they stay in step.
        boolean selected = !appViewHolder.binding.selectView.isSelected();
        appViewHolder.binding.selectView.setSelected(selected);
        downloadedAdapter.apps.get(appViewHolder.getBindingAdapterPosition()).setIsSelected(selected);
        Function1<Integer, Unit> callback = downloadedAdapter.onCheckedChanged;
        List<App> list = downloadedAdapter.apps;
        // Count the selected apps and report the total
        int count = 0;
        // Counts by walking the whole list each time rather than keeping a running total, e.g.
        // three apps with the second and third selected give 2; an empty list gives 0.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<App> it = list.iterator();
            while (it.hasNext()) {
                // The negative check only trips once the count would pass Integer.MAX_VALUE.
                if (((App) it.next()).getIsSelected() && (count = count + 1) < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        // The callback gets the total after every toggle, including 0 when the last selection is
        // cleared.
        callback.invoke(Integer.valueOf(count));
    }
}

/*
 * Shows pages of catalogue games as small cells, each an icon above a one-line name. The paging
 * library matches apps by id to decide which row an item keeps, and uses equality to decide
 * whether the row must be bound again. Holders are built entirely in code and get their click
 * listener once. Binding only fills in the icon and name of the app at that position.
 */
package app.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.download.ImageLoader
import app.download.ScreenUtil
import com.telnotro.downloader.logic.database.App

/**
 * Cells are built in code as a vertical layout with the icon at child 0 and the name at child 1.
 * GameViewHolder relies on that order.
 */
class SearchResultGamesAdapter : PagingDataAdapter<App, SearchResultGamesAdapter.GameViewHolder>(
    object : DiffUtil.ItemCallback<App>() {
        /**
         * Two apps with the same id count as one row, so an update to that app rebinds or moves
         * its row instead of replacing it.
         */
        override fun areItemsTheSame(oldItem: App, newItem: App): Boolean = oldItem.id == newItem.id

        /**
         * Relies on App's equals: whenever it reports a difference, the row is bound again.
         */
        override fun areContentsTheSame(oldItem: App, newItem: App): Boolean = oldItem == newItem
    }
) {

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        // A null item leaves the row with whatever it showed before.
        getItem(position)?.apply {
            ImageLoader.loadImage(logo, 10, holder.imageView)
            holder.nameView.text = name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val rootView = LinearLayout(parent.context).apply {
            // Full width with wrapped height lets the list decide the cell's width while the
            // contents set its height.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Padding is applied only at the top and bottom; horizontal centring comes from the
            // gravity below.
            val padding = 4 * ScreenUtil.twoDpPixels
            setPadding(0, padding, 0, padding)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // The icon is a 61dp square. The name gets the same width, so long names are cut at the
        // icon's edges.
        val width = ScreenUtil.dpToPx(61f)
        val imageView = ImageView(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                width,
                width
            )
        }
        rootView.addView(imageView)
        val nameView = TextView(parent.context).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = ScreenUtil.dpToPx(8f)
                }
            setTextColor(Color.parseColor("#060606"))
            textSize = 12f
            gravity = Gravity.CENTER
            // A single line with an end ellipsis keeps every cell the same height.
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        rootView.addView(nameView)
        return GameViewHolder(rootView).apply {
            // The listener is attached once per created holder rather than on each bind.
            rootView.setOnClickListener(
                AppItemClickListener(
                    this@SearchResultGamesAdapter,
                    this,
                    parent
                )
            )
        }
    }

    // The holder looks up both children once, when it is created, so binding never has to search
    // the view tree.
    class GameViewHolder(val rootView: ViewGroup) : RecyclerView.ViewHolder(rootView) {
        /**
         * Children are read by index, so the add order in onCreateViewHolder must stay icon first,
         * then name.
         */
        val imageView: ImageView = rootView.getChildAt(0) as ImageView
        val nameView: TextView = rootView.getChildAt(1) as TextView
    }
}

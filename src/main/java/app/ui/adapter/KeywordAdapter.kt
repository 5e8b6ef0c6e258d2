/*
 * Shows a list of keyword strings as small centered text chips in a RecyclerView. Each row is
 * built in code as a padded FrameLayout holding a single TextView. Binding only copies
 * keywordList[position] into that TextView.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.ScreenUtil
import com.telnotro.downloader.R

class KeywordAdapter(val keywordList: List<String>,
                     val onItemClick: (item: String) -> Unit
) : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {

    class KeywordViewHolder(container: ViewGroup) : RecyclerView.ViewHolder(container) {
        /**
         * This cast relies on onCreateViewHolder adding the TextView as the container's first and
         * only child.
         */
        val text : TextView = container.getChildAt(0) as TextView
    }

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        holder.text.text = keywordList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        val group = FrameLayout(parent.context)
        // All sizes are multiples of this one unit; for example, the chip height is 14 units and
        // the bottom gap is 8 units.
        val px = ScreenUtil.twoDpPixels
        group.setPadding(px * 5,
            0,
            px * 5,
            px * 8)
        val view = TextView(parent.context)
        view.layoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                px * 14
            )
        view.setPadding(px * 6, 0,px * 6, 0)
        view.textSize = 12f
        view.setTextColor(Color.parseColor("#5F5F5F"))
        view.gravity = Gravity.CENTER
        view.background = parent.context.resources.getDrawable(R.drawable.bg_search_keyword)
        group.addView(view)
        val holder = KeywordViewHolder(group)
        // The holder is created before the listener so that the listener can be given both the
        // adapter and the holder.
        view.setOnClickListener(ItemSelectClickListener(this, holder))
        return holder
    }

    override fun getItemCount(): Int {
        return keywordList.size
    }
}

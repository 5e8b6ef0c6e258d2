/*
 * Starts a search when the keyboard's search action fires and then hides the soft keyboard from
 * the focused window.
 */
package app.ui.activity

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.telnotro.downloader.ui.activity.SearchActivity

internal class SearchEditorActionListener(private val activity: SearchActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.doSearch()
            // 隐藏软键盘
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
        }
        // Returns true for every action id, so the editor treats all actions, not just search, as
        // handled.
        return true
    }
}

/*
 * The binding is created in the initializer, so text can be read or set before the dialog is
 * shown. The view becomes content in onCreate.
 */
package app.model

import android.content.Context
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import app.binding.LinearTextBinding

/**
 * A spinner with a message, shown while something runs (DownloadHelper.checkLink shows
 * "链接验证中" while it checks a link). It cannot be cancelled; its owner dismisses it, from any
 * thread.
 */
class LoadingDialog(context: Context) : AppCompatDialog(context) {

    private val binding = LinearTextBinding.inflate(layoutInflater)

    /**
     * The message next to the spinner; may be set before show().
     */
    var text: String
        get() = binding.textView2.text.toString()
        set(value) {
            // Writes straight to the TextView, so a change while the dialog is showing appears at
            // once.
            binding.textView2.text = value
        }

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside taps are ignored, so only an explicit dismiss closes it.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}

/*
 * The constructor builds the view binding and wires the action button; the view is only set as
 * content in onCreate. Each tap passes the current input text to checkLink together with a
 * callback, which clears the input and dismisses the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.SearchInputBinding
import app.download.DownloadHelper
import kotlinx.coroutines.launch

/**
 * Takes a download link and runs it through DownloadHelper.checkLink, which checks it and starts
 * the download. The dialog stays open while the link is wrong, so it can be corrected; once the
 * download has started it clears the link and closes, on the main thread through [scope].
 */
class AddLinkDialog(context: Context, private val scope: LifecycleCoroutineScope) : AppCompatDialog(context) {

    /**
     * Inflated in the initializer, before the init block, so the click listener below can reach
     * the views before onCreate runs.
     */
    private val binding = SearchInputBinding.inflate(layoutInflater)

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding.action.setOnClickListener {
            DownloadHelper.checkLink(context, binding.input.text.toString()) {
                // Called on the network thread after the download has started
                scope.launch {
                    binding.input.setText("")
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is set here rather than in init because the window feature above must be
        // requested before any content is set.
        setContentView(binding.root)
    }
}

/*
 * The dialog lists the chosen games in onStart and starts the import when the button is tapped.
 * The copy runs on Dispatchers.IO, one game after another, while the dialog cannot be cancelled.
 * Back on the main thread it shows a toast, runs the listener, becomes cancellable again and
 * dismisses itself. importApp derives the source folder by dropping the savePath extension, and
 * the target from moniqileixing and sourceurl.
 */
package app.model

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import app.binding.HeaderBinding
import app.download.FileCopier
import com.telnotro.downloader.logic.database.App
import common.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * The import (导入) dialog. It lists the games and, on 导入, copies each unpacked game folder (its
 * savePath less the extension) into the emulator's folder
 * Downloader/<moniqileixing>/<sourceurl> on external storage, then says whether that worked (for
 * custom downloads only: that they can't be imported), runs [listener] and closes.
 */
class AppInfo(context: Context) : AppCompatDialog(context) {

    /**
     * The one game to import (an app row's import action).
     */
    @JvmField
    var app: App? = null

    /**
     * The games selected in the downloaded list; when set they are imported instead of [app].
     */
    @JvmField
    var checkedApps: List<App>? = null

    /**
     * Run on the main thread once an import is done.
     */
    @JvmField
    var listener: (() -> Unit)? = null

    private val binding = HeaderBinding.inflate(layoutInflater)

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding.detail.setOnClickListener { importApps() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // The dialog is reused, so the games and the button are set again at each show.
        binding.subtitle.text = games().joinToString("\n") { it.name.orEmpty() }
        binding.detail.text = "导入"
        binding.detail.isEnabled = true
    }

    /**
     * A non-null checkedApps wins even when app is also set; with neither set the list is empty.
     */
    private fun games(): List<App> = checkedApps ?: listOfNotNull(app)

    private fun importApps() {
        val games = games()
        binding.detail.text = "导入中..."
        binding.detail.isEnabled = false
        setCancelable(false)
        lifecycleScope.launch {
            // count calls importApp on each game in turn and totals the true results. For three
            // games where one copy fails, imported is 2.
            val imported = withContext(Dispatchers.IO) { games.count { importApp(it) } }
            ToastUtils.showToast(
                when {
                    games.all { it.isCustom } -> "该文件不支持导入！"
                    imported == games.size -> "导入成功！"
                    imported == 0 -> "导入失败！"
                    else -> "导入完成：成功 $imported 个，失败 ${games.size - imported} 个"
                }
            )
            // The listener runs before dismiss, still on the main thread.
            listener?.invoke()
            setCancelable(true)
            dismiss()
        }
    }

    /**
     * Copies one unpacked game; a custom download has no emulator folder and is not imported.
     */
    private fun importApp(app: App): Boolean {
        val savePath = app.savePath
        // A missing savePath, or one with no '.', is skipped as a failure rather than copied.
        if (app.isCustom || savePath == null || savePath.lastIndexOf('.') < 0) {
            return false
        }
        // For a savePath ending in "game.zip", the source is the sibling folder "game".
        val source = File(savePath.substring(0, savePath.lastIndexOf('.')))
        val target = File(Environment.getExternalStorageDirectory(), "Downloader/${app.moniqileixing}/${app.sourceurl}")
        return try {
            FileCopier.copyDirectory(source, target)
        } catch (e: IOException) {
            false
        }
    }
}

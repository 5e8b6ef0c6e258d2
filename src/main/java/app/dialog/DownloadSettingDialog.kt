/*
 * The binding is created in the initializer, and init wires every control, so all listeners are in
 * place before onCreate sets the content view. onStart fills the controls from the stored settings
 * at every show. Count taps go through setMaxDownloadCount, which keeps the value between 1 and
 * the cap, stores it and shows it. The folder label opens a second dialog built fresh on each tap;
 * its confirm view stores the adapter's current directory.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DetailBinding
import app.binding.ListBinding
import app.download.AppPrefs
import app.ui.adapter.SelectPathAdapter
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

/**
 * Edits the three download settings that AppPrefs reads, in AppPrefs' preferences: whether mobile
 * data may be used (use_mobile_data), how many downloads run at once (max_download_count, also
 * handed to FileDownloader) and the download folder (external_storage_dir, chosen among the
 * folders of external storage). Each change is stored at once.
 */
class DownloadSettingDialog(context: Context) : AppCompatDialog(context) {

    private val binding = DetailBinding.inflate(layoutInflater)

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // The bar's maximum is the cap, so a full bar means five downloads at once.
        binding.progress.max = MAX_DOWNLOAD_COUNT
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.prefs.edit().putBoolean("use_mobile_data", isChecked).apply()
        }
        // Each tap reads the stored count again instead of a cached one. With 1 stored, a tap on
        // the left passes 0, which setMaxDownloadCount rejects, and nothing changes.
        binding.iconLeft.setOnClickListener { setMaxDownloadCount(AppPrefs.getMaxDownloadCount() - 1) }
        binding.iconRight.setOnClickListener { setMaxDownloadCount(AppPrefs.getMaxDownloadCount() + 1) }
        binding.label.setOnClickListener { showFolderChooser() }
        binding.iconTop.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // Read again at each show: another settings dialog may have changed them.
        binding.switchView.isChecked = AppPrefs.isMobileDataEnabled()
        showMaxDownloadCount(AppPrefs.getMaxDownloadCount())
        binding.label.text = AppPrefs.getExternalStorageDir()
    }

    private fun setMaxDownloadCount(count: Int) {
        // Only 1 to 5 inclusive is accepted. Out-of-range values are dropped silently, so neither
        // the stored value nor the display moves.
        if (count < 1 || count > MAX_DOWNLOAD_COUNT) {
            return
        }
        AppPrefs.prefs.edit().putInt("max_download_count", count).apply()
        // FileDownloader takes the change once its service is connected, and refuses it while a
        // download runs; the stored value then applies at the next start.
        FileDownloader.getImpl().bindService { FileDownloader.getImpl().setMaxNetworkThreadCount(count) }
        // The display follows the stored value, so it shows the new count even before
        // FileDownloader applies it.
        showMaxDownloadCount(count)
    }

    private fun showMaxDownloadCount(count: Int) {
        binding.progress.progress = count
        binding.subtitle.text = count.toString()
    }

    /**
     * Lists the sub-folders of the current download folder's parent (or of external storage);
     * ".." goes up, never above external storage. The folder shown when 选择此目录 is tapped
     * becomes the download folder.
     */
    private fun showFolderChooser() {
        val chooser = AppCompatDialog(context)
        chooser.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val chooserBinding = ListBinding.inflate(chooser.layoutInflater)
        // The adapter reports the directory it moves to, and the title follows it, so the title
        // always shows the folder that confirm would store.
        val adapter = SelectPathAdapter(context) { path -> chooserBinding.title.text = path }
        val storageDir = AppPrefs.getExternalStorageDir()
        val externalStorage = Environment.getExternalStorageDirectory()
        val parent = File(storageDir).parentFile
        // With the stored folder at <external>/Downloader/Download, the start is
        // <external>/Downloader. If that parent is missing, is not a directory, or its path does
        // not begin with external storage's path, the chooser starts at external storage itself.
        val start = if (parent != null && parent.isDirectory && parent.path.startsWith(externalStorage.path)) parent else externalStorage
        // The folder now in use is marked in the list.
        adapter.mExternalStoragePath = storageDir
        adapter.mCurrentDirectory = start
        chooserBinding.title.text = start.path
        chooserBinding.list.layoutManager = LinearLayoutManager(context)
        chooserBinding.list.adapter = adapter
        // listFiles returns null when the folder cannot be read, which gives an empty list rather
        // than a crash. The entries are passed on unfiltered.
        adapter.submitList(start.listFiles()?.asList() ?: emptyList())
        chooserBinding.emptyText.setOnClickListener { chooser.dismiss() }
        chooserBinding.divider.setOnClickListener {
            // Reads the adapter's directory at the moment of confirming, not the start folder, so
            // navigation inside the chooser counts.
            val dir = adapter.mCurrentDirectory.path
            AppPrefs.prefs.edit().putString("external_storage_dir", dir).apply()
            binding.label.text = dir
            chooser.dismiss()
        }
        chooser.setContentView(chooserBinding.root)
        chooser.show()
    }

    private companion object {
        /**
         * The most downloads the setting allows at once.
         */
        const val MAX_DOWNLOAD_COUNT = 5
    }
}

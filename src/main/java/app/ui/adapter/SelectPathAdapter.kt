/*
 * Lists the directories of mCurrentDirectory for a folder picker. submitList keeps only
 * directories, adds a '..' row and sorts them, each row's click goes to FileBrowserClickListener,
 * and navigateToParent climbs one level, reports the new path through onCurrentDirectoryChanged
 * and relists. mExternalStoragePath and mCurrentDirectory are lateinit and must be set before rows
 * are bound or navigation runs.
 */
package app.ui.adapter

import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectPathItemBinding
import app.download.DownloadHelper
import common.util.ToastUtils
import java.io.File

class SelectPathAdapter(context: Context, @JvmField val onCurrentDirectoryChanged: (String) -> Unit) :
    ListAdapter<File, SelectPathAdapter.SelectPathViewHolder>(object : DiffUtil.ItemCallback<File>() {
        /**
         * Rows match by path, and File.equals also compares paths, so a row with an unchanged path
         * needs no rebind.
         */
        override fun areItemsTheSame(oldItem: File, newItem: File): Boolean =
            oldItem.path == newItem.path

        override fun areContentsTheSame(oldItem: File, newItem: File): Boolean =
            oldItem == newItem

    }) {
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val comparator: Comparator<File> = FileNameComparator.INSTANCE
    // This entry's name is '..', which onBindViewHolder checks to draw it as the parent-directory
    // row.
    private val parentDirectory: File = File("..")
    private val externalStorageDirectory: File = Environment.getExternalStorageDirectory()
    lateinit var mExternalStoragePath: String
    lateinit var mCurrentDirectory: File


    override fun onBindViewHolder(holder: SelectPathViewHolder, position: Int) {
        val file = getItem(position)
        if (file.name == "..") {
            holder.binding.name.text = "../"
            holder.binding.time.text = "上级目录"
        } else {
            holder.binding.name.text = file.name
            holder.binding.time.text = DownloadHelper.formatTime(file.lastModified())
        }
        holder.binding.tag.visibility = if (file.path == mExternalStoragePath) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectPathViewHolder {
        val binding =
            SelectPathItemBinding.inflate(mLayoutInflater, parent, false)
        return SelectPathViewHolder(binding).apply {
            binding.root.setOnClickListener(
                FileBrowserClickListener(
                    this@SelectPathAdapter,
                    this
                )
            )
        }
    }

    override fun submitList(list: List<File>?) {
        super.submitList(
            sequence {
                yield(parentDirectory)
                // Plain files are dropped, so only directories plus the '..' row are shown,
                // ordered by FileNameComparator.
                list!!.filter { it.isDirectory }.forEach { yield(it) }
            }.sortedWith(comparator).toList()
        )
    }

    class SelectPathViewHolder(val binding: SelectPathItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun navigateToParent() {
        /**
         * The external storage root is the upper limit: at it only a toast is shown and the list
         * stays unchanged.
         */
        if (mCurrentDirectory == externalStorageDirectory) {
            ToastUtils.showToast("没有上级目录！")
        } else {
            mCurrentDirectory =
                mCurrentDirectory.parentFile
            // The callback runs after mCurrentDirectory is updated, so it receives the parent's
            // path before the list is refilled.
            onCurrentDirectoryChanged(mCurrentDirectory.path)
            submitList(mCurrentDirectory.listFiles().asList())
        }
    }
}

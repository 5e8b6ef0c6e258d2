/*
 * Shows downloaded apps as a paged list with pull-to-refresh, fetching batches of 20 from the view
 * model by offset: refresh reloads from the start, and scrolling to the end appends the next
 * batch. The adapter's load state gates fetching: it is set to 1 while a batch loads, 0 when items
 * came back and 2 when a batch was empty. Scroll loads only start at 0. Bindings, the adapter, the
 * checked list and isDeleting are public so the click, dialog and delete helpers can read them,
 * and they also call refresh. createView must run before initData or refresh, since both use the
 * lateinit binding and adapter.
 */
package app.download.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding.RefreshListBinding
import app.model.AppInfo
import app.ui.adapter.DownloadedAdapter
import app.category.paging.PagingRemoteMediator
import app.category.paging.getNextAppBatch
import com.telnotro.downloader.logic.database.App
import kotlinx.coroutines.launch

class DownloadedFragment : BaseFragment() {
    lateinit var mBinding: RefreshListBinding
    lateinit var mDownloadedAdapter: DownloadedAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Assigned by other code before DeleteAppsJob runs. Reading it earlier throws.
     */
    lateinit var checkedAppList: List<App>
    @JvmField var isDeleting = false
    private val viewModel by viewModels<PagingRemoteMediator>()

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Count of batches loaded so far. Refresh resets it to 1, which gives offset 0.
     */
    private var page = 1

    override fun handleClick(v: View) {}

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RefreshListBinding.inflate(inflater, parent, false)
        mLayoutManager = LinearLayoutManager(requireContext())
        mBinding.downloadedRV.layoutManager = mLayoutManager
        mBinding.downloadedRV.setHasFixedSize(true)
        mDownloadedAdapter = DownloadedAdapter(this) {
            // The operation bar shows only while the adapter's callback reports a nonzero value.
            mBinding.downloadedOperationBar.isVisible = it != 0
        }
        mBinding.downloadedRV.adapter = mDownloadedAdapter
        mBinding.downloadedRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val lastVisibleItemPosition: Int = mLayoutManager.findLastVisibleItemPosition()
                val visibleItemCount = mLayoutManager.childCount
                // With no children laid out, the list is empty and no further batch is requested.
                if (visibleItemCount > 0) {
                    // Load the next page of 20 once the last item is visible and nothing is loading
                    if (mDownloadedAdapter.loadState != 0 || lastVisibleItemPosition < mDownloadedAdapter.itemCount - 1) {
                        return
                    }
                    // Setting state 1 before launching stops a second idle scroll from starting a
                    // parallel load.
                    mDownloadedAdapter.setLoadState(1)
                    viewLifecycleOwner.lifecycleScope.launch {
                        // page is bumped before fetching, so page 1 becomes 2 and the offset is (2
                        // - 1) * 20 = 20. After an empty batch, page stays bumped until refresh
                        // resets it.
                        page++
                        val loadedItems =
                            viewModel.getNextAppBatch((page - 1) * 20)
                        if (loadedItems.isNotEmpty()) {
                            val size = mDownloadedAdapter.apps.size
                            mDownloadedAdapter.apps.addAll(loadedItems)
                            // New rows are appended after the old size. For example, 20 old rows
                            // plus 20 new rows inserts positions 20 through 39.
                            mDownloadedAdapter.notifyItemRangeInserted(size, loadedItems.size)
                            mDownloadedAdapter.setLoadState(0)
                        } else {
                            mDownloadedAdapter.setLoadState(2)
                        }
                    }
                }
            }
        })
        // One listener instance is shared by both the import and delete buttons.
        val layoutChangeListener = RoundCornerLayoutListener(this)
        mBinding.importF.addOnLayoutChangeListener(layoutChangeListener)
        mBinding.delete.addOnLayoutChangeListener(layoutChangeListener)
        mBinding.secondRefresh.setOnRefreshListener(RefreshListener(this))
        mBinding.selectAll.setOnClickListener(SelectAllListener(this))
        mBinding.selectNone.setOnClickListener(DeselectAllListener(this))
        mBinding.delete.setOnClickListener(ShowActionDialogListener(this))
        mBinding.importF.setOnClickListener(ShowSelectionDialogListener(this))
        return mBinding.root
    }

    /**
     * Built on first access, which needs the fragment attached for requireContext.
     */
    val importDialog by lazy {
        AppInfo(requireContext()).apply {
            setOnDismissListener(ReloadOnDismissListener(this@DownloadedFragment))
        }
    }
    /**
     * Not cancelable, so only the two buttons close it. Its dismiss listener runs after either
     * button.
     */
    val mDeleteAlertDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle("温馨提示")
            .setMessage("确认删除选中的游戏吗？")
            .setNegativeButton("取消", CancelDismissListener(this@DownloadedFragment))
            .setPositiveButton("确认", ConfirmClickListener(this@DownloadedFragment))
            .setCancelable(false)
            .setOnDismissListener(RefreshOnDismissListener(this@DownloadedFragment))
    }

    override fun initView() = Unit

    override fun initData() {
        mBinding.secondRefresh.isRefreshing = true
        refresh()
    }

    fun refresh() {
        // State 1 also blocks scroll loads while the list is being replaced.
        mDownloadedAdapter.setLoadState(1)
        viewLifecycleOwner.lifecycleScope.launch {
            page = 1
            val loadedItems = viewModel.getNextAppBatch((page - 1) * 20)
            if (loadedItems.isNotEmpty()) {
                mDownloadedAdapter.setLoadState(0)
            } else {
                mDownloadedAdapter.setLoadState(2)
            }
            // Checked items are gone after the reload, so the operation bar is hidden.
            mBinding.downloadedOperationBar.isVisible = false
            mDownloadedAdapter.apps.apply {
                clear()
                addAll(loadedItems)
            }
            // The whole list was swapped, so a full change notification is used.
            mDownloadedAdapter.notifyDataSetChanged()
            mBinding.secondRefresh.isRefreshing = false
        }
    }

}

/*
 * Shows the list of downloading apps in a vertical list and lets the user add a link through a
 * dialog opened from the floating action button. The list is reloaded from AppRepository when the
 * fragment resumes and again when the dialog is dismissed. Each load runs in the view's lifecycle
 * scope and hands its result to the adapter. The adapter is registered with ToastUtils' event bus
 * when the view is built and unregistered when the view is destroyed.
 */
package app.download.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import common.util.ToastUtils
import kotlinx.coroutines.launch
import app.base.BaseFragment
import app.binding.FabBinding as FragmentDownloadingBinding
import app.data.repository.AppRepository
import app.ui.adapter.DownloadListAdapter
import app.dialog.AddLinkDialog

class DownloadingFragment : BaseFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    private lateinit var mBinding: FragmentDownloadingBinding

    /**
     * Built on the first click, when viewLifecycleOwner is already available; dismissing it
     * reloads the list so a newly added link can appear.
     */
    private val dialog: AddLinkDialog by lazy {
        AddLinkDialog(requireContext(), viewLifecycleOwner.lifecycleScope).apply {
            setOnDismissListener { getData() }
        }
    }

    private lateinit var mDownloadingAdapter: DownloadListAdapter

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentDownloadingBinding.inflate(inflater, container, false)
        mBinding.downloadingRecyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // This adapter instance is the one unregistered in onDestroyView(), so it must be
            // assigned here before onDestroyView() can run.
            mDownloadingAdapter = DownloadListAdapter(this@DownloadingFragment).also { ToastUtils.registerEventBus(it) }
            adapter = mDownloadingAdapter
        }
        mBinding.downloadFloatingActionButton.setOnClickListener(this)
        return mBinding.root
    }

    /**
     * The list is fetched again each time onResume runs, after the superclass call.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ToastUtils.unregisterEventBus(mDownloadingAdapter)
    }

    override fun handleClick(v: View?) {
        if (v == mBinding.downloadFloatingActionButton) dialog.show()
    }

    override fun initData() {}

    override fun initView() {}

    /**
     * Work launched here is cancelled along with the view, and the adapter receives the whole
     * repository result through modifyDataResult.
     */
    fun getData() {
        viewLifecycleOwner.lifecycleScope.launch {
            mDownloadingAdapter.modifyDataResult(AppRepository.getDownloadingAppList())
        }
    }

}

package app.download.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import c.s.a
import kotlinx.coroutines.launch
import app.base.BaseFragment
import com.telnotro.downloader.databinding.FragmentDownloadingBinding
import app.data.repository.AppRepository
import app.ui.adapter.DownloadListAdapter
import com.telnotro.downloader.dialog.LoadingDialog

class DownloadingFragment : BaseFragment() {

    private lateinit var mBinding: FragmentDownloadingBinding

    /**
     * Created on the first button click; closing the dialog always reloads the downloading list.
     */
    private val dialog: LoadingDialog by lazy {
        LoadingDialog(this).apply {
            setOnDismissListener { getData() }
        }
    }

    private lateinit var mDownloadingAdapter: DownloadListAdapter

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentDownloadingBinding.inflate(inflater, container, false)
        mBinding.downloadingRecyclerView.run {
            setHasFixedSize(true)
            m0()
            layoutManager = LinearLayoutManager(context)
            // This adapter instance is the one handed to a.B in S(), so it must be assigned here
            // before S() can run.
            mDownloadingAdapter = DownloadListAdapter(this@DownloadingFragment).also { a.y(it) }
            adapter = mDownloadingAdapter
        }
        mBinding.downloadFloatingActionButton.setOnClickListener(this)
        return mBinding.root
    }

    /**
     * The list is fetched again each time c0 runs, after the superclass call.
     */
    override fun c0() {
        super.c0()
        getData()
    }

    override fun S() {
        super.S()
        a.B(mDownloadingAdapter)
    }

    override fun handleClick(v: View?) {
        if (v == mBinding.downloadFloatingActionButton) dialog.show()
    }

    override fun initData() {}

    override fun initListener() {}

    private fun getData() {
        // Tied to the view lifecycle, so a pending load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mDownloadingAdapter.modifyDataResult(AppRepository.getDownloadingAppList())
        }
    }

}

/*
 * Shows a four-column grid of games for one category, chosen by tapping a child of findGL, plus a
 * search button that opens SearchActivity. Each child's tag holds the category string passed to
 * getAppPagingFlow, and the tapped child's position is tracked in selectedIndex. initData starts
 * loading the category at selectedIndex. Later taps go through TagClickListener to
 * FindClickHandler, which cancels the previous pagingJob and starts collecting the new category's
 * paging flow into the adapter. All collection runs in the view's lifecycle scope.
 */
package app.download.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.telnotro.downloader.ui.activity.SearchActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import app.base.BaseFragment
import app.binding.HomeBinding as FragmentFindBinding
import app.category.paging.CategoryPagingRepository
import app.ui.adapter.LoadStateAdapter as LoadStateFooterAdapter
import app.ui.adapter.SearchResultGamesAdapter

class FindFragment : BaseFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    lateinit var mBinding: FragmentFindBinding

    private val viewModel: CategoryPagingRepository by viewModels()

    /**
     * Position of the shown category among findGL's children; starting at 0 means initData loads
     * the first child, and a later tap on that child does nothing.
     */
    private var selectedIndex = 0

    /** The running collection of the selected category's games; another selection cancels it. */
    private var pagingJob: Job? = null

    private lateinit var mClassificationGameAdapter: SearchResultGamesAdapter

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentFindBinding.inflate(inflater, container, false)
        mBinding.findSearch.setOnClickListener(this)
        mBinding.findRV.run {
            layoutManager = GridLayoutManager(context, 4)
            mClassificationGameAdapter = SearchResultGamesAdapter().apply {
                addLoadStateListener { }
            }
            // The footer's retry action calls the games adapter's own retry.
            adapter = mClassificationGameAdapter.withLoadStateFooter(
                LoadStateFooterAdapter(mClassificationGameAdapter::retry)
            )
        }
        mBinding.findGL.children.forEachIndexed { pos, view ->
            view.setOnClickListener(TagClickListener(this, pos))
        }
        return mBinding.root
    }

    /**
     * The body of a findGL child's click (TagClickListener): in the view's lifecycle scope,
     * loads the games of the tapped category, read from the view's tag.
     */
    class FindClickHandler(private val pos: Int, private val fragment: FindFragment, private val clicked: View) {
        operator fun invoke() = with(fragment) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Reload only when a different entry is selected
                    if (pos != selectedIndex) {
                        selectedIndex = pos
                        pagingJob?.cancel()
                        // Stores this coroutine's own job after the old one is cancelled, so the
                        // next selection can stop this collection.
                        pagingJob = coroutineContext.job
                        // The tag must be a String. For example, tapping child 2 while child 0 is
                        // shown loads child 2's tag, and tapping child 2 again is ignored.
                        viewModel.getAppPagingFlow(clicked.tag as String)
                            .collectLatest { mClassificationGameAdapter.submitData(it) }
                    }
                }
            }
        }

    override fun handleClick(v: View?) {
        if (v == mBinding.findSearch) {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
    }

    override fun initData() {
        pagingJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .getAppPagingFlow(mBinding.findGL.getChildAt(selectedIndex).tag as String)
                .collectLatest { mClassificationGameAdapter.submitData(it) }
        }
    }

    override fun initView() {}
}

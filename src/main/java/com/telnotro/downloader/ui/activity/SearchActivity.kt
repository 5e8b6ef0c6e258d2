/*
 * Runs a search screen that shows hot keywords and saved search history until a query is
 * submitted, then swaps them for a paged result list. Tapping a keyword or history row fills the
 * text box and calls doSearch; keyboard editor actions go to SearchEditorActionListener. doSearch
 * records the trimmed query in AppPrefs, hides the idle views and starts collecting results.
 * Emptying the text box after a search brings the idle views back. The flag searchInProgress is
 * shared between the text watcher and doSearch, and the result adapter's ToastUtils registration
 * is paired with onDestroy.
 */
package com.telnotro.downloader.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.filter
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.binding.SearchBinding
import app.download.AppPrefs
import app.ui.activity.SearchEditorActionListener
import app.ui.adapter.AppListAdapter
import app.ui.adapter.KeywordAdapter
import app.ui.adapter.LoadStateAdapter
import app.ui.adapter.SearchHistoryAdapter
import app.category.paging.PagingFactoryHolder
import com.google.android.flexbox.FlexboxLayoutManager
import common.util.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Allows user to search for an app
 */
class SearchActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    // Indicates whether user is in search mode
    private var searchInProgress = false

    /**
     * Assigned in createContentView, so initData, doSearch and processClick all depend on that
     * method having run first.
     */
    private lateinit var mBinding: SearchBinding

    // ViewModel for PagingDataAdapter
    private val viewModel by viewModels<PagingFactoryHolder>()

    private lateinit var mSearchResultAdapter: AppListAdapter
    private lateinit var mSearchHistoryAdapter: SearchHistoryAdapter

    // The running collection of the last search's results; a new search cancels it
    private var searchJob: Job? = null

    override fun createContentView(): View {
        mBinding = SearchBinding.inflate(layoutInflater)

        // Listen to search input changes
        mBinding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Only the transition from search mode to an empty box acts here; typing new text
            // never triggers a search by itself. For example, after a search, deleting the last
            // character restores hot keywords and history and clears the flag.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (searchInProgress && s.isEmpty()) {
                    mBinding.searchHotSearchTV.visibility = View.VISIBLE
                    mBinding.searchHotSearchRV.visibility = View.VISIBLE
                    mBinding.searchHistoryContainer.visibility = View.VISIBLE
                    mBinding.searchHistoryRV.visibility = View.VISIBLE
                    mBinding.searchResultRV.visibility = View.GONE
                    searchInProgress = false
                }
            }
        })
        // Handle editor actions from the keyboard
        mBinding.search.setOnEditorActionListener(
            SearchEditorActionListener(this)
        )
        // Request focus for input
        mBinding.search.requestFocus()


        mBinding.searchHotSearchRV.apply {
            layoutManager = FlexboxLayoutManager(this@SearchActivity)
            // Fixed keyword list; each entry becomes a chip laid out by the flexbox manager.
            val users = listOf("拳皇97", "街头霸王", "超级玛丽", "口袋妖怪", "雷电", "合金弹头")
            adapter = KeywordAdapter(users) {
                // Search app when user clicks one keyword
                mBinding.search.setText(it)
                // Puts the cursor after the inserted text so further typing appends to it.
                mBinding.search.setSelection(it.length)
                doSearch()
            }
        }

        mBinding.searchHistoryRV.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
            mSearchHistoryAdapter = SearchHistoryAdapter(object : SearchHistoryAdapter.SearchHistoryListener {
                override fun onSearch(history: String) {
                    // Search app when user clicks one history
                    mBinding.search.setText(history)
                    mBinding.search.setSelection(history.length)
                    doSearch()
                }

                override fun onDelete(history: String) {
                    // Remove one history
                    val searchHistory = AppPrefs.getSearchHistory()!!
                    searchHistory.remove(history)
                    AppPrefs.saveSearchHistory(searchHistory)
                    // The same list that was saved is resubmitted so the deleted row disappears at
                    // once.
                    mSearchHistoryAdapter.submitList(searchHistory)
                }
            })
            adapter = mSearchHistoryAdapter
        }

        mBinding.searchResultRV.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
            mSearchResultAdapter = AppListAdapter(this@SearchActivity)
            // Registered for the activity's lifetime; onDestroy removes it.
            ToastUtils.registerEventBus(mSearchResultAdapter)
            // Attach a load state adapter whose action retries the search
            adapter = mSearchResultAdapter.withLoadStateFooter(
                LoadStateAdapter {
                    // The footer's action asks the paging adapter to retry the failed load.
                    mSearchResultAdapter.retry()
                }
            )
        }
        // Close the page when cancel is clicked
        mBinding.searchCancel.setOnClickListener(this)

        // Add click event handler to clear history
        mBinding.searchHistoryClear.setOnClickListener(this)

        return mBinding.root
    }

    fun doSearch() {
        val input = mBinding.search.text.toString()
        val trimmed = input.trim()
        // Whitespace-only input trims to empty and is ignored, leaving views and history
        // unchanged.
        if (!TextUtils.isEmpty(trimmed)) {
            // New queries go to the front and repeats keep their old position: with history [a,
            // b], searching "c" gives [c, a, b], while searching "b" leaves [a, b].
            var searchHistory = AppPrefs.getSearchHistory()
            if (searchHistory == null) {
                searchHistory = mutableListOf(trimmed)
            } else if (!searchHistory.contains(trimmed)) {
                searchHistory.add(0, trimmed)
            }
            AppPrefs.saveSearchHistory(searchHistory)
            mSearchHistoryAdapter.submitList(searchHistory)
            mBinding.searchHotSearchTV.visibility = View.GONE
            mBinding.searchHotSearchRV.visibility = View.GONE
            mBinding.searchHistoryContainer.visibility = View.GONE
            mBinding.searchHistoryRV.visibility = View.GONE
            mBinding.searchResultRV.visibility = View.VISIBLE
            searchInProgress = true

            // Stops the previous query's collection so its pages cannot overwrite the new query's
            // results.
            searchJob?.cancel()
            // Launched in lifecycleScope, so collection also ends when the activity is destroyed.
            searchJob = lifecycleScope.launch {
                // collectLatest drops work on an older PagingData when a newer one arrives; each
                // page is filtered to keep only items whose isEmu() is true.
                viewModel.search(trimmed)
                    .collectLatest {
                        // Update app data
                        mSearchResultAdapter.submitData(it.filter { app ->
                            app.isEmu()
                        })
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.unregisterEventBus(mSearchResultAdapter)
    }

    override fun initView() {

    }

    /**
     * Shows stored history on start; if nothing is stored, the list is submitted as null and stays
     * empty.
     */
    override fun initData() {
        // Show search histories
        mSearchHistoryAdapter.submitList(AppPrefs.getSearchHistory())
    }

    override fun processClick(v: View) {
        // Both buttons share this activity as click listener, so the clicked view is matched by
        // identity.
        if (v === mBinding.searchCancel) {
            // Close the search page
            finish()
        } else if (v === mBinding.searchHistoryClear) {
            // Clear search history
            AppPrefs.saveSearchHistory(null)
            // Clears both the stored history and the shown list, so the two stay in step.
            mSearchHistoryAdapter.submitList(null)
        }
    }
}

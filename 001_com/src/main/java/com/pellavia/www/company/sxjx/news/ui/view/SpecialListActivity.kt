/*
 * Shows a paged, pull-to-refresh list of special items for one column, fetched through
 * NewsViewModel. Requests go out through loadData, and results come back on two observers
 * registered in initData: one hands each page to the adapter, the other handles completion, error,
 * end-of-data and empty states. The shared page counter links them: it starts at 1, is reset by
 * refresh, and advances only after a page of data arrives. A skeleton is shown before the first
 * request and hidden once the first page yields data or a state view.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActSpecialListBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sxjx.news.widget.FastScrollLinearLayoutManager
import unnamed.SkeletonProxy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.apiState
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.setPageData

class SpecialListActivity : BaseActivity<ActSpecialListBinding>(), OnRefreshListener {

    /**
     * The lazy adapter reads this when it is first built in initView, so it must be set before
     * then; loadData reads the current value on every request.
     */
    @JvmField
    var columnId: Int = 0

    private val mModel by lazy {
        ViewModelProvider(this@SpecialListActivity)[NewsViewModel::class.java]
    }

    private val mAdapter by lazy {
        NewsListAdapter(lifecycle, 18, columnId)
    }
    private val mSkeletonProxy by lazy {
        SkeletonProxy()
    }

    /**
     * Number of the next page to request; an error while it is still 1 means the first page
     * failed.
     */
    private var page = 1

    fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getSpecialList(page, columnId)
    }

    private fun showSkeleton() {
        mSkeletonProxy.showRecyclerViewSkeleton(
            binding.recyclerView,
            lifecycle,
            mAdapter,
            R.layout.view_special_skeleton
        )
    }

    private fun hideSkeleton() {
        mSkeletonProxy.hide()
    }

    /**
     * Only a first-page result replaces the skeleton, so later pages leave the shown list in
     * place.
     */
    fun showStateView(state: Int) {
        if (page == 1) {
            hideSkeleton()
        }
        binding.stateView.setViewState(state)
    }

    override fun initView() {
        setToolBartTitle(R.string.special_list)
        binding.recyclerView.apply {
            layoutManager = FastScrollLinearLayoutManager(this@SpecialListActivity)
            adapter = mAdapter
            VideoProxy.bindRecycler(binding.recyclerView)
        }
        binding.stateView.getView(1)?.let {
            it.setOnClickListener(
                DebouncedClickListener(
                    it,
                    800L,
                    this@SpecialListActivity
                )
            )
        }
        binding.refreshLayout.setOnRefreshListener(this@SpecialListActivity)
        mAdapter.loadMoreModule.apply {
            preLoadNumber = 2
            setOnLoadMoreListener { loadData() }
        }
    }

    override fun initData() {
        mModel.getSpecialListLiveData.observeInActivity(this) {
            mAdapter.setPageData(
                page,
                it,
                preLoad = {
                    showStateView(0)
                }
            )
            // Advanced after setPageData so the adapter sees the number of the page just loaded:
            // page 1 arrives, then the next load-more asks for page 2.
            page++
        }

        mModel.getSpecialListLiveData.state.observeInActivity(this) { state ->
            state.apiState(
                onComplete = {
                    binding.refreshLayout.complete()
                },
                onError = { _, _ ->
                    if (page == 1) {
                        showStateView(1)
                    } else {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                },
                onFinish = {
                    mAdapter finishMore it
                },
                onEmpty = {
                    showStateView(2)
                }
            )
        }
        showSkeleton()
        loadData(true)
    }

    /**
     * Resets to page 1; the refresh spinner is stopped by the onComplete branch in initData.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }
}

package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.finishMore
import com.pellavia.comm.onClick
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.www.company.sxjx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import unnamed.apiState
import unnamed.setPageData

/** A column's news list: pages, pull to refresh, and the sub column a sub-column row picks. */
class NewsListFragment : BaseFragment<FragNewsListBinding>() {
    @JvmField
    var showHeader: Boolean = false

    @JvmField
    var column: ColumnEntity? = null

    @JvmField
    var modelId: String? = null

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mAdapter by lazy { NewsListAdapter(lifecycle, columnId = column?.channelId) }
    private var channelId = 0
    private var page = 1

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getNewsList(page, channelId)
    }

    private fun showStateView(state: Int) = binding.stateView.setViewState(state)

    override fun initView() {
        channelId = column?.channelId ?: 0
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        VideoProxy.bindRecycler(binding.recyclerView)
        binding.stateView.getView(1)?.onClick { showStateView(3); loadData(true) }
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        mAdapter.loadMoreModule.preLoadNumber = 2
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {
        mModel.newsListLiveData.observeInFragment(this) {
            mAdapter.setPageData(page, it) { showStateView(0) }
            page++
        }
        mModel.newsListLiveData.state.observeInFragment(this) {
            it.apiState(onComplete = { binding.refreshLayout.complete() }, onError = { _, _ ->
                if (page == 1) showStateView(1) else mAdapter.loadMoreModule.loadMoreFail()
            }, onFinish = { mAdapter finishMore it }, onEmpty = { showStateView(2) })
        }
        // A sub column picked in the list reloads the list with that column's news.
        mAdapter.subColumnLiveData.observeInFragment(this) {
            channelId = it
            showStateView(3)
            loadData(true)
        }
    }

    override fun lazyData() {
        showStateView(3)
        loadData(true)
    }
}

/*
 * Shows one column's news through PagedNewsList, which asks the view model for pages of channelId.
 * Nothing loads until lazyData runs. A sub column picked in the adapter replaces channelId and
 * restarts from page 1, so every later page and refresh follows the sub column. The adapter keeps
 * the column's own id as columnId.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.www.company.sxjx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel

/** A column's news list: pages, pull to refresh, and the sub column a sub-column row picks. */
class NewsListFragment : BaseFragment<FragNewsListBinding>() {
    @JvmField
    var showHeader: Boolean = false

    @JvmField
    var column: ColumnEntity? = null

    @JvmField
    var modelId: String? = null

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private lateinit var mList: PagedNewsList
    /**
     * Read by the request lambda on every call, so changing it redirects all following pages.
     */
    private var channelId = 0

    override fun initView() {
        channelId = column?.channelId ?: 0
        // The lambda reads the channelId field, not a copy, which is what lets a sub column take
        // over.
        mList = PagedNewsList(binding, NewsListAdapter(lifecycle, columnId = column?.channelId)) { mModel.getNewsList(it, channelId) }
        VideoProxy.bindRecycler(binding.recyclerView)
        // Load-more fires when two rows remain below the visible ones.
        mList.adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun initData() {
        mModel.newsListLiveData.observeInFragment(this) { mList.show(it) }
        mModel.newsListLiveData.state.observeInFragment(this) { mList.onState(it) }
        // A sub column picked in the list reloads the list with that column's news.
        mList.adapter.subColumnLiveData.observeInFragment(this) {
            channelId = it
            mList.start()
        }
    }

    override fun lazyData() {
        // The first page loads here, with the loading state view shown.
        mList.start()
    }
}

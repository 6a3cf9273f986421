/*
 * Shows a paged list of collected posters: loadData asks NewsViewModel for the current page, and
 * the data observer passes each result to PosterAdapter and then advances page. A second observer
 * on the request state ends the refresh, shows the error or empty view, or marks load-more as
 * failed or finished. Page 1 is reloaded by pull-to-refresh, by the retry click and in onResume
 * when a COLLECTION event has set isChange. The skeleton shown in initData covers the list until
 * the first page reports a state.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.comm.works.CollectWorker
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sxjx.news.widget.FastScrollLinearLayoutManager
import com.therouter.TheRouter
import unnamed.EventMessage
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.SkeletonProxy
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.setPageData

class CollectionPosterListFragment : BaseFragment<FragNewsListBinding>(), OnRefreshListener {

    private val mModel: NewsViewModel by lazy {
        ViewModelProvider(this)[NewsViewModel::class.java]
    }

    /**
     * The next page to request; it is reset to 1 by loadData(true) and advanced only after a
     * result arrives, so a failed load-more asks for the same page again.
     */
    var page: Int = 1

    private val mAdapter: PosterAdapter by lazy {
        PosterAdapter(true)
    }

    private val mSkeletonProxy: SkeletonProxy by lazy { SkeletonProxy() }

    private fun hideSkeleton() {
        mSkeletonProxy.hide()
    }

    /**
     * Without an argument the load continues from the current page, as load-more does.
     */
    fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getCollectionPoster(page)
    }

    private fun showSkeleton() {
        mSkeletonProxy.showRecyclerViewSkeleton(binding.recyclerView, lifecycle, mAdapter, R.layout.view_poster_skeleton)
    }

    /**
     * Codes used in this class are 0 for content, 1 for error, 2 for empty and 3 for loading. The
     * skeleton is hidden only for page 1, since it covers only the first load.
     */
    fun showStateView(state: Int) {
        if (page == 1) {
            hideSkeleton()
        }
        binding.stateView.setViewState(state)
    }

    override fun initData() {
        // 添加监听收藏和取消收藏，刷新列表
        LiveEventBus.get("COLLECTION", EventMessage::class.java).observe(this) {
            // This only marks the list as stale; the reload waits for onResume, so events received
            // while the page is in the background cause a single reload.
            isChange = true
        }

        mModel.run {
            getCollectionPosterListLiveData.observeInFragment(this@CollectionPosterListFragment) {
                mAdapter.setPageData(page, it, {
                    showStateView(0)
                })
                // The page is advanced after the adapter has received the data with the page
                // number it was requested for. For example, after page 1 arrives, page becomes 2
                // for the next load-more.
                page++
            }
            getCollectionPosterListLiveData.state.observeInFragment(this@CollectionPosterListFragment) {
                it.apiState(onComplete = {
                    binding.refreshLayout.complete()
                    dismissLoading()
                }, onError = { _, _ ->
                    if (page == 1) {
                        // A failure on page 1 shows the error view; on a later page only load-more
                        // is marked as failed and the loaded items stay.
                        showStateView(1)//请求失败
                    } else {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }, onFinish = {
                    mAdapter.finishMore(it)
                }, onEmpty = {
                    showStateView(2)//无数据
                })
            }
        }
        // This is called after the observers are registered; showStateView hides the skeleton once
        // page 1 reports a state.
        showSkeleton()
    }

    override fun initView() {
        binding.run {
            recyclerView.layoutManager = FastScrollLinearLayoutManager(requireContext())
            recyclerView.adapter = mAdapter
            mAdapter.setOnItemCollect { _, item ->
                CollectWorker.startCollect(requireContext(), true, item.id.toString(), 4)
            }

            mAdapter.setOnItemClickListener { _, view, position ->
                val url = mAdapter.getItem(position).url ?: ""
                TheRouter.build(url).navigation()
            }
            VideoProxy.bindRecycler(recyclerView)
            // Taps on the error view reload page 1, and a tap within 800 ms of the previous one is
            // ignored.
            stateView.getView(1)?.run { setOnClickListener(DebouncedClickListener(this, 800, this@CollectionPosterListFragment)) }
            this.refreshLayout.setOnRefreshListener(this@CollectionPosterListFragment)
            mAdapter.run {
                // Load-more starts while two items are still left before the end of the list.
                loadMoreModule.preLoadNumber = 2
                loadMoreModule.setOnLoadMoreListener {
                    loadData()
                }
            }
        }

    }

    override fun onBackPressed(): Boolean {
        // While the bar UI is hidden, back is not handled here.
        if (!mBarProxy.isUIVisible) return false
        // A full-screen video is closed first, and the back press is passed on only when none was
        // open.
        return if (VideoProxy.backFromWindowFull()) true else super.onBackPressed()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    // 收藏页需要做同步操作，如果该页面存在，且收藏改变，刷新列表
    private var isChange = true

    override fun onResume() {
        super.onResume()
        if (isChange) {
            loadData(true)
            // Clearing the flag keeps later resumes from reloading until a new event sets it
            // again.
            isChange = false
        }
    }
}

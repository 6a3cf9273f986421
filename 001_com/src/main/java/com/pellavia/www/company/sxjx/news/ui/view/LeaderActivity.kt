/*
 * Shows a paged list of office persons with pull-to-refresh and load-more. Each page of results
 * from the view model goes to the adapter with the current page number, and then the page counter
 * advances. A separate state stream ends the refresh, hides loading and chooses the state view for
 * an error, an empty result or the finish. Refresh and retry reset the counter to 1 before
 * requesting, while load-more requests the current page.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.onClick
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActLeaderBinding
import com.pellavia.www.company.sxjx.news.ui.vm.LeaderViewModel
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.setPageData

class LeaderActivity : BaseActivity<ActLeaderBinding>(), OnRefreshListener {

    private val mModel: LeaderViewModel by lazy { ViewModelProvider(this)[LeaderViewModel::class.java] }
    private val mAdapter: LeaderAdapter by lazy { LeaderAdapter() }

    /**
     * The next page to request starts at 1 and advances only after data arrives, so a failed
     * request repeats the same page.
     */
    private var page = 1

    override fun initData() {
        /**加载成功*/
        mModel.getOfficePersonListLiveData.observeInActivity(this) {
            mAdapter.setPageData(page, it, { showStateView(0) })
            // The counter advances after setPageData, so the adapter sees the page just loaded,
            // for example 1 on the first load.
            page++
        }
        /**加载完成，加载错误*/
        mModel.getOfficePersonListLiveData.state.observeInActivity(this) {
            // An error on page 1 replaces the list with state view 1, while an error on a later
            // page only marks load-more as failed.
            it.apiState(onComplete = { binding.refreshLayout.complete(); dismissLoading() }, onError = { _, _ ->
                if (page == 1) showStateView(1) else mAdapter.loadMoreModule.loadMoreFail()
            }, onFinish = { mAdapter.finishMore(it) }, onEmpty = { showStateView(2) })
        }

        loadData()
        showStateView(3)
    }

    /*加载数据*/
    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getOfficePersonList(page)
    }

    /*显示布局*/
    private fun showStateView(state: Int) = binding.stateView.setViewState(state)

    override fun initView() {
        setToolBartTitle(R.string.leader)

        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@LeaderActivity)
            recyclerView.adapter = mAdapter

            // Tapping state view 1 shows view 3 again and restarts from page 1.
            stateView.getView(1)?.onClick(800) { showStateView(3);loadData(true) }
            refreshLayout.setOnRefreshListener(this@LeaderActivity)

            mAdapter.apply {
                loadMoreModule.preLoadNumber = 2
                loadMoreModule.setOnLoadMoreListener { this@LeaderActivity.loadData() }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) = loadData(true)
}

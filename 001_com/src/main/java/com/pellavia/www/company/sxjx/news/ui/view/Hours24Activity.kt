package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActHours24Binding
import com.pellavia.www.company.sxjx.news.ui.adapter.ListType
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import unnamed.apiState
import unnamed.setPageData

/** The news of the last 24 hours, newest first, each row under its time; paged. */
class Hours24Activity : BaseActivity<ActHours24Binding>() {
    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mAdapter by lazy { NewsListAdapter(lifecycle, listType = ListType.HOUR_24) }
    private var page = 1

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getHours24News(page)
    }

    override fun initView() {
        setToolBartTitle(R.string.news_hours24)
        val list = binding.list
        list.recyclerView.layoutManager = LinearLayoutManager(this)
        list.recyclerView.adapter = mAdapter
        list.stateView.getView(1)?.onClick { list.stateView.setViewState(3); loadData(true) }
        list.refreshLayout.setOnRefreshListener { loadData(true) }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {
        val list = binding.list
        mModel.hours24ListLiveData.observeInActivity(this) {
            mAdapter.setPageData(page, it) { list.stateView.setViewState(0) }
            page++
        }
        mModel.hours24ListLiveData.state.observeInActivity(this) {
            it.apiState(onComplete = { list.refreshLayout.complete() }, onError = { _, _ ->
                if (page == 1) list.stateView.setViewState(1) else mAdapter.loadMoreModule.loadMoreFail()
            }, onFinish = { mAdapter finishMore it }, onEmpty = { list.stateView.setViewState(2) })
        }
        list.stateView.setViewState(3)
        loadData(true)
    }
}

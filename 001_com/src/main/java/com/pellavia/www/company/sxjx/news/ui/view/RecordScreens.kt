package com.pellavia.www.company.sxjx.news.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActNewsTabsBinding
import com.pellavia.www.company.sxjx.news.databinding.FragRecordListBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.therouter.TheRouter
import unnamed.apiState
import unnamed.setPageData
import unnamed.toast

/** The user's reading history: news (type 1) and topics (type 3). */
class RecordActivity : BaseActivity<ActNewsTabsBinding>() {
    private val types = listOf(1, 3)

    override fun initView() {
        setToolBartTitle(R.string.read_record)
        setupTabs(binding.pager, binding.tabsLl, listOf(R.string.news, R.string.topic)) {
            TheRouter.build("/news/recordListSub").withInt("TYPE", types[it]).createFragment<Fragment>()!!
        }
    }

    override fun initData() {
    }
}

/** The read news of one type, paged; clearing empties it on the server. */
class RecordListFragment : BaseFragment<FragRecordListBinding>() {
    @JvmField
    var type: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mAdapter by lazy { NewsListAdapter(lifecycle) }
    private var page = 1

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.loadRecordNews(page, type)
    }

    override fun initView() {
        binding.list.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = mAdapter
            stateView.getView(1)?.onClick { stateView.setViewState(3); loadData(true) }
            refreshLayout.setOnRefreshListener { loadData(true) }
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        binding.clearTv.onClick { mModel.clearRecord(type) }
    }

    override fun initData() {
        val list = binding.list
        mModel.recordListLiveData.observeInFragment(this) {
            mAdapter.setPageData(page, it) { list.stateView.setViewState(0) }
            page++
        }
        mModel.recordListLiveData.state.observeInFragment(this) {
            it.apiState(onComplete = { list.refreshLayout.complete() }, onError = { _, _ ->
                if (page == 1) list.stateView.setViewState(1) else mAdapter.loadMoreModule.loadMoreFail()
            }, onFinish = { mAdapter finishMore it }, onEmpty = { list.stateView.setViewState(2) })
        }
        mModel.clearRecordLiveData.observeInFragment(this) { loadData(true) }
        mModel.clearRecordLiveData.state.observeInFragment(this) { it.apiState(onError = { msg, _ -> msg.toast() }) }
        list.stateView.setViewState(3)
        loadData(true)
    }
}

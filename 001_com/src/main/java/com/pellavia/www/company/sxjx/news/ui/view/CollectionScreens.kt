package com.pellavia.www.company.sxjx.news.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.onClick
import com.pellavia.comm.works.CollectWorker
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActNewsTabsBinding
import com.pellavia.www.company.sxjx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.ListType
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.therouter.TheRouter
import unnamed.EventMessage
import unnamed.apiState
import unnamed.setPageData

/** The user's collections: collected news (type 1) and collected posters. */
class CollectionActivity : BaseActivity<ActNewsTabsBinding>() {
    override fun initView() {
        setToolBartTitle(R.string.my_collection)
        setupTabs(binding.pager, binding.tabsLl, listOf(R.string.news, R.string.poster)) {
            if (it == 0) TheRouter.build("/news/collectionListSub").withInt("TYPE", 1).createFragment<Fragment>()!!
            else TheRouter.build("/news/collectionPosterListSub").createFragment<Fragment>()!!
        }
    }

    override fun initData() {
    }
}

/** Collected news of one type; a row's delete cancels it, and a collection change reloads the list on resume. */
class CollectionListFragment : BaseFragment<FragNewsListBinding>() {
    @JvmField
    var type: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mAdapter by lazy {
        NewsListAdapter(lifecycle, listType = ListType.COLLECT, OnCancelCollect = { _, item ->
            CollectWorker.startCollect(requireContext(), true, "${item.contentid}", type)
        })
    }
    private var page = 1
    private var isChange = true

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.loadCollectionNews(page, type)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.stateView.getView(1)?.onClick { binding.stateView.setViewState(3); loadData(true) }
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {
        LiveEventBus.get("COLLECTION", EventMessage::class.java).observe(this) { isChange = true }
        mModel.collectionNewsLiveData.observeInFragment(this) {
            mAdapter.setPageData(page, it) { binding.stateView.setViewState(0) }
            page++
        }
        mModel.collectionNewsLiveData.state.observeInFragment(this) {
            it.apiState(onComplete = { binding.refreshLayout.complete() }, onError = { _, _ ->
                if (page == 1) binding.stateView.setViewState(1) else mAdapter.loadMoreModule.loadMoreFail()
            }, onFinish = { mAdapter finishMore it }, onEmpty = { binding.stateView.setViewState(2) })
        }
        binding.stateView.setViewState(3)
    }

    override fun onResume() {
        super.onResume()
        if (isChange) {
            loadData(true)
            isChange = false
        }
    }
}

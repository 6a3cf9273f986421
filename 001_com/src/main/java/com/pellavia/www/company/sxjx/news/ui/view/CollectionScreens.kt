/*
 * Hosts two collection tabs: news, routed with TYPE 1, and posters. CollectionListFragment pages
 * collected news through PagedNewsList and NewsViewModel.loadCollectionNews. A row's delete asks
 * CollectWorker to cancel that collection and removes the row in its callback. The list reloads in
 * onResume only while isChange is set; the flag starts true and is set again by any "COLLECTION"
 * event on LiveEventBus.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.base.setupTabs
import com.pellavia.comm.works.CollectWorker
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.comm.databinding.ActTabsBinding
import com.pellavia.www.company.sxjx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.ListType
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.therouter.TheRouter
import unnamed.EventMessage

/** The user's collections: collected news (type 1) and collected posters. */
class CollectionActivity : BaseActivity<ActTabsBinding>() {
    override fun initView() {
        setToolBartTitle(R.string.my_collection)
        setupTabs(binding.pager, binding.tabsLl, listOf(R.string.news, R.string.poster)) {
            // Tab 0 is news; every other index is posters. The `!!` throws if the route gives no
            // fragment.
            if (it == 0) TheRouter.build("/news/collectionListSub").withInt("TYPE", 1).createFragment<Fragment>()!!
            else TheRouter.build("/news/collectionPosterListSub").createFragment<Fragment>()!!
        }
    }

    override fun initData() {
    }
}

/** Collected news of one type; a row's delete cancels it and removes the row, and a collection change reloads the list on resume. */
class CollectionListFragment : BaseFragment<FragNewsListBinding>() {
    @JvmField
    var type: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private lateinit var mList: PagedNewsList
    /**
     * Starts true, so the first onResume loads the list.
     */
    private var isChange = true

    override fun initView() {
        mList = PagedNewsList(binding, NewsListAdapter(lifecycle, listType = ListType.COLLECT, onCancelCollect = { _, item ->
            CollectWorker.startCollect(requireContext(), true, "${item.contentid}", type) {
                // By the row's item: its position at the tap may have moved by the time the server answers.
                mList.adapter.remove(item)
                if (mList.adapter.data.isEmpty()) binding.stateView.setViewState(2)
            }
        })) { mModel.loadCollectionNews(it, type) }
    }

    override fun initData() {
        // The event only sets the flag; the reload waits for onResume. Observing with this
        // lifecycle ties the subscription to the fragment.
        LiveEventBus.get("COLLECTION", EventMessage::class.java).observe(this) { isChange = true }
        mModel.collectionNewsLiveData.observeInFragment(this) { mList.show(it) }
        mModel.collectionNewsLiveData.state.observeInFragment(this) { mList.onState(it) }
        binding.stateView.setViewState(3)
    }

    override fun onResume() {
        super.onResume()
        if (isChange) {
            // The flag is cleared after loading, so returning to the screen with no change keeps
            // the current list.
            mList.load(true)
            isChange = false
        }
    }
}

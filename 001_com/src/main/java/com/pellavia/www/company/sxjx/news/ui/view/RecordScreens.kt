/*
 * Builds a tabbed reading-history screen and the list fragment each tab holds. RecordActivity
 * makes two tabs, news and topics, and asks the router for a record-list fragment with each tab's
 * type. Each RecordListFragment pages that type's records through PagedNewsList. Its clear button
 * asks the server to clear them, and a successful clear reloads from page 1.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.base.setupTabs
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.comm.databinding.ActTabsBinding
import com.pellavia.www.company.sxjx.news.databinding.FragRecordListBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.therouter.TheRouter
import unnamed.apiState
import unnamed.toast

/** The user's reading history: news (type 1) and topics (type 3). */
class RecordActivity : BaseActivity<ActTabsBinding>() {
    /**
     * Indexed by tab position: tab 0 loads type 1, and tab 1 loads type 3.
     */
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
    private lateinit var mList: PagedNewsList

    override fun initView() {
        mList = PagedNewsList(binding.list, NewsListAdapter(lifecycle)) { mModel.loadRecordNews(it, type) }
        // Sends the clear request only. The list reloads when the answer arrives.
        binding.clearTv.onClick { mModel.clearRecord(type) }
    }

    override fun initData() {
        mModel.recordListLiveData.observeInFragment(this) { mList.show(it) }
        mModel.recordListLiveData.state.observeInFragment(this) { mList.onState(it) }
        // Any success reloads page 1 without showing the loading state. A failure only shows a
        // toast and leaves the list as it was.
        mModel.clearRecordLiveData.observeInFragment(this) { mList.load(true) }
        mModel.clearRecordLiveData.state.observeInFragment(this) { it.apiState(onError = { msg, _ -> msg.toast() }) }
        // Records load at once, unlike NewsListFragment, which waits for lazyData.
        mList.start()
    }
}

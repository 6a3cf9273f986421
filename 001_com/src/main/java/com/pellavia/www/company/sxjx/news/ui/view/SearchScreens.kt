/*
 * Handles search in three steps. SearchActivity takes the text, SearchListActivity titles a screen
 * with it and hosts the results fragment, and SearchListFragment pages the results through
 * PagedNewsList. The text travels by route under the key DATA at each step, and the fragment is
 * given type 1.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActNewsListBinding
import com.pellavia.www.company.sxjx.news.databinding.ActSearchBinding
import com.pellavia.www.company.sxjx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.therouter.TheRouter
import unnamed.toast

/** The search box, filled with the text it was opened with; searching opens the results. */
class SearchActivity : BaseActivity<ActSearchBinding>() {
    @JvmField
    var searchContent: String? = null

    override fun initView() {
        binding.searchEt.setText(searchContent ?: "")
        binding.searchTv.onClick {
            // The text is trimmed, so input made only of spaces counts as empty and shows the hint
            // as a toast instead of searching.
            val text = binding.searchEt.text.toString().trim()
            if (text.isEmpty()) getString(R.string.search_hint).toast()
            else TheRouter.build("/news/searchList").withString("DATA", text).navigation()
        }
    }

    override fun initData() = Unit
}

/** The news found for a text, titled with the text. */
class SearchListActivity : BaseActivity<ActNewsListBinding>() {
    @JvmField
    var searchText: String? = null

    override fun initView() {
        setToolBartTitle(searchText ?: "")
    }

    override fun initData() {
        // Always sends type 1. If the router gives no fragment, nothing is placed.
        val fragment = TheRouter.build("/news/searchListSub").withInt("TYPE", 1).withString("DATA", searchText ?: "")
            .createFragment<Fragment>() ?: return
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}

/** The news found for [searchText], paged. */
class SearchListFragment : BaseFragment<FragNewsListBinding>() {
    @JvmField
    var type: Int = 0

    /**
     * A null text is searched as an empty keyword.
     */
    @JvmField
    var searchText: String? = null

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private lateinit var mList: PagedNewsList

    override fun initView() {
        // Every page, including refreshes, uses the same type and text.
        mList = PagedNewsList(binding, NewsListAdapter(lifecycle)) { mModel.searchNews(it, type, searchText ?: "") }
    }

    override fun initData() {
        mModel.searchListLiveData.observeInFragment(this) { mList.show(it) }
        mModel.searchListLiveData.state.observeInFragment(this) { mList.onState(it) }
        mList.start()
    }
}

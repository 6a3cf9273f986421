/*
 * Shows party accounts as two lists: a menu of categories and a paged list of the chosen
 * category's accounts. The first category is selected as soon as the categories arrive. Picking
 * another sets cateId and reloads from page 1. Subscribing goes through the view model, and its
 * answer updates only the matching row, while a tap on a row opens its details by route.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.finishMore
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActSubscribeBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.HeaderAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.therouter.TheRouter
import unnamed.apiState
import unnamed.setPageData
import unnamed.toast

/** The party accounts: their categories on the left, the chosen category's accounts (paged) with a subscribe button. */
class SubscribeActivity : BaseActivity<ActSubscribeBinding>() {
    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    /**
     * A category without an id loads as category 0.
     */
    private val mMenuAdapter by lazy { HeaderAdapter(isMenu = true, onSelect = { _, item -> cateId = item.id ?: 0; loadData(true) }) }
    private val mAdapter by lazy { HeaderAdapter(onSelect = { _, item -> mModel.subscribeHeader(item) }) }
    /**
     * 0 until the categories arrive.
     */
    private var cateId = 0
    /**
     * The next account page to request. It advances only after a page arrives.
     */
    private var page = 1

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        // For example, after two delivered pages, a load-more asks for page 3, while a new
        // category asks for page 1 again.
        mModel.getHeaderList(page, cateId)
    }

    override fun initView() {
        setToolBartTitle(R.string.header_title)
        binding.menuRv.layoutManager = LinearLayoutManager(this)
        binding.menuRv.adapter = mMenuAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        mAdapter.setOnItemClickListener { _, _, position ->
            TheRouter.build("/news/headerDetails/needLogin").withSerializable("DATA", mAdapter.getItem(position)).navigation()
        }
    }

    override fun initData() {
        mModel.headerCateListLiveData.observeInActivity(this) {
            mMenuAdapter.setList(it)
            // With no categories, nothing is selected or loaded, and the account list stays empty.
            if (it.isEmpty()) return@observeInActivity
            mMenuAdapter.setSelect(0)
            cateId = it[0].id ?: 0
            loadData(true)
        }
        mModel.headerListLiveData.observeInActivity(this) {
            // setPageData gets the page number before it advances, so page 1 replaces the list and
            // later pages append.
            mAdapter.setPageData(page, it)
            page++
        }
        mModel.headerListLiveData.state.observeInActivity(this) {
            // An error on the first page shows a toast. An error on a later page marks load-more
            // as failed, and since page was not advanced, the next try asks for the same page.
            it.apiState(onError = { msg, _ -> if (page == 1) msg.toast() else mAdapter.loadMoreModule.loadMoreFail() },
                onFinish = { mAdapter finishMore it })
        }
        // The server's answer is the account's new state: its row's button follows it.
        mModel.subscribeLiveData.observeInActivity(this) { header ->
            val index = mAdapter.data.indexOfFirst { it.id == header.id }
            // Ignored when the account is no longer listed, for example after a category change.
            if (index < 0) return@observeInActivity
            // The row's entity is changed in place, so notifyItemChanged is needed to rebind its
            // button.
            mAdapter.data[index].isding = header.isding
            mAdapter.notifyItemChanged(index)
        }
        mModel.subscribeLiveData.state.observeInActivity(this) { it.apiState(onError = { msg, _ -> msg.toast() }) }
        // Only the categories are requested here. The accounts follow from the category observer.
        mModel.getHeaderCateList()
    }
}

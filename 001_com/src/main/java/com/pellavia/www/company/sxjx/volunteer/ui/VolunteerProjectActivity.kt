/*
 * Shows volunteer projects in a vertical list that loads page by page behind a load-more footer.
 * The page counter starts at 1. initData requests that page, and each load-more raises the counter
 * before asking for the next page. Results arrive through getVolunteerProjectLiveData: its data
 * observer passes the page number and rows to setPageData, and its state observer drives the
 * footer and toasts errors. A row tap opens the details route with that project's id under ID.
 */
package com.pellavia.www.company.sxjx.volunteer.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.finishMore
import com.pellavia.www.company.sxjx.volunteer.R
import com.pellavia.www.company.sxjx.volunteer.databinding.ActVolunteerListBinding
import com.pellavia.www.company.sxjx.volunteer.databinding.ItemVolunteerProjectBinding
import com.pellavia.www.company.sxjx.volunteer.entity.VolunteerProjectEntity
import com.therouter.TheRouter
import unnamed.apiState
import unnamed.setPageData
import unnamed.toast

/** The logged-in volunteer's projects, a page at a time; a row opens its details. */
class VolunteerProjectActivity : BaseActivity<ActVolunteerListBinding>() {

    private val mViewModel by lazy { ViewModelProvider(this).get(VolunteerViewModel::class.java) }
    private val mAdapter by lazy { VolunteerProjectAdapter() }
    /**
     * Pre-incremented in the load-more listener, so when the result arrives the counter already
     * names the page that was requested; for example, the second load-more asks for page 3 and
     * setPageData sees 3.
     */
    private var page = 1

    override fun initView() {
        setToolBartTitle(R.string.volunteer_project)
        binding.listRv.layoutManager = LinearLayoutManager(this)
        binding.listRv.adapter = mAdapter
        // Each footer trigger asks for the page after the current counter.
        mAdapter.loadMoreModule.setOnLoadMoreListener { mViewModel.getVolunteerProject(++page) }
        mAdapter.setOnItemClickListener { _, _, position ->
            TheRouter.build("/volunteer/projectDetails").withInt("ID", mAdapter.getItem(position).id).navigation()
        }
    }

    override fun initData() {
        mViewModel.getVolunteerProjectLiveData.observeInActivity(this) { mAdapter.setPageData(page, it) }
        mViewModel.getVolunteerProjectLiveData.state.observeInActivity(this) {
            it.apiState(
                onError = { msg, _ ->
                    msg.toast()
                    mAdapter.loadMoreModule.loadMoreFail()
                },
                onFinish = { list -> mAdapter finishMore list },
                onEmpty = { mAdapter.loadMoreModule.loadMoreEnd() }
            )
        }
        // Called after both observers are attached, so the first page's data and state both reach
        // them.
        mViewModel.getVolunteerProject(page)
    }
}

/**
 * Implementing LoadMoreModule gives the adapter the loadMoreModule that the activity wires its
 * listener and footer states to.
 */
class VolunteerProjectAdapter : BaseBindingAdapter<VolunteerProjectEntity, ItemVolunteerProjectBinding>(), LoadMoreModule {

    override fun convert(holder: BindingViewHolder<ItemVolunteerProjectBinding>, item: VolunteerProjectEntity) {
        holder.binding.run {
            titleTv.text = item.title
            timeTv.text = item.start_time
        }
    }
}

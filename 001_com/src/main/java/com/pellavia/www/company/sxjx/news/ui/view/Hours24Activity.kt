/*
 * Pages the last-24-hours news through PagedNewsList over the layout's embedded list, with rows in
 * HOUR_24 form. Each page request goes to NewsViewModel.getHours24News with the argument
 * PagedNewsList passes. Pages and request states come back through hours24ListLiveData. start runs
 * only after both observers are set.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActHours24Binding
import com.pellavia.www.company.sxjx.news.ui.adapter.ListType
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel

/** The news of the last 24 hours, newest first, each row under its time; paged. */
class Hours24Activity : BaseActivity<ActHours24Binding>() {
    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private lateinit var mList: PagedNewsList

    override fun initView() {
        setToolBartTitle(R.string.news_hours24)
        mList = PagedNewsList(binding.list, NewsListAdapter(lifecycle, listType = ListType.HOUR_24)) { mModel.getHours24News(it) }
    }

    override fun initData() {
        mModel.hours24ListLiveData.observeInActivity(this) { mList.show(it) }
        mModel.hours24ListLiveData.state.observeInActivity(this) { mList.onState(it) }
        mList.start()
    }
}

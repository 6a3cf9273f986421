/*
 * Three leader screens, each with its own LeaderViewModel keyed by leaderId. The details activity
 * puts "name post" in its toolbar and embeds the leader news fragment in R.id.container. A tap on
 * that title opens the info screen, which shows photo, name, post and resume. The fragment pages
 * the leader's news through PagedNewsList.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.loadURI
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActLeaderInfoBinding
import com.pellavia.www.company.sxjx.news.databinding.ActNewsListBinding
import com.pellavia.www.company.sxjx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.LeaderViewModel
import com.therouter.TheRouter

/** A leader: name and post in the title (a tap on it opens the info), the leader's news below. */
class LeaderDetailsActivity : BaseActivity<ActNewsListBinding>() {
    @JvmField
    var leaderId: Int = 0

    /**
     * Owned by this activity, so the embedded fragment, which uses itself as owner, gets a
     * separate LeaderViewModel.
     */
    private val mModel by lazy { ViewModelProvider(this)[LeaderViewModel::class.java] }

    override fun initView() {
        binding.toolbar.backTv.setOnClickListener { finish() }
        binding.toolbar.titleTv.onClick { TheRouter.build("/news/leaderInfo").withInt("ID", leaderId).navigation() }
    }

    override fun initData() {
        // Null parts become empty, so a leader with no post shows the name followed by a space.
        mModel.leaderInfoLiveData.observeInActivity(this) { binding.toolbar.titleTv.text = "${it.name ?: ""} ${it.post ?: ""}" }
        mModel.getLeaderInfo(leaderId)
        // If the route gives no fragment, initData returns without embedding anything; the info
        // request has already been sent.
        val fragment = TheRouter.build("/news/leaderNewsList").withInt("ID", leaderId).createFragment<Fragment>() ?: return
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}

/** A leader's photo, name, post and resume. */
class LeaderInfoActivity : BaseActivity<ActLeaderInfoBinding>() {
    @JvmField
    var leaderId: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[LeaderViewModel::class.java] }

    override fun initView() = setToolBartTitle(R.string.leader_info)

    override fun initData() {
        // Nulls become empty text, so missing fields leave blanks rather than failing.
        mModel.leaderInfoLiveData.observeInActivity(this) {
            binding.iconIv.loadURI(it.photo)
            binding.bodyTitleTv.text = "${it.name ?: ""} ${it.post ?: ""}"
            binding.contentTv.text = it.resume ?: ""
        }
        mModel.getLeaderInfo(leaderId)
    }
}

/** A leader's news, paged. */
class LeaderNewsListFragment : BaseFragment<FragNewsListBinding>() {
    @JvmField
    var leaderId: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[LeaderViewModel::class.java] }
    private lateinit var mList: PagedNewsList

    override fun initView() {
        mList = PagedNewsList(binding, NewsListAdapter(lifecycle)) { mModel.getLeaderNewsList(it, leaderId) }
    }

    override fun initData() {
        mModel.leaderNewsListLiveData.observeInFragment(this) { mList.show(it) }
        mModel.leaderNewsListLiveData.state.observeInFragment(this) { mList.onState(it) }
        // Started after both observers are registered, so the first page is not missed.
        mList.start()
    }
}

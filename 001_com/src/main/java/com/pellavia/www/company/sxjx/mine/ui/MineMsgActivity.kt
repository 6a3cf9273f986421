/*
 * Hosts four message tabs. Each tab's fragment comes from "/mine/messageList" with TYPE set to the
 * tab index plus one, so tab 0 asks for type 1 and tab 3 for type 4.
 */
package com.pellavia.www.company.sxjx.mine.ui

import androidx.fragment.app.Fragment
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.setupTabs
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.comm.databinding.ActTabsBinding
import com.therouter.TheRouter

/** The user's messages: one page per type (1 push, 2 comments, 3 replies, 4 system). */
class MineMsgActivity : BaseActivity<ActTabsBinding>() {
    private val titles = listOf(R.string.msg_push, R.string.msg_comment, R.string.msg_reply, R.string.msg_system)

    override fun initView() {
        setToolBartTitle(R.string.my_message)
        setupTabs(binding.pager, binding.tabsLl, titles) {
            // The `!!` throws if the route gives no fragment.
            TheRouter.build("/mine/messageList").withInt("TYPE", it + 1).createFragment<Fragment>()!!
        }
    }

    override fun initData() {
    }
}

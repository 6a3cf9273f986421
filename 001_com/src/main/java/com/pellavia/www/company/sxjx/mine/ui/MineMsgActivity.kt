package com.pellavia.www.company.sxjx.mine.ui

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.databinding.ActMineMsgBinding
import com.therouter.TheRouter
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/** The user's messages: one page per type (1 push, 2 comments, 3 replies, 4 system). */
class MineMsgActivity : BaseActivity<ActMineMsgBinding>() {
    private val titles = listOf(R.string.msg_push, R.string.msg_comment, R.string.msg_reply, R.string.msg_system)

    override fun initView() {
        setToolBartTitle(R.string.my_message)
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size
            override fun createFragment(position: Int): Fragment =
                TheRouter.build("/mine/messageList").withInt("TYPE", position + 1).createFragment<Fragment>()!!
        }
        titles.forEachIndexed { i, title ->
            binding.tabsLl.addView(TextView(this).apply {
                setText(title)
                gravity = android.view.Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { binding.pager.currentItem = i }
            }, LinearLayout.LayoutParams(0, -2, 1f))
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (i in titles.indices) (binding.tabsLl.getChildAt(i) as TextView).setTextColor(
                    SkinHelper.getColor(if (i == position) com.pellavia.comm.R.color.tab_selected else com.pellavia.comm.R.color.tab_normal)
                )
            }
        })
    }

    override fun initData() {
    }
}

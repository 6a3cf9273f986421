package com.pellavia.www.company.sxjx.comm.view

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.FragmentLifecycle
import com.pellavia.comm.databinding.ActivityMainBinding
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.R
import com.therouter.TheRouter

/** The home screen: the News, Media and Mine tabs, each the page its route names. */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    private val pages = listOf("/news/newsIndex", "/media/mediaIndex", "/mine/mineIndex")
    private val tabs by lazy { listOf(binding.newsTab, binding.mediaTab, binding.mineTab) }

    override fun initView() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { select(index) } }
    }

    override fun initData() {
        // After a recreation the manager already holds the restored pages, so the first tab is
        // added only on a fresh start.
        if (supportFragmentManager.fragments.isEmpty()) select(0)
    }

    /**
     * Shows tab [index]'s page, creating it through its route the first time; a route with no page yet shows an empty one.
     * Tapping the tab already shown asks its page to reload, when it can.
     */
    private fun select(index: Int) {
        val shown = supportFragmentManager.findFragmentByTag(pages[index])
        // A second tap on the selected tab refreshes instead of re-adding. A page that is not
        // FragmentLifecycle falls through and is simply shown again.
        if (tabs[index].isSelected && shown is FragmentLifecycle) return shown.onRefresh()
        val transaction = supportFragmentManager.beginTransaction()
        // Every page is hidden, this one included; the show below brings it back.
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        val tag = pages[index]
        val page = supportFragmentManager.findFragmentByTag(tag)
        if (page == null) {
            // The tag is the route, so the lookup finds this page next time.
            transaction.add(R.id.main_container, TheRouter.build(tag).createFragment<Fragment>() ?: Fragment(), tag)
        } else {
            transaction.show(page)
        }
        // commitNow, so the next tap's findFragmentByTag already sees the page.
        transaction.commitNow()
        tabs.forEachIndexed { i, tab -> tab.mark(i == index) }
    }

    private fun TextView.mark(selected: Boolean) {
        isSelected = selected
        setTextColor(SkinHelper.getColor(if (selected) R.color.tab_selected else R.color.tab_normal))
    }
}

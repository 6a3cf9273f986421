/*
 * Renders a news entry as sub-tab titles in a MagicIndicator above a horizontal list of the
 * selected tab's news. Each holder builds its navigator, title adapter and list adapter once, and
 * convert finds them again by casting the views' adapters. The selected index is stored on
 * groupAdapter as subTabIndex, so clicks and rebinds share it.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sxjx.news.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import unnamed.ChildIdProvider
import unnamed.NewsTabMenusTitleAdapter
import unnamed.isNotNull

/**
 * news 主页 - 子菜单部件
 */
class NewsTabMenusItemProvider : BaseNewsItemProvider(), ChildIdProvider {

    override val childId: Int
        get() = R.layout.item_news_tab_menus

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Null-safe lookups: a layout without recycler_view or magic_indicator skips that setup,
        // and convert's casts then yield null, so its bindings do nothing.
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = NewsTabMenusAdapter()
        }
        val navigator = CommonNavigator(context).apply {
            // Adjust mode makes the tab titles share the indicator's width instead of scrolling.
            isAdjustMode = true
            adapter = NewsTabMenusTitleAdapter()
        }
        viewHolder.getViewOrNull<MagicIndicator>(R.id.magic_indicator)?.run {
            this.navigator = navigator
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)

        // The navigator this holder's indicator was given when it was created.
        val navigator = helper.getViewOrNull<MagicIndicator>(R.id.magic_indicator)?.navigator as? CommonNavigator
        val adapter = navigator?.adapter as? NewsTabMenusTitleAdapter
        val recyclerViewAdapter = helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            this.adapter as? NewsTabMenusAdapter
        }
        // Set again on every bind so a click uses this item's subNav. A click swaps the list to
        // that tab's news, moves the indicator to it with zero offset and saves the index for
        // later rebinds.
        adapter?.setOnItemClick {
            recyclerViewAdapter?.setList(item.subNav!![it].newsList.orEmpty())
            navigator?.onPageSelected(it)
            navigator?.onPageScrolled(it, 0f, 0)
            this.groupAdapter?.subTabIndex = it
        }

        if (item.subNav.isNotNull() && item.subNav!!.isNotEmpty()) {
            val subNav = item.subNav!!
            adapter?.run { this.setData(subNav) }
            groupAdapter?.run group@{
                // 定位 特征索引 (again when the refreshed tabs no longer hold the stored index)
                if (this.subTabIndex !in subNav.indices) {
                    this.subTabIndex = subNav.indexOfFirst { it.selected == true }
                }
                // 为初始时候 所有 selected=false 时
                if (this.subTabIndex == -1) {
                    this.subTabIndex = 0
                }
                // 绑定 列表数据
                recyclerViewAdapter?.run {
                    // The stored index is within subNav here.
                    val currentItem = subNav[this@group.subTabIndex]
                    this.setList(currentItem.newsList.orEmpty())
                }
                // 联动到 新的位置
                navigator?.onPageSelected(this.subTabIndex)
                navigator?.onPageScrolled(this.subTabIndex, 0f, 0)
            }
        }
    }

    override val itemViewType: Int
        get() = 21
}

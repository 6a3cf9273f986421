/*
 * Renders a news item of view type 27: a title, a "more" link and a nested two-column grid of the
 * entity's topicList. Setup that doesn't change per item happens once per holder: the grid, its
 * adapter and its dividers. Per-item data is applied on each bind. The "more" link opens the
 * entity through NewsLauncher. Repeated taps are filtered by a timestamp stored on the clicked
 * view.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sxjx.news.R

import unnamed.ChildIdProvider
import unnamed.NewsLauncher

class NewsVideoListItemProvider : BaseNewsItemProvider(), ChildIdProvider {

    override val childId = R.layout.item_news_video_list

    override val itemViewType = 27 // 视频

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)

        // 嵌套的recyclerView
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            // Both scroll directions are disabled, so the grid lays out all of its rows and
            // scrolling is left to the outer list.
            layoutManager = object : GridLayoutManager(context, 2) {
                override fun canScrollHorizontally(): Boolean = false

                override fun canScrollVertically(): Boolean = false
            }
            adapter = NewsVideoListAdapter()
            // Transparent 8dp dividers, side dividers included, act as even spacing around and
            // between grid cells.
            context.dividerBuilder()
                    .color(Color.TRANSPARENT)
                    .size(8, TypedValue.COMPLEX_UNIT_DIP)
                    .showSideDividers()
                    .build()
                    .addTo(this)
        }
    }

    /**
     * Each bind replaces the title, the click listener and the nested list. A null title becomes
     * an empty string. A null topicList clears the grid. If the nested adapter is not a
     * NewsVideoListAdapter, the list update is skipped.
     */
    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)

        // 标题
        helper.getViewOrNull<TextView>(R.id.title_tv)?.text = item.title ?: ""

        // 查看更多
        helper.getViewOrNull<LinearLayout>(R.id.more_ly)?.let { it.setOnClickListener(DebouncedClickListener(it, 800, item)) }

        // 视频列表
        (helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.adapter as? NewsVideoListAdapter)
                ?.setList(item.topicList.orEmpty())
    }

    /**
     * A new instance is made on every bind. The last-click time lives on the target view, not in
     * the listener, so the throttle still holds across rebinds.
     */
    private class DebouncedClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val entity: NewsEntity
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            val currentClickTimeMillis = System.currentTimeMillis()
            // With an 800 ms interval, taps at 1000 and 1500 ms open only once, because 500 is not
            // greater than 800. Checkable targets skip the interval check.
            if (currentClickTimeMillis - target.lastClickTime > intervalMillis || target is Checkable) {
                target.lastClickTime = currentClickTimeMillis

                NewsLauncher.start(entity)
            }
        }
    }

}

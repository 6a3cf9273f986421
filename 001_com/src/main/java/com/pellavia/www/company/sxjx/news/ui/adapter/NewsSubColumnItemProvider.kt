/*
 * Binds news items of view type 13, which show their sub-categories as a four-column grid of
 * selectable chips. Each view holder gets its grid adapter once, with a click handler that marks
 * one chip selected and posts its channelId to the group adapter's subColumnLiveData. On every
 * bind, convert refills the grid and marks as selected the child whose channelId equals that
 * LiveData's current value.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sxjx.news.R
import unnamed.ChildIdProvider

class NewsSubColumnItemProvider : BaseNewsItemProvider(), ChildIdProvider {
    override val childId: Int
        get() = R.layout.item_news_sub_column

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            // Scrolling is disabled in both directions, leaving it to the outer list.
            layoutManager = object : GridLayoutManager(context, 4) {
                override fun canScrollHorizontally(): Boolean = false
                override fun canScrollVertically(): Boolean = false
            }
            adapter = NewsSubColumnAdapter()
            // Adds transparent 8dp gaps between cells, on the sides, and before the first row.
            context.dividerBuilder()
                .color(Color.TRANSPARENT)
                .size(8, TypedValue.COMPLEX_UNIT_DIP)
                .showSideDividers()
                .showFirstDivider()
                .build()
                .addTo(this)
        }?.let {
            val adapter = it.adapter as? NewsSubColumnAdapter
            adapter?.apply {
                setOnItemClickListener { _, _, position ->
                    if (data[position].isSelected) return@setOnItemClickListener
                    for (column in data) {
                        column.isSelected = false
                    }
                    data[position].isSelected = true
                    notifyDataSetChanged()
                    // postValue delivers on the main thread later, and if groupAdapter is null
                    // nothing is posted even though the chip is highlighted.
                    groupAdapter?.subColumnLiveData?.postValue(data[position].channelId)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        val adapter = helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.adapter
            ?.let { it as? NewsSubColumnAdapter }
        if (adapter != null) {
            val children = item.subCategory?.map {
                // Selection is worked out again from the LiveData on each bind, so the highlight
                // survives rebinding; if groupAdapter is null, isSelected keeps whatever value it
                // had.
                it.apply {
                    groupAdapter?.apply {
                        isSelected = channelId == subColumnLiveData.value
                    }
                }
            }
            // A null subCategory clears the grid instead of leaving chips from a previously bound
            // item.
            adapter.setList(children ?: emptyList())
        }
    }

    override val itemViewType: Int
        get() = 13
}

/*
 * Shows a news item's media list as a five-column grid nested in one row of a multi-type list,
 * under view type 34. The inner RecyclerView is set up once per holder with a grid manager, a
 * NewsCls3ItemAdapter holding columnId, and spacing dividers. convert only swaps that adapter's
 * list, and if the adapter there is of another type the cast gives null and nothing changes.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.graphics.Color
import android.util.TypedValue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sxjx.news.R
import unnamed.ChildIdProvider

/**
 * 新闻分一行多个节目 - 5个
 */
class NewsCls3ItemProvider(private val columnId: Int? = null) : BaseNewsItemProvider(), ChildIdProvider {
    override val childId: Int
        get() = R.layout.item_news_cls3

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = object : GridLayoutManager(context, 5) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = NewsCls3ItemAdapter(columnId)
            // Transparent 8dp dividers serve only as gaps, and are also drawn on the sides and
            // after the last cell.
            context.dividerBuilder()
                .color(Color.TRANSPARENT)
                .size(8, TypedValue.COMPLEX_UNIT_DIP)
                .showSideDividers()
                .showLastDivider()
                .build()
                .addTo(this)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // A null allmedia becomes an empty list, so cells recycled from an earlier item are
        // cleared.
        helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            (adapter as? NewsCls3ItemAdapter)?.setList(item.allmedia ?: emptyList())
        }
    }

    override val itemViewType: Int
        get() = 34
}

/*
 * Supplies the list item for news entries of view type 33, whose body is a nested, non-scrolling
 * two-column grid of the entry's media. The inner adapter and spacing are set up once when a
 * holder is created, and each later bind only replaces the grid's data. The grid adapter receives
 * the same column id, so taps on its entries launch with it.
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

class NewsCls2ItemProvider(
    private val columnId: Int? = null
) : BaseNewsItemProvider(), ChildIdProvider {

    override val itemViewType: Int
        get() = 33
    override val childId: Int
        get() = R.layout.item_news_cls2

    /**
     * Setup happens here rather than in convert so that a reused holder does not get a second
     * adapter or stacked dividers.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.let { rv: RecyclerView ->
            val context = rv.context

            // Both scroll directions are turned off so the grid lays out at full height and the
            // outer list does the scrolling.
            rv.layoutManager = object : GridLayoutManager(context, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

            rv.adapter = NewsCls2ItemAdapter(columnId)

            // Transparent 16 dp dividers act as gaps between cells and along the outer edges,
            // including after the last row.
            context.dividerBuilder()
                .color(Color.TRANSPARENT)
                .size(16, TypedValue.COMPLEX_UNIT_DIP)
                .showLastDivider()
                .showSideDividers()
                .build()
                .addTo(rv)
        }
    }

    /**
     * If the view lacks the grid, or its adapter is not a NewsCls2ItemAdapter, nothing is bound; a
     * null allmedia shows as an empty grid.
     */
    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            (adapter as? NewsCls2ItemAdapter)?.setList(item.allmedia.orEmpty())
        }
    }
}

/*
 * Draws a news row whose media entries appear as a grid that does not scroll. onViewHolderCreated
 * gives each holder's nested RecyclerView its grid layout and a NewsCls5ItemAdapter once. convert
 * then sets the column count for each item and pushes the item's media into that same adapter, so
 * it relies on the adapter set when the holder was created.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sxjx.news.R
import unnamed.ChildIdProvider

internal class NewsCls5ItemProvider(private val columnId: Int? = null) :
    BaseNewsItemProvider(), ChildIdProvider {
    /**
     * View type 40 routes rows to this provider, distinct from the 24 used by
     * NewsCls6ItemProvider.
     */
    override val itemViewType: Int
        get() = 40

    override val childId: Int
        get() = R.layout.item_news_cls5

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val view = viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)
        view?.apply {
            // With both scroll directions disabled, gestures scroll the outer list rather than the
            // grid.
            layoutManager = object : GridLayoutManager(this.context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            adapter = NewsCls5ItemAdapter(columnId = columnId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        val view = helper.getViewOrNull<RecyclerView>(R.id.recycler_view)
        view?.apply {
            // A null or zero picNum goes back to the three-column default, whatever an earlier item
            // bound to this recycled holder set.
            if ((item.picNum ?: 0) > 0) {
                // A positive picNum installs a new grid with that many columns, so picNum 4 gives
                // four columns. The !! relies on the check above having seen a non-null value.
                layoutManager = object : GridLayoutManager(this.context, (item.picNum)!!) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
            } else {
                (layoutManager as? GridLayoutManager)?.spanCount = 3
            }
            (view.adapter as? NewsCls5ItemAdapter)?.setList(
                item.allmedia ?: emptyList()
            )
        }
    }
}

/*
 * Draws a news row of type 24 whose media entries fill a fixed five-column grid that does not
 * scroll. onViewHolderCreated sets up the grid and a NewsCls6ItemAdapter once per holder. convert
 * only replaces that adapter's list with the item's media. Unlike the cls5 row, the column count
 * here never changes per item.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sxjx.news.R
import unnamed.ChildIdProvider

internal class NewsCls6ItemProvider(private val columnId: Int? = null) :
    BaseNewsItemProvider(), ChildIdProvider {
    override val itemViewType: Int
        get() = 24

    override val childId: Int
        get() = R.layout.item_news_cls

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val view = viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)
        view?.apply {
            layoutManager = object : GridLayoutManager(this.context, 5) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            // columnId is passed down so each cell's click can hand it to NewsLauncher.
            adapter = NewsCls6ItemAdapter(columnId = columnId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        val view = helper.getViewOrNull<RecyclerView>(R.id.recycler_view)
        // A null allmedia binds an empty list, which clears cells left over from the row this
        // holder showed before.
        view?.apply {
            (view.adapter as? NewsCls6ItemAdapter)?.setList(
                item.allmedia ?: emptyList()
            )
        }
    }
}

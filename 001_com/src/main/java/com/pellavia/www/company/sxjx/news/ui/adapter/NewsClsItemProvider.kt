/*
 * Supplies the news list row with view type 19, whose layout holds a nested RecyclerView. The grid
 * and its NewsClsItemAdapter are built once per view holder. Each bind then only loads the entry's
 * allmedia list into that adapter. The provider's columnId passes to the inner adapter and on to
 * every cell click.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sxjx.news.R
import unnamed.ChildIdProvider

/**
 * 分类(媒体)
 */
class NewsClsItemProvider(private val columnId: Int? = null) : BaseNewsItemProvider(),
    ChildIdProvider {
    override val childId: Int
        get() = R.layout.item_news_cls

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.let { rv ->
            rv.layoutManager = object : GridLayoutManager(rv.context, 5) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rv.adapter = NewsClsItemAdapter(columnId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.adapter?.let {
            // The type check skips the bind if the view holds some other adapter.
            if (it is NewsClsItemAdapter) {
                // A null allmedia clears the grid instead of leaving a recycled row's old cells.
                it.setList(item.allmedia ?: emptyList())
            }
        }
    }

    /**
     * Routes NewsEntity rows to this provider, so it must differ from other providers' types in
     * the same list.
     */
    override val itemViewType: Int
        get() = 19
}

/*
 * Shows a news entry as a three-column grid of images taken from the entry's falshList. The grid,
 * its adapter and its spacing are set up once per holder, and convert only replaces the list,
 * treating null as empty.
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
 * 列表: 3 张图片 - 部件
 */
class NewsThreeImageListItemProvider : BaseNewsItemProvider(), ChildIdProvider {

    override val childId: Int
        get() = R.layout.item_news_image_list

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            this.layoutManager = object : GridLayoutManager(context, 3) {
                // Both directions return false, so the grid never scrolls by itself inside the
                // outer news list.
                override fun canScrollVertically(): Boolean { return false }
                override fun canScrollHorizontally(): Boolean { return false }
            }
            this.adapter = NewsThreeImageListAdapter()
            // Transparent 6dp dividers, side ones included, only add gaps between and around the
            // images.
            context.dividerBuilder()
                .color(Color.TRANSPARENT).size(6, TypedValue.COMPLEX_UNIT_DIP).showSideDividers().build()
                .addTo(this)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            (this.adapter as? NewsThreeImageListAdapter)?.setList(item.falshList.orEmpty())
        }
    }

    override val itemViewType: Int
        get() = 29
}

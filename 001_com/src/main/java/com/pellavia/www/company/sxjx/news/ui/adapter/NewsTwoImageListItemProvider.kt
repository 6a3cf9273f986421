/*
 * Supplies a feed item type, view type 17, whose layout holds a nested two-column grid of images.
 * The grid's layout manager, adapter and spacing are set up once when a view holder is created.
 * Each later bind only hands the item's falshList to that adapter, so binding relies on creation
 * having installed it. If that adapter is missing, the safe cast makes the bind skip the list.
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

class NewsTwoImageListItemProvider : BaseNewsItemProvider(),
    ChildIdProvider {
    override val childId: Int
        get() = R.layout.item_news_image_list

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.let {
            with(it) {
                // Scrolling is disabled in both directions, so the nested grid never scrolls on
                // its own inside the enclosing list.
                layoutManager = object : GridLayoutManager(context, 2) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                adapter = NewsTwoImageListAdapter()

                // Transparent dividers act only as 12dp spacing between cells and along the
                // sides.
                context.dividerBuilder()
                        .color(Color.TRANSPARENT)
                        .size(12, TypedValue.COMPLEX_UNIT_DIP)
                        .showSideDividers()
                        .build()
                        .addTo(this)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // A null falshList is swapped for an empty list, which clears images left over from the
        // item this recycled holder showed before.
        helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            (this.adapter as? NewsTwoImageListAdapter)
                ?.setList(
                    item.falshList ?: emptyList()
                )
        }
    }

    /**
     * The fixed value 17 is the view type this provider answers for when the multi-type adapter
     * picks a provider.
     */
    override val itemViewType: Int
        get() = 17

}

/*
 * Supplies the list row of view type 41, which holds a nested four-column sub-column grid. When a
 * holder is created, its RecyclerView is set up once with the grid, a NewsSubColumnClsAdapter,
 * transparent 10dp dividers and a click listener. Each bind then refills that adapter from the
 * news item's subCategory. Selection is shared through groupAdapter's subColumnLiveData: a click
 * posts the chosen channelId, and a bind marks as selected only the entry whose channelId matches
 * the current value.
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

class NewsSubColumnClsItemProvider : BaseNewsItemProvider(), ChildIdProvider {

    override val childId: Int
        get() = R.layout.item_news_sub_column_cls

    override val itemViewType: Int
        get() = 41

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.let {
            // Both scroll directions are turned off, so the grid never scrolls by itself inside
            // the outer list.
            it.layoutManager = object : GridLayoutManager(it.context, 4) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = false
            }
            it.adapter = NewsSubColumnClsAdapter()
            // showSideDividers puts the 10dp gap at the outer edges as well as between cells.
            it.context.dividerBuilder().color(Color.TRANSPARENT).size(10, TypedValue.COMPLEX_UNIT_DIP)
                .showSideDividers().build().addTo(it)
        }
        viewHolder.adapter<NewsSubColumnClsAdapter>(R.id.recycler_view)?.let { subAdapter ->
            // Selecting a sub column marks it alone as selected and publishes its channel id
            subAdapter.setOnItemClickListener { _, _, position: Int ->
                subAdapter.apply {
                    // A tap on the entry that is already selected returns early, so there is no
                    // refresh and no repeated post.
                    if (data[position].isSelected) {
                        return@setOnItemClickListener
                    }
                    data.forEach {
                        it.isSelected = false
                    }
                    data[position].isSelected = true
                    // The whole list is refreshed because the position selected before is not
                    // tracked.
                    notifyDataSetChanged()
                    groupAdapter?.subColumnLiveData?.postValue(data[position].channelId)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // A null subCategory gives an empty list. apply changes the item's own entities in place.
        // For example, if the live value is 7, only the entry with channelId 7 is selected.
        // Without a groupAdapter, each flag keeps its old value.
        helper.adapter<NewsSubColumnClsAdapter>(R.id.recycler_view)?.setList(item.subCategory?.map {
            it.apply {
                groupAdapter?.let { groupAdapter ->
                    isSelected = it.channelId == groupAdapter.subColumnLiveData.value
                }
            }
        }.orEmpty())
    }
}

/*
 * Renders each banner page as a four-column grid whose data is that page's list of media entries.
 * On every bindData a fresh NewsClsPageItemAdapter is created with the column id, and the page's
 * list is loaded into it.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsClsListBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class NewsClsPageBannerAdapter(private val columnId: Int? = null) :
    BaseBannerAdapter<List<NewsMediaEntity>>() {
    override fun bindData(
        holder: BaseViewHolder<List<NewsMediaEntity>>,
        data: List<NewsMediaEntity>,
        position: Int,
        pageSize: Int
    ) {
        // Binds to the existing page view rather than inflating a new one.
        ItemNewsClsListBinding.bind(holder.itemView).run {
            recyclerView.run {
                // Scrolling is disabled in both directions, so the page shows its whole list at
                // once and swipes go to the banner.
                layoutManager = object : GridLayoutManager(root.context, 4) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }

                // Replaced on each bind, so the setList below always fills a new adapter.
                adapter = NewsClsPageItemAdapter(columnId)
            }
            (recyclerView.adapter as? NewsClsPageItemAdapter)?.setList(data)
        }
    }

    /**
     * Every page uses the same layout regardless of view type.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_news_cls_list
    }
}

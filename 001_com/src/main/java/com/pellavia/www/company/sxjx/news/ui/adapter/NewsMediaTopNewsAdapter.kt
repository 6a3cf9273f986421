/*
 * Binds news entries into list rows that show the title and, on tap, open the entry through
 * NewsLauncher without a column id.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.widget.Checkable
import unnamed.NewsLauncher
import com.pellavia.comm.isVisible
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsMediaNewsListChildBinding

class NewsMediaTopNewsAdapter :
    BaseBindingAdapter<NewsEntity, ItemNewsMediaNewsListChildBinding>() {
    override fun convert(holder: BindingViewHolder<ItemNewsMediaNewsListChildBinding>, item: NewsEntity) {
        val itemView = holder.itemView
        // ignore repeated clicks within 800 ms
        itemView.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - itemView.lastClickTime > 800 || itemView is Checkable) {
                itemView.lastClickTime = now
                NewsLauncher.start(item)
            }
        }
        holder.binding {
            // Gets false only for the first row.
            c.isVisible(holder.bindingAdapterPosition != 0)
            d.text = item.title ?: ""
        }
    }

}

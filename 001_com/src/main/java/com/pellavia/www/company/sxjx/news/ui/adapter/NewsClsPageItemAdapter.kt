/*
 * Binds each NewsMediaEntity to a row that shows its icon and title; tapping the row passes that
 * item and the adapter's optional columnId to NewsLauncher.start.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.view.View
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.loadURI
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsClsListChildBinding
import unnamed.NewsLauncher

class NewsClsPageItemAdapter(private val columnId: Int? = null) :
    BaseBindingAdapter<NewsMediaEntity, ItemNewsClsListChildBinding>() {
    override fun convert(holder: BindingViewHolder<ItemNewsClsListChildBinding>, item: NewsMediaEntity) {
        holder.binding.run {
            // A null icon or title is bound as an empty string, so the row does not keep content
            // from the item it showed before.
            iconIv.loadURI(item.icon ?: "")
            title.text = item.title ?: ""
            // The listener is set again on every bind, so a recycled row opens the item it
            // currently shows.
            holder.itemView.onClick {
                NewsLauncher.start(item,this@NewsClsPageItemAdapter.columnId)
            }
        }
    }
}

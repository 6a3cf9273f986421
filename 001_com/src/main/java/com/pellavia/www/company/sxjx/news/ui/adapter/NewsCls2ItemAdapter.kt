/*
 * Shows each news media entry as an icon and opens it through NewsLauncher with the adapter's
 * column id when tapped. Each bind attaches a new listener holding the item, and the listener
 * keeps taps apart using the view's lastClickTime.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsCls2ChildBinding
import unnamed.NewsLauncher

class NewsCls2ItemAdapter(private val columnId: Int? = null) : BaseBindingAdapter<NewsMediaEntity, ItemNewsCls2ChildBinding>() {
    override fun convert(holder: BindingViewHolder<ItemNewsCls2ChildBinding>, item: NewsMediaEntity) {
        holder.binding.b.loadURI(item.icon.orEmpty())
        holder.itemView.setOnClickListener(DebouncedClickListener(holder.itemView, 800L, item, this))
    }

    class DebouncedClickListener(
        private val view: View,
        private val interval: Long,
        private val entity: NewsMediaEntity,
        private val adapter: NewsCls2ItemAdapter
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // With an interval of 800, a tap 500 ms after the last launch is ignored and one 900
            // ms after goes through; Checkable views skip this check.
            if (currentTime - view.lastClickTime > interval || view is Checkable) {
                view.lastClickTime = currentTime
                NewsLauncher.start(entity, adapter.columnId)
            }
        }
    }
}

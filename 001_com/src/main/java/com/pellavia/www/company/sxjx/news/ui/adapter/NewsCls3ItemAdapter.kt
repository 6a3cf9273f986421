/*
 * Shows each news media entry as an image with an optional title, and opens it through
 * NewsLauncher with the adapter's column id when tapped. Each bind attaches a new listener holding
 * the item and this adapter. The listener drops taps that come too soon after the last one, going
 * by the view's lastClickTime.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadWrapURI
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsCls3ChildBinding
import unnamed.NewsLauncher

class NewsCls3ItemAdapter(private val columnId: Int? = null) : BaseBindingAdapter<NewsMediaEntity, ItemNewsCls3ChildBinding>() {
    override fun convert(holder: BindingViewHolder<ItemNewsCls3ChildBinding>, item: NewsMediaEntity) {
        holder.binding.apply {
            b.loadWrapURI(item.icon.orEmpty())
            c.text = item.title.orEmpty()
            // The title is hidden when it is null or empty, so that entries without a title show
            // only the image.
            c.isVisible = !TextUtils.isEmpty(item.title)
        }
        holder.itemView.setOnClickListener(DebouncedClickListener(holder.itemView, 800L, item, this))
    }

    class DebouncedClickListener(
        private val view: View,
        private val interval: Long,
        private val entity: NewsMediaEntity,
        private val adapter: NewsCls3ItemAdapter
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // With an interval of 800, a tap 300 ms after the last launch is dropped and one 1000
            // ms after goes through; Checkable views always launch.
            if (currentTime - view.lastClickTime > interval || view is Checkable) {
                view.lastClickTime = currentTime
                NewsLauncher.start(entity, adapter.columnId)
            }
        }
    }
}

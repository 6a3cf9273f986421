/*
 * Binds each media cell by loading its icon and showing its title. The cell's click opens the
 * entry through ClickThrottleListener with this adapter's columnId.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.text.TextUtils
import android.view.View
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.loadWrapURI
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsClsChildBinding

internal class NewsCls6ItemAdapter(val columnId: Int? = null) :
    BaseBindingAdapter<NewsMediaEntity, ItemNewsClsChildBinding>() {
    override fun convert(holder: BindingViewHolder<ItemNewsClsChildBinding>, item: NewsMediaEntity) {
        holder.binding.run {
            // A null icon or title is bound as an empty string rather than skipped.
            iconIv.loadWrapURI(item.icon ?: "")
            titleTv.text = item.title ?: ""
            // A null or empty title hides the text view with GONE, so it takes no space.
            titleTv.visibility = if (!TextUtils.isEmpty(item.title)) View.VISIBLE else View.GONE
        }
        //item点击事件
        holder.itemView.setOnClickListener(ClickThrottleListener(holder.itemView, 800, item, this))
    }
}

/*
 * Binds media entries into the same cell layout as NewsCls4ItemAdapter, with an icon, an optional
 * title and a tap that opens the entry through NewsLauncher.start. Cell width and padding are left
 * to the layout and the list around it.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadWrapURI
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsCls4ChildBinding
import unnamed.NewsLauncher

class NewsCls5ItemAdapter(private val columnId: Int? = null) : BaseBindingAdapter<NewsMediaEntity, ItemNewsCls4ChildBinding>() {

    override fun convert(holder: BindingViewHolder<ItemNewsCls4ChildBinding>, item: NewsMediaEntity) {
        holder.binding.run {
            iconIv.loadWrapURI(item.icon ?: "")
            titleTv.text = item.title ?: ""

            // TextUtils.isEmpty treats a null title and an empty one alike, so both hide the text
            // view.
            titleTv.visibility = if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE

            root.run {
                // The listener is replaced on each bind, so a recycled cell always opens the item
                // bound last.
                setOnClickListener {
                    // 800ms 内重复点击不响应
                    val currentTimeMillis = System.currentTimeMillis()
                    // The time is kept on this item view, so a second tap on it within 800ms is
                    // ignored unless the view is Checkable.
                    if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                        lastClickTime = currentTimeMillis
                        NewsLauncher.start(item, columnId)
                    }
                }
            }
        }
    }
}

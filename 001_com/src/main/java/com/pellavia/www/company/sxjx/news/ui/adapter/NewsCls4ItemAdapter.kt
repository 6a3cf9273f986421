/*
 * Binds media entries into fixed-width cells, about four across the screen. Each cell loads an
 * icon, shows a title only when it has text, and on tap opens the entry through NewsLauncher.start
 * with the adapter's columnId. The first and last cells get 6dp of outer padding, so the row is
 * inset at both ends.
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
import com.blankj.utilcode.util.SizeUtils
import unnamed.NewsLauncher
import com.blankj.utilcode.util.ScreenUtils

class NewsCls4ItemAdapter(private val columnId: Int? = null) : BaseBindingAdapter<NewsMediaEntity, ItemNewsCls4ChildBinding>() {

    /**
     * Computed once on first use: a 1080 px screen at density 3 gives 1080 / 4 - 3 = 267 px.
     */
    private val itemWidth by lazy {
        ScreenUtils.getAppScreenWidth() / 4 - SizeUtils.dp2px(1F)
    }

    override fun convert(holder: BindingViewHolder<ItemNewsCls4ChildBinding>, item: NewsMediaEntity) {
        holder.binding.run {
            iconIv.loadWrapURI(item.icon ?: "")
            titleTv.text = item.title ?: ""

            titleTv.visibility = if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE
        }
        holder.itemView.run {
            layoutParams.width = itemWidth

            setOnClickListener {
                // 800ms 内重复点击不响应
                val currentTimeMillis = System.currentTimeMillis()
                // The time is kept on this item view, so a second tap on it within 800ms is
                // ignored; Checkable views always pass.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    NewsLauncher.start(item, columnId)
                }
            }
            // Padding is set on every bind because recycled views keep it from their last
            // position; in a single-item list, position 0 matches first and gets only the left
            // inset.
            when (holder.bindingAdapterPosition) {
                0 -> {
                    setPadding(SizeUtils.dp2px(6F), 0, 0, 0)
                }
                itemCount - 1 -> {
                    setPadding(0, 0, SizeUtils.dp2px(6F), 0)
                }
                else -> {
                    setPadding(0, 0, 0, 0)
                }
            }
        }
    }
}

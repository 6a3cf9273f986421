/*
 * Binds menu icons, each a quarter of the screen wide less 1dp, whose taps open their
 * NewsMediaEntity through ClickDebounceListener with an 800 ms gap. Only the first and last items
 * get outer padding.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsTabMenusChildBinding
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils

class NewsTabMenusAdapter : BaseBindingAdapter<NewsMediaEntity, ItemNewsTabMenusChildBinding>() {

    override fun convert(holder: BindingViewHolder<ItemNewsTabMenusChildBinding>, item: NewsMediaEntity) {
        holder.binding.iconIv.loadURI(item.icon ?: "")
        holder.itemView.run {
            layoutParams.width = itemWidth
            setOnClickListener(ClickDebounceListener(this, 800, item))
            // With a single item, position 0 matches first, so it gets only the start padding.
            when (val position = holder.bindingAdapterPosition) {
                0 -> {
                    setPadding(SizeUtils.dp2px(6.0f), 0, 0, 0)
                }

                itemCount - 1 -> {
                    setPadding(0, 0, SizeUtils.dp2px(6.0f), 0)
                }

                else -> {
                    // Resetting matters because a recycled view may still carry padding from an
                    // edge position.
                    setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * 屏幕宽度四等分后再减去1dp作为每个item的宽度
     */
    private val itemWidth: Int by lazy {
        // Computed once; for example, a 1080 px screen at density 3 gives 270 - 3 = 267 px.
        ScreenUtils.getAppScreenWidth() / 4 - SizeUtils.dp2px(1.0f)
    }

}

package com.pellavia.www.company.sxjx.news.ui.adapter

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.skin.getColor
import com.pellavia.comm.skin.getDrawable
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsSubColumnChildBinding

class NewsSubColumnAdapter : BaseBindingAdapter<ColumnEntity, ItemNewsSubColumnChildBinding>() {

    override fun convert(
        holder: BindingViewHolder<ItemNewsSubColumnChildBinding>, item: ColumnEntity
    ) {
        holder.binding {
            // Both branches set b's background and c's colour and background, so a recycled view
            // never keeps the selected look after being rebound unselected.
            if (item.isSelected) {
                b.setBackgroundDrawable(
                    R.drawable.item_column_select_bg.getDrawable())
                c.setTextColor(R.color.white.getColor())
                c.setBackgroundDrawable(
                    R.drawable.item_column_text_select_bg.getDrawable())
            } else {
                b.setBackgroundDrawable(R.drawable.item_column_bg.getDrawable())
                c.setTextColor(R.color.primaryText.getColor())
                c.setBackgroundDrawable(
                    R.drawable.item_column_text_bg.getDrawable())
            }
            // A null channelName shows as empty text instead of leaving the previous item's name.
            c.text = item.channelName ?: ""
        }
    }
}

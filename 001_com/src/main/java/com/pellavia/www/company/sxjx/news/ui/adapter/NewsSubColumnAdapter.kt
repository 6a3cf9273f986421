/*
 * Binds sub-column entries into tabs that show the channel name. Each tab's backgrounds and text
 * color come from SkinHelper and depend on the entry's isSelected flag.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsSubColumnChildBinding

class NewsSubColumnAdapter : BaseBindingAdapter<ColumnEntity, ItemNewsSubColumnChildBinding>() {

    override fun convert(
        holder: BindingViewHolder<ItemNewsSubColumnChildBinding>, item: ColumnEntity
    ) {
        holder.binding {
            // Both branches set the same three properties, so a recycled tab never keeps the look
            // of its previous entry; selected tabs use white text and the others use primaryText.
            if (item.isSelected) {
                b.setBackgroundDrawable(
                    SkinHelper.getDrawable(R.drawable.item_column_select_bg))
                c.setTextColor(SkinHelper.getColor(R.color.white))
                c.setBackgroundDrawable(
                    SkinHelper.getDrawable(R.drawable.item_column_text_select_bg))
            } else {
                b.setBackgroundDrawable(SkinHelper.getDrawable(R.drawable.item_column_bg))
                c.setTextColor(SkinHelper.getColor(R.color.primaryText))
                c.setBackgroundDrawable(
                    SkinHelper.getDrawable(R.drawable.item_column_text_bg))
            }
            // A null channel name shows as empty text.
            c.text = item.channelName ?: ""
        }
    }
}

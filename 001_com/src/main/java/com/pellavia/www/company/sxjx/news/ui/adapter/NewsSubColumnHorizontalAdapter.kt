/*
 * Binds each ColumnEntity as one chip in a horizontal sub-column strip. Selected chips get the
 * select drawables on the row and the label with white text. Unselected chips get the plain
 * drawables with primaryText color.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsSubColumn2ChildBinding

/**
 * Holds no selection state of its own. It only draws the isSelected flag that callers set on each
 * entity before binding.
 */
class NewsSubColumnHorizontalAdapter :
    BaseBindingAdapter<ColumnEntity, ItemNewsSubColumn2ChildBinding>() {

    override fun convert(
        holder: BindingViewHolder<ItemNewsSubColumn2ChildBinding>,
        item: ColumnEntity
    ) {
        holder.binding {
            // Every branch sets background, text color and text background, so a recycled row
            // never mixes selected and unselected styling.
            if (item.isSelected) {
                contentLayout.background = SkinHelper.getDrawable(R.drawable.item_column_select_bg)
                nameTv.setTextColor(SkinHelper.getColor(R.color.white))
                nameTv.background = SkinHelper.getDrawable(R.drawable.item_column2_text_select_bg)
            } else {
                contentLayout.background = SkinHelper.getDrawable(R.drawable.item_column_bg)
                nameTv.setTextColor(SkinHelper.getColor(R.color.primaryText))
                nameTv.background = SkinHelper.getDrawable(R.drawable.item_column2_text_bg)
            }
            // orEmpty keeps a null channelName from leaving the recycled chip's old label.
            nameTv.text = item.channelName.orEmpty()
        }
    }
}

/*
 * Binds each ColumnEntity as one cell of the sub-column grid. A selected entity gets a skinned
 * highlight background, and every cell shows its channel icon and name, with null values swapped
 * for empty strings.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.loadURI
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsSubColumnClsChildBinding

class NewsSubColumnClsAdapter :
    BaseBindingAdapter<ColumnEntity, ItemNewsSubColumnClsChildBinding>() {

    override fun convert(
        holder: BindingViewHolder<ItemNewsSubColumnClsChildBinding>,
        item: ColumnEntity
    ) {
        holder.binding {
            // Both branches assign the background because views are recycled; without the else, a
            // reused row would keep the selected drawable.
            if (item.isSelected) {
                contentLayout.background = SkinHelper.getDrawable(R.drawable.ic_column_cls_bg)
            } else {
                contentLayout.background = null
            }
            iconIv.loadURI(item.channelIcon.orEmpty())
            // orEmpty still writes the text when channelName is null, so a recycled cell never
            // shows the previous entity's name.
            nameTv.text = item.channelName.orEmpty()
        }
    }
}

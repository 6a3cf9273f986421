/*
 * Draws each entry as a name inside a box. The entry's isSelect flag chooses the background and
 * the text color, and both are looked up through SkinHelper.
 */
package com.pellavia.www.company.sxjx.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.media.R
import com.pellavia.www.company.sxjx.media.databinding.ItemMediaTvBinding
import com.pellavia.www.company.sxjx.media.entity.MediaListEntity

class MediaFMAdapter : BaseBindingAdapter<MediaListEntity, ItemMediaTvBinding>() {
    override fun convert(
        holder: BindingViewHolder<ItemMediaTvBinding>,
        item: MediaListEntity
    ) {
        holder.binding.apply {
            name.text = item.name
            // Background and text color are set on every bind for both states, so a recycled row
            // never keeps an earlier entry's selected look.
            container.background =
                SkinHelper.getDrawable(if (item.isSelect) R.drawable.tv_rectangle_background_select else R.drawable.tv_rectangle_background_normal)
            name.setTextColor(SkinHelper.getColor(if (item.isSelect) R.color.tv_text_color_select else R.color.media_item_text_color2))
        }
    }
}

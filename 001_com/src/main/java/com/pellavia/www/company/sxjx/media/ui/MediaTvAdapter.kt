/*
 * Binds MediaTvEntity rows, showing live_name and styling each row from its isSelect flag with
 * skin-aware drawables and colors from SkinHelper.
 */
package com.pellavia.www.company.sxjx.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.media.R
import com.pellavia.www.company.sxjx.media.databinding.ItemMediaTvBinding
import com.pellavia.www.company.sxjx.media.entity.MediaTvEntity

class MediaTvAdapter : BaseBindingAdapter<MediaTvEntity, ItemMediaTvBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMediaTvBinding>, item: MediaTvEntity) {
        holder.binding.run {
            name.text = item.live_name
            // Background and text color are both set on every bind, so a recycled row never keeps
            // the last item's selection style. A changed isSelect shows only after a rebind.
            container.background = SkinHelper.getDrawable(if (item.isSelect) R.drawable.tv_rectangle_background_select else R.drawable.tv_rectangle_background_normal)
            name.setTextColor(SkinHelper.getColor(if (item.isSelect) R.color.tv_text_color_select else R.color.media_item_text_color2))
        }
    }

}

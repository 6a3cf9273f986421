/*
 * Fills each media row with the entry's name and with the image named by its pic value, which is
 * passed as is to the image view's setImageURI.
 */
package com.pellavia.www.company.sxjx.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.www.company.sxjx.media.databinding.ItemMediaBinding

class MediaAdapter : BaseBindingAdapter<MediaEntity, ItemMediaBinding>(){
    override fun convert(
        holder: BindingViewHolder<ItemMediaBinding>,
        item: MediaEntity,
    ) {
        holder.binding.apply {
            image.setImageURI(item.pic)
            name.text = item.name
        }
    }
}

/*
 * Binds each MediaListEntity to its item layout, loading the logo and showing the name.
 */
package com.pellavia.www.company.sxjx.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sxjx.media.databinding.ItemMediaListBinding
import com.pellavia.www.company.sxjx.media.entity.MediaListEntity

class MediaListAdapter: BaseBindingAdapter<MediaListEntity, ItemMediaListBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMediaListBinding>, item: MediaListEntity) {
        holder.binding.run {
            // A null logo becomes an empty string, so loadURI always gets a non-null argument.
            b.loadURI(item.logo ?: "")
            c.text = item.name
        }
    }
}

/*
 * Shows each Gallery item as a zoomable BigImageView in a list row, loading the image from the
 * item's URL through Fresco with a pie-shaped progress indicator. Tapping the image calls the
 * optional onShow callback.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import android.annotation.SuppressLint
import android.net.Uri
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.news.databinding.ItemAtlasBinding
import com.pellavia.www.company.sxjx.news.entity.Gallery
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator
import com.github.piasy.biv.view.FrescoImageViewFactory
import com.github.piasy.biv.view.BigImageView

class AtlasAdapter(private val onShow: (() -> Unit)? = null) :
    BaseBindingAdapter<Gallery, ItemAtlasBinding>() {
    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BindingViewHolder<ItemAtlasBinding>, item: Gallery) {
        // Every setting is applied again each time a row is bound.
        holder.binding.b.apply {
            setImageViewFactory(FrescoImageViewFactory())
            showImage(Uri.parse(item.imageURL))
            setProgressIndicator(ProgressPieIndicator())
            // Center-inside scales the image at first so it fits wholly inside the view.
            setInitScaleType(BigImageView.INIT_SCALE_TYPE_CENTER_INSIDE)
            // Debounced click: ignores repeat taps within 100 ms
            onClick(100L) {
                // onShow defaults to null, and then taps do nothing.
                onShow?.invoke()
            }
        }
    }
}

/*
 * Binds Uris to 56dp thumbnails, as images or videos depending on isImage. For videos on Android Q
 * and later, a frame bitmap from AppUtils is set directly on the view's hierarchy. A null bitmap,
 * an older Android version or image mode all fall through to a Fresco request for the Uri itself.
 */
package com.pellavia.www.company.sxjx.mine.ui

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import androidx.core.view.isGone
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sxjx.mine.databinding.ItemImageBinding
import unnamed.AppUtils

class ImageOrVideoAdapter : BaseBindingAdapter<Uri, ItemImageBinding>() {

    /**
     * Applies to every row, and convert reads it per item, so it should be set before rows are
     * bound.
     */
    var isImage = true

    override fun convert(holder: BindingViewHolder<ItemImageBinding>, item: Uri) {
        val binding = holder.binding
        binding.c.isGone = isImage
        if (!isImage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val bitmap = AppUtils.getVideoThumbnailBitmap(item, context, AppUtils.dp2px(56f), AppUtils.dp2px(56f))
                if (bitmap != null) {
                    binding.b.apply {
                        hierarchy.setImage(BitmapDrawable(resources, bitmap), 1.0f, false)
                    }
                    // Returning here skips the Fresco request, so the bitmap set above is not
                    // replaced.
                    return
                }
            }
        }
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(item)
            .setResizeOptions(ResizeOptions(AppUtils.dp2px(56f), AppUtils.dp2px(56f)))
            .build()
        binding.b.apply {
            // Passing the old controller lets Fresco reuse it when a row is recycled.
            controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(controller)
                .build()
        }
    }
}

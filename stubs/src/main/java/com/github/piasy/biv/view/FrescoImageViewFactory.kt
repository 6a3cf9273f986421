// Stand-in for BigImageViewer's Fresco image-view factory: still images keep BigImageView's own
// view; animated ones (GIF, animated WebP) play in a Fresco SimpleDraweeView.
package com.github.piasy.biv.view

import android.content.Context
import android.net.Uri
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File

class FrescoImageViewFactory : ImageViewFactory() {
    override fun createAnimatedImageView(context: Context, imageType: Int, initScaleType: Int): View =
        SimpleDraweeView(context).apply {
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        }

    override fun loadAnimatedContent(view: View, imageType: Int, imageFile: File) {
        if (view !is SimpleDraweeView) return
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.fromFile(imageFile))
            .setAutoPlayAnimations(true)
            .setOldController(view.controller)
            .build()
    }
}

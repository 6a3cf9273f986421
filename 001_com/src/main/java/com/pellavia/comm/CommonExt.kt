package com.pellavia.comm

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The time of the view's last accepted click, kept in its tags for the throttled click helpers. */
var <T : View> T.lastClickTime: Long
    get() = getTag(R.id.last_click_time) as? Long ?: 0L
    set(value) = setTag(R.id.last_click_time, value)

/** Runs [block] on a click unless the last accepted click was within [interval] ms; Checkable views always pass. */
fun <T : View> T.onClick(interval: Long = 800L, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // The strict ">" drops a click exactly [interval] ms after the last accepted one. With
        // 800, clicks at 0 and 800 ms run once, and a click at 801 ms runs again. Checkable views
        // skip the check so a quick second tap can still toggle them back.
        if (now - lastClickTime > interval || this is android.widget.Checkable) {
            // Only accepted clicks move the time, so a burst of dropped taps never lengthens the
            // wait.
            lastClickTime = now
            block(this)
        }
    }
}

fun View.isVisible(visible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view also gives up its space in the layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Loads [url], resized to [width] x [height] px when both are given. */
fun SimpleDraweeView.loadURI(url: String?, width: Int = 0, height: Int = 0) {
    // Resizing needs both sides; a zero or negative side leaves the image at full size. A null url
    // is parsed as an empty string rather than passed on as null.
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url ?: ""))
        .apply { if (width > 0 && height > 0) resizeOptions = ResizeOptions(width, height) }
        .build()
    // Passing the current controller lets Fresco reuse it instead of building a new one for every
    // load, as in recycled list rows.
    controller = Fresco.newDraweeControllerBuilder().setOldController(controller).setImageRequest(request).build()
}

/** Loads [url] and sizes the view to the image's aspect ratio once it is known. */
fun SimpleDraweeView.loadWrapURI(url: String?) {
    controller = Fresco.newDraweeControllerBuilder().setOldController(controller).setUri(url ?: "")
        .setControllerListener(object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: android.graphics.drawable.Animatable?) {
                // The height check guards the division. A 1200 x 800 image gives an aspect ratio
                // of 1.5.
                if (imageInfo != null && imageInfo.height > 0) aspectRatio = imageInfo.width.toFloat() / imageInfo.height
            }
        }).build()
}

/** Shows the drawable resource of that name. */
fun ImageView.setImageName(name: String) {
    val id = resources.getIdentifier(name, "drawable", context.packageName)
    // getIdentifier gives 0 for an unknown name, and then the current image is kept.
    if (id != 0) setImageResource(id)
}

/**
 * Called after either kind of load, so it ends both.
 */
fun SmartRefreshLayout.complete() {
    finishRefresh()
    finishLoadMore()
}

/** Ends load-more when the page that came back is empty, else marks it complete. */
infix fun BaseQuickAdapter<*, *>.finishMore(page: List<*>?) {
    // A null page counts as empty and ends load-more.
    if (page.isNullOrEmpty()) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
}

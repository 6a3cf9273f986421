package unnamed

import android.view.LayoutInflater

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.drawable.ScalingUtils

/** Shows placeholder rows in a list until its data comes, then gives the list its adapter back. */
class SkeletonProxy {
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null

    fun showRecyclerViewSkeleton(rv: RecyclerView, lifecycle: Lifecycle, adapter: RecyclerView.Adapter<*>, @LayoutRes skeletonLayout: Int) {
        recyclerView = rv
        // Held until hide() puts it back on the list.
        this.adapter = adapter
        // Inflates [skeletonLayout] for a fixed SKELETON_ROWS rows and binds no data.
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(skeletonLayout, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

            override fun getItemCount() = SKELETON_ROWS
        }
        // Once the screen is destroyed the list is dropped, so a later hide() does nothing and the
        // view is not held.
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) recyclerView = null })
    }

    fun hide() {
        // Only the first hide() after a show restores the adapter. Repeated calls return here.
        val rv = recyclerView ?: return
        rv.adapter = adapter
        recyclerView = null
    }

    private companion object {
        const val SKELETON_ROWS = 6
    }
}

/** Fills the view's width and crops what is left below, keeping the top of the picture. */
class ImageScaleType : ScalingUtils.AbstractScaleType() {
    override fun getTransformImpl(
        outTransform: android.graphics.Matrix, parentRect: android.graphics.Rect, childWidth: Int, childHeight: Int,
        focusX: Float, focusY: Float, scaleX: Float, scaleY: Float
    ) {
        // Both axes use scaleX, the factor that fits the width, so the aspect ratio holds. For
        // example, a 1000×2000 picture in a 500-wide view becomes 500×1000. It is anchored at the
        // top-left, so whatever passes the bottom is cut.
        outTransform.setScale(scaleX, scaleX)
        outTransform.postTranslate(parentRect.left.toFloat(), parentRect.top.toFloat())
    }
}

/** One row of the mine page, titled by [titleId]. */
data class MineItem(val titleId: Int)

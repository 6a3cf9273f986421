/*
 * Makes smoothScrollToPosition quick and steady: every call starts a new LinearSmoothScroller
 * aimed at the requested position, and this scroller moves at a fixed time per pixel.
 */
package com.pellavia.www.company.sxjx.news.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A vertical list whose smooth scrolls (e.g. back to the top) run fast. */
class FastScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(object : LinearSmoothScroller(recyclerView.context) {
            // 10 ms per inch of travel. At 480 dpi that is about 0.021 ms a pixel, so a 4800 px
            // jump takes about 100 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 10f / displayMetrics.densityDpi
        }.apply { targetPosition = position })
    }
}

/*
 * Grid layout manager with spanCount spans that refuses scrolling on both axes, so the
 * RecyclerView never scrolls its own content.
 */
package com.pellavia.www.company.sxjx.mine.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NonScrollableGridLayoutManagerAlt(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun canScrollHorizontally() = false

    override fun canScrollVertically() = false
}

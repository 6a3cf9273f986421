/*
 * Grid layout manager that lays out spanCount spans but refuses scrolling on both axes, so the
 * RecyclerView never scrolls its own content.
 */
package com.pellavia.www.company.sxjx.mine.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NonScrollableGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun canScrollHorizontally() = false

    override fun canScrollVertically() = false
}

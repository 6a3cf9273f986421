// Stand-in for Material's AppBarLayout: SmartRefreshLayout links against it (its DesignUtil looks
// for one inside a CoordinatorLayout) though the app has none; only the members it calls.
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class AppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnOffsetChangedListener {
        fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int)
    }

    private val listeners = mutableListOf<OnOffsetChangedListener>()

    fun addOnOffsetChangedListener(listener: OnOffsetChangedListener) {
        // Never called in this stub; Material calls them as offsets change.
        listeners += listener
    }

    /** Nothing here scrolls away. */
    val totalScrollRange: Int get() = 0
}

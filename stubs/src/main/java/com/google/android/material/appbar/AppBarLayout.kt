// Stand-in for Material's AppBarLayout, which SmartRefreshLayout's DesignUtil names when it looks for
// a CoordinatorLayout around the list: the class, its offset listener and the call DesignUtil makes.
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
        listeners.add(listener)
    }
}

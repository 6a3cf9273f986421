package com.pellavia.www.company.sxjx.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime

/**
 * Reloads the list from the first page on click; clicks within [intervalMillis]
 * of the previous one are ignored unless the target view is checkable.
 */
class DebouncedClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: SpecialListActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        // Checkable views bypass the interval, so every click on them reloads.
        if ((current - target.lastClickTime) > intervalMillis || target is Checkable) {
            target.lastClickTime = current
            activity.run {
                // State 3 is set before reloading so the view changes at once, before the request
                // returns.
                showStateView(3)
                loadData(true)
            }
        }
    }
}

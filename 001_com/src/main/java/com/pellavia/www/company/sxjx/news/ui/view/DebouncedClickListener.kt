package com.pellavia.www.company.sxjx.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime

/**
 * Reloads the list from the first page on click, showing the loading state first; clicks within
 * [interval] of the previous one are ignored unless the target is Checkable.
 */
class DebouncedClickListener(private val target: View, private val interval: Long, private val reload: () -> Unit) :
    View.OnClickListener {

    constructor(target: View, intervalMillis: Long, activity: SpecialListActivity) : this(target, intervalMillis, {
        activity.run {
            // State 3 is set before reloading so the view changes at once, before the request
            // returns.
            showStateView(3)
            loadData(true)
        }
    })

    constructor(target: View, interval: Long, fragment: CollectionPosterListFragment) : this(target, interval, {
        fragment.showStateView(3)
        fragment.loadData(true)
    })

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // A Checkable target bypasses the interval and reloads on every click.
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            reload()
        }
    }
}

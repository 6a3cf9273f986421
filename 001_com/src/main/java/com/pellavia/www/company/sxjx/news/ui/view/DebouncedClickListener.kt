package com.pellavia.www.company.sxjx.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime

// Ignores repeated clicks within the interval, unless the target is Checkable
class DebouncedClickListener(private val target: View, private val interval: Long, private val fragment: CollectionPosterListFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // A Checkable target bypasses the interval and reloads on every click.
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            fragment.showStateView(3)
            fragment.loadData(true)
        }
    }
}

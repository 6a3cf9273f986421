/*
 * Opens a news media entry when its grid cell is clicked, ignoring repeat clicks that come within
 * intervalMs of the last accepted one.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.lastClickTime
import unnamed.NewsLauncher

internal class ClickThrottleListener(
    val view: View,
    val intervalMs: Long,
    val entity: NewsMediaEntity,
    val adapter: NewsCls6ItemAdapter
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example with intervalMs 800: a click at 0 ms opens the entry and one at 500 ms is
        // dropped. One at 900 ms opens it again. Checkable views always pass.
        if (currentTimeMillis - view.lastClickTime > intervalMs || view is Checkable) {
            view.lastClickTime = currentTimeMillis
            NewsLauncher.start(entity, columnId = adapter.columnId)
        }
    }
}

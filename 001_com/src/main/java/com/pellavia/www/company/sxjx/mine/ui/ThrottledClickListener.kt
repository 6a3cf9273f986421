/*
 * Opens a reply message's news entity on click, but drops clicks that arrive within the interval
 * after the last accepted one.
 */
package com.pellavia.www.company.sxjx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sxjx.mine.entity.ReplyMsgEntity
import unnamed.start

class ThrottledClickListener(
    private val view: View,
    private val interval: Long,
    private val entity: ReplyMsgEntity
) : View.OnClickListener {
    // Clicks within the interval are ignored, except on checkable views
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // The timestamp is stored on the view, so with an interval of 800 a click 500 ms after the
        // last accepted click is dropped.
        if (currentClickTime - view.lastClickTime > interval || view is Checkable) {
            // It is updated only on accepted clicks, so dropped clicks don't extend the window.
            view.lastClickTime = currentClickTime
            // Nothing opens when newsEntity is null.
            entity.newsEntity?.let {
                it.start()
            }
        }
    }

}

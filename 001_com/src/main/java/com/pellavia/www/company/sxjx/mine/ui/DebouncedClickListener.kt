/*
 * Click listener that drops repeat clicks on its target within interval milliseconds, then opens
 * the "/mine/editUserInfo/needLogin" route through TheRouter.
 */
package com.pellavia.www.company.sxjx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime
import com.therouter.TheRouter

class DebouncedClickListener(
    private val target: View,
    private val interval: Long
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Checkable views are never debounced
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            // The timestamp is kept on the target view and moves only on accepted clicks; with
            // interval 500 and last 1000, a click at 1500 is dropped (not greater) and one at 1600
            // passes.
            target.lastClickTime = currentTime
            TheRouter.build("/mine/editUserInfo/needLogin").navigation()
        }
    }
}

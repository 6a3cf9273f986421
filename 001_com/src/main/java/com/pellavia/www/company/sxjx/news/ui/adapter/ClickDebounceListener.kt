/*
 * Drops repeat taps on a news item: onClick compares the current time with the time stored on the
 * constructor's view and starts NewsLauncher only after more than interval milliseconds have
 * passed.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.lastClickTime
import unnamed.NewsLauncher

/**
 * 防抖动点击监听
 */
class ClickDebounceListener(private val view: View,
                            private val interval: Long,
                            private val entity: NewsMediaEntity,
                            private val columnId: Int? = null) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Checkable views skip the time check; otherwise, with interval 800, a tap 500 ms after
        // the last launch is ignored.
        if (currentTimeMillis - view.lastClickTime > interval || view is Checkable) {
            view.lastClickTime = currentTimeMillis
            NewsLauncher.start(entity, columnId)
        }
    }


}

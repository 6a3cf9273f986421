/*
 * Linear layout manager with vertical scrolling turned off; horizontal scrolling keeps the
 * LinearLayoutManager behaviour.
 */
package com.pellavia.www.company.sxjx.mine.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollableLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically() = false
}

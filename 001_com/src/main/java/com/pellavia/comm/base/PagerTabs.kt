/*
 * Builds a pager and a row of tabs that share the indexes of titles. There is one page and one tab
 * per title. A tab click selects its page, and each page change recolours the row. Each tab has
 * width 0 and weight 1, so with 3 titles each tab takes a third of the row.
 */
package com.pellavia.comm.base

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.comm.R
import com.pellavia.comm.skin.SkinHelper

/** Tab pages: one tab in [tabs] per title, each page made by [create] from its index. */
fun FragmentActivity.setupTabs(pager: ViewPager2, tabs: LinearLayout, titles: List<Int>, create: (Int) -> Fragment) {
    pager.adapter = object : FragmentStateAdapter(this) {
        override fun getItemCount() = titles.size
        override fun createFragment(position: Int) = create(position)
    }
    titles.forEachIndexed { i, title ->
        tabs.addView(TextView(this).apply {
            setText(title)
            gravity = Gravity.CENTER
            // The padding is in pixels, not dp.
            setPadding(0, 24, 0, 24)
            setOnClickListener { pager.currentItem = i }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Tab i is taken to be child i of tabs, so tabs must hold no other views before this
            // call.
            for (i in titles.indices) (tabs.getChildAt(i) as TextView).setTextColor(
                SkinHelper.getColor(if (i == position) R.color.tab_selected else R.color.tab_normal)
            )
        }
    })
}

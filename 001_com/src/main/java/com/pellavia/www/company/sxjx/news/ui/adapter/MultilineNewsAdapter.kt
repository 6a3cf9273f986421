/*
 * Shows each NewsEntity as a title with a dot and opens it through NewsLauncher on tap, with
 * repeated taps throttled. isLightColor is read at bind time: true gives news_text_color text and
 * a black dot, false gives white text and a white dot, so rows already bound keep their colors
 * until rebound.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.widget.Checkable
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsMultlineNewsListChildBinding
import unnamed.NewsLauncher
import com.pellavia.comm.skin.SkinHelper.getColor
import com.pellavia.comm.skin.SkinHelper.getDrawable

class MultilineNewsAdapter : BaseBindingAdapter<NewsEntity, ItemNewsMultlineNewsListChildBinding>() {
    var isLightColor = false

    override fun convert(holder: BindingViewHolder<ItemNewsMultlineNewsListChildBinding>, item: NewsEntity) {
        val binding = holder.binding
        binding.titleTv.text = item.title ?: ""
        val root = binding.root
        // The listener is set on every bind, so it opens the item currently bound to this row.
        root.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable root skips the 800 ms throttle.
            if (currentTimeMillis - root.lastClickTime > 800L || root is Checkable) {
                root.lastClickTime = currentTimeMillis
                NewsLauncher.start(item)
            }
        }
        binding.titleTv.setTextColor(if (isLightColor) getColor(R.color.news_text_color) else getColor(R.color.white))
        binding.dotView.background = if (isLightColor) getDrawable(R.drawable.news_black_dot) else getDrawable(R.drawable.news_white_dot)
    }
}

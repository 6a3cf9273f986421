/*
 * Supplies banner pages: each page loads the entry's title picture at a fixed size, sets d's
 * visibility by whether a video URL exists, and opens the entry through NewsLauncher on tap.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.text.TextUtils
import android.widget.Checkable
import unnamed.NewsLauncher
import com.pellavia.comm.isVisible
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadURI
import com.pellavia.comm.entity.NewsEntity
import com.blankj.utilcode.util.SizeUtils
import unnamed.getIcon
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsSpecialListChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class NewsSpecialItemAdapter : BaseBannerAdapter<NewsEntity>() {
    private val iconHeight = SizeUtils.dp2px(100f)
    /**
     * The width is 1.5 times the 100 dp height, so at density 3 the load target is 450 by 300 px.
     */
    private val iconWidth = (iconHeight * 1.5f).toInt()

    override fun bindData(
        holder: BaseViewHolder<NewsEntity>, data: NewsEntity, position: Int, pageSize: Int
    ) {
        // Binds onto the view inflated from the layout that getLayoutId returns, so the binding
        // class and that layout must match.
        val binding = ItemNewsSpecialListChildBinding.bind(holder.itemView)
        binding.run {
            b.loadURI(
                data.titlePics.getIcon(),
                iconWidth,
                iconHeight
            )
            // TextUtils.isEmpty treats both null and an empty string as having no video.
            d.isVisible(!TextUtils.isEmpty(data.videoUrl))
            // ignore repeated clicks within 800 ms
            root.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - root.lastClickTime > 800 || root is Checkable) {
                    root.lastClickTime = now
                    NewsLauncher.start(data)
                }
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_news_special_list_child
    }
}

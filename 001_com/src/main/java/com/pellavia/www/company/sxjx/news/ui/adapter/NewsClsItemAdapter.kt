/*
 * Shows each media entry as a grid cell with its icon and title. The cell is sized to a fifth of
 * the app screen width. Tapping a cell opens the entry through NewsLauncher, along with the
 * optional column id.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.text.TextUtils
import androidx.core.view.isVisible
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.onClick
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.loadWrapURI
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsClsChildBinding
import com.blankj.utilcode.util.SizeUtils
import unnamed.NewsLauncher
import com.blankj.utilcode.util.ScreenUtils

class NewsClsItemAdapter(private val columnId: Int? = null) :
    BaseBindingAdapter<NewsMediaEntity, ItemNewsClsChildBinding>() {

    // Five items per row, minus a 1dp gap
    private val itemWidth by lazy {
        // Evaluated once per adapter on first bind, so a later change in screen width does not
        // resize cells; e.g. 1080px at density 3 gives 216 - 3 = 213px.
        ScreenUtils.getAppScreenWidth() / 5 - SizeUtils.dp2px(1f)
    }

    override fun convert(
        holder: BindingViewHolder<ItemNewsClsChildBinding>,
        item: NewsMediaEntity
    ) {
        holder.binding.apply {
            iconIv.loadWrapURI(item.icon ?: "")
            titleTv.text = item.title ?: ""
            // A null or empty title hides the text view, so the cell shows only its icon.
            titleTv.isVisible = !TextUtils.isEmpty(item.title)
        }
        holder.itemView.run {
            layoutParams.width = itemWidth
            // Rebound on every convert so a recycled view launches the item it now shows, not an
            // earlier one.
            onClick {
                NewsLauncher.start(item,columnId)
            }
        }
    }
}

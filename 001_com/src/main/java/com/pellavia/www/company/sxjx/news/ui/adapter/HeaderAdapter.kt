/*
 * Binds HeaderEntity rows into one of three layouts chosen by view type: a selectable menu row
 * (type 1), a header card with a subscribe button (type 3), or a plain name title (type 2). In
 * menu mode every row is type 1, and a row click calls setSelect before reporting the position and
 * entity to onSelect. In card mode the subscribe button reports clicks to onSelect instead, and
 * isMy and isSearch decide whether the button or an arrow shows. Selection lives in each entity's
 * isSelect flag, so convert draws whatever setSelect last wrote.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.annotation.SuppressLint
import android.widget.Checkable
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadURI
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.entity.HeaderEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.dp2px

/**
 * Adapter for header rows in three layouts; isMenu forces every row into the menu layout, and
 * onSelect receives the row position and its entity.
 */
class HeaderAdapter(
    private val isMy: Boolean = false,
    private val isSearch: Boolean = false,
    private val isMenu: Boolean = false,
    private val onSelect: ((Int, HeaderEntity) -> Unit)? = null,
) : BaseMultiItemQuickAdapter<HeaderEntity, BaseViewHolder>(), LoadMoreModule {
    init {
        addItemType(2, R.layout.item_party_end_name_title)
        addItemType(3, R.layout.item_header)
        addItemType(1, R.layout.item_subscribe_menu)
        // setSelect runs before the callback, so onSelect already sees the updated isSelect flags.
        if (isMenu) setOnItemClickListener { _, _, position ->
            setSelect(position)
            onSelect?.invoke(position, getItem(position))
        }
    }

    /**
     * Menu mode ignores each entity's own type; otherwise the base adapter takes the type from the
     * entity.
     */
    override fun getDefItemViewType(position: Int): Int = if (isMenu) 1 else super.getDefItemViewType(position)

    @SuppressLint("NotifyDataSetChanged")
    fun setSelect(position: Int) {
        // Out-of-range positions are ignored; the range is the data's, not itemCount (which counts
        // the load-more footer), so with no items every position returns here.
        if (position !in data.indices) return
        // Clearing every flag first leaves at most one selected row.
        data.forEach { it.isSelect = false }
        data[position].isSelect = true
        // A full refresh is used because any row may have lost its flag, not only the new one.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: HeaderEntity) {
        when (holder.itemViewType) {
            1 -> {
                // A selected row shows the left marker, accent text and the item background; the
                // others use primaryText and channel_left_bg.
                holder.setVisible(R.id.left_view, item.isSelect)
                holder.setTextColor(R.id.title_tv, if (item.isSelect) SkinHelper.getColor(R.color.colorAccent) else SkinHelper.getColor(R.color.primaryText))
                holder.setBackgroundColor(R.id.left_fy, if (item.isSelect) SkinHelper.getColor(R.color.news_item_background) else SkinHelper.getColor(R.color.channel_left_bg))
                holder.setText(R.id.title_tv, item.cateName ?: "")
            }
            3 -> {
                // The listener is set again on each bind, so it holds the entity currently bound
                // to this holder.
                holder.getViewOrNull<TextView>(R.id.subscribe_tv)?.let { view ->
                    view.setOnClickListener {
                        // ignore repeated clicks within 800 ms
                        val currentTimeMillis = System.currentTimeMillis()
                        // A Checkable view skips the 800 ms throttle and reports every click.
                        if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                            view.lastClickTime = currentTimeMillis
                            // The position is read at click time, so it follows moves made after
                            // binding.
                            val position = holder.bindingAdapterPosition
                            onSelect?.invoke(position, item)
                        }
                    }
                }
                // For example, isMy = true with isSearch = false shows the arrow and hides the
                // button, while isMy = true with isSearch = true shows the button.
                val isMySubscribeOrSubPager = isMy && !isSearch
                holder.setVisible(R.id.arrow_img, isMySubscribeOrSubPager)
                holder.setVisible(R.id.subscribe_tv, !isMySubscribeOrSubPager)
                holder.setText(R.id.title_tv, item.title ?: "")
                holder.getViewOrNull<SimpleDraweeView>(R.id.icon_img)?.loadURI(item.titleimg ?: "", 48f.dp2px(), 48f.dp2px())
                // Only isding equal to 1 counts as subscribed; 0 or any other value shows the
                // subscribe text, background and color.
                val isSubscribe = item.isding == 1
                holder.setText(R.id.subscribe_tv, if (isSubscribe) R.string.subscribed else R.string.subscribe)
                holder.getViewOrNull<TextView>(R.id.subscribe_tv)?.background = (if (isSubscribe) SkinHelper.getDrawable(R.drawable.subscribed_background) else SkinHelper.getDrawable(R.drawable.subscribe_background))
                holder.setTextColor(R.id.subscribe_tv, if (isSubscribe) SkinHelper.getColor(R.color.subscribed_bg) else SkinHelper.getColor(R.color.subscribe_bg))
                holder.setText(R.id.content_tv, item.produce ?: "")
            }
            2 -> {
                holder.setText(R.id.title_tv, item.cateName ?: "")
            }
            else -> Unit
        }
    }
}

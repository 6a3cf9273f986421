/*
 * Binds news rows in three display modes chosen by listType: NORMAL inflates the subclass layout
 * directly, while HOUR_24 and COLLECT inflate a group layout and nest the subclass layout inside
 * its item_fl. The adapter reads layoutId, then calls onViewHolderCreated, then convert for each
 * row, so setListType must run before any view holder is created. In read mode, convert grays the
 * titles of news that ReadStatusStore marks as read, and onClick records the read state and
 * refreshes the row. In COLLECT mode, clicks are wired in convert instead, including a delete
 * button that calls the cancel-collect listener.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sxjx.news.R

import unnamed.ConfigManager
import unnamed.ChildIdProvider
import com.chad.library.adapter.base.util.getItemView
import unnamed.NewsLauncher
import unnamed.ReadStatusStore

/**
 * 新闻布局抽象基类
 *
 */
abstract class BaseNewsItemProvider : BaseItemProvider<NewsEntity>() {

    private var listType = ListType.NORMAL
    private var mOnCancelCollectListener: ((Int, NewsEntity) -> Unit)? = null
    /**
     * Cast once on first access; it stays null when the owning adapter is not a NewsListAdapter,
     * and every use here is null-safe.
     */
    protected val groupAdapter: NewsListAdapter? by lazy { getAdapter() as? NewsListAdapter }
    private var transparentItem = false

    /**
     * 获取子类布局
     */
    @get:LayoutRes
    abstract val childId: Int


    /**
     * Read when holders are created, so changing listType later does not re-inflate holders that
     * already exist.
     */
    override val layoutId: Int
        get() = when (listType) {
            ListType.NORMAL -> childId
            ListType.HOUR_24 -> R.layout.layout_hours_24_group
            ListType.COLLECT -> R.layout.layout_collection_group
        }

    /**
     * 数据绑定
     *
     * @param helper
     * @param item
     */
    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        if (listType == ListType.HOUR_24) {
            helper.getViewOrNull<TextView>(R.id.hours_time_tv)?.text = item.verifyTime ?: ""
        } else if (listType == ListType.COLLECT) {
            // Rows from a ChildIdProvider get no item click here, just as onClick skips them.
            if (this !is ChildIdProvider) {
                helper.getViewOrNull<FrameLayout>(R.id.item_fl)?.let { itemLayout ->
                    // 800ms内的重复点击不处理
                    itemLayout.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        // A press counts only when more than 800 ms have passed since the last
                        // accepted press on this view, and a Checkable layout skips the wait. For
                        // example, with presses at 1000 ms and 1500 ms, the second is dropped.
                        if (currentTimeMillis - itemLayout.lastClickTime > 800L || itemLayout is Checkable) {
                            itemLayout.lastClickTime = currentTimeMillis
                            NewsLauncher.start(
                                item,
                                isVoteNews = this is NewsBigVideo2ItemProvider
                            )
                        }
                    }
                }
            }
            helper.getViewOrNull<LinearLayout>(R.id.delete_ll)?.let { deleteLayout ->
                // 800ms内的重复点击不处理
                deleteLayout.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - deleteLayout.lastClickTime > 800L || deleteLayout is Checkable) {
                        deleteLayout.lastClickTime = currentTimeMillis
                        // The position is read at click time, not bind time, so it follows rows
                        // that moved after binding.
                        getOnCancelCollectListener()?.invoke(helper.bindingAdapterPosition, item)
                    }
                }
            }
        }
        if (ConfigManager.getInstance().config.is_read_mode() == true) {
            helper.getViewOrNull<TextView>(R.id.title_tv)?.let { textView ->
                val readNewsTextColor = SkinHelper.getColor(R.color.text_gray_color)
                // A null contentid is looked up as -1.
                if (ReadStatusStore.isReadNews(item.contentid ?: -1)) {
                    // Only a color that is not already gray is saved. Otherwise a recycled,
                    // already grayed view would overwrite its original color in the tag with gray.
                    if (textView.currentTextColor != readNewsTextColor) {
                        textView.tag = textView.currentTextColor
                    }
                    textView.setTextColor(readNewsTextColor)
                } else {
                    // The tag holds the saved Int and round-trips through its string form, for
                    // example -16777216 to "-16777216" and back to -16777216. With no tag, the
                    // current color stays.
                    textView.tag?.toString()?.let {
                        val oldColor = it.toInt()
                        if (oldColor != readNewsTextColor) {
                            textView.setTextColor(oldColor)
                        }
                    }
                }
            }
        }
    }

    /**
     * 子项点击事件
     *
     * @param helper
     * @param view
     * @param data
     * @param position
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: NewsEntity, position: Int) {
        super.onClick(helper, view, data, position)
        // COLLECT rows are skipped because convert wires their click on item_fl, so those clicks
        // do not record read state.
        if (this !is ChildIdProvider && listType != ListType.COLLECT) {
            val isJump2VotePage = this is NewsBigVideo2ItemProvider
            NewsLauncher.start(data, afterStart = {
                data.contentid.let {
                    ReadStatusStore.setReadNews(it ?: -1)
                }
                try {
                    // position is a data index, and adding the header count gives the adapter
                    // position. For example, data index 3 with one header refreshes adapter row 4,
                    // so convert re-applies the title color.
                    groupAdapter?.notifyItemChanged(position + (groupAdapter?.headerLayoutCount ?: 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, isVoteNews = isJump2VotePage)
        }
    }


    /**
     * 初始化时调用
     *
     * @param viewHolder
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        if (listType == ListType.HOUR_24) {
            viewHolder.getViewOrNull<FrameLayout>(R.id.item_fl)?.let { frameLayout ->
                frameLayout.addView(frameLayout.getItemView(childId))
            }
            viewHolder.getViewOrNull<View>(R.id.news_divider_view)?.visibility = View.INVISIBLE
        } else if (listType == ListType.COLLECT) {
            viewHolder.getViewOrNull<FrameLayout>(R.id.item_fl)?.let { frameLayout ->
                frameLayout.addView(frameLayout.getItemView(childId))
            }
        } else if (transparentItem) {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 设置item显示模式
     */
    fun setListType(newListType: ListType) {
        listType = newListType
    }

    /**
     * 取消收藏事件监听
     */
    fun setOnCancelCollectListener(listener: ((Int, NewsEntity) -> Unit)?) {
        this.mOnCancelCollectListener = listener
    }

    fun getOnCancelCollectListener() = mOnCancelCollectListener

    /**
     * 设置ITEM背景色透明
     *
     * @param transparentItem true：item背景色透明
     */
    fun setTransparentItem(transparentItem: Boolean) {
        this.transparentItem = transparentItem
    }

    fun isTransparentItem() = transparentItem

    fun getListType() = listType
}

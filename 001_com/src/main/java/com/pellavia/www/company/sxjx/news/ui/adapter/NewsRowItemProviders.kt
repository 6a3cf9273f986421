/*
 * Provides the row types of a multi-type news list, each pairing a view-type number with a layout.
 * NewsRowItemProvider binds the title and picture where the layout has those views, then hands off
 * to BaseNewsItemProvider.convert. NewsTopicListItemProvider adds a nested RecyclerView; its
 * adapter is made once per holder and refilled with the row's topicList on each bind. The banner
 * provider follows the same pattern with a looping, auto-playing BannerViewPager. The subclasses
 * set the numbers: 8 and 15 use item_news_video, 28 and 37 are topic lists, and 30 is the banner.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sxjx.news.R
import com.zhpan.bannerview.BannerViewPager
import unnamed.ChildIdProvider
import unnamed.getIcon

/** A row of one news: its title in `title_tv` and, where the layout has one, its picture in `news_icon_iv`. */
open class NewsRowItemProvider(private val viewType: Int, @LayoutRes private val layout: Int) : BaseNewsItemProvider() {
    /**
     * Returns the layout passed in.
     */
    override val childId: Int
        get() = layout

    override val itemViewType: Int
        get() = viewType

    /**
     * getViewOrNull lets one provider serve layouts that lack a title or picture; a missing view
     * is skipped.
     */
    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        helper.getViewOrNull<TextView>(R.id.title_tv)?.text = item.title ?: ""
        helper.getViewOrNull<SimpleDraweeView>(R.id.news_icon_iv)?.loadURI(item.titlePics.getIcon())
        // Called last, so the base class sees the row with its views already bound.
        super.convert(helper, item)
    }
}

/** A row holding a list of its topics in `recycler_view`; the topics open themselves. */
open class NewsTopicListItemProvider(
    viewType: Int,
    private val horizontal: Boolean = false,
    private val createAdapter: () -> com.chad.library.adapter.base.BaseQuickAdapter<NewsEntity, *>
) : NewsRowItemProvider(viewType, R.layout.item_news_list), ChildIdProvider {
    /**
     * Runs once per holder, so the layout manager and adapter are not rebuilt on every bind.
     * `horizontal` defaults to false, which gives a vertical list.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = LinearLayoutManager(context, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
            adapter = createAdapter()
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // A null topicList clears the nested list through orEmpty.
        helper.adapter<com.chad.library.adapter.base.BaseQuickAdapter<NewsEntity, *>>(R.id.recycler_view)
            ?.setList(item.topicList.orEmpty())
    }
}

class NewsBigVideo1ItemProvider : NewsRowItemProvider(8, R.layout.item_news_video)

/** A vote news: opens on its details page without playing (see BaseNewsItemProvider.onClick). */
class NewsBigVideo2ItemProvider : NewsRowItemProvider(15, R.layout.item_news_video)

/**
 * Topic list of type 28, vertical, with NewsMediaTopNewsAdapter.
 */
class NewsMediaTopItemProvider : NewsTopicListItemProvider(28, createAdapter = { NewsMediaTopNewsAdapter() })

class MultilineNewsItemProvider : NewsTopicListItemProvider(37, createAdapter = { MultilineNewsAdapter() })

/** A banner of the row's videos; a tap on the row opens the row's news. */
class NewsVideoBannerItemProvider : NewsRowItemProvider(30, R.layout.item_news_banner) {
    // The banner's adapter, looping and auto-play are set up once per holder.
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<BannerViewPager<NewsEntity>>(R.id.banner_view_pager)
            ?.setAdapter(NewsVerticalVideoListItemAdapter())?.setCanLoop(true)?.setAutoPlay(true)?.create()
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // Each bind hands the banner this row's topicList.
        helper.getViewOrNull<BannerViewPager<NewsEntity>>(R.id.banner_view_pager)?.create(item.topicList)
    }
}

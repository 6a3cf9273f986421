package com.pellavia.www.company.sxjx.news.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sxjx.news.R
import unnamed.NewsLauncher
import unnamed.getIcon

/** Pictures of a news row, each opening its own news; [layoutId] holds `news_icon_iv` and may hold `title_tv`. */
open class NewsImageListAdapter(layoutId: Int = R.layout.item_news_image_list_child) :
    BaseQuickAdapter<NewsEntity, BaseViewHolder>(layoutId) {
    init {
        // A tap opens the tapped picture's own news, not the row's.
        setOnItemClickListener { _, _, position -> NewsLauncher.start(getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: NewsEntity) {
        // getView needs news_icon_iv in the layout. The title view is optional.
        holder.getView<SimpleDraweeView>(R.id.news_icon_iv).loadURI(item.titlePics.getIcon())
        holder.getViewOrNull<android.widget.TextView>(R.id.title_tv)?.text = item.title ?: ""
    }
}

/**
 * Same layout and binding as the base.
 */
class NewsThreeImageListAdapter : NewsImageListAdapter()

/**
 * Same layout and binding as the base.
 */
class NewsTwoImageListAdapter : NewsImageListAdapter()

/** The videos of a video-list row: cover and title. */
class NewsVideoListAdapter : NewsImageListAdapter(R.layout.item_news_image)

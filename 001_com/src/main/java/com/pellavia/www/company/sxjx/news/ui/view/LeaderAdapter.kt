/*
 * Binds a leader's photo, name and post into item_leader, with empty text for null fields. A tap
 * opens "/news/leaderDetails" with the leader's id, or 0 when the id is null. LoadMoreModule lets
 * the list load further pages.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.entity.LeaderEntity
import com.therouter.TheRouter

/** The leaders: photo, name and post; a tap opens the leader. */
class LeaderAdapter : BaseQuickAdapter<LeaderEntity, BaseViewHolder>(R.layout.item_leader), LoadMoreModule {
    init {
        // Registered once per adapter, in init.
        setOnItemClickListener { _, _, position ->
            TheRouter.build("/news/leaderDetails").withInt("ID", getItem(position).id ?: 0).navigation()
        }
    }

    override fun convert(holder: BaseViewHolder, item: LeaderEntity) {
        holder.getView<SimpleDraweeView>(R.id.news_icon_iv).loadURI(item.photo)
        holder.setText(R.id.title_tv, item.name ?: "").setText(R.id.content_tv, item.post ?: "")
    }
}

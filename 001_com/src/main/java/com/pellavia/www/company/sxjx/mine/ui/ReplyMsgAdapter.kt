/*
 * Binds each reply message to its item binding in a list that supports loading more pages.
 * Nullable fields fall back to empty strings. The reply line is built from an HTML template, and
 * each row gets a throttled click listener that opens the message's news entity.
 */
package com.pellavia.www.company.sxjx.mine.ui

import android.text.Html
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sxjx.mine.databinding.ItemMsgReplyBinding
import com.pellavia.www.company.sxjx.mine.entity.ReplyMsgEntity

class ReplyMsgAdapter : BaseBindingAdapter<ReplyMsgEntity, ItemMsgReplyBinding>(), LoadMoreModule {

    companion object {
        /**
         * %1$s takes the replier's name and %2$s the reply text, and the two font tags color the
         * name and the fixed label.
         */
        private const val CONTENT_FORMAT = "<font color='#3f91c5'>%1\$s</font><font color='#868d97'>回复你的评论：</font>%2\$s"
    }

    override fun convert(holder: BindingViewHolder<ItemMsgReplyBinding>, item: ReplyMsgEntity) {
        holder.binding.run {
            d.text = item.comment ?: ""
            e.text = item.newsTitle ?: ""
            // createTime is in seconds, so it is multiplied by 1000 before formatting, e.g. 86400
            // becomes 86400000 ms. A null or zero value skips the date.
            if ((item.createTime ?: 0L) > 0) {
                g.text = TimeUtils.millis2String(item.createTime!! * 1000, "yyyy-MM-dd")
            }
            // Html.fromHtml turns the font tags into colored spans.
            f.text = Html.fromHtml(String.format(CONTENT_FORMAT, item.recomentName ?: "", item.recomment ?: ""))

            // A new listener is made on each bind so it holds this row's item, and it uses an 800
            // ms interval.
            holder.itemView.setOnClickListener(ThrottledClickListener(holder.itemView, 800, item))
        }
    }
}

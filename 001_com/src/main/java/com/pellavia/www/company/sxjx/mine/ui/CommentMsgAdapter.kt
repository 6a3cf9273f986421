/*
 * Binds each comment message to a row. The first text joins the name and the comment with a
 * full-width colon, and a missing part shows as an empty string.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sxjx.mine.databinding.ItemMsgCommentBinding
import com.pellavia.www.company.sxjx.mine.entity.CommentMsgEntity

/** Comments on the user's news: who said what, and when (seconds). */
class CommentMsgAdapter : BaseBindingAdapter<CommentMsgEntity, ItemMsgCommentBinding>(), LoadMoreModule {
    override fun convert(holder: BindingViewHolder<ItemMsgCommentBinding>, item: CommentMsgEntity) {
        holder.binding.b.text = "${item.name ?: ""}：${item.comment ?: ""}"
        // createTime is in seconds, so it is multiplied by 1000 for millis2String, for example
        // 1700000000 becomes 1700000000000 before it is formatted as yyyy-MM-dd. A null time
        // leaves the text empty.
        holder.binding.d.text = item.createTime?.let { TimeUtils.millis2String(it * 1000, "yyyy-MM-dd") } ?: ""
    }
}

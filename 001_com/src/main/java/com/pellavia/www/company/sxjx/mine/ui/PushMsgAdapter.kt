/*
 * Binds each pushed message's title and date into its row, and shows empty text for a null field.
 * addTime holds seconds, so it is multiplied by 1000 into milliseconds before being formatted as
 * yyyy-MM-dd. LoadMoreModule lets the list load further pages.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sxjx.mine.databinding.ItemMsgPushBinding
import com.pellavia.www.company.sxjx.mine.entity.PushMsgEntity

/** The news pushed to the user: title and date (seconds). */
class PushMsgAdapter : BaseBindingAdapter<PushMsgEntity, ItemMsgPushBinding>(), LoadMoreModule {
    override fun convert(holder: BindingViewHolder<ItemMsgPushBinding>, item: PushMsgEntity) {
        holder.binding.b.text = item.title ?: ""
        holder.binding.d.text = item.addTime?.let { TimeUtils.millis2String(it * 1000, "yyyy-MM-dd") } ?: ""
    }
}

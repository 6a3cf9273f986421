/*
 * Binds each system message's title and date into its item binding for a list that can load more
 * pages.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.blankj.utilcode.util.TimeUtils
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sxjx.mine.databinding.ItemMsgSystemBinding
import com.pellavia.www.company.sxjx.mine.entity.SystemMsgEntity
import com.chad.library.adapter.base.module.LoadMoreModule

class SystemMsgAdapter : BaseBindingAdapter<SystemMsgEntity, ItemMsgSystemBinding>(), LoadMoreModule {
    override fun convert(holder: BindingViewHolder<ItemMsgSystemBinding>, item: SystemMsgEntity) {
        holder.binding.run {
            b.text = item.title ?: ""
            // addTime is in seconds, so 86400 times 1000 gives 86400000 ms before yyyy-MM-dd
            // formatting. When it is null or not positive, the date text is left unchanged.
            if ((item.addTime ?: 0L) > 0) {
                d.text = TimeUtils.millis2String(item.addTime!! * 1000, "yyyy-MM-dd")
            }
        }
    }
}

/*
 * Shows a list of login options, where each item is a drawable resource id whose image is loaded
 * through SkinHelper.getDrawable into the item's icon view.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.mine.databinding.ItemMineLoginBinding

class MineLoginAdapter : BaseBindingAdapter<Int, ItemMineLoginBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMineLoginBinding>, item: Int) {
        bindIcon(holder, item)
    }

    /**
     * icon is a drawable resource id, not a drawable.
     */
    fun bindIcon(holder: BindingViewHolder<ItemMineLoginBinding>, icon: Int) {
        holder.binding.icon.setImageDrawable(SkinHelper.getDrawable(icon))
    }
}

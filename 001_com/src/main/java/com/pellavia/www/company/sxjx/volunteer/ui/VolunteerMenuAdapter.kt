package com.pellavia.www.company.sxjx.volunteer.ui

import androidx.annotation.StringRes
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sxjx.volunteer.databinding.ItemVolunteerMenuBinding

/** A menu entry of the volunteer home: a punch (bj 1 in, 2 out) or a route to open. */
data class VolunteerMenu(@StringRes val title: Int, val bj: String = "", val path: String = "")

class VolunteerMenuAdapter : BaseBindingAdapter<VolunteerMenu, ItemVolunteerMenuBinding>() {

    /**
     * Only the title is bound. The click handler reads bj and path.
     */
    override fun convert(holder: BindingViewHolder<ItemVolunteerMenuBinding>, item: VolunteerMenu) {
        holder.binding.titleTv.setText(item.title)
    }
}

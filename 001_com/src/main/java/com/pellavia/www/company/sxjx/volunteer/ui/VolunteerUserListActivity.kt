/*
 * Lists the volunteers returned for uid in a vertical list, in the order the server sends them.
 * initData attaches a data observer that replaces the whole list and a state observer that toasts
 * errors, then requests the list once. Nothing here pages or refreshes it.
 */
package com.pellavia.www.company.sxjx.volunteer.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sxjx.volunteer.R
import com.pellavia.www.company.sxjx.volunteer.databinding.ActVolunteerListBinding
import com.pellavia.www.company.sxjx.volunteer.databinding.ItemVolunteerUserBinding
import com.pellavia.www.company.sxjx.volunteer.entity.VolunteerUserItemEntity
import unnamed.apiState
import unnamed.toast

/** The volunteers of [uid]'s team (route key ID), most service hours first. */
class VolunteerUserListActivity : BaseActivity<ActVolunteerListBinding>() {

    /**
     * Set from the route's ID extra; 0 when none came, and that 0 is what getVolunteerUserList
     * then receives.
     */
    @JvmField
    var uid: Int = 0

    private val mViewModel by lazy { ViewModelProvider(this).get(VolunteerViewModel::class.java) }
    private val mAdapter by lazy { VolunteerUserAdapter() }

    override fun initView() {
        setToolBartTitle(R.string.volunteer_user_list)
        binding.listRv.layoutManager = LinearLayoutManager(this)
        binding.listRv.adapter = mAdapter
    }

    override fun initData() {
        // setList replaces the adapter's rows on each delivery, so a later result shows only the
        // newer list.
        mViewModel.getVolunteerUserListLiveData.observeInActivity(this) { mAdapter.setList(it) }
        mViewModel.getVolunteerUserListLiveData.state.observeInActivity(this) {
            it.apiState(onError = { msg, _ -> msg.toast() })
        }
        mViewModel.getVolunteerUserList(uid)
    }
}

class VolunteerUserAdapter : BaseBindingAdapter<VolunteerUserItemEntity, ItemVolunteerUserBinding>() {

    override fun convert(holder: BindingViewHolder<ItemVolunteerUserBinding>, item: VolunteerUserItemEntity) {
        holder.binding.run {
            nameTv.text = item.name
            // Hours go through the volunteer_hours string, the same format the user-info screen
            // uses for its total.
            hoursTv.text = context.getString(R.string.volunteer_hours, item.hours)
        }
    }
}

/*
 * Loads the volunteer uid and fills name, team, hours and project count when
 * getVolunteerUserInfoLiveData delivers. A failed request only shows a toast. Both observers are
 * attached before getVolunteerInfo is called.
 */
package com.pellavia.www.company.sxjx.volunteer.ui

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sxjx.volunteer.R
import com.pellavia.www.company.sxjx.volunteer.databinding.ActVolunteerUserInfoBinding
import unnamed.apiState
import unnamed.toast

/** The volunteer [uid] (route key ID): name, team, service hours and projects joined. */
class VolunteerUserInfoActivity : BaseActivity<ActVolunteerUserInfoBinding>() {

    /**
     * Set from the route's ID extra. The volunteer menu passes the login's thirdUid there, or 0.
     */
    @JvmField
    var uid: Int = 0

    private val mViewModel by lazy { ViewModelProvider(this).get(VolunteerViewModel::class.java) }

    override fun initView() {
        setToolBartTitle(R.string.volunteer_user_info)
    }

    override fun initData() {
        mViewModel.getVolunteerUserInfoLiveData.observeInActivity(this) {
            binding.run {
                nameTv.text = it.name
                teamTv.text = it.team
                hoursTv.text = getString(R.string.volunteer_hours, it.hours)
                projectNumTv.text = getString(R.string.volunteer_project_num, it.projectNum)
            }
        }
        mViewModel.getVolunteerUserInfoLiveData.state.observeInActivity(this) {
            it.apiState(onError = { msg, _ -> msg.toast() })
        }
        mViewModel.getVolunteerInfo(uid)
    }
}

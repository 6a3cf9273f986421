/*
 * Loads one project by pid and fills the detail fields when getVolunteerProjectDetailsLiveData
 * delivers it. A failed request only shows a toast. The request is made last in initData, after
 * both observers are attached.
 */
package com.pellavia.www.company.sxjx.volunteer.ui

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sxjx.volunteer.R
import com.pellavia.www.company.sxjx.volunteer.databinding.ActVolunteerProjectDetailsBinding
import unnamed.apiState
import unnamed.toast

/** A project (route key ID): title, place, times, its duration and what it is about. */
class VolunteerProjectDetailsActivity : BaseActivity<ActVolunteerProjectDetailsBinding>() {

    /**
     * Set from the route's ID extra; stays 0 when none came.
     */
    @JvmField
    var pid: Int = 0

    private val mViewModel by lazy { ViewModelProvider(this).get(VolunteerViewModel::class.java) }

    override fun initView() {
        setToolBartTitle(R.string.volunteer_project_details)
    }

    override fun initData() {
        mViewModel.getVolunteerProjectDetailsLiveData.observeInActivity(this) {
            binding.run {
                bodyTitleTv.text = it.title
                addressTv.text = it.address
                timeTv.text = getString(R.string.volunteer_time, it.start_time, it.end_time)
                // The duration comes from VolunteerViewModel.getDistanceTime on the start and end
                // strings. A null time is passed as an empty string, not as null.
                durationTv.text = getString(
                    R.string.volunteer_duration,
                    VolunteerViewModel.getDistanceTime(it.start_time.orEmpty(), it.end_time.orEmpty())
                )
                contentTv.text = it.content
            }
        }
        mViewModel.getVolunteerProjectDetailsLiveData.state.observeInActivity(this) {
            it.apiState(onError = { msg, _ -> msg.toast() })
        }
        mViewModel.getVolunteerProjectDetails(pid)
    }
}

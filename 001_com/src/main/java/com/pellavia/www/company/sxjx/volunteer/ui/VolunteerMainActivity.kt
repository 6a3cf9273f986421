/*
 * Runs the volunteer home screen, a three-column menu. Its two punch entries find the device's
 * location before punching, and the other entries open routes. A punch tap keeps its code in bj,
 * calls showLoading and starts locating. Fixes from mLocationProxy land in the view model's
 * locationLiveData, whose observer either reports a failed fix or calls volunteerPunch with pid
 * and the kept code. The punch result and its request state are observed apart: the first toasts
 * the recorded time, and the second hands completion to DismissLoadingCallback and errors to
 * ShowErrorToast.
 */
package com.pellavia.www.company.sxjx.volunteer.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.location.BDLocation
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.utils.LocationProxy
import com.pellavia.www.company.sxjx.volunteer.R
import com.pellavia.www.company.sxjx.volunteer.databinding.ActVolunteerMainBinding
import com.therouter.TheRouter
import unnamed.UserHelper
import unnamed.apiState
import unnamed.showLoading
import unnamed.toast

/** The volunteer home: punch in/out of the project [pid] (route key ID) at the current location, and the volunteer menu. */
class VolunteerMainActivity : BaseActivity<ActVolunteerMainBinding>() {

    /**
     * Filled from the route's ID extra by VolunteerMainActivity__TheRouter__Autowired. It stays
     * empty when no ID came, and it is sent unchanged with every punch.
     */
    @JvmField
    var pid: String = ""

    private val mViewModel by lazy { ViewModelProvider(this).get(VolunteerViewModel::class.java) }
    private val mAdapter: VolunteerMenuAdapter by lazy(CreateVolunteerMenuAdapter)

    /** Each fix goes to the view model's location; a failed one carries TypeCriteriaException. */
    val mLocationProxy by lazy { LocationProxy(this) { mViewModel.locationLiveData.value = it } }

    /** The punch the pending location is for. */
    private var bj = ""

    override fun initView() {
        setToolBartTitle(R.string.volunteer_main)
        binding.menuRv.layoutManager = GridLayoutManager(this, 3)
        binding.menuRv.adapter = mAdapter
        mAdapter.setList(
            mutableListOf(
                VolunteerMenu(R.string.volunteer_punch_in, bj = "1"),
                VolunteerMenu(R.string.volunteer_punch_out, bj = "2"),
                VolunteerMenu(R.string.volunteer_project, path = "/volunteer/project"),
                VolunteerMenu(R.string.volunteer_user_info, path = "/volunteer/userInfo"),
                VolunteerMenu(R.string.volunteer_user_list, path = "/volunteer/userList")
            )
        )
        mAdapter.setOnItemClickListener { _, _, position ->
            val menu = mAdapter.getItem(position)
            // Punch entries carry a code and no path, and route entries the reverse, so a
            // non-empty code alone picks the locate-then-punch branch.
            if (menu.bj.isNotEmpty()) {
                bj = menu.bj
                showLoading(R.string.volunteer_locating)
                StartLocationCallback(this).invoke()
            } else {
                // Every route entry gets the login's thirdUid parsed as an int under ID; a missing
                // or non-numeric value becomes 0.
                TheRouter.build(menu.path).withInt("ID", UserHelper.loginInfo.thirdUid?.toIntOrNull() ?: 0).navigation()
            }
        }
    }

    override fun initData() {
        mViewModel.locationLiveData.observeInActivity(this) {
            // Only this location type stops the punch. Any other type goes on to volunteerPunch
            // with the code kept from the last punch tap.
            if (it.locType == BDLocation.TypeCriteriaException) {
                DismissLoadingCallback(this).invoke()
                ShowErrorToast(getString(R.string.volunteer_location_error), it.locType)
            } else {
                mViewModel.volunteerPunch(pid, bj)
            }
        }
        mViewModel.punchLiveData.observeInActivity(this) {
            // A recorded bj of "2" picks the punch-out text; any other value, null included, shows
            // the punch-in text with the time.
            getString(if (it.bj == "2") R.string.volunteer_punch_out_ok else R.string.volunteer_punch_in_ok, it.time).toast()
        }
        mViewModel.punchLiveData.state.observeInActivity(this) {
            it.apiState(onComplete = DismissLoadingCallback(this), onError = ShowErrorToast)
        }
    }
}

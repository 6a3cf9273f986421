/*
 * Gives each volunteer view model one VolunteerApi client, built through ApiClient on first use.
 */
package com.pellavia.www.company.sxjx.volunteer.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.net.ApiClient

abstract class BaseVolunteerViewModel : BaseViewModel() {
    val mApi: VolunteerApi by lazy { ApiClient.create(VolunteerApi::class.java) }
}

/*
 * Gives each view model of the mine section one UserApi, created through ApiClient on first use.
 */
package com.pellavia.www.company.sxjx.mine.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.net.ApiClient
import unnamed.UserApi

abstract class BaseMineViewModel : BaseViewModel() {
    val mApi: UserApi by lazy { ApiClient.create(UserApi::class.java) }
}

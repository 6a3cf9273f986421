/*
 * Forwards a third-party login result to the fragment's login model via authLogin; the platform
 * argument is ignored.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.comm.entity.AuthLoginEntity
import com.pellavia.comm.utils.Platform

class AuthLoginCallback(private val fragment: MineFragment) :
    (Platform, AuthLoginEntity) -> Unit {

    override fun invoke(platform: Platform, auth: AuthLoginEntity) {
        fragment.mLoginModel.authLogin(auth)
    }
}

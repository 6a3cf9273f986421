package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.comm.utils.Platform
import com.pellavia.www.company.sxjx.mine.R
import unnamed.AppUtils
import unnamed.dismissLoading
import unnamed.toast

class AuthLoginErrorCallback(private val fragment: MineFragment) :
    (Platform, Throwable?) -> Unit {

    override fun invoke(platform: Platform, e: Throwable?) {
        // Loading is dismissed before toasting so the message stays visible.
        fragment.dismissLoading()
        // A failure without a message still says that the login failed.
        e?.message?.toast() ?: AppUtils.toast(R.string.auth_login_error)
    }
}

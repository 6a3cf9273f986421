package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.comm.utils.Platform
import unnamed.dismissLoading
import unnamed.toast

class AuthLoginErrorCallback(private val fragment: MineFragment) :
    (Platform, Throwable?) -> Unit {

    override fun invoke(platform: Platform, e: Throwable?) {
        // Loading is dismissed before toasting so the message stays visible.
        fragment.dismissLoading()
        // Throws when e or its message is null.
        e?.message!!.toast()
    }
}

package com.pellavia.www.company.sxjx.mine.ui

import unnamed.toast

object ToastMessageAction : (String, Int) -> Unit {

    /**
     * The error code is accepted to fit the callback signature but never used; only the message
     * is shown.
     */
    override fun invoke(msg: String, code: Int) {
        msg.toast()
    }
}

package com.pellavia.www.company.sxjx.mine.ui

import unnamed.hg1

object ToastMessageAction : (String, Int) -> Unit {

    /**
     * Position is accepted to fit the callback signature but never used; only the message is
     * shown.
     */
    override fun invoke(msg: String, position: Int) {
        hg1.toast(msg)
    }
}

package com.pellavia.www.company.sxjx.mine.ui

import unnamed.toast

object ToastMessageAction : (String, Int) -> Unit {

    /**
     * Position is accepted to fit the callback signature but never used; only the message is
     * shown.
     */
    override fun invoke(msg: String, position: Int) {
        msg.toast()
    }
}

package com.pellavia.www.company.sxjx.mine.ui

import unnamed.toast

object UpdateToastCallback : (String, Int) -> Unit {

    /**
     * The error code is ignored; only the message is toasted.
     */
    override fun invoke(msg: String, code: Int) = msg.toast()
}

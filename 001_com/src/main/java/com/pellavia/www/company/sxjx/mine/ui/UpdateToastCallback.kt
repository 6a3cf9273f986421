package com.pellavia.www.company.sxjx.mine.ui

import unnamed.toast

object UpdateToastCallback : (String, Int) -> Unit {

    /**
     * The index argument is ignored; only the message is toasted.
     */
    override fun invoke(msg: String, index: Int) = msg.toast()
}

package com.pellavia.www.company.sxjx.mine.ui

import unnamed.dismissLoading

class DismissLoadingCallback(private val fragment: MineFragment) : () -> Unit {

    /**
     * Hides whatever loading fragment is currently showing.
     */
    override fun invoke() = fragment.dismissLoading()
}

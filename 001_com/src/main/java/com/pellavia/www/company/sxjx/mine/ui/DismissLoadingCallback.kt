package com.pellavia.www.company.sxjx.mine.ui

import unnamed.dismissLoading

class DismissLoadingCallback(private val fragment: MineFragment) : () -> Unit {

    /**
     * Hides the loading dialog shown on the fragment's activity.
     */
    override fun invoke() = fragment.dismissLoading()
}

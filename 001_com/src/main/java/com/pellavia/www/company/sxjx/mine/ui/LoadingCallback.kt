/*
 * Callback that shows the fragment's loading indicator with its default text.
 */
package com.pellavia.www.company.sxjx.mine.ui

import unnamed.showLoading

class LoadingCallback(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() = fragment.showLoading()
}

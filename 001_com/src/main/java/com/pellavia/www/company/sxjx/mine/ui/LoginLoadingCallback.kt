/*
 * Callback that shows the fragment's loading indicator with the login_loading string as its text.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.www.company.sxjx.mine.R
import unnamed.showLoading

class LoginLoadingCallback(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() {
        fragment.showLoading(R.string.login_loading)
    }
}

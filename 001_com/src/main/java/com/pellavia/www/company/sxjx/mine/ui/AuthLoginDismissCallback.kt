/*
 * Hides the fragment's loading indicator when a platform login is dismissed; the platform is
 * ignored.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.comm.utils.Platform
import unnamed.dismissLoading

class AuthLoginDismissCallback(private val fragment: MineFragment) :
    (Platform) -> Unit {

    override fun invoke(platform: Platform) = fragment.dismissLoading()
}

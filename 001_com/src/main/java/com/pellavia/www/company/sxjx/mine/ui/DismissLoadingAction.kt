/*
 * Wraps dismissLoading on the given PublishNewsActivity as a no-argument callback.
 */
package com.pellavia.www.company.sxjx.mine.ui

import unnamed.dismissLoading

class DismissLoadingAction(private val activity: PublishNewsActivity) : () -> Unit {

    override fun invoke() {
        activity.dismissLoading()
    }
}

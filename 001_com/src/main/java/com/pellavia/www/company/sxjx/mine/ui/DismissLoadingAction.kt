package com.pellavia.www.company.sxjx.mine.ui

import unnamed.kg1

class DismissLoadingAction(private val activity: PublishNewsActivity) : () -> Unit {

    override fun invoke() {
        // Closes the indicator that ShowLoadingAction opened on the same activity instance.
        kg1.dismissLoading(activity)
    }
}

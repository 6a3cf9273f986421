/*
 * Calls showLoading on the activity with the upload_loading string resource, as a no-argument
 * callback.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.www.company.sxjx.mine.R
import unnamed.showLoading

class ShowLoadingAction(private val activity: PublishNewsActivity) : () -> Unit {
    override fun invoke() {
        activity.showLoading(R.string.upload_loading)
    }
}

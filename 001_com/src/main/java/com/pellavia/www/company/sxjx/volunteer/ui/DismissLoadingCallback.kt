/*
 * Calls dismissLoading on the VolunteerMainActivity it holds, each time it is invoked.
 */
package com.pellavia.www.company.sxjx.volunteer.ui

import unnamed.dismissLoading

class DismissLoadingCallback(private val activity: VolunteerMainActivity) : () -> Unit {
    override fun invoke() {
        activity.dismissLoading()
    }
}

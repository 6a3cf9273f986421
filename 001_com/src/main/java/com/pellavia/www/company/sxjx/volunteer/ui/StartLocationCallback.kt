/*
 * Starts the held VolunteerMainActivity's mLocationProxy each time it is invoked.
 */
package com.pellavia.www.company.sxjx.volunteer.ui

class StartLocationCallback(private val activity: VolunteerMainActivity) : () -> Unit {
    override fun invoke() {
        activity.mLocationProxy.start()
    }
}

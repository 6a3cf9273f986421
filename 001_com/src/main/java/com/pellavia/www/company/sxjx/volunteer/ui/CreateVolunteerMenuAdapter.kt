/*
 * Supplies a newly constructed VolunteerMenuAdapter each time it is invoked.
 */
package com.pellavia.www.company.sxjx.volunteer.ui

object CreateVolunteerMenuAdapter : () -> VolunteerMenuAdapter {
    override fun invoke(): VolunteerMenuAdapter {
        return VolunteerMenuAdapter()
    }
}

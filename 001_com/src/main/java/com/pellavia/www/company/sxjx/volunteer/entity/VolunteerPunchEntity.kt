package com.pellavia.www.company.sxjx.volunteer.entity

/** A punch the server recorded: bj 1 in, 2 out, at time. */
data class VolunteerPunchEntity(
    val pid: String? = null,
    val bj: String? = null,
    val time: String? = null
)

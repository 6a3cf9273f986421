package com.pellavia.www.company.sxjx.volunteer.entity

/** A row of the volunteer list: name and service hours. */
data class VolunteerUserItemEntity(
    val uid: String? = null,
    val name: String? = null,
    val hours: Double = 0.0
)

package com.pellavia.www.company.sxjx.volunteer.entity

/** A volunteer project; times are "yyyy-MM-dd HH:mm:ss". */
data class VolunteerProjectEntity(
    val id: Int = 0,
    val title: String? = null,
    val address: String? = null,
    val start_time: String? = null,
    val end_time: String? = null,
    val content: String? = null
)

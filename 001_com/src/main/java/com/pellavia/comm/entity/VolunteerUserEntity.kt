package com.pellavia.comm.entity

/** A volunteer's info: name, team, service hours and how many projects they joined. */
data class VolunteerUserEntity(
    val name: String? = null,
    val team: String? = null,
    val hours: Double = 0.0,
    val projectNum: Int = 0
)

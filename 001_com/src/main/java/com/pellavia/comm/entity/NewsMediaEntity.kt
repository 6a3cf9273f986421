package com.pellavia.comm.entity

/** A media account or channel shown inside a news row: id, icon and title. */
data class NewsMediaEntity(
    val id: Int? = null,
    val icon: String? = null,
    val title: String? = null
)

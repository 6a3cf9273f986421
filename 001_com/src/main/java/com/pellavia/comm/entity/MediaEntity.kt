package com.pellavia.comm.entity

/** One entry of the media menu: its channel id, the kind of media its type names, picture and name. */
data class MediaEntity(
    val id: Int? = null,
    val type: Int? = null,
    val pic: String? = null,
    val name: String? = null
)

package com.pellavia.comm.entity

/** One entry of the media menu: its picture and name. */
data class MediaEntity(
    val pic: String? = null,
    val name: String? = null
)

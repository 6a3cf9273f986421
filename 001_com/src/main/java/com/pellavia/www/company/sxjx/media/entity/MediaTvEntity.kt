package com.pellavia.www.company.sxjx.media.entity

/** A TV channel: its name and live stream; isSelect marks the one playing. */
data class MediaTvEntity(
    val id: Int? = null,
    val live_name: String? = null,
    val live_url: String? = null,
    var isSelect: Boolean = false
)

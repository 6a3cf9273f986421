package com.pellavia.www.company.sxjx.media.entity

/** A radio channel or a WeChat/Weibo account: its id, name, logo and stream address; isSelect marks the one playing. */
data class MediaListEntity(
    val id: Int? = null,
    val name: String? = null,
    val logo: String? = null,
    val url: String? = null,
    var isSelect: Boolean = false
)

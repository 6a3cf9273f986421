package com.pellavia.comm.entity

/** A tag shown beside a news title; the colours are colour strings such as "#FF0000". */
data class TagEntity(
    val title: String? = null,
    val textSize: Float = 10f,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val borderColor: String? = null,
    val padding: Int? = null
)

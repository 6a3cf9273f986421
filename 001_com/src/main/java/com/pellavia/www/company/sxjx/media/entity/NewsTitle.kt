package com.pellavia.www.company.sxjx.media.entity

/** One article of a paper: its title and ids; the details reply also carries its text. */
data class NewsTitle(
    val news_title: String? = null,
    val contentid: Int? = null,
    val paper_id: Int? = null,
    val content: String? = null
)

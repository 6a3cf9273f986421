package com.pellavia.www.company.sxjx.media.entity

/** One section of a paper issue: its name and the titles of its articles. */
data class PaperCatalogEntity(
    val news_name: String? = null,
    val newstitle: List<NewsTitle>? = null
)

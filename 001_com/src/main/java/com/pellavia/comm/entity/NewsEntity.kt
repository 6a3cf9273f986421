package com.pellavia.comm.entity

/**
 * A news item as the server sends it. `showType` picks the row layout, `type` 18 is a special;
 * the lists are the row's children (media, sub columns, tabs, tags, images, topics).
 */
data class NewsEntity(
    val contentid: Int? = null,
    val title: String? = null,
    val verifyTime: String? = null,
    val showType: Int? = null,
    val type: Int? = null,
    val picNum: Int? = null,
    val videoUrl: String? = null,
    val titlePics: List<String>? = null,
    val imgTip: ImgTip? = null,
    val allmedia: List<NewsMediaEntity>? = null,
    val subCategory: List<ColumnEntity>? = null,
    val subNav: List<SubNav>? = null,
    val tips: List<TagEntity>? = null,
    val tagTitle: List<TagEntity>? = null,
    val falshList: List<NewsEntity>? = null,
    val topicList: List<NewsEntity>? = null
) {
    /** The picture laid over a video row. */
    data class ImgTip(val titleImage: String? = null)

    /** One tab of a tab-menu row: its title and news; `selected` marks the tab shown first. */
    data class SubNav(
        val title: String? = null,
        val selected: Boolean? = null,
        val newsList: List<NewsMediaEntity>? = null
    )
}

package com.pellavia.www.company.sxjx.news.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A party account (or its menu row / group title): itemType 1 menu, 2 title, 3 account; isding 1 = subscribed.
 * id is the account's (or, for a menu row, the category's); link is the account's page, shown as its QR code.
 */
data class HeaderEntity(
    override val itemType: Int = 3,
    val id: Int? = null,
    val link: String? = null,
    var isSelect: Boolean = false,
    val cateName: String? = null,
    val title: String? = null,
    val titleimg: String? = null,
    var isding: Int? = null,
    val produce: String? = null
) : MultiItemEntity, Serializable

/** A collected poster: its id, title and the page it opens. */
data class PosterEntity(val id: Int? = null, val title: String? = null, val url: String? = null)

/** One picture of an atlas. */
data class Gallery(val imageURL: String? = null)

/** A news as its details screen shows it: text, pictures, video, atlas, share link; isCollect 1 = collected. */
data class NewsDetailsEntity(
    val contentid: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val verifyTime: String? = null,
    val titlePics: List<String>? = null,
    val videoUrl: String? = null,
    val webLink: String? = null,
    val isCollect: Int? = null,
    val gallery: List<Gallery>? = null
)

/**
 * One comment: its id and text.
 */
data class CommentEntity(val id: Int? = null, val content: String? = null)

/** One page of a news' comments. */
data class CommentListEntity(val commentsList: List<CommentEntity>? = null)

/** A leader: name, post, photo and resume. */
data class LeaderEntity(
    val id: Int? = null,
    val name: String? = null,
    val post: String? = null,
    val photo: String? = null,
    val resume: String? = null
)

/*
 * Fetches one ten-item page of comments for a content id; a missing data field or comment list
 * throws.
 */
package com.pellavia.www.company.sxjx.news.ui.vm

import com.pellavia.www.company.sxjx.news.entity.CommentEntity

suspend fun NewsViewModel.getComment(
    id: Int, page: Int
): List<CommentEntity> {
    val query = mutableMapOf(
        "contentid" to id.toString(),
        "page" to page.toString(),
        "pageSize" to "10"
    )
    return mApi.getComment(query)
        .data?.commentsList!!
}

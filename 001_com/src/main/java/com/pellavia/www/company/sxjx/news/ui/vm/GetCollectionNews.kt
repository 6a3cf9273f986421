/*
 * Fetches one ten-item page of collected news of the given type; a null data field throws.
 */
package com.pellavia.www.company.sxjx.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

suspend fun NewsViewModel.getCollectionNews(
    type: Int, page: Int
): List<NewsEntity> {
    val query = mutableMapOf(
        "type" to type.toString(),
        "page" to page.toString(),
        "pageSize" to "10"
    )
    return mApi.getCollectionNews(query)
        .data!!
}

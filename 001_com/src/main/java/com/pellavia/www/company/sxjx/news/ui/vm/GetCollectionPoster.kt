/*
 * Fetches one ten-item page of collected posters, always querying type 4; a null data field
 * throws.
 */
package com.pellavia.www.company.sxjx.news.ui.vm

import com.pellavia.www.company.sxjx.news.entity.PosterEntity

suspend fun NewsViewModel.fetchCollectionPoster(page: Int): List<PosterEntity> {
    val query = mutableMapOf(
        "type" to "4",
        "page" to page.toString(),
        "pageSize" to "10"
    )
    return mApi.getCollectionPoster(query)
        .data!!
}

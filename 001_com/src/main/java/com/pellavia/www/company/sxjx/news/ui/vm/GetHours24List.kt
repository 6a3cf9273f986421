/*
 * Fetches one ten-item page of the 24-hour news list; a null data field throws.
 */
package com.pellavia.www.company.sxjx.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

suspend fun NewsViewModel.getHours24List(page: Int): List<NewsEntity> {
    val query = mutableMapOf(
        "page" to page.toString(),
        "pageSize" to "10"
    )
    return mApi.getHours24List(query)
        .data!!
}

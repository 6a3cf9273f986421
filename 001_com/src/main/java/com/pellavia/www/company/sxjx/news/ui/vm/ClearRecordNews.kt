/*
 * Clears records via the API; type 3 uses the topic endpoint, any other type the news endpoint.
 */
package com.pellavia.www.company.sxjx.news.ui.vm

import com.pellavia.comm.entity.BaseResponse

suspend fun NewsViewModel.clearRecordNews(type: Int): BaseResponse<Any> {
    return if (type == 3) {
        mApi.clearTopicRecord(type)
    } else {
        mApi.clearNewsRecord(type)
    }
}

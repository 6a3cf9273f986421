/*
 * Serves the leaders' column. Each call sends one request through NewsApi and posts the result
 * into its own StateLiveData. The two list calls go through launchUIPage with a ten-item page
 * query, and a missing list becomes empty. The info call has no such fallback.
 */
package com.pellavia.www.company.sxjx.news.ui.vm

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.net.ApiClient
import com.pellavia.www.company.sxjx.news.entity.LeaderEntity

/** The leaders' column: the leaders, one leader's info and news. */
class LeaderViewModel : BaseViewModel() {
    private val mApi by lazy { ApiClient.create(NewsApi::class.java) }

    val getOfficePersonListLiveData = StateLiveData<List<LeaderEntity>>()
    val leaderInfoLiveData = StateLiveData<LeaderEntity>()
    val leaderNewsListLiveData = StateLiveData<List<NewsEntity>>()

    fun getOfficePersonList(page: Int) = launchUIPage(page, {
        // A response without data posts an empty list.
        mApi.getLeaderList(pageQuery(page)).data.orEmpty()
    }, state = getOfficePersonListLiveData)

    /**
     * A response without data throws inside the block instead of posting null.
     */
    fun getLeaderInfo(leaderId: Int) = launchUI({ mApi.getLeaderInfo(leaderId).data!! }, state = leaderInfoLiveData)

    fun getLeaderNewsList(page: Int, leaderId: Int) = launchUIPage(page, {
        // The leader goes in as the id query key, next to page and pageSize.
        mApi.getLeaderNewsList(pageQuery(page, "id" to "$leaderId")).data.orEmpty()
    }, state = leaderNewsListLiveData)
}

/*
 * Holds one StateLiveData for each media request and fills each one through launchUI, which runs
 * the matching MediaApi call with that StateLiveData as its state. The Api is created on first
 * use.
 */
package com.pellavia.www.company.sxjx.media.ui

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.comm.net.ApiClient
import com.pellavia.www.company.sxjx.media.api.MediaApi
import com.pellavia.www.company.sxjx.media.entity.PaperCatalogEntity
import com.pellavia.www.company.sxjx.media.entity.MediaListEntity
import com.pellavia.www.company.sxjx.media.entity.MediaTvEntity
import com.pellavia.www.company.sxjx.media.entity.NewsTitle

class MediaViewModel : BaseViewModel() {
    private val mApi by lazy { ApiClient.create(MediaApi::class.java) }

    val menuLiveData = StateLiveData<List<MediaEntity>>()
    val tvLiveData = StateLiveData<List<MediaTvEntity>>()
    val listLiveData = StateLiveData<List<MediaListEntity>>()
    val catalogLiveData = StateLiveData<List<PaperCatalogEntity>>()
    val paperLiveData = StateLiveData<NewsTitle>()

    /**
     * Each list request replaces missing data with an empty list, so its observers get an empty
     * list rather than null.
     */
    fun getMediaMenu() = launchUI({ mApi.getMediaMenu().data.orEmpty() }, state = menuLiveData)

    fun getTvList(channelId: Int) = launchUI({ mApi.getTvList(channelId).data.orEmpty() }, state = tvLiveData)

    fun getMediaList(channelId: Int, type: Int) =
        launchUI({ mApi.getMediaList(channelId, type).data.orEmpty() }, state = listLiveData)

    fun getPaperCatalog(channelId: Int, parentId: Int) =
        launchUI({ mApi.getPaperCatalog(channelId, parentId).data.orEmpty() }, state = catalogLiveData)

    fun getPaperDetails(paperId: Int, contentId: Int) =
        launchUI({ mApi.getPaperDetails(paperId, contentId).data!! }, state = paperLiveData)
}

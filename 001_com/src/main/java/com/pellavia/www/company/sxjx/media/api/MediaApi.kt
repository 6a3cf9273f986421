/*
 * Declares the suspend Retrofit calls of the media section: the menu, TV channels, radio or
 * account lists, a paper's catalog and one article's details. Each reply comes wrapped in
 * BaseResponse, and MediaViewModel takes its data out into a StateLiveData.
 */
package com.pellavia.www.company.sxjx.media.api

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.www.company.sxjx.media.entity.PaperCatalogEntity
import com.pellavia.www.company.sxjx.media.entity.MediaListEntity
import com.pellavia.www.company.sxjx.media.entity.MediaTvEntity
import com.pellavia.www.company.sxjx.media.entity.NewsTitle
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.BaseApi

interface MediaApi : BaseApi {

    @GET("v5/media/getMediaMenu")
    suspend fun getMediaMenu(): BaseResponse<List<MediaEntity>>

    /**
     * channelId is the channel whose TV streams are listed; MediaTvActivity passes its own
     * channelId here.
     */
    @GET("v5/media/getTvList")
    suspend fun getTvList(@Query("channelId") channelId: Int): BaseResponse<List<MediaTvEntity>>

    /** Radio channels (type 2) or WeChat/Weibo accounts (types 3, 4) of a channel. */
    @GET("v5/media/getMediaList")
    suspend fun getMediaList(@Query("channelId") channelId: Int, @Query("type") type: Int): BaseResponse<List<MediaListEntity>>

    /** The sections of a paper's issue; a news column passes channelId -1 and its parent column. */
    @GET("v5/media/getPaperCatalog")
    suspend fun getPaperCatalog(@Query("channelId") channelId: Int, @Query("parentId") parentId: Int): BaseResponse<List<PaperCatalogEntity>>

    /**
     * The reply is a single NewsTitle whose content field carries the article text.
     */
    @GET("v5/media/getPaperDetails")
    suspend fun getPaperDetails(@Query("paperId") paperId: Int, @Query("contentId") contentId: Int): BaseResponse<NewsTitle>
}

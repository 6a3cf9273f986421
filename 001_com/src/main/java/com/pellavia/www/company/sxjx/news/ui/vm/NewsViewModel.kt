package com.pellavia.www.company.sxjx.news.ui.vm

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.net.ApiClient
import com.pellavia.www.company.sxjx.news.entity.CommentListEntity
import com.pellavia.www.company.sxjx.news.entity.LeaderEntity
import com.pellavia.www.company.sxjx.news.entity.PosterEntity
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import unnamed.BaseApi

interface NewsApi : BaseApi {
    @GET("v5/news/getColumnList")
    suspend fun getColumnList(@Query("modelid") modelId: String): BaseResponse<List<ColumnEntity>>

    @GET("v5/news/getNewsList")
    suspend fun getNewsList(@QueryMap query: Map<String, String>): BaseResponse<List<NewsEntity>>

    @GET("v5/news/getSpecialList")
    suspend fun getSpecialList(@QueryMap query: Map<String, String>): BaseResponse<List<NewsEntity>>

    @GET("v5/news/getLeaderList")
    suspend fun getLeaderList(@QueryMap query: Map<String, String>): BaseResponse<List<LeaderEntity>>

    @GET("v5/news/getLeaderInfo")
    suspend fun getLeaderInfo(@Query("id") id: Int): BaseResponse<LeaderEntity>

    @GET("v5/news/getLeaderNewsList")
    suspend fun getLeaderNewsList(@QueryMap query: Map<String, String>): BaseResponse<List<NewsEntity>>

    @GET("v5/news/clearTopicRecord")
    suspend fun clearTopicRecord(@Query("type") type: Int): BaseResponse<Any>

    @GET("v5/news/clearNewsRecord")
    suspend fun clearNewsRecord(@Query("type") type: Int): BaseResponse<Any>

    @GET("v5/news/getCollectionNews")
    suspend fun getCollectionNews(@QueryMap query: Map<String, String>): BaseResponse<List<NewsEntity>>

    @GET("v5/news/getCollectionNews")
    suspend fun getCollectionPoster(@QueryMap query: Map<String, String>): BaseResponse<List<PosterEntity>>

    @GET("v5/news/getComment")
    suspend fun getComment(@QueryMap query: Map<String, String>): BaseResponse<CommentListEntity>

    @GET("v5/news/getHours24List")
    suspend fun getHours24List(@QueryMap query: Map<String, String>): BaseResponse<List<NewsEntity>>
}

/** The news screens' requests; the vm/ extensions add the ones of the other news screens. */
class NewsViewModel : BaseViewModel() {
    val mApi: NewsApi by lazy { ApiClient.create(NewsApi::class.java) }

    val columnListLiveData = StateLiveData<List<ColumnEntity>>()
    val newsListLiveData = StateLiveData<List<NewsEntity>>()
    val getSpecialListLiveData = StateLiveData<List<NewsEntity>>()
    val getCollectionPosterListLiveData = StateLiveData<List<PosterEntity>>()

    /** The model's columns from the server, kept in the database for the other column screens. */
    fun getColumnList(modelId: String) = launchUI({
        mApi.getColumnList(modelId).data.orEmpty().onEach { it.modelId = modelId }
            .also { AppDatabase.getDb().columnDao.insertAll(it) }
    }, state = columnListLiveData)

    fun getNewsList(page: Int, channelId: Int) = launchUIPage(page, {
        mApi.getNewsList(pageQuery(page, "channelid" to "$channelId")).data.orEmpty()
    }, state = newsListLiveData)

    fun getSpecialList(page: Int, columnId: Int) = launchUIPage(page, {
        mApi.getSpecialList(pageQuery(page, "channelid" to "$columnId")).data.orEmpty()
    }, state = getSpecialListLiveData)

    fun getCollectionPoster(page: Int) = launchUIPage(page, { fetchCollectionPoster(page) }, state = getCollectionPosterListLiveData)

    val cityListLiveData = StateLiveData<List<ColumnEntity>>()
    val hours24ListLiveData = StateLiveData<List<NewsEntity>>()

    /** The model's cities as getCityColumnList last read them. */
    var cityList: List<ColumnEntity> = emptyList()
        private set

    fun setLocation(list: MutableList<ColumnEntity>) {
        cityList = list
    }

    fun getCityList(modelId: String) = launchUI({ getCityColumnList(modelId) }, state = cityListLiveData)

    /** Makes [city] the model's current city: its type 5 column of group 1. */
    fun setCity(modelId: String, city: ColumnEntity) =
        AppDatabase.getDb().columnDao.updateByTypeAndGroupAndModel(modelId, 5, 1, city.channelId, city.channelName)

    fun getHours24News(page: Int) = launchUIPage(page, { getHours24List(page) }, state = hours24ListLiveData)
}

internal fun pageQuery(page: Int, vararg more: Pair<String, String>) =
    mapOf("page" to "$page", "pageSize" to "10", *more)

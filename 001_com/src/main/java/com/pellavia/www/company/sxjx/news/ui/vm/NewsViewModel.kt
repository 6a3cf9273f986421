/*
 * Declares the news API and the view model the news screens call. Each view-model method sends one
 * request inside launchUI or launchUIPage and posts the result into its own StateLiveData, which a
 * screen observes. Paged calls build their query with pageQuery, ten items per page. Columns are
 * also written to the app database, where the current city lives as the model's type 5 column of
 * group 1: setCity writes it, and getColumnList reads it back. getNewsList is the only call that
 * cancels its previous request.
 */
package com.pellavia.www.company.sxjx.news.ui.vm

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.net.ApiClient
import com.pellavia.www.company.sxjx.news.entity.CommentListEntity
import com.pellavia.www.company.sxjx.news.entity.CommentEntity
import com.pellavia.www.company.sxjx.news.entity.HeaderEntity
import com.pellavia.www.company.sxjx.news.entity.LeaderEntity
import com.pellavia.www.company.sxjx.news.entity.NewsDetailsEntity
import com.pellavia.www.company.sxjx.news.entity.PosterEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import kotlinx.coroutines.Job
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import unnamed.BaseApi

/**
 * Every endpoint is a suspend function whose answer is wrapped in BaseResponse. Paged endpoints
 * take a map, so pageQuery can supply the page keys.
 */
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

    @GET("v5/news/getNewsDetails")
    suspend fun getNewsDetails(@Query("contentid") contentId: Int): BaseResponse<NewsDetailsEntity>

    @GET("v5/news/getRecordNews")
    suspend fun getRecordNews(@QueryMap query: Map<String, String>): BaseResponse<List<NewsEntity>>

    @GET("v5/news/clearTopicRecord")
    suspend fun clearTopicRecord(@Query("type") type: Int): BaseResponse<Any>

    @GET("v5/news/clearNewsRecord")
    suspend fun clearNewsRecord(@Query("type") type: Int): BaseResponse<Any>

    @GET("v5/news/getCollectionNews")
    suspend fun getCollectionNews(@QueryMap query: Map<String, String>): BaseResponse<List<NewsEntity>>

    /**
     * Uses the same path as getCollectionNews, but reads the answer as posters.
     */
    @GET("v5/news/getCollectionNews")
    suspend fun getCollectionPoster(@QueryMap query: Map<String, String>): BaseResponse<List<PosterEntity>>

    @GET("v5/news/getComment")
    suspend fun getComment(@QueryMap query: Map<String, String>): BaseResponse<CommentListEntity>

    @GET("v5/news/getHours24List")
    suspend fun getHours24List(@QueryMap query: Map<String, String>): BaseResponse<List<NewsEntity>>

    @GET("v5/news/getHeaderCateList")
    suspend fun getHeaderCateList(): BaseResponse<List<HeaderEntity>>

    @GET("v5/news/getHeaderList")
    suspend fun getHeaderList(@QueryMap query: Map<String, String>): BaseResponse<List<HeaderEntity>>

    /**
     * Sent as a form-encoded POST, with id and isding as form fields.
     */
    @FormUrlEncoded
    @POST("v5/news/subscribeHeader")
    suspend fun subscribeHeader(@Field("id") id: Int, @Field("isding") isding: Int): BaseResponse<HeaderEntity>

    @GET("v5/news/getHeaderNewsList")
    suspend fun getHeaderNewsList(@QueryMap query: Map<String, String>): BaseResponse<List<NewsEntity>>

    @GET("v5/news/searchNews")
    suspend fun searchNews(@QueryMap query: Map<String, String>): BaseResponse<List<NewsEntity>>
}

/** The news screens' requests; the vm/ extensions add the ones of the other news screens. */
class NewsViewModel : BaseViewModel() {
    /**
     * Created on first use and shared by all of this view model's calls.
     */
    val mApi: NewsApi by lazy { ApiClient.create(NewsApi::class.java) }

    val columnListLiveData = StateLiveData<List<ColumnEntity>>()
    val newsListLiveData = StateLiveData<List<NewsEntity>>()
    val getSpecialListLiveData = StateLiveData<List<NewsEntity>>()
    val getCollectionPosterListLiveData = StateLiveData<List<PosterEntity>>()

    /**
     * The model's columns from the server, kept in the database for the other column screens; the
     * city chosen before (the type 5 column of group 1) stands in for the server's default city.
     */
    fun getColumnList(modelId: String) = launchUI({
        // Read before the fetch, and null when no city has been stored for the model.
        val city = AppDatabase.getDb().columnDao.getByTypeAndGroupAndModel(modelId, 5, intArrayOf(1))
        // For example, if the stored city has channelId 42 and the server's type 5, group 1 column
        // has 7, the list that is stored and posted carries 42 and the stored name. Every column
        // is tagged with modelId before insertAll.
        mApi.getColumnList(modelId).data.orEmpty().onEach { it.modelId = modelId }
            .onEach { if (city != null && it.type == 5 && it.groupId == 1) { it.channelId = city.channelId; it.channelName = city.channelName } }
            .also { AppDatabase.getDb().columnDao.insertAll(it) }
    }, state = columnListLiveData)

    /**
     * Holds the last news-list request so the next one can cancel it.
     */
    private var newsListJob: Job? = null

    /** A new request replaces one still running, so a late page of another column or page never lands. */
    fun getNewsList(page: Int, channelId: Int) {
        // Cancels the running request first. Only the newest page request can post into
        // newsListLiveData.
        newsListJob?.cancel()
        newsListJob = launchUIPage(page, {
            // For example, page 2 of channel 5 sends page=2, pageSize=10 and channelid=5.
            mApi.getNewsList(pageQuery(page, "channelid" to "$channelId")).data.orEmpty()
        }, state = newsListLiveData)
    }

    fun getSpecialList(page: Int, columnId: Int) = launchUIPage(page, {
        mApi.getSpecialList(pageQuery(page, "channelid" to "$columnId")).data.orEmpty()
    }, state = getSpecialListLiveData)

    /**
     * Posters go into their own StateLiveData, separate from collected news.
     */
    fun getCollectionPoster(page: Int) = launchUIPage(page, { fetchCollectionPoster(page) }, state = getCollectionPosterListLiveData)

    val newsDetailsLiveData = StateLiveData<NewsDetailsEntity>()
    val commentListLiveData = StateLiveData<List<CommentEntity>>()
    val collectionNewsLiveData = StateLiveData<List<NewsEntity>>()
    val recordListLiveData = StateLiveData<List<NewsEntity>>()
    val clearRecordLiveData = StateLiveData<Any>()

    /**
     * A response without data throws instead of posting null.
     */
    fun getNewsDetails(contentId: Int) = launchUI({ mApi.getNewsDetails(contentId).data!! }, state = newsDetailsLiveData)

    /**
     * Each delivered page reaches commentListLiveData, whose observer advances the page.
     */
    fun loadComment(page: Int, contentId: Int) = launchUIPage(page, { getComment(contentId, page) }, state = commentListLiveData)

    fun loadCollectionNews(page: Int, type: Int) = launchUIPage(page, { getCollectionNews(type, page) }, state = collectionNewsLiveData)

    /**
     * The type is the one a RecordListFragment tab passes in.
     */
    fun loadRecordNews(page: Int, type: Int) = launchUIPage(page, {
        mApi.getRecordNews(pageQuery(page, "type" to "$type")).data.orEmpty()
    }, state = recordListLiveData)

    /**
     * With no data in the answer, Unit is posted instead, so a success still reaches observers
     * that reload the list.
     */
    fun clearRecord(type: Int) = launchUI({ clearRecordNews(type).data ?: Unit }, state = clearRecordLiveData)

    val headerCateListLiveData = StateLiveData<List<HeaderEntity>>()
    val headerListLiveData = StateLiveData<List<HeaderEntity>>()
    val subscribeLiveData = StateLiveData<HeaderEntity>()
    val headerNewsListLiveData = StateLiveData<List<NewsEntity>>()
    val searchListLiveData = StateLiveData<List<NewsEntity>>()

    /** The party accounts' categories (the subscribe screen's menu). */
    fun getHeaderCateList() = launchUI({ mApi.getHeaderCateList().data.orEmpty() }, state = headerCateListLiveData)

    /**
     * cateId 0 is sent as is when no category is chosen.
     */
    fun getHeaderList(page: Int, cateId: Int) = launchUIPage(page, {
        mApi.getHeaderList(pageQuery(page, "cateid" to "$cateId")).data.orEmpty()
    }, state = headerListLiveData)

    /** Subscribes to [item], or unsubscribes when it is subscribed; the server answers with the account's new state. */
    fun subscribeHeader(item: HeaderEntity) = launchUI({
        // A subscribed account (isding 1) is sent 0, and any other value, null included, is sent
        // 1. A missing id is sent as 0.
        mApi.subscribeHeader(item.id ?: 0, if (item.isding == 1) 0 else 1).data!!
    }, state = subscribeLiveData)

    fun getHeaderNewsList(page: Int, headerId: Int) = launchUIPage(page, {
        mApi.getHeaderNewsList(pageQuery(page, "id" to "$headerId")).data.orEmpty()
    }, state = headerNewsListLiveData)

    /**
     * The keyword goes in unchanged, including an empty one.
     */
    fun searchNews(page: Int, type: Int, keyword: String) = launchUIPage(page, {
        mApi.searchNews(pageQuery(page, "type" to "$type", "keyword" to keyword)).data.orEmpty()
    }, state = searchListLiveData)

    val cityListLiveData = StateLiveData<List<ColumnEntity>>()
    val hours24ListLiveData = StateLiveData<List<NewsEntity>>()

    /** The model's cities as getCityColumnList last read them. */
    var cityList: List<ColumnEntity> = emptyList()
        private set

    /**
     * Keeps the caller's list object itself, so later changes to that list show in cityList.
     */
    fun setLocation(list: MutableList<ColumnEntity>) {
        cityList = list
    }

    /**
     * The answer goes to cityListLiveData, which the city picker observes.
     */
    fun getCityList(modelId: String) = launchUI({ getCityColumnList(modelId) }, state = cityListLiveData)

    /** Makes [city] the model's current city: its type 5 column of group 1. */
    fun setCity(modelId: String, city: ColumnEntity) =
        AppDatabase.getDb().columnDao.updateByTypeAndGroupAndModel(modelId, 5, 1, city.channelId, city.channelName)

    /**
     * Posts into hours24ListLiveData, separate from the column news list.
     */
    fun getHours24News(page: Int) = launchUIPage(page, { getHours24List(page) }, state = hours24ListLiveData)
}

/**
 * Builds one page's query: page and pageSize 10 first, then the extra pairs in order. With
 * duplicate keys, the later pair wins, so an extra page pair would override. For example,
 * pageQuery(2, "type" to "1") gives page=2, pageSize=10, type=1.
 */
internal fun pageQuery(page: Int, vararg more: Pair<String, String>) =
    mapOf("page" to "$page", "pageSize" to "10", *more)

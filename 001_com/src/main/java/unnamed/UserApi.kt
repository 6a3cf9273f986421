/*
 * Declares the Retrofit endpoints for login, verification codes, profile updates, feedback, news
 * submission, paged message lists, points, unread counts and robot chat. Each suspend call returns
 * a BaseResponse wrapper. Inputs go out as query maps, form fields or a prebuilt request body,
 * depending on the endpoint. The companion builds the captcha image address outside Retrofit.
 */
package unnamed

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.StreetEntity
import com.pellavia.comm.net.ApiClient
import com.pellavia.www.company.sxjx.mine.entity.CommentMsgEntity
import com.pellavia.www.company.sxjx.mine.entity.NewActivityEntity
import com.pellavia.www.company.sxjx.mine.entity.PushMsgEntity
import com.pellavia.www.company.sxjx.mine.entity.ReplyMsgEntity
import com.pellavia.www.company.sxjx.mine.entity.RobotDataEntity
import com.pellavia.www.company.sxjx.mine.entity.SystemMsgEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi : BaseApi {

    /**
     * Every entry of the map is sent as a query parameter, so the caller decides the parameter
     * names.
     */
    @GET("v5/user/sendLoginCode")
    suspend fun getCode(@QueryMap query: Map<String, String>): BaseResponse<Any>

    @GET("v5/user/sendVerificationCode")
    suspend fun getBindPhoneCode(@QueryMap query: Map<String, String>): BaseResponse<Any>

    /**
     * The fixed siteid query is part of the path, so this call takes no arguments.
     */
    @GET("v5/user/getUserCode?siteid=512")
    suspend fun getUserCode(): BaseResponse<List<StreetEntity>>

    @POST("v5/user/updateNickName")
    @FormUrlEncoded
    suspend fun updateCode(@Field("identiCode") sbm: String): BaseResponse<Any>

    @POST("v5/user/addUserFeedback")
    @FormUrlEncoded
    suspend fun addUserFeedback(@FieldMap field: MutableMap<String, String>): BaseResponse<*>

    @POST("v5/user/login")
    @FormUrlEncoded
    suspend fun login(@FieldMap query: Map<String, String>): BaseResponse<LoginEntity>

    @POST("v5/user/otherPlateformLogin")
    @FormUrlEncoded
    suspend fun authLogin(@FieldMap field: MutableMap<String, String>): BaseResponse<LoginEntity>

    /**
     * The caller builds the whole body, including its content type, and Retrofit sends it as
     * given.
     */
    @POST("v5/user/newsBroke")
    suspend fun publishNews(@Body body: RequestBody): BaseResponse<*>

    @POST("v5/user/updateUserPhone")
    @FormUrlEncoded
    suspend fun updateUserPhone(@FieldMap query: Map<String, String>): BaseResponse<Any>

    /**
     * Pages are requested by number, with ten items unless pageSize is given; the three other
     * message lists follow the same scheme.
     */
    @GET("v5/user/getPushMessageList")
    suspend fun getPushMessageList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<List<PushMsgEntity>>

    @POST("v5/user/updateInfo")
    suspend fun updateUserInfo(@Body body: RequestBody): BaseResponse<String>

    @GET("v5/user/getMfMessageList")
    suspend fun getMfMessageList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<List<SystemMsgEntity>>

    @GET("v5/user/getMfCommentList")
    suspend fun getMfCommentList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<List<CommentMsgEntity>>

    @GET("v5/user/getReCommentList")
    suspend fun getReCommentList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<List<ReplyMsgEntity>>

    @GET("v5/user/getNewestActivity")
    suspend fun getNewActivity(): BaseResponse<NewActivityEntity>

    @GET("v5/user/getIntegral")
    suspend fun getIntegral(): BaseResponse<Int>

    @GET("v5/user/unreadMessage")
    suspend fun getMessageCount(): BaseResponse<Int>

    /**
     * This path sits outside v5/user but is resolved against the same base URL.
     */
    @POST("robot/robotchat")
    @FormUrlEncoded
    suspend fun sendRobot(@Field("question") question: String): BaseResponse<RobotDataEntity>

    companion object {
        // Using the current time as temp makes each address distinct, so a reload fetches a new
        // captcha image instead of a cached one.
        fun getImageCodeUrl() =
            ApiClient.baseUrl + "captcha?temp=" + System.currentTimeMillis()
    }
}

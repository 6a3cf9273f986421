package com.pellavia.www.company.sxjx.volunteer.base

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.www.company.sxjx.volunteer.entity.VolunteerProjectEntity
import com.pellavia.www.company.sxjx.volunteer.entity.VolunteerPunchEntity
import com.pellavia.www.company.sxjx.volunteer.entity.VolunteerUserItemEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Volunteer endpoints. Every call is a suspend function that returns the server's BaseResponse
 * wrapper.
 */
interface VolunteerApi {

    /** One page of projects; with `uid`, only the projects that volunteer joined. */
    @GET("v5/volunteer/getProject")
    suspend fun getVolunteerProject(@QueryMap query: Map<String, String>): BaseResponse<MutableList<VolunteerProjectEntity>>

    /**
     * One project by its id.
     */
    @GET("v5/volunteer/getProjectDetails")
    suspend fun getVolunteerProjectDetails(@Query("pid") pid: Int): BaseResponse<VolunteerProjectEntity>

    /**
     * The volunteer's profile, which the info screen shows as name, team, service hours and
     * project count.
     */
    @GET("v5/volunteer/getVolunteerInfo")
    suspend fun getVolunteerInfo(@Query("uid") uid: Int): BaseResponse<VolunteerUserEntity>

    /** The volunteers of the same team as `uid`, most service hours first. */
    @GET("v5/volunteer/getUserList")
    suspend fun getVolunteerUserList(@Query("uid") uid: Int): BaseResponse<MutableList<VolunteerUserItemEntity>>

    /** Punch in (bj 1) or out (bj 2); `cm` signs pid, uid, zid and bj. */
    @POST("v5/volunteer/punch")
    @FormUrlEncoded
    suspend fun volunteerPunch(@FieldMap field: MutableMap<String, String>): BaseResponse<VolunteerPunchEntity>
}

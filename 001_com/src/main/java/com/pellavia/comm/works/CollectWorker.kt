package com.pellavia.comm.works

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.net.ApiClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import unnamed.BaseApi
import unnamed.EventMessage
import unnamed.toast

interface CollectApi : BaseApi {
    /** flag 1 collects, 0 cancels; type says what the id is (a news, a poster...). */
    @POST("v5/user/collect")
    @FormUrlEncoded
    suspend fun collect(@Field("id") id: String, @Field("type") type: Int, @Field("flag") flag: Int): BaseResponse<Any>
}

/** Collects or un-collects an item on the server, then tells the lists through the `COLLECTION` event. */
object CollectWorker {
    /** [cancel] true removes the collection; [onDone] runs once the server accepts. */
    fun startCollect(context: Context, cancel: Boolean, id: String, type: Int, onDone: () -> Unit = {}) {
        // The request and onDone run in MainScope, which belongs to no screen.
        MainScope().launch {
            try {
                val reply = ApiClient.create(CollectApi::class.java).collect(id, type, if (cancel) 0 else 1)
                // A refused reply goes to the same catch as a network failure: the server's msg is
                // shown, and neither the event nor onDone happens.
                if (!reply.isSuccess()) throw IllegalStateException(reply.msg)
                // The event carries only the id, so listeners cannot tell a collect from a cancel.
                LiveEventBus.get("COLLECTION", EventMessage::class.java).post(EventMessage("COLLECTION", id))
                onDone()
            } catch (e: Exception) {
                (e.message ?: e.toString()).toast()
            }
        }
    }
}

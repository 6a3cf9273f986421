package com.pellavia.comm.net

import com.pellavia.comm.entity.BaseResponse
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.UserHelper

/**
 * Makes the Retrofit services of the news server. The server is one setting, the system
 * property `news.api.baseUrl` (default [DEFAULT_BASE_URL]); a logged-in user's `uid` and
 * `token` go with every request as headers.
 */
object ApiClient {

    const val BASE_URL_PROPERTY = "news.api.baseUrl"
    const val DEFAULT_BASE_URL = "http://news.example/smapp/"

    /** The server's base URL, always ending in "/". */
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)!!.let {
            // Retrofit rejects a base URL with a path that does not end in "/". For example,
            // ".../smapp" becomes ".../smapp/".
            if (it.endsWith("/")) it else "$it/"
        }

    private var retrofit: Retrofit? = null
    private var retrofitUrl: String? = null

    fun <T> create(service: Class<T>): T = retrofit().create(service)

    /** Built again only when the setting has changed since the last build. */
    @Synchronized
    private fun retrofit(): Retrofit {
        val url = baseUrl
        retrofit?.takeIf { retrofitUrl == url }?.let { return it }
        // ReplyCheck is added before Gson, so it gets the reply first and hands the parsing on to
        // Gson.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(OkHttpClient.Builder().addInterceptor(userInterceptor).build())
            .addConverterFactory(ReplyCheck)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also {
                retrofit = it
                retrofitUrl = url
            }
    }

    private val userInterceptor = Interceptor { chain ->
        val request = chain.request().newBuilder()
        // Requests from a user who is not logged in carry neither header.
        if (UserHelper.isLogin()) {
            val loginInfo = UserHelper.loginInfo
            // header() replaces any header of the same name already on the request.
            loginInfo.uid?.let { request.header("uid", it) }
            loginInfo.token?.let { request.header("token", it) }
        }
        chain.proceed(request.build())
    }

    /** Turns a reply whose code is not success into an [ApiException], so callers only read the data of a success. */
    private object ReplyCheck : Converter.Factory() {
        override fun responseBodyConverter(
            type: java.lang.reflect.Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            // nextResponseBodyConverter skips this factory, finding Gson's converter for the same
            // type.
            val next = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            return Converter<ResponseBody, Any> { body ->
                next.convert(body)?.also { if (it is BaseResponse<*> && !it.isSuccess()) throw ApiException(it.code, it.msg) }
            }
        }
    }
}

/** A server reply whose code is not success. */
class ApiException(val code: Int, message: String?) : RuntimeException(message)

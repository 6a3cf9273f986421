package com.pellavia.comm.entity

/** The server's reply: `code` 200 is success, `msg` says why not. */
data class BaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null) {
    /**
     * Only 200 counts as success; a reply without a code gets the default 0 and fails.
     */
    fun isSuccess() = code == 200
}

/*
 * Pairs a value with a separate state stream: each setter writes a status code, and sometimes
 * error or page details, into one StateEntity and publishes it through state.
 */
package com.pellavia.comm.base

import com.pellavia.comm.livedata.UnPeekLiveData
import unnamed.StateEntity

/**
 * 数据包装类，[setBefore]开始请求之前 [setComplete]请求结束 [setError]请求失败
 */
class StateLiveData<T> : UnPeekLiveData<T>() {

    val state = UnPeekLiveData<StateEntity>()
    /**
     * Every setter reuses this one object, so errorMsg, errorCode and page keep their last values
     * until overwritten, and observers receive the same instance each time.
     */
    private var stateEntity = StateEntity()

    /**
     * Returns this, so it can be chained where the property is created.
     */
    fun allowNull(allowNullValue: Boolean): StateLiveData<T> {
        isAllowNullValue = allowNullValue
        return this
    }

    fun setBefore(code: Int) {
        stateEntity.stateCode = code
        state.value = stateEntity
    }

    fun setComplete(code: Int) {
        stateEntity.stateCode = code
        state.value = stateEntity
    }

    fun setError(code: Int, curErrorMsg: String, curErrorCode: Int) {
        stateEntity.stateCode = code
        stateEntity.errorMsg = curErrorMsg
        stateEntity.errorCode = curErrorCode
        state.value = stateEntity
    }

    fun setHasMore(code: Int, curPage: List<*>) {
        stateEntity.stateCode = code
        stateEntity.page = curPage
        state.value = stateEntity
    }

    fun setHasMore(code: Int) {
        stateEntity.stateCode = code
        state.value = stateEntity
    }
}

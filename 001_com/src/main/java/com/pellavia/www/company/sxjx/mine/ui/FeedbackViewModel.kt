/*
 * Sends user feedback: addFeedBack packs phone and content into a string map and calls
 * mApi.addUserFeedback through launchUI, with feedbackLiveData as the state target.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.sxjx.mine.base.BaseMineViewModel
import com.blankj.utilcode.util.LogUtils

class FeedbackViewModel : BaseMineViewModel() {

    val feedbackLiveData = StateLiveData<BaseResponse<*>>()

    fun addFeedBack(
        phone: String,
        content: String,
    ) {
        launchUI(
            block = {
                val map = mutableMapOf<String, String>().apply {
                    put("phone", phone)
                    put("content", content)
                }
                mApi.addUserFeedback(map)
            },
            onError = { msg: String?, code: Int ->
                LogUtils.d(msg, code)
            },
            state = feedbackLiveData,
        )
    }

}

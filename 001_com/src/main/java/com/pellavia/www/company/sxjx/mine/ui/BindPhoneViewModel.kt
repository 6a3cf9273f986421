/*
 * Requests a bind-phone verification code and submits the phone binding, encrypting the phone and
 * the entered code with RsaUtils before calling mApi inside launchUI. Each request reports through
 * its own StateLiveData, getCodeLiveData or bindLiveData, for the screen to observe.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.base.BaseMineViewModel
import unnamed.AppUtils
import unnamed.RsaUtils
import com.blankj.utilcode.util.LogUtils

class BindPhoneViewModel : BaseMineViewModel() {
    val getCodeLiveData: StateLiveData<BaseResponse<Any>> = StateLiveData()
    val bindLiveData: StateLiveData<BaseResponse<Any>> = StateLiveData()

    fun getCode(phone: String, imgCode: String? = null) {
        launchUI(block = {

            val map = mutableMapOf("phone" to RsaUtils.getInstance().encrypt(phone))
            imgCode?.let {
                // The image code is added only when given and is sent as-is, unlike the encrypted
                // phone.
                map.put("verCode", imgCode)
            }
            mApi.getBindPhoneCode(map)
        }, state = getCodeLiveData)

    }

    fun phoneBind(phone: String, code: String) {
        // Phone is checked before code, so at most one toast shows, and no request is launched
        // unless both are non-empty; errors from the request are only logged.
        if (AppUtils.isNullorEmpty(phone)) {
            AppUtils.toast(R.string.login_account_hint)
        } else if (AppUtils.isNullorEmpty(code)) {
            AppUtils.toast(R.string.login_code_hint)
        } else {
            launchUI(block = {
                val map:Map<String,String> = mapOf(
                    "phone" to RsaUtils.getInstance().encrypt(phone),
                    "code" to RsaUtils.getInstance().encrypt(code)
                )
                mApi.updateUserPhone(map)
            }, onError = { msg, mCode ->
                LogUtils.d("msg=$msg code=$mCode")
            },state = bindLiveData)

        }
    }


}

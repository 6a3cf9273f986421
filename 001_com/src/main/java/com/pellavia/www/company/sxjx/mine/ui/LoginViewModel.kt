/*
 * Runs the login screen's network steps: it requests a verification code, logs in with phone and
 * code or with a third-party account, and then routes the user. Phone and code are encrypted with
 * RsaUtils before they are sent. Each request runs inside launchUI, and its outcome goes to
 * getCodeLiveData or loginLiveData. loginFinish acts only when UserHelper reports a logged-in
 * user, and then signals finishLiveData.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.AuthLoginEntity
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.livedata.UnPeekLiveData
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.base.BaseMineViewModel
import com.therouter.TheRouter
import unnamed.AppUtils
import com.blankj.utilcode.util.LogUtils
import unnamed.RsaUtils
import unnamed.UserHelper

class LoginViewModel : BaseMineViewModel() {

    val getCodeLiveData = StateLiveData<BaseResponse<Any>>()

    val loginLiveData = StateLiveData<LoginEntity>()

    val finishLiveData = UnPeekLiveData<Boolean>()

    /**
     * imgCode is added as verCode only when it is non-null, so a null sends just the encrypted
     * username; the whole response goes to getCodeLiveData.
     */
    fun getCode(phone: String, imgCode: String? = null) {
        launchUI(block = {
            val map = mutableMapOf("username" to RsaUtils.getInstance().encrypt(phone))
            if (null != imgCode) {
                map["verCode"] = imgCode
            }
            mApi.getCode(map)
        }, state = getCodeLiveData)
    }

    fun phoneLogin(phone: String, code: String) {
        // Empty input stops here with a toast and no request, and the phone is checked before the
        // code.
        if (AppUtils.isNullorEmpty(phone)) {
            AppUtils.toast(R.string.login_account_hint)
            return
        }

        if (AppUtils.isNullorEmpty(code)) {
            AppUtils.toast(R.string.login_code_hint)
            return
        }

        // The !! on data throws inside the block when the response has no data; the onError
        // handler only logs the message and code.
        launchUI(block = {
            val data = mapOf(
                "username" to RsaUtils.getInstance().encrypt(phone),
                "password" to RsaUtils.getInstance().encrypt(code)
            )
            mApi.login(data).data!!
        }, onError = { msg, mCode -> LogUtils.d("msg=$msg code=$mCode") }, state = loginLiveData)
    }

    /**
     * uid, name, iconurl, sex and source must each be non-null or !! throws before any request is
     * made; openId is optional and is sent only when present.
     */
    fun authLogin(data: AuthLoginEntity) {
        launchUI(block = {
            val map = mutableMapOf(
                "uid" to data.uid!!,
                "name" to data.name!!,
                "iconurl" to data.iconurl!!,
                "sex" to data.sex!!,
                "source" to data.source!!
            )
            data.openId?.let { map["openId"] = it }
            mApi.authLogin(map).data!!
        }, onError = { msg, code -> LogUtils.d(msg, code) }, state = loginLiveData)
    }


    fun loginFinish() {
        if (UserHelper.isLogin()) {
            // auth_flag 1 sends the user on to edit the profile
            if (UserHelper.loginInfo.auth_flag == 1) {
                TheRouter.build("/mine/editUserInfo/needLogin")
                        .withBoolean("BOOLEAN", true)
                        .navigation()
            }
            // Posted whether or not the profile editor was opened.
            finishLiveData.postValue(true)
        }
    }
}

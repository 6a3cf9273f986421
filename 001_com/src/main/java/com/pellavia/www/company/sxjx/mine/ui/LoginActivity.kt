/*
 * Logs in by phone. The code button sends the phone to LoginViewModel.getCode, adding the image
 * code while that row is visible, and the login button sends the phone and SMS code to phoneLogin.
 * A 202 reply to the code request shows the image-code row and loads its image. A successful login
 * goes to UserHelper.login, and the screen closes when finishLiveData emits. The companion holds
 * the helpers that BindPhoneActivity reuses.
 */
package com.pellavia.www.company.sxjx.mine.ui

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.isVisible
import com.pellavia.comm.loadURI
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.databinding.ActLoginBinding
import unnamed.AppUtils
import unnamed.UserApi
import unnamed.UserHelper
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.showLoading

/** Phone login: a code sent by SMS (and an image code when the server asks for one), then login. */
class LoginActivity : BaseActivity<ActLoginBinding>() {
    private val mModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun initView() {
        setToolBartTitle(R.string.phone_login)
        binding.getCodeTv.onClick {
            val phone = binding.loginAccountEdit.text.toString()
            if (AppUtils.isNullorEmpty(phone)) AppUtils.toast(R.string.login_account_hint)
            else mModel.getCode(phone, imageCode(binding.imageCodeLl.visibility, binding.imageCodeEdt.text.toString()))
        }
        binding.codeIv.onClick { it.loadURI(UserApi.getImageCodeUrl()) }
        binding.loginTv.onClick {
            mModel.phoneLogin(binding.loginAccountEdit.text.toString(), binding.loginCodeEdit.text.toString())
        }
    }

    override fun initData() {
        mModel.getCodeLiveData.state.observeInActivity(this) {
            it.apiState(onError = { msg, code ->
                ErrorToastCallback(msg, code)
                if (code == IMAGE_CODE_NEEDED) showImageCode(binding.imageCodeLl, binding.codeIv)
            })
        }
        mModel.getCodeLiveData.observeInActivity(this) { AppUtils.toast(R.string.code_sent) }
        mModel.loginLiveData.observeInActivity(this) {
            // The user is stored before loginFinish runs.
            UserHelper.login(it)
            mModel.loginFinish()
        }
        mModel.loginLiveData.state.observeInActivity(this) {
            // A loading dialog shows while the login request runs and onComplete dismisses it.
            // Errors go to LoginToastCallback, not to the plain ErrorToastCallback.
            it.apiState(onLoading = { showLoading(R.string.login_loading) }, onComplete = { dismissLoading() }, onError = LoginToastCallback)
        }
        mModel.finishLiveData.observeInActivity(this) { finish() }
    }

    companion object {
        /** The server's reply code when it wants the image code with the request. */
        const val IMAGE_CODE_NEEDED = 202

        /** The image code to send: what was typed while the row shows, else none. */
        fun imageCode(visibility: Int, text: String): String? = text.takeIf { visibility == android.view.View.VISIBLE }

        /**
         * Reveals the image-code row and loads a new image into the view from UserApi's image-code
         * address.
         */
        fun showImageCode(row: android.view.View, image: com.facebook.drawee.view.SimpleDraweeView) {
            row.isVisible(true)
            image.loadURI(UserApi.getImageCodeUrl())
        }
    }
}

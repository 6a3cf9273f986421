/*
 * Binds the user's phone. The code button asks BindPhoneViewModel to send an SMS code, adding the
 * image code while that row shows. The bind button sends the phone with the typed code. When the
 * code request answers IMAGE_CODE_NEEDED, the row appears and its image loads. A successful bind
 * writes the phone into UserHelper.userInfo and closes the screen.
 */
package com.pellavia.www.company.sxjx.mine.ui

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.loadURI
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.databinding.ActBindPhoneBinding
import unnamed.AppUtils
import unnamed.UserApi
import unnamed.UserHelper
import unnamed.apiState

/** Binds (or changes) the user's phone with a code sent to it. */
class BindPhoneActivity : BaseActivity<ActBindPhoneBinding>() {
    private val mModel by lazy { ViewModelProvider(this).get(BindPhoneViewModel::class.java) }
    /**
     * Keeps the phone that was sent with the bind request, so the success handler stores that
     * value even if the field changed in the meantime.
     */
    private var phone = ""

    override fun initView() {
        setToolBartTitle(R.string.bind_phone)
        binding.getCodeTv.onClick {
            // This local is read fresh on each tap and leaves the phone field untouched.
            val phone = binding.loginAccountEdit.text.toString()
            if (AppUtils.isNullorEmpty(phone)) AppUtils.toast(R.string.login_account_hint)
            else mModel.getCode(phone, LoginActivity.imageCode(binding.imageCodeLl.visibility, binding.imageCodeEdt.text.toString()))
        }
        // Tapping the image loads it again from the image-code address.
        binding.codeIv.onClick { it.loadURI(UserApi.getImageCodeUrl()) }
        binding.loginTv.onClick {
            phone = binding.loginAccountEdit.text.toString()
            mModel.phoneBind(phone, binding.loginCodeEdit.text.toString())
        }
    }

    override fun initData() {
        mModel.getCodeLiveData.observeInActivity(this) { AppUtils.toast(R.string.code_sent) }
        mModel.getCodeLiveData.state.observeInActivity(this) {
            it.apiState(onError = { msg, code ->
                ErrorToastCallback(msg, code)
                if (code == LoginActivity.IMAGE_CODE_NEEDED) LoginActivity.showImageCode(binding.imageCodeLl, binding.codeIv)
            })
        }
        mModel.bindLiveData.observeInActivity(this) {
            // copy keeps every other field of userInfo and replaces only the phone.
            UserHelper.userInfo = UserHelper.userInfo.copy(phone = phone)
            AppUtils.toast(R.string.bind_success)
            finish()
        }
        mModel.bindLiveData.state.observeInActivity(this) { it.apiState(onError = ErrorToastCallback) }
    }
}

/*
 * Shows the account security screen: a toolbar title, two rows that open the edit-profile and
 * bind-phone routes through TheRouter, and the user's phone number with its middle digits masked.
 * initData shows the current phone at once and registers a callback with UserWorker.liveData that
 * reruns setPhone.
 */
package com.pellavia.www.company.sxjx.mine.ui

import android.widget.Checkable
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.databinding.ActAccountSecurityBinding
import com.therouter.TheRouter
import kotlin.text.Regex
import unnamed.UserHelper

class AccountSecurityActivity : BaseActivity<ActAccountSecurityBinding>() {

    override fun initView() {
        setToolBartTitle(R.string.account_security)
        binding.apply {
            // clicks within 800 ms of the previous one are ignored
            editInfoLl.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The Checkable test lets checkable views skip the throttle; otherwise the stored
                // click time is refreshed only when a navigation actually happens.
                if (currentTimeMillis - editInfoLl.lastClickTime > 800L || editInfoLl is Checkable) {
                    editInfoLl.lastClickTime = currentTimeMillis
                    TheRouter.build("/mine/editUserInfo/needLogin").navigation()
                }
            }
            bindPhoneLl.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - bindPhoneLl.lastClickTime > 800L || bindPhoneLl is Checkable) {
                    bindPhoneLl.lastClickTime = currentTimeMillis
                    TheRouter.build("/mine/bindPhone/needLogin").navigation()
                }
            }
        }
    }

    override fun initData() {
        UserWorker.liveData(this, this) {
            setPhone()
        }
        // Called directly so the phone appears before any update reaches the callback.
        setPhone()
    }

    private fun setPhone() {
        val phone = UserHelper.userInfo.phone
        // Only 11-character numbers are masked, e.g. 13812345678 becomes 138****5678; any other
        // value leaves phoneTv unchanged.
        if (phone != null && phone.length == 11) {
            binding.phoneTv.text =
                phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")

        }
    }

}

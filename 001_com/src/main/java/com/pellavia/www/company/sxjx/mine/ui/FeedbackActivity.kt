/*
 * Sends feedback through FeedbackViewModel.addFeedBack with the phone field and the trimmed
 * content, while an empty content only shows a hint toast. On success the screen toasts and
 * closes, and a failure goes to ErrorToastCallback.
 */
package com.pellavia.www.company.sxjx.mine.ui

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.databinding.ActFeedbackBinding
import unnamed.AppUtils
import unnamed.apiState

/** Sends the user's feedback, with a phone to answer on if given. */
class FeedbackActivity : BaseActivity<ActFeedbackBinding>() {
    private val mModel by lazy { ViewModelProvider(this).get(FeedbackViewModel::class.java) }

    override fun initView() {
        setToolBartTitle(R.string.feedback)
        binding.submitTv.onClick {
            // Because the text is trimmed first, content made only of spaces counts as empty and
            // is not sent.
            val content = binding.contentEdt.text.toString().trim()
            if (content.isEmpty()) AppUtils.toast(R.string.feedback_hint)
            else mModel.addFeedBack(binding.phoneEdt.text.toString(), content)
        }
    }

    override fun initData() {
        mModel.feedbackLiveData.observeInActivity(this) {
            AppUtils.toast(R.string.feedback_success)
            finish()
        }
        mModel.feedbackLiveData.state.observeInActivity(this) { it.apiState(onError = ErrorToastCallback) }
    }
}

/*
 * Shows one paper article. initData observes paperLiveData, then requests getPaperDetails with
 * paperId and contentId. The reply fills the title and body text views, and a failure shows as a
 * toast.
 */
package com.pellavia.www.company.sxjx.media.ui

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sxjx.media.R
import com.pellavia.www.company.sxjx.media.databinding.ActPaperDetailsBinding
import unnamed.apiState
import unnamed.toast

/** One article of a paper: its title and text. */
class PaperDetailsActivity : BaseActivity<ActPaperDetailsBinding>() {
    @JvmField
    var paperId: Int = 0

    @JvmField
    var contentId: Int = 0

    private val mMediaModel by lazy { ViewModelProvider(this).get(MediaViewModel::class.java) }

    override fun initView() {
        setToolBartTitle(R.string.media_paper_details)
    }

    override fun initData() {
        mMediaModel.paperLiveData.observeInActivity(this) {
            // The title loses its surrounding whitespace. The content is shown as it came, and a
            // missing content empties the view.
            binding.bodyTitleTv.text = it.news_title?.trim()
            binding.contentTv.text = it.content
        }
        mMediaModel.paperLiveData.state.observeInActivity(this) {
            it.apiState(onError = { message, _ -> message.toast() })
        }
        mMediaModel.getPaperDetails(paperId, contentId)
    }
}

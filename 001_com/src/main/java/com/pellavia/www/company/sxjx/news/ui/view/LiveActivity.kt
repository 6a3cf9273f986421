package com.pellavia.www.company.sxjx.news.ui.view

import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActLiveBinding

/** A live stream: plays its URL in the player, which pauses, resumes and is released with the screen. */
class LiveActivity : BaseActivity<ActLiveBinding>(), VideoLifecycleObserver {
    @JvmField
    var url: String? = null

    override fun initView() {
        // A null url is handed to the player as an empty string; the title shown is always the
        // news_live text, not the stream's own.
        binding.videoPlayer.setUp(url ?: "", false, getString(R.string.news_live))
        binding.videoPlayer.backButton.setOnClickListener { finish() }
        binding.videoPlayer.startPlayLogic()
    }

    override fun initData() {
    }
}

/*
 * Lists the TV channels of one channel in a horizontal strip and plays the selected one in the
 * screen's video player. initData observes tvLiveData, then asks for getTvList with channelId
 * alone. When a non-empty list arrives, the first channel is selected and plays. A tap runs the
 * same select, which moves the isSelect mark and restarts the player on that channel's stream.
 */
package com.pellavia.www.company.sxjx.media.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.pellavia.www.company.sxjx.media.R
import com.pellavia.www.company.sxjx.media.databinding.ActMediaPlayBinding
import unnamed.apiState
import unnamed.toast

/** The TV channels of a channel: the selected one is marked and plays in the player. */
class MediaTvActivity : BaseActivity<ActMediaPlayBinding>(), VideoLifecycleObserver {
    @JvmField
    var channelId: Int = 0

    @JvmField
    var type: Int = 0

    private val mAdapter by lazy { MediaTvAdapter() }
    private val mMediaModel by lazy { ViewModelProvider(this).get(MediaViewModel::class.java) }

    override fun initView() {
        setToolBartTitle(R.string.media_tv)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position -> select(position) }
    }

    override fun initData() {
        mMediaModel.tvLiveData.observeInActivity(this) {
            mAdapter.setList(it)
            // A new list always starts on its first channel; an empty list leaves the player
            // untouched.
            if (it.isNotEmpty()) select(0)
        }
        mMediaModel.tvLiveData.state.observeInActivity(this) {
            it.apiState(onError = { message, _ -> message.toast() })
        }
        mMediaModel.getTvList(channelId)
    }

    private fun select(position: Int) {
        // Clears every other mark so one item at most is marked, then redraws all rows because two
        // of them can change.
        mAdapter.data.forEachIndexed { index, item -> item.isSelect = index == position }
        mAdapter.notifyDataSetChanged()
        val item = mAdapter.getItem(position)
        // A missing live_url or live_name is passed as an empty string.
        binding.videoPlayer.setUp(item.live_url.orEmpty(), false, item.live_name.orEmpty())
        binding.videoPlayer.startPlayLogic()
    }
}

/*
 * Lists the WeChat or Weibo accounts of a channel and opens the news list of the tapped account.
 * initData observes listLiveData before it calls getMediaList, so the reply lands in the adapter,
 * and a failure shows as a toast.
 */
package com.pellavia.www.company.sxjx.media.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sxjx.media.R
import com.pellavia.www.company.sxjx.media.databinding.ActMediaListBinding
import com.therouter.TheRouter
import unnamed.NewsLauncher
import unnamed.apiState
import unnamed.toast

/** The WeChat (type 3) or Weibo (type 4) accounts of a channel; a tap opens the account's news list. */
class MediaListActivity : BaseActivity<ActMediaListBinding>() {
    @JvmField
    var channelId: Int = 0

    @JvmField
    var type: Int = 0

    private val mAdapter by lazy { MediaListAdapter() }
    private val mMediaModel by lazy { ViewModelProvider(this).get(MediaViewModel::class.java) }

    override fun initView() {
        // Only MEDIA_WEIBO picks the Weibo title; every other type shows the WeChat one.
        setToolBartTitle(if (type == NewsLauncher.MEDIA_WEIBO) R.string.media_weibo else R.string.media_wechat)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // The account's id goes as the route's ID, 0 when it is missing, and its name goes as
            // TITLE.
            TheRouter.build("/news/listAct").withInt("ID", item.id ?: 0).withString("TITLE", item.name).navigation()
        }
    }

    override fun initData() {
        mMediaModel.listLiveData.observeInActivity(this) { mAdapter.setList(it) }
        mMediaModel.listLiveData.state.observeInActivity(this) {
            it.apiState(onError = { message, _ -> message.toast() })
        }
        mMediaModel.getMediaList(channelId, type)
    }
}

/*
 * Shows one piece of news with its comments. The header view carries the title, time, content,
 * collect and share buttons and, for a video, a player, and the comments below it page through
 * loadComment. initData registers every observer before it fires getNewsDetails and the first
 * loadComment. page advances after each delivered comment page, so load-more asks for the next
 * one. The collect state is kept in isCollect and flipped on each COLLECTION event for this
 * content. Sharing hands the news to the poster view, which shows itself once its build finishes.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.finishMore
import com.pellavia.comm.isVisible
import com.pellavia.comm.onClick
import com.pellavia.comm.utils.ShareEntity
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.pellavia.comm.works.CollectWorker
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActNewsDetailsBinding
import com.pellavia.www.company.sxjx.news.databinding.ItemCommentBinding
import com.pellavia.www.company.sxjx.news.databinding.LayoutNewsDetailsHeaderBinding
import com.pellavia.www.company.sxjx.news.entity.CommentEntity
import com.pellavia.www.company.sxjx.news.entity.NewsDetailsEntity
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.EventMessage
import unnamed.apiState
import unnamed.getIcon
import unnamed.setPageData
import unnamed.toast

/** A news (or video) with its comments paged below; it can be collected and shared as a poster. */
class NewsDetailsActivity : BaseActivity<ActNewsDetailsBinding>(), VideoLifecycleObserver {
    /**
     * Keys the details request, the comment pages and the collect call. COLLECTION events are
     * matched against its decimal string.
     */
    @JvmField
    var contentId: Int = 0

    @JvmField
    var isVideo: Boolean = false

    /**
     * Read only when isVideo is set and the news has a non-empty video URL.
     */
    @JvmField
    var isNeedAutoPlay: Boolean = false

    /** The comment to show first (from a reply message), 0 for none. */
    @JvmField
    var commentId: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mAdapter by lazy { CommentAdapter() }
    /**
     * Added as the list's header view, so every comment's adapter position is shifted by
     * headerLayoutCount.
     */
    private val header by lazy { LayoutNewsDetailsHeaderBinding.inflate(layoutInflater) }
    private var news: NewsDetailsEntity? = null
    /**
     * Passed to CollectWorker as the current state, so it must follow the last known state: from
     * the details first, then from each event.
     */
    private var isCollect = false
    /**
     * The next comment page to request. It starts at 1 and is advanced only after a page arrives,
     * so a failed load-more retries the same page.
     */
    private var page = 1

    override fun initView() {
        setToolBartTitle(R.string.news_details)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.addHeaderView(header.root)
        mAdapter.loadMoreModule.setOnLoadMoreListener { mModel.loadComment(page, contentId) }
        // Passes the current state and the content id as a string, together with the 1 it always
        // sends.
        header.collectTv.onClick { CollectWorker.startCollect(this, isCollect, "$contentId", 1) }
        // Does nothing until the details have arrived and set news.
        header.shareTv.onClick { news?.let { share(it) } }
        binding.posterView.setOnClickListener { binding.posterView.isVisible(false) }
    }

    override fun initData() {
        // The event carries no new state, so the local flag is toggled. Events for other content
        // ids are ignored.
        LiveEventBus.get("COLLECTION", EventMessage::class.java).observe(this) {
            if (it.id == "$contentId") showCollect(!isCollect)
        }
        mModel.newsDetailsLiveData.observeInActivity(this) { showNews(it) }
        mModel.newsDetailsLiveData.state.observeInActivity(this) { it.apiState(onError = { msg, _ -> msg.toast() }) }
        mModel.commentListLiveData.observeInActivity(this) { list ->
            mAdapter.setPageData(page, list)
            // setPageData gets the page number before it advances. For example, the first answer
            // is placed as page 1, and the next load-more then asks for page 2.
            page++
            val index = mAdapter.data.indexOfFirst { it.id == commentId }
            // Runs after every delivered page. With one header, a comment at data index 3 is
            // scrolled to at position 4.
            if (commentId != 0 && index >= 0) binding.recyclerView.scrollToPosition(index + mAdapter.headerLayoutCount)
        }
        mModel.commentListLiveData.state.observeInActivity(this) {
            // A failed page marks load-more as failed and keeps the loaded rows; finishMore gets
            // the finished state.
            it.apiState(onError = { _, _ -> mAdapter.loadMoreModule.loadMoreFail() }, onFinish = { mAdapter finishMore it })
        }
        mModel.getNewsDetails(contentId)
        mModel.loadComment(page, contentId)
    }

    private fun showNews(item: NewsDetailsEntity) {
        news = item
        header.titleTv.text = item.title ?: ""
        header.timeTv.text = item.verifyTime ?: ""
        header.contentTv.text = item.content ?: ""
        // A value of 1 means collected, and any other value means not collected.
        showCollect(item.isCollect == 1)
        // The player is shown only for a news opened as a video that has a URL. Otherwise it keeps
        // its layout visibility.
        if (isVideo && !item.videoUrl.isNullOrEmpty()) {
            header.videoPlayer.isVisible(true)
            header.videoPlayer.setUp(item.videoUrl!!, true, item.title ?: "")
            if (isNeedAutoPlay) header.videoPlayer.startPlayLogic()
        }
    }

    private fun showCollect(collect: Boolean) {
        isCollect = collect
        header.collectTv.setText(if (collect) R.string.collected else R.string.collect)
    }

    /** Builds the share poster from the news and shows it once it is done. */
    private fun share(item: NewsDetailsEntity) {
        // The callback is set before the data is handed over, so it is already in place when the
        // poster view receives share.
        binding.posterView.onBuildFinish = { binding.posterView.isVisible(true) }
        binding.posterView.share = ShareEntity(item.title, item.titlePics.getIcon(), item.verifyTime, item.webLink)
    }
}

/** A news' comments. */
class CommentAdapter : BaseBindingAdapter<CommentEntity, ItemCommentBinding>(), LoadMoreModule {
    /**
     * A comment with null content shows an empty row instead of failing.
     */
    override fun convert(holder: BindingViewHolder<ItemCommentBinding>, item: CommentEntity) {
        holder.binding.contentTv.text = item.content ?: ""
    }
}

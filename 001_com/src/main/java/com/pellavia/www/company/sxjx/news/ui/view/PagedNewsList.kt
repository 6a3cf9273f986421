package com.pellavia.www.company.sxjx.news.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.complete
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.finishMore
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import unnamed.StateEntity
import unnamed.apiState
import unnamed.setPageData

/**
 * A paged news list in frag_news_list: [request] asks for a page; the first page comes on [start],
 * refresh and retry, the next on load-more, and the state view follows each request. The list's vertical
 * scroll goes out as "SCROLL" (a special row's banner follows it).
 */
class PagedNewsList(
    private val list: FragNewsListBinding,
    val adapter: NewsListAdapter,
    private val request: (page: Int) -> Unit
) {
    private var page = 1

    init {
        list.recyclerView.layoutManager = LinearLayoutManager(list.root.context)
        list.recyclerView.adapter = adapter
        // View 1 is the state shown when the first page fails; tapping it starts over from page 1.
        list.stateView.getView(1)?.onClick { start() }
        list.refreshLayout.setOnRefreshListener { load(true) }
        adapter.loadMoreModule.setOnLoadMoreListener { load() }
        list.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Every scroll step posts its own dy, so listeners get deltas, not an absolute offset.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = LiveEventBus.get("SCROLL", Int::class.java).post(dy)
        })
    }

    fun load(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        request(page)
    }

    /** Shows the loading state and asks for the first page. */
    fun start() {
        list.stateView.setViewState(3)
        load(true)
    }

    /** Shows a page that came back; the next load-more asks for the one after it. */
    fun show(news: List<NewsEntity>) {
        adapter.setPageData(page, news) { list.stateView.setViewState(0) }
        // page advances only when a page arrives, so a failed load-more asks for the same page
        // again.
        page++
    }

    /**
     * A failure on page 1 shows the error state; a later page only marks load-more failed and
     * keeps the rows already shown.
     */
    fun onState(state: StateEntity) = state.apiState(onComplete = { list.refreshLayout.complete() }, onError = { _, _ ->
        if (page == 1) list.stateView.setViewState(1) else adapter.loadMoreModule.loadMoreFail()
    }, onFinish = { adapter finishMore it }, onEmpty = { list.stateView.setViewState(2) })
}

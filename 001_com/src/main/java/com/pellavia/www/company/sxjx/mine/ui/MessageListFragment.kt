/*
 * Shows a paged list of one of four message kinds, picked by `type`: 2 for comments, 3 for
 * replies, 4 for system messages, and any other value for push messages. `initView` creates the
 * adapter for that kind, `initData` observes the matching LiveData and its request state, and
 * `lazyData` or a refresh requests the first page. `page` is shared state: `loadData` requests it
 * and the data observer increments it after each batch arrives. `type` must be set before the view
 * is created, because every branch and cast relies on all three methods picking the same kind.
 */
package com.pellavia.www.company.sxjx.mine.ui

import android.util.TypedValue
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.mine.databinding.FragMessageListBinding
import com.pellavia.www.company.sxjx.mine.entity.CommentMsgEntity
import com.pellavia.www.company.sxjx.mine.entity.PushMsgEntity
import com.pellavia.www.company.sxjx.mine.entity.ReplyMsgEntity
import com.pellavia.www.company.sxjx.mine.entity.SystemMsgEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.setPageData

class MessageListFragment : BaseFragment<FragMessageListBinding>(), OnRefreshListener {
    /**
     * Created on first access and scoped to this fragment, so it holds the list LiveData for the
     * fragment's lifetime.
     */
    private val mModel: MessageViewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }

    /**
     * Read by `loadData`, `initData` and `initView`, so changing it after the view exists would
     * make the adapter casts fail.
     */
    @JvmField
    var type: Int = 1
    /**
     * Next page to request, for example 1 before the first load and 2 once that batch has arrived.
     */
    private var page: Int = 1

    private var mCurrentAdapter: BaseBindingAdapter<*, *>? = null

    /**
     * Only sends the request; results come back through the LiveData observed in `initData`.
     */
    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) {
            page = 1
        }

        when (type) {
            2 -> mModel.getCommentMessageList(page)
            3 -> mModel.getReplyMessageList(page)
            4 -> mModel.getSystemMessageList(page)
            else -> mModel.getPushMessageList(page) // 1
        }
    }

    /**
     * Codes used here are 3 while loading, 0 once data arrives, 1 on a first-page error and 2 when
     * the result is empty.
     */
    private fun showStateView(state: Int) = binding.b.setViewState(state)

    override fun initData() {
        (when (type) {
            2 -> mModel.getCommentMessageListLiveData
            3 -> mModel.getReplyMessageListLiveData
            4 -> mModel.getSystemMessageListLiveData
            else -> mModel.getPushMessageListLiveData // 1
        }).apply {
            // `setPageData` receives `page` before the increment, so a batch for page 1 is handled
            // as the first page.
            observeInFragment(this@MessageListFragment) {
                when (type) {
                    2 -> (mCurrentAdapter as CommentMsgAdapter).setPageData(page, it as List<CommentMsgEntity>, {
                        showStateView(0)
                    })
                    3 -> (mCurrentAdapter as ReplyMsgAdapter).setPageData(page, it as List<ReplyMsgEntity>, {
                        showStateView(0)
                    })
                    4 -> (mCurrentAdapter as SystemMsgAdapter).setPageData(page, it as List<SystemMsgEntity>, {
                        showStateView(0)
                    })
                    else -> (mCurrentAdapter as PushMsgAdapter).setPageData(page, it as List<PushMsgEntity>, {
                        showStateView(0)
                    })
                }

                // Advances the page only after data is delivered, so a later load-more requests
                // the following page.
                page++
            }

            // An error on page 1 replaces the whole view with state 1, while an error on a later
            // page only marks load-more as failed, so the items already loaded stay visible.
            state.observeInFragment(this@MessageListFragment) {
                it.apiState(onComplete = {
                    binding.d.complete()
                    dismissLoading()
                }, onError = { _, _ ->
                    if (page == 1)
                        showStateView(1)
                    else
                        mCurrentAdapter?.loadMoreModule?.loadMoreFail()

                }, onFinish = {
                    mCurrentAdapter?.finishMore(it)
                }, onEmpty = {
                    showStateView(2)
                })
            }
        }

        // Shown before any response arrives.
        showStateView(3)
    }

    override fun initView() {
        binding.apply {
            c.layoutManager = LinearLayoutManager(this@MessageListFragment.requireContext())

            // Must follow the same branches as `loadData` and `initData`.
            mCurrentAdapter = when (type) {
                2 -> CommentMsgAdapter()
                3 -> ReplyMsgAdapter() // 3
                4 -> SystemMsgAdapter() // 4
                else -> PushMsgAdapter() // 1
            }

            mCurrentAdapter?.apply {
                loadMoreModule.preLoadNumber = 2
                // Calls without resetting, so it requests whichever page the observer advanced to.
                loadMoreModule.setOnLoadMoreListener { loadData() }
            }

            c.adapter = mCurrentAdapter

            // Retry from the error view, ignoring clicks within 800 ms of the last one
            b.getView(1)?.let { view ->
                view.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Clicks on `Checkable` views skip the 800 ms check.
                    if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                        view.lastClickTime = currentTimeMillis
                        showStateView(3)
                        // A retry starts again from page 1.
                        loadData(true)
                    }
                }
            }

            d.setOnRefreshListener(this@MessageListFragment)

            // Adds a 1-pixel divider in the skin's line color between rows.
            requireContext().dividerBuilder()
                .color(SkinHelper.getColor(com.pellavia.comm.R.color.mine_line_color)).size(1, TypedValue.COMPLEX_UNIT_PX).build()
                .addTo(c)
        }
    }

    /**
     * The first page is requested here rather than in `initView`.
     */
    override fun lazyData() {
        super.lazyData()

        loadData(true)
    }

    /**
     * Pull-to-refresh resets to page 1; the state observer's onComplete, which follows success and
     * failure alike, ends the refresh animation.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) = loadData(true)

}

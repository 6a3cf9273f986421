// Stand-in for the multi-state view the list layouts hold (Kennyc MultiStateView): a FrameLayout
// that shows one of four states at a time: 0 content (the child declared in XML), 1 error,
// 2 empty, 3 loading; the error, empty and loading views are built here.
package com.kennyc.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

class MultiStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val errorView = messageView("加载失败，点击重试")
    private val emptyView = messageView("暂无数据")
    private val loadingView = ProgressBar(context)
    private var viewState = STATE_CONTENT

    init {
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        applyState()
    }

    /** Shows the view of [state] (0 content, 1 error, 2 empty, 3 loading) and hides the others. */
    fun setViewState(state: Int) {
        viewState = state
        applyState()
    }

    /** The view of [state]: the content child for 0, the built views for 1, 2 and 3, else null. */
    fun getView(state: Int): View? = when (state) {
        STATE_CONTENT -> contentView()
        STATE_ERROR -> errorView
        STATE_EMPTY -> emptyView
        STATE_LOADING -> loadingView
        else -> null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        applyState()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child !== errorView && child !== emptyView && child !== loadingView) {
            child.visibility = if (viewState == STATE_CONTENT) View.VISIBLE else View.GONE
        }
    }

    /** The first child that is not one of the built state views. */
    private fun contentView(): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { it !== errorView && it !== emptyView && it !== loadingView }

    private fun applyState() {
        val shown = getView(viewState)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === shown) View.VISIBLE else View.GONE
        }
    }

    private fun messageView(message: String) = TextView(context).apply {
        text = message
        gravity = Gravity.CENTER
    }

    private companion object {
        const val STATE_CONTENT = 0
        const val STATE_ERROR = 1
        const val STATE_EMPTY = 2
        const val STATE_LOADING = 3
    }
}

// Stand-in for zhpan BannerViewPager: a banner view holding a ViewPager2 (id `vp_main` of the app),
// set up by chained setters and create(); it pages on its own every interval when auto-play is on,
// loops when asked, and shows a row of dots for the current page.
package com.zhpan.bannerview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewPager = ViewPager2(context)
    private val indicator = LinearLayout(context)
    private val handler = Handler(Looper.getMainLooper())
    private var bannerAdapter: BaseBannerAdapter<T>? = null
    private var lifecycle: Lifecycle? = null

    private var interval = 3000
    private var autoPlay = false
    private var canLoop = false
    private var pageMargin = 0
    private var revealLeft = 0
    private var revealRight = 0

    /** Kept as set; pages turn at ViewPager2's own smooth-scroll speed. */
    private var scrollDuration = 0

    private var playing = false
    private var resumeAfterTouch = false

    private val playTask = object : Runnable {
        override fun run() {
            showNextPage()
            handler.postDelayed(this, interval.toLong())
        }
    }

    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
                else -> Unit
            }
        }
    }

    init {
        val id = context.resources.getIdentifier("vp_main", "id", context.packageName)
        viewPager.id = if (id != 0) id else View.generateViewId()
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        indicator.orientation = LinearLayout.HORIZONTAL
        val indicatorParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
        indicatorParams.bottomMargin = dp(8)
        addView(indicator, indicatorParams)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateIndicator()
        })
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> {
        bannerAdapter = adapter
        return this
    }

    /** Plays with the owner: resumes on ON_RESUME, pauses on ON_PAUSE, stops on ON_DESTROY. */
    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> {
        this.lifecycle?.removeObserver(lifecycleObserver)
        this.lifecycle = lifecycle
        lifecycle.addObserver(lifecycleObserver)
        return this
    }

    fun setIndicatorVisibility(visibility: Int): BannerViewPager<T> {
        indicator.visibility = visibility
        return this
    }

    fun setScrollDuration(duration: Int): BannerViewPager<T> {
        scrollDuration = duration
        return this
    }

    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T> {
        this.autoPlay = autoPlay
        if (!autoPlay) stopLoop()
        return this
    }

    /** Time in milliseconds between two pages when auto-play is on. */
    fun setInterval(interval: Int): BannerViewPager<T> {
        this.interval = interval
        return this
    }

    /** Gap in pixels between two pages. */
    fun setPageMargin(margin: Int): BannerViewPager<T> {
        pageMargin = margin
        return this
    }

    fun setCanLoop(canLoop: Boolean): BannerViewPager<T> {
        this.canLoop = canLoop
        return this
    }

    /** Widths in pixels of the neighbour pages shown at the left and right edges. */
    fun setRevealWidth(left: Int, right: Int): BannerViewPager<T> {
        revealLeft = left
        revealRight = right
        return this
    }

    /** Puts the adapter and the settings on the ViewPager2; the pages come with create(list). */
    fun create() {
        val adapter = bannerAdapter ?: throw IllegalStateException("setAdapter must be called before create")
        adapter.canLoop = canLoop
        if (pageMargin > 0) viewPager.setPageTransformer(MarginPageTransformer(pageMargin))
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.setPadding(revealLeft, 0, revealRight, 0)
        recyclerView.clipToPadding = false
        if (revealLeft > 0 || revealRight > 0) viewPager.offscreenPageLimit = 1
        if (viewPager.adapter !== adapter) viewPager.adapter = adapter
    }

    /** create() and then shows [data] from its first page; null shows no pages. */
    fun create(data: List<T>?) {
        create()
        stopLoop()
        val adapter = bannerAdapter!!
        adapter.setData(data.orEmpty())
        val size = adapter.data.size
        // A looping banner starts in the middle of its range, on a page showing the first item.
        val start = if (adapter.isLooping) Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % size else 0
        viewPager.setCurrentItem(start, false)
        updateIndicator()
        startLoop()
    }

    fun onResume() = startLoop()

    fun onPause() = stopLoop()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The user's finger holds the banner still.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (playing) {
                resumeAfterTouch = true
                stopLoop()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (resumeAfterTouch) {
                resumeAfterTouch = false
                startLoop()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }

    private fun startLoop() {
        val pages = bannerAdapter?.data?.size ?: 0
        if (!autoPlay || playing || pages < 2) return
        playing = true
        handler.postDelayed(playTask, interval.toLong())
    }

    private fun stopLoop() {
        playing = false
        handler.removeCallbacks(playTask)
    }

    private fun showNextPage() {
        val adapter = bannerAdapter ?: return
        val count = adapter.itemCount
        if (count < 2) return
        val next = viewPager.currentItem + 1
        if (next < count) {
            viewPager.setCurrentItem(next, true)
        } else {
            viewPager.setCurrentItem(0, false)
        }
    }

    /**
     * The dots here always look the same: white, 6dp, with only the current one fully opaque. The
     * library draws its indicator with its own styles and colours.
     */
    private fun updateIndicator() {
        val adapter = bannerAdapter ?: return
        val size = adapter.data.size
        if (indicator.childCount != size) {
            indicator.removeAllViews()
            repeat(size) {
                val dot = View(context)
                dot.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(0xFFFFFFFF.toInt())
                }
                val params = LinearLayout.LayoutParams(dp(6), dp(6))
                params.marginStart = dp(3)
                params.marginEnd = dp(3)
                indicator.addView(dot, params)
            }
        }
        val current = adapter.realPosition(viewPager.currentItem)
        for (i in 0 until indicator.childCount) {
            indicator.getChildAt(i).alpha = if (i == current) 1f else 0.4f
        }
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}

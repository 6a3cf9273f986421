package com.pellavia.comm.utils

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.weight.video.SampleVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager

/** A screen or list that pauses, resumes and releases the playing video with its lifecycle. */
interface VideoLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onVideoPause() {
        GSYVideoManager.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onVideoResume() {
        GSYVideoManager.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onVideoDestroy() {
        // This releases every video, not only this screen's.
        GSYVideoManager.releaseAllVideos()
    }
}

/** The app's video bookkeeping: where each video was left, and the players of scrolling lists. */
object VideoProxy {
    /**
     * Positions live in memory only and are lost with the process. Two players of the same url
     * share one position.
     */
    private val progress = mutableMapOf<String, Long>()

    /** The position (ms) the video at [url] was left at, 0 if never played. */
    fun getVideoProgress(url: String): Long = progress[url] ?: 0L

    fun saveVideoProgress(url: String, position: Long) {
        progress[url] = position
    }

    /** Pauses a list row's player when the row scrolls out of [recyclerView]. */
    fun bindRecycler(recyclerView: RecyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                // A row is also detached when the whole list leaves the window.
                findPlayer(view)?.onVideoPause()
            }
        })
    }

    /** The players here never leave their window for a full-screen one, so there is nothing to go back from. */
    fun backFromWindowFull(): Boolean = false

    /**
     * This is a depth-first search; the first player found wins.
     */
    private fun findPlayer(view: View): SampleVideoPlayer? = when (view) {
        is SampleVideoPlayer -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPlayer(view.getChildAt(it)) }
        else -> null
    }
}

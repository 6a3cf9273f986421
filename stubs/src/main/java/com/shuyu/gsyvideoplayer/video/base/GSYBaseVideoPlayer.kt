// Stand-in for GSYVideoPlayer: the base player view. It keeps what playback was asked for (url,
// title, state, seek position) and decodes nothing; a test reads it back through the getters.
package com.shuyu.gsyvideoplayer.video.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

abstract class GSYBaseVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var url: String = ""
        private set
    var title: String = ""
        private set
    var isCacheWithPlay: Boolean = false
        private set
    var currentState: Int = CURRENT_STATE_NORMAL
        private set

    /** Position in ms the player is at; without decoding it stays where playback started. */
    var playPosition: Long = 0L
        private set

    private var seekOnStartMs = 0L
    val seekOnStart: Long get() = seekOnStartMs

    private var touchWiget = false
    val isTouchWiget: Boolean get() = touchWiget

    private var callBack: VideoAllCallBack? = null
    val videoAllCallBack: VideoAllCallBack? get() = callBack

    /** Takes [url] and [title] for the next startPlayLogic; false when the url is empty. */
    open fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        if (url.isEmpty()) return false
        this.url = url
        this.title = title
        isCacheWithPlay = cacheWithPlay
        currentState = CURRENT_STATE_NORMAL
        playPosition = 0L
        onTitleChanged(title)
        return true
    }

    fun setIsTouchWiget(isTouchWiget: Boolean) {
        touchWiget = isTouchWiget
    }

    /** Position in ms the next start begins at. */
    fun setSeekOnStart(seekOnStart: Long) {
        seekOnStartMs = seekOnStart
    }

    fun setVideoAllCallBack(callBack: VideoAllCallBack?) {
        this.callBack = callBack
    }

    /** Starts playback of the url given to setUp, from seekOnStart. */
    open fun startPlayLogic() {
        if (url.isEmpty()) return
        GSYVideoManager.instance().setPlayer(this)
        callBack?.onStartPrepared(url, title)
        playPosition = seekOnStartMs
        currentState = CURRENT_STATE_PLAYING
        // onPrepared follows onStartPrepared at once, in the same call. In GSYVideoPlayer it comes
        // later, once the media has been prepared.
        callBack?.onPrepared(url, title)
    }

    open fun onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) currentState = CURRENT_STATE_PAUSE
    }

    open fun onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) currentState = CURRENT_STATE_PLAYING
    }

    /** Stops playback; the player goes back to its state before startPlayLogic. */
    open fun release() {
        currentState = CURRENT_STATE_NORMAL
        playPosition = 0L
        GSYVideoManager.instance().clearPlayer(this)
    }

    /** Called when setUp gives a new title, for the views that show it. */
    protected open fun onTitleChanged(title: String) {}

    companion object {
        const val CURRENT_STATE_NORMAL = 0
        const val CURRENT_STATE_PLAYING = 2
        const val CURRENT_STATE_PAUSE = 5
    }
}

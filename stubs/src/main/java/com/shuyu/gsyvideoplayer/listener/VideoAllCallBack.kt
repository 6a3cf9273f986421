// Stand-in for GSYVideoPlayer: the playback callback a player reports to (set with
// setVideoAllCallBack). Only the start of playback is reported, as nothing is decoded.
package com.shuyu.gsyvideoplayer.listener

/**
 * The methods here have empty default bodies. GSYVideoPlayer's interface gives them no bodies and
 * declares many more callbacks.
 */
interface VideoAllCallBack {
    /** Playback of [url] was asked for (startPlayLogic). */
    fun onStartPrepared(url: String?, vararg objects: Any?) {}

    /** [url] is ready and playing. */
    fun onPrepared(url: String?, vararg objects: Any?) {}
}

// Stand-in for GSYVideoPlayer: the manager of the one playing player, which the project's
// VideoLifecycleObserver (its screens with a player and its news lists) pauses, resumes and
// releases with their lifecycle.
package com.shuyu.gsyvideoplayer

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

class GSYVideoManager private constructor() {
    /** The player last started, until it is released. */
    var player: GSYBaseVideoPlayer? = null
        private set

    internal fun setPlayer(player: GSYBaseVideoPlayer) {
        val previous = this.player
        this.player = player
        if (previous != null && previous !== player) previous.release()
    }

    internal fun clearPlayer(player: GSYBaseVideoPlayer) {
        if (this.player === player) this.player = null
    }

    companion object {
        private val manager = GSYVideoManager()

        @JvmStatic
        fun instance(): GSYVideoManager = manager

        @JvmStatic
        fun onPause() {
            manager.player?.onVideoPause()
        }

        @JvmStatic
        fun onResume() {
            manager.player?.onVideoResume()
        }

        @JvmStatic
        fun releaseAllVideos() {
            manager.player?.release()
        }
    }
}

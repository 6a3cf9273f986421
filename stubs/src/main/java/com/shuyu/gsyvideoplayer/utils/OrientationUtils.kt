// Stand-in for GSYVideoPlayer: switches a player's activity between portrait and landscape on
// the fullscreen button's click. There is no sensor listener; releaseListener ends the switching.
package com.shuyu.gsyvideoplayer.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

class OrientationUtils(activity: Activity, player: GSYBaseVideoPlayer) {
    private var activity: Activity? = activity
    private var player: GSYBaseVideoPlayer? = player

    /** ActivityInfo.SCREEN_ORIENTATION_PORTRAIT or SCREEN_ORIENTATION_LANDSCAPE. */
    var screenType: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        private set

    /** Turns the screen to landscape from portrait, and back. */
    fun resolveByClick() {
        val activity = activity ?: return
        if (player == null) return
        screenType = if (screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        activity.requestedOrientation = screenType
    }

    /** Lets go of the activity and the player; later clicks do nothing. */
    fun releaseListener() {
        activity = null
        player = null
    }
}

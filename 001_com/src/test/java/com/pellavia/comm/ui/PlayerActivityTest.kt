package com.pellavia.comm.ui

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import com.pellavia.comm.utils.VideoProxy
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val url = "http://127.0.0.1/video/evening.mp4"

    private fun open(fullScreen: Boolean): PlayerActivity {
        TheRouter.build("/comm/player").withString("URL", url).withString("TITLE", "晚间新闻")
            .withBoolean("BOOLEAN", fullScreen).navigation()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    /** Clicks within 800 ms of the last are ignored, on the wall clock. */
    private fun later() = Thread.sleep(850)

    @Test
    fun routeOpensThePlayerAtTheSavedPositionAndBackLeavesLandscapeBeforeClosing() {
        VideoProxy.saveVideoProgress(url, 42_000L)
        val activity = open(fullScreen = false)
        val player = activity.binding.videoPlayer
        assertEquals(url, player.url)
        assertEquals("晚间新闻", player.titleTextView.text.toString())
        assertEquals(View.VISIBLE, player.titleTextView.visibility)
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
        assertEquals(42_000L, player.playPosition)

        player.fullscreenButton.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        later()
        player.backButton.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(activity.isFinishing)
        later()
        player.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fullScreenRouteStartsLandscapeAndItsFullscreenButtonCloses() {
        val activity = open(fullScreen = true)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertEquals(0L, activity.binding.videoPlayer.playPosition)
        activity.binding.videoPlayer.fullscreenButton.performClick()
        assertTrue(activity.isFinishing)
    }
}

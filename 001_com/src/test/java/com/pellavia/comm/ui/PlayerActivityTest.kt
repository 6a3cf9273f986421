/*
 * Drives PlayerActivity under Robolectric through its route. The first test covers the saved play
 * position, pause and resume, the fullscreen rotation and the two-step back. The second covers the
 * fullscreen route, which opens in landscape.
 */
package com.pellavia.comm.ui

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import com.pellavia.comm.utils.VideoProxy
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val url = "http://127.0.0.1/video/evening.mp4"

    /**
     * Navigates with the URL, TITLE and BOOLEAN extras, then idles the main looper so the route's
     * started intent is recorded. The activity is built from that intent, and setup() takes it
     * through create, start and resume.
     */
    private fun open(fullScreen: Boolean): ActivityController<PlayerActivity> {
        TheRouter.build("/comm/player").withString("URL", url).withString("TITLE", "晚间新闻")
            .withBoolean("BOOLEAN", fullScreen).navigation()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    }

    /** Clicks within 800 ms of the last are ignored, on the wall clock. */
    private fun later() = Thread.sleep(850)

    @Test
    fun routeOpensThePlayerAtTheSavedPositionAndBackLeavesLandscapeBeforeClosing() {
        // Saved before the screen opens, so the player is expected to start at 42 000 ms.
        VideoProxy.saveVideoProgress(url, 42_000L)
        val screen = open(fullScreen = false)
        val activity = screen.get()
        val player = activity.binding.videoPlayer
        assertEquals(url, player.url)
        assertEquals("晚间新闻", player.titleTextView.text.toString())
        assertEquals(View.VISIBLE, player.titleTextView.visibility)
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
        assertEquals(42_000L, player.playPosition)

        // The player pauses (saving where it is) and resumes with the screen.
        VideoProxy.saveVideoProgress(url, 0L)
        // The stored progress was just set to 0, so reading 42 000 back after pause shows that
        // pausing wrote the player's position.
        screen.pause()
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.currentState)
        assertEquals(42_000L, VideoProxy.getVideoProgress(url))
        screen.resume()
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)

        // On a screen opened without fullscreen, this button only asks for landscape; the activity
        // stays open.
        player.fullscreenButton.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // The rotation it asks for keeps the screen and its player.
        RuntimeEnvironment.setQualifiers("+land")
        screen.configurationChange()
        assertSame(activity, screen.get())
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
        // Without this wait, the back click would fall within 800 ms of the last click and be
        // ignored.
        later()
        player.backButton.performClick()
        // The first back only returns to portrait; the second, below, finishes the activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(activity.isFinishing)
        later()
        player.backButton.performClick()
        assertTrue(activity.isFinishing)
        // Closing releases the player: it stops, and the manager no longer holds it.
        screen.pause().stop().destroy()
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.currentState)
        assertNull(GSYVideoManager.instance().player)
    }

    @Test
    fun fullScreenRouteStartsLandscapeAndItsFullscreenButtonCloses() {
        val activity = open(fullScreen = true).get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // This test saves no progress, and playback is expected to start from 0.
        assertEquals(0L, activity.binding.videoPlayer.playPosition)
        activity.binding.videoPlayer.fullscreenButton.performClick()
        assertTrue(activity.isFinishing)
    }
}

/*
 * Plays one video full screen in a SampleVideoPlayer, taking the url, title and isFullScreen
 * fields as set before initView reads them. initView wires the player's back and fullscreen
 * buttons, each ignoring repeat clicks, seeks to the stored progress for the url and starts
 * playback. OrientationUtils, built on first use, rotates the screen when not in full-screen mode,
 * and back presses in landscape route through the fullscreen button.
 */
package com.pellavia.comm.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.databinding.ActivityPlayBinding
import com.pellavia.comm.isVisible
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.comm.weight.video.SampleVideoPlayer
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.blankj.utilcode.util.ScreenUtils

class PlayerActivity : BaseActivity<ActivityPlayBinding>(), VideoLifecycleObserver {
    @JvmField
    var url = ""

    @JvmField
    var title: String = ""
    /**
     * Created on first access, so binding is only read once a button or onBackPressed or onDestroy
     * touches it.
     */
    private val orientationUtils by lazy { OrientationUtils(this, binding.videoPlayer) }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColorInt(navigationBarColor)
            .apply {
                hideBar(BarHide.FLAG_HIDE_BAR)
                fullScreen(true)
                statusBarDarkFont(false)
                findViewById<View>(R.id.status_bar_view)?.let { statusBarView(it) }
            }
            .init()

    }


    override fun onBackPressed() {
        when (orientationUtils.screenType) {
            // performClick goes through the listener set in initView, so it is subject to the same
            // 800 ms check and finishes the activity when isFullScreen is true.
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> binding.videoPlayer.fullscreenButton.performClick()
            else -> {
                // The player's callbacks are cleared before the activity is closed.
                binding.videoPlayer.setVideoAllCallBack(null)
                super.onBackPressed()
            }
        }
    }

    override fun initView() {
        val player: SampleVideoPlayer = binding.videoPlayer
        player.setUp(url, true, title)
        //增加title
        player.titleTextView.visibility = View.VISIBLE

        //设置返回键
        player.backButton.visibility = View.VISIBLE
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        val fullscreenButton = player.fullscreenButton
        fullscreenButton.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A click counts only if more than 800 ms passed since the last accepted one; with the
            // last at 1000 ms, a click at 1500 ms (500 ms later) is ignored. A Checkable button
            // skips this check.
            if (currentTimeMillis - fullscreenButton.lastClickTime > 800L || fullscreenButton is Checkable) {
                fullscreenButton.lastClickTime = currentTimeMillis
                when {
                    // A full-screen session was forced to landscape at start, so this button
                    // closes the activity instead of rotating.
                    isFullScreen -> {
                        finish()
                    }
                    else -> orientationUtils.resolveByClick()
                }
            }
        }
        // 设置横竖屏幕
        if (isFullScreen) {
            ScreenUtils.setLandscape(this@PlayerActivity)
        }
        //设置是否可以滑动调整
        player.setIsTouchWiget(true)
        //设置返回按键功能
        val backButton = player.backButton
        backButton.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backButton.lastClickTime > 800L || backButton is Checkable) {
                backButton.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
        // The seek position must be set before startPlayLogic so playback begins from it.
        player.setSeekOnStart(VideoProxy.getVideoProgress(url))
        //启动自动播放
        player.startPlayLogic()
    }

    override fun initData() {
    }

    @JvmField
    var isFullScreen = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The status bar placeholder is visible only in portrait.
        findViewById<View>(R.id.status_bar_view)?.isVisible(ScreenUtils.isPortrait())
    }

    override fun onDestroy() {
        // Because orientationUtils is lazy, this line creates it if nothing used it earlier.
        orientationUtils.releaseListener()
        super.onDestroy()
    }


}

package com.pellavia.comm.weight.video

import android.content.Context
import android.util.AttributeSet
import com.pellavia.comm.utils.VideoProxy
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/** The app's player view: remembers in [VideoProxy] where each video was paused or left. */
class SampleVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    override fun onVideoPause() {
        super.onVideoPause()
        // Saved after super, so it records the position the pause left.
        VideoProxy.saveVideoProgress(url, playPosition)
    }

    override fun release() {
        // An empty url was never played and is skipped. The position is saved before super.release
        // runs.
        if (url.isNotEmpty()) VideoProxy.saveVideoProgress(url, playPosition)
        super.release()
    }
}

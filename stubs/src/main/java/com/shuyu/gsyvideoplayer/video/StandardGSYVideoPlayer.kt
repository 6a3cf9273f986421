// Stand-in for GSYVideoPlayer: the standard player view, the base player with its controls: a
// top bar with the back button and the title, and the fullscreen button at the bottom right.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

open class StandardGSYVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GSYBaseVideoPlayer(context, attrs, defStyleAttr) {

    val backButton: ImageView = ImageView(context).apply {
        contentDescription = "返回"
        setImageResource(android.R.drawable.ic_menu_revert)
    }

    val titleTextView: TextView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
    }

    val fullscreenButton: ImageView = ImageView(context).apply {
        contentDescription = "全屏"
        setImageResource(android.R.drawable.ic_menu_crop)
    }

    /**
     * Only a back button, a title and a fullscreen button are built here, in code.
     * GSYVideoPlayer's standard player inflates a layout that also has a start button, a seek bar
     * and the play times.
     */
    init {
        setBackgroundColor(Color.BLACK)
        val topBar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(backButton, LinearLayout.LayoutParams(WRAP, WRAP))
            addView(titleTextView, LinearLayout.LayoutParams(0, WRAP, 1f))
        }
        addView(topBar, LayoutParams(MATCH, WRAP, Gravity.TOP))
        addView(fullscreenButton, LayoutParams(WRAP, WRAP, Gravity.BOTTOM or Gravity.END))
    }

    override fun onTitleChanged(title: String) {
        titleTextView.text = title
    }

    private companion object {
        const val MATCH = FrameLayout.LayoutParams.MATCH_PARENT
        const val WRAP = FrameLayout.LayoutParams.WRAP_CONTENT
    }
}

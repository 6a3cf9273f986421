// Stand-in for MagicIndicator's MagicIndicator: a FrameLayout that shows its navigator and forwards
// the pager's events to it.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

class MagicIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The navigator shown; a navigator that is a View fills this layout. */
    var navigator: IPagerNavigator? = null
        set(value) {
            if (field === value) return
            // Never calls attach or detach hooks on navigators, unlike the library.
            removeAllViews()
            field = value
            if (value is View) {
                (value.parent as? ViewGroup)?.removeView(value)
                addView(value, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }

    fun onPageScrollStateChanged(state: Int) {
        navigator?.onPageScrollStateChanged(state)
    }
}

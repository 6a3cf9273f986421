// Stand-in for MagicIndicator's SimplePagerTitleView: a centred one-line TextView title that takes
// selectedColor when selected and normalColor otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Centred, single-line and padded by 10dp on each side like the library's title, but unlike it,
 * long text is not ellipsized at the end.
 */
open class SimplePagerTitleView(context: Context) : TextView(context), IPagerTitleView {
    var normalColor = 0xFF666666.toInt()
    var selectedColor = 0xFF000000.toInt()

    init {
        gravity = Gravity.CENTER
        isSingleLine = true
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setTextColor(normalColor)
    }

    override fun onSelected(index: Int, totalCount: Int) = setTextColor(selectedColor)

    override fun onDeselected(index: Int, totalCount: Int) = setTextColor(normalColor)
}

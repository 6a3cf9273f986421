// Stand-in for MagicIndicator's CommonNavigator: a horizontally scrolling row of the title views its
// adapter gives, with the adapter's indicator laid over them. It selects titles and moves the
// indicator on the pager events a MagicIndicator forwards; in adjust mode the titles share the
// width equally instead of scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {

    /** True: titles share the width equally; false: titles keep their width and the row scrolls. */
    var isAdjustMode = false
        set(value) {
            field = value
            // Rebuilds at once, while the library's setAdjustMode only stores the flag for the
            // next build.
            buildViews()
        }

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            if (field === value) return
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            // Builds the titles at once; the library builds them only when attached to a
            // MagicIndicator.
            buildViews()
        }

    private val scrollView = HorizontalScrollView(context)
    private val content = FrameLayout(context)
    private val titleRow = LinearLayout(context)
    private var indicator: IPagerIndicator? = null
    private var selectedIndex = 0

    private val observer = object : DataSetObserver() {
        override fun onChanged() = buildViews()
    }

    init {
        scrollView.isHorizontalScrollBarEnabled = false
        scrollView.isFillViewport = true
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        scrollView.addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        titleRow.orientation = LinearLayout.HORIZONTAL
        content.addView(titleRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        scrollToTitle(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        selectedIndex = position.coerceIn(0, maxOf(titleRow.childCount - 1, 0))
        updateSelection()
        indicator?.onPageSelected(selectedIndex)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The title row and the indicator both sit at the content's origin, so the titles' bounds
        // are in the indicator's coordinates.
        indicator?.onTitlePositions(titles().map { Rect(it.left, it.top, it.right, it.bottom) })
        scrollToTitle(selectedIndex, 0f)
    }

    private fun buildViews() {
        titleRow.removeAllViews()
        (indicator as? View)?.let { content.removeView(it) }
        indicator = null
        val adapter = adapter ?: return
        val count = adapter.getCount()
        for (i in 0 until count) {
            val title = adapter.getTitleView(context, i) as View
            val params = if (isAdjustMode) {
                LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            } else {
                LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            }
            titleRow.addView(title, params)
        }
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let {
            content.addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        selectedIndex = selectedIndex.coerceIn(0, maxOf(count - 1, 0))
        updateSelection()
    }

    private fun updateSelection() {
        val count = titleRow.childCount
        titles().forEachIndexed { i, view ->
            val title = view as IPagerTitleView
            if (i == selectedIndex) title.onSelected(i, count) else title.onDeselected(i, count)
        }
    }

    /** Scrolls the row so the point between title [position] and the next, at [offset], is centred. */
    private fun scrollToTitle(position: Int, offset: Float) {
        val count = titleRow.childCount
        if (isAdjustMode || count == 0) return
        val current = titleRow.getChildAt(position.coerceIn(0, count - 1))
        val next = titleRow.getChildAt((position + 1).coerceIn(0, count - 1))
        val currentCenter = (current.left + current.right) / 2f
        val nextCenter = (next.left + next.right) / 2f
        val center = currentCenter + (nextCenter - currentCenter) * offset
        scrollView.scrollTo((center - scrollView.width / 2f).toInt(), 0)
    }

    private fun titles(): List<View> = (0 until titleRow.childCount).map { titleRow.getChildAt(it) }
}

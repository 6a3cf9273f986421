// Stand-in for MagicIndicator's LinePagerIndicator: a line of lineHeight pixels in color along the
// bottom, under the selected title, sliding with the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/**
 * Draws a square-cornered line under the selected title, spanning that title's full bounds and
 * sliding toward the next title by the scroll offset; the library's LinePagerIndicator also offers
 * wrap-content and exact-width modes, rounded corners, offsets, colour lists and interpolators,
 * all absent here.
 */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    var color = 0xFFE53935.toInt()
    var lineHeight = 2 * resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var positions: List<Rect> = emptyList()
    private var selected = 0
    private var scrollState = 0
    private var lineLeft = 0f
    private var lineRight = 0f

    override fun onTitlePositions(positions: List<Rect>) {
        this.positions = positions
        moveTo(selected, 0f)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        moveTo(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        selected = position
        // While the pager scrolls, onPageScrolled moves the line.
        if (scrollState == 0) moveTo(position, 0f)
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun onDraw(canvas: Canvas) {
        if (lineRight <= lineLeft) return
        paint.color = color
        canvas.drawRect(lineLeft, height - lineHeight, lineRight, height.toFloat(), paint)
    }

    private fun moveTo(position: Int, offset: Float) {
        if (positions.isEmpty()) return
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        lineLeft = current.left + (next.left - current.left) * offset
        lineRight = current.right + (next.right - current.right) * offset
        invalidate()
    }
}

// Stand-in for MagicIndicator's IPagerIndicator: the mark under a CommonNavigator's titles
// (implemented by a View laid over the title row), given the titles' bounds and the pager's events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.graphics.Rect

interface IPagerIndicator {
    /** Bounds of each title, in this indicator's coordinates, after every layout of the row. */
    fun onTitlePositions(positions: List<Rect>)

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}

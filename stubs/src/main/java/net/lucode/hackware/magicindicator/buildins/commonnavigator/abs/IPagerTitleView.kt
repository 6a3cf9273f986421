// Stand-in for MagicIndicator's IPagerTitleView: a title view of a CommonNavigator (implemented by
// a View), told when it becomes the selected title and when it stops being it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

/**
 * Lacks the library's onEnter and onLeave.
 */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)
}

// Stand-in for MagicIndicator's IPagerNavigator: what a MagicIndicator forwards the pager's events to.
package net.lucode.hackware.magicindicator.abs

/**
 * Lacks the library's attach, detach and notifyDataSetChanged calls.
 */
interface IPagerNavigator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}

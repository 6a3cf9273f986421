/*
 * Switch listener that only acts on the item whose title is night_mode, passing the new checked
 * state to SkinHelper.setDarkMode.
 */
package com.pellavia.www.company.sxjx.mine.ui

import android.widget.CompoundButton
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.mine.R
import unnamed.MineItem

object NightModeSwitchListener : (CompoundButton, MineItem, Boolean) -> Unit {

    override fun invoke(button: CompoundButton, data: MineItem, checked: Boolean) {
        // Other items' switches are ignored, and the button argument is unused.
        if (data.titleId == R.string.night_mode) SkinHelper.setDarkMode(checked)
    }
}

/*
 * Callback that shows the fragment's loading indicator with the update_loading string as its text.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.pellavia.www.company.sxjx.mine.R
import unnamed.showLoading

class UpdateLoadingCallback(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() {
        fragment.showLoading(R.string.update_loading)
    }
}

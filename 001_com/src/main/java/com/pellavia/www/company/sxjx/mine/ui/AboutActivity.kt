/*
 * Shows the app's name and version name, read from AppUtils, under the About title.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.blankj.utilcode.util.AppUtils
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.databinding.ActAboutBinding

/** About the app: its name and version. */
class AboutActivity : BaseActivity<ActAboutBinding>() {
    override fun initView() {
        setToolBartTitle(R.string.about)
        // The two values are joined by one space, so a name and version 1.0 read as "name 1.0".
        findViewById<android.widget.TextView>(R.id.version_tv).text =
            "${AppUtils.getAppName()} ${AppUtils.getAppVersionName()}"
    }

    override fun initData() {
    }
}

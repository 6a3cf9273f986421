/*
 * Shows a column's news list on a screen of its own. It builds a column from channelId and title
 * with type 8, asks the router for the /news/list fragment with that column and modelId, and
 * places the fragment in the container. If the router returns no fragment, the screen stays empty.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActNewsListBinding
import com.therouter.TheRouter

/** A column's news list on its own screen, titled with the column's name. */
class NewsListActivity : BaseActivity<ActNewsListBinding>() {
    @JvmField
    var channelId: Int = 0

    @JvmField
    var type: Int = 0

    @JvmField
    var title: String? = null

    @JvmField
    var modelId: String? = null

    override fun initView() {
        setToolBartTitle(title ?: "")
    }

    override fun initData() {
        val column = ColumnEntity().also { it.channelId = channelId; it.channelName = title; it.type = 8 }
        // A null modelId is sent as an empty string.
        val fragment = TheRouter.build("/news/list").withString("modelid", modelId ?: "")
            .withParcelable("DATA", column).createFragment<androidx.fragment.app.Fragment>() ?: return
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}

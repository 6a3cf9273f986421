/*
 * Shows a channel's paper by hosting the fragment at route /media/paperMain, with channelId passed
 * as ID.
 */
package com.pellavia.www.company.sxjx.media.ui

import androidx.fragment.app.Fragment
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sxjx.media.R
import com.pellavia.www.company.sxjx.media.databinding.ActPaperBinding
import com.therouter.TheRouter

/** The paper of a channel: hosts its catalog page. */
class PaperActivity : BaseActivity<ActPaperBinding>() {
    @JvmField
    var channelId: Int = 0

    override fun initView() {
        setToolBartTitle(R.string.media_paper)
        // The page is added only while the container is empty, so a recreated activity keeps the
        // restored fragment and gets no second copy.
        if (supportFragmentManager.findFragmentById(R.id.paper_container) == null) {
            // The route must give a fragment, because a null result throws here.
            val page = TheRouter.build("/media/paperMain").withInt("ID", channelId).createFragment<Fragment>()!!
            supportFragmentManager.beginTransaction().add(R.id.paper_container, page).commitNow()
        }
    }

    override fun initData() {
    }
}

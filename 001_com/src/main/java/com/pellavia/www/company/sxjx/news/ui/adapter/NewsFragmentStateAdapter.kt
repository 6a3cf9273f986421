/*
 * Builds one pager fragment per ColumnEntity, choosing a router path by the column's type. Type 8
 * and any unlisted type open the news list, 13 opens the video list, 7 opens a web page from the
 * column url, and 10 opens a paper page keyed by parentId. If the router returns null, an empty
 * Fragment is returned instead, so the pager always gets a page.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import androidx.fragment.app.Fragment
import com.pellavia.comm.base.BaseFragmentStateAdapter
import com.pellavia.comm.entity.ColumnEntity
import com.therouter.TheRouter

class NewsFragmentStateAdapter(
    private val modelId: String,
    fragment: Fragment
) : BaseFragmentStateAdapter<ColumnEntity>(fragment) {
    override fun createFragment(index: Int, data: ColumnEntity): Fragment {
        return when (data.type) {
            8 -> TheRouter.build("/news/list").withString("modelid", modelId)
                .withParcelable("DATA", data).createFragment() ?: Fragment()
            13 -> TheRouter.build("/news/video/list").withString("modelid", modelId)
                .withParcelable("DATA", data).createFragment() ?: Fragment()
            7 -> TheRouter.build("/news/web").withString("URL", data.url ?: "")
                .createFragment() ?: Fragment()
            // A missing parentId is sent as -1, the same value as the fixed ID argument.
            10 -> TheRouter.build("/media/paperMain").withInt("ID", -1)
                .withInt("DATA", data.parentId ?: -1)
                .withBoolean("BOOLEAN", true).createFragment() ?: Fragment()
            else -> TheRouter.build("/news/list").withString("modelid", modelId)
                .withParcelable("DATA", data).createFragment() ?: Fragment()
        }
    }
}

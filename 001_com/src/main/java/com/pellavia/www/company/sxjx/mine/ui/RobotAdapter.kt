/*
 * Shows robot chat messages in two layouts picked by item type: 1 for the left layout and 2 for
 * the right. Every row shows a relative time and the answer text. Rows of type 2 load the current
 * user's avatar at 44dp when its URL is present, and all other rows set an empty image URI.
 */
package com.pellavia.www.company.sxjx.mine.ui

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.entity.RobotDataBean
import unnamed.AppUtils
import unnamed.UserHelper

class RobotAdapter : BaseMultiItemQuickAdapter<RobotDataBean, BaseViewHolder>() {
    init {
        // Each itemType value registered here picks the layout that convert then fills.
        addItemType(1, R.layout.item_robot_left)
        addItemType(2, R.layout.item_robot_right)
    }

    override fun convert(holder: BaseViewHolder, item: RobotDataBean) {
        // item.time is passed unscaled and read as milliseconds.
        holder.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(item.time))
            .setText(R.id.tv_message, item.answer)

        val image = holder.getView<SimpleDraweeView>(R.id.image)
        if (item.itemType == 2) {
            with(UserHelper) {
                if (AppUtils.isNotNull(userInfo.img)) {
                    // The !! rests on the isNotNull check just above.
                    val img: String = userInfo.img!!
                    image.loadURI(
                        url = img,
                        width = AppUtils.dp2px(44f),
                        height = AppUtils.dp2px(44f)
                    )
                }
            }
        } else {
            image.setImageURI("")
        }
    }
}

/*
 * Binds a news item of view type 18 into its special layout: after the base binding, it loads the
 * title icon at a fixed pixel size, fills two tag rows, and shows their shared container only if
 * either row reports tags.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.ui.adapter.BaseNewsItemProvider

class SpecialNewsItemProvider : BaseNewsItemProvider() {
    /**
     * These sizes are converted from dp to pixels once per provider and passed to loadURI as the
     * requested image size.
     */
    private val iconWidth = SizeUtils.dp2px(200f)
    private val iconHeight = SizeUtils.dp2px(80f)

    override val childId: Int
        get() = R.layout.item_news_special

    override val itemViewType: Int
        get() = 18

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)

        helper.getViewOrNull<SimpleDraweeView>(R.id.news_icon_iv)?.run {
            loadURI(item.titlePics.getIcon(), iconWidth, iconHeight)
        }

        val hasTag1 = helper.getViewOrNull<LinearLayout>(R.id.tag_ly)?.run {
            addTags(item.tips, textSize = 12f)
        }
        val hasTag2 = helper.getViewOrNull<LinearLayout>(R.id.tag2_ly)?.run {
            addTags(item.tagTitle, textSize = 12f)
        }
        // A missing tag layout gives null from run, which counts as no tags, so the container
        // hides unless at least one row returned true.
        helper.getViewOrNull<LinearLayout>(R.id.tags_ly)?.visibility =
            if (hasTag1 == true || hasTag2 == true) View.VISIBLE else View.GONE
    }
}

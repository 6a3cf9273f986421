/*
 * Binds one news entry into a banner page: its title, cover image, tag chips and an optional small
 * tag image. Each bind wraps the holder's recycled item view in a fresh view binding and sets
 * every field again. Null values fall back to empty text, or to a hidden tag image.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.isVisible
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsVerticalVideoListChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.blankj.utilcode.util.SizeUtils
import unnamed.ImageScaleType
import com.pellavia.comm.skin.SkinHelper
import unnamed.addTags
import unnamed.getIcon

class NewsVerticalVideoListItemAdapter : BaseBannerAdapter<NewsEntity>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_news_vertical_video_list_child

    override fun bindData(holder: BaseViewHolder<NewsEntity>, data: NewsEntity, position: Int,
        pageSize: Int) {
        with(ItemNewsVerticalVideoListChildBinding.bind(holder.itemView)) {
            titleTv.text = data.title ?: ""

            // The scale type is set on the hierarchy and assigned back before the cover image
            // loads.
            newsIconIv.hierarchy = newsIconIv.hierarchy.apply {
                actualImageScaleType = ImageScaleType()
            }
            newsIconIv.loadURI(data.titlePics.getIcon())

            tagLy.addTags(
                data.tips,
                SkinHelper.getColor(R.color.white)
            )
            // An absent imgTip, or a null or empty titleImage, hides the tag image, so stale tags
            // never stay on a recycled page.
            if (data.imgTip?.titleImage.isNullOrEmpty()) {
                tagIv.isVisible(false)
            } else {
                tagIv.isVisible(true)
                // The tag image is requested at 24dp by 12dp, converted to pixels for the current
                // screen density.
                tagIv.loadURI(
                    (data.imgTip?.titleImage ?: ""),
                    SizeUtils.dp2px(24f),
                    SizeUtils.dp2px(12f)
                )
            }
        }
    }
}

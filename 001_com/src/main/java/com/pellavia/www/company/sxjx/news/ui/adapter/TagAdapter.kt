/*
 * Binds TagEntity items into tag views. The text size and color come from the constructor when
 * given, otherwise from each item. Padding depends on whether the item has a background or border
 * color. The background drawable comes from TagTextView. The last tag gets a wider right margin
 * than the others.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.TagEntity
import com.pellavia.comm.weight.text.TagTextView
import com.pellavia.www.company.sxjx.news.databinding.ItemTagBinding

import unnamed.AppUtils

/**
 * Leaving textColor or textSize null makes every item use its own value instead.
 */
class TagAdapter(
    @ColorInt private val textColor: Int? = null,
    private val textSize: Float? = null
) : BaseBindingAdapter<TagEntity, ItemTagBinding>() {

    override fun convert(holder: BindingViewHolder<ItemTagBinding>, item: TagEntity) {
        holder.binding.apply {
            // 标签内容
            tagTv.text = item.title
            // 标签字体大小
            tagTv.textSize = textSize ?: item.textSize
            // 标签字体颜色
            if (AppUtils.isNull(textColor)) {
                tagTv.setTextColor(Color.parseColor(item.textColor))
            } else {
                tagTv.setTextColor(textColor!!)
            }
            // A tag with a background color gets 3dp of side padding. One without gets none, on
            // both the text and the bottom layout.
            val xPadding = if (item.backgroundColor.isNullOrEmpty()) 0 else AppUtils.dp2px(3f)
            tagTv.setPadding(xPadding, 0, xPadding, 0)
            bottomLy.setPadding(xPadding, 0, xPadding, 0)
            // 有边框时使用标签自带的内边距，默认 3dp
            if (item.borderColor.isNullOrEmpty().not()) {
                // A bordered tag overrides the text padding set above. For example, padding 5
                // gives 5dp, while null or 0 falls back to 3dp. The bottom layout keeps its
                // earlier value.
                AppUtils.dp2px(if ((item.padding ?: 0) > 0) item.padding!!.toFloat() else 3.0f).run {
                    tagTv.setPadding(this, 0, this, 0)
                }
            }

            ViewCompat.setBackground(tagTv, TagTextView.createTagDrawable(context, item))

            // The last position gets 32dp of trailing padding and every other tag gets 8dp, which
            // spaces the tags and leaves room at the end.
            if (holder.bindingAdapterPosition == itemCount - 1) {
                root.setPadding(0, 0, AppUtils.dp2px(32f), 0)
            } else {
                root.setPadding(0, 0, AppUtils.dp2px(8f), 0)
            }
        }
    }

}

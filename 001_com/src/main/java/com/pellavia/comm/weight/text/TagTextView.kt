package com.pellavia.comm.weight.text

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.blankj.utilcode.util.SizeUtils
import com.pellavia.comm.entity.TagEntity

/** The label shape of a news tag. */
object TagTextView {
    /** A rounded box filled with the tag's background colour and outlined in its border colour (none when unset). */
    @JvmStatic
    fun createTagDrawable(context: Context, tag: TagEntity): Drawable = GradientDrawable().apply {
        cornerRadius = SizeUtils.dp2px(2f).toFloat()
        // An empty colour counts as unset. Color.parseColor throws on a string it cannot parse.
        setColor(tag.backgroundColor?.takeIf { it.isNotEmpty() }?.let(Color::parseColor) ?: Color.TRANSPARENT)
        // A 0.5 dp stroke, converted to whole pixels, so at density 2 it is 1 px.
        tag.borderColor?.takeIf { it.isNotEmpty() }?.let { setStroke(SizeUtils.dp2px(0.5f), Color.parseColor(it)) }
    }
}

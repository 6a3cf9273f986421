package com.pellavia.www.company.sxjx.news.ui.adapter

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** How a news row is framed: plain, under its 24-hour time, or with a delete button in the collections. */
enum class ListType { NORMAL, HOUR_24, COLLECT }

/** The adapter of the RecyclerView [id] in this row, when it is a [T]. */
@Suppress("UNCHECKED_CAST")
fun <T : RecyclerView.Adapter<*>> BaseViewHolder.adapter(@IdRes id: Int): T? =
    getViewOrNull<RecyclerView>(id)?.adapter as? T

/*
 * Binds posters as title rows with a collect button and passes each button tap to a listener set
 * from outside; the adapter changes no data itself. When isCollect is true, the button reads as
 * cancel-collect, otherwise as collect.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.entity.PosterEntity

/** Posters with a collect button; [isCollect] lists collected ones, whose button cancels the collection. */
class PosterAdapter(private val isCollect: Boolean) : BaseQuickAdapter<PosterEntity, BaseViewHolder>(R.layout.item_poster), LoadMoreModule {
    /**
     * Null until setOnItemCollect is called; taps before that do nothing.
     */
    private var onItemCollect: ((Int, PosterEntity) -> Unit)? = null

    fun setOnItemCollect(listener: (Int, PosterEntity) -> Unit) {
        onItemCollect = listener
    }

    override fun convert(holder: BaseViewHolder, item: PosterEntity) {
        holder.setText(R.id.title_tv, item.title ?: "")
        holder.setText(R.id.collect_tv, if (isCollect) R.string.cancel_collect else R.string.collect)
        // The position is read at tap time, not at bind time, so it stays correct after rows above
        // are inserted or removed. It can be -1 for a row that is no longer bound.
        holder.getView<android.view.View>(R.id.collect_tv).onClick { onItemCollect?.invoke(holder.bindingAdapterPosition, item) }
    }
}

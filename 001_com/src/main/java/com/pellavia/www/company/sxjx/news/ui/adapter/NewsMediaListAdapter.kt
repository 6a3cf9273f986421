/*
 * Binds media entries into fixed-width cells that show each entry's icon and title, and opens the
 * entry through NewsLauncher with the adapter's optional column id on tap. Each cell is a quarter
 * of the screen wide, and the first and last cells get extra edge padding.
 */
package com.pellavia.www.company.sxjx.news.ui.adapter

import android.widget.Checkable
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadWrapURI
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.pellavia.www.company.sxjx.news.databinding.ItemNewsMediaChildBinding
import unnamed.NewsLauncher

class NewsMediaListAdapter(private val columnId: Int? = null) :
    BaseBindingAdapter<NewsMediaEntity, ItemNewsMediaChildBinding>() {

    /**
     * Computed once, on first bind, and reused after that: on a 1080 px screen at density 3 this
     * is 1080 / 4 - 3 = 267 px.
     */
    private val itemWidth by lazy {
        ScreenUtils.getAppScreenWidth() / 4 - SizeUtils.dp2px(1f)
    }

    override fun convert(holder: BindingViewHolder<ItemNewsMediaChildBinding>, item: NewsMediaEntity) {
        holder.binding {
            b.loadWrapURI(item.icon ?: "")
            c.text = item.title ?: ""
            holder.itemView.run {
                layoutParams.width = itemWidth
                // ignore repeated clicks within 800 ms
                setOnClickListener {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime > 800 || this is Checkable) {
                        lastClickTime = now
                        NewsLauncher.start(item,columnId)
                    }
                }
                // Every branch sets all four paddings, so a recycled cell never keeps an old
                // inset; a one-item list only takes the first branch.
                if(holder.bindingAdapterPosition == 0){
                    setPadding(SizeUtils.dp2px(6f),0,0,0)
                }else if(holder.bindingAdapterPosition == itemCount - 1){
                    setPadding(0,0,SizeUtils.dp2px(6f),0)
                }else{
                    setPadding(0,0,0,0)
                }
            }
        }
    }
}

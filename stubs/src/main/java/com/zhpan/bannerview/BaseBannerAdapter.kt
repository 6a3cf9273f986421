// Stand-in for zhpan BannerViewPager's BaseBannerAdapter: the ViewPager2 adapter of a banner.
// Subclasses give the page layout (getLayoutId) and fill a page (bindData); when the banner loops,
// the adapter reports a very large count and maps each position onto the data.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    internal var data: List<T> = emptyList()
        private set
    internal var canLoop = false

    /** True when pages repeat endlessly: looping is on and there is more than one page. */
    internal val isLooping: Boolean
        get() = canLoop && data.size > 1

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)

    internal fun setData(list: List<T>) {
        data = list.toList()
        notifyDataSetChanged()
    }

    /** The data index shown at adapter position [position]. */
    internal fun realPosition(position: Int): Int = if (data.isEmpty()) 0 else position % data.size

    override fun getItemCount(): Int = if (isLooping) Int.MAX_VALUE else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        // ViewPager2 accepts only pages that fill it.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val index = realPosition(position)
        bindData(holder, data[index], index, data.size)
    }
}

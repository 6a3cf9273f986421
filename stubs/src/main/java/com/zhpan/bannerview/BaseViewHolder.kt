// Stand-in for zhpan BannerViewPager's BaseViewHolder: the holder of one banner page; callers read
// only its itemView.
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds none of the library's view helpers such as setText or findViewById.
 */
class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

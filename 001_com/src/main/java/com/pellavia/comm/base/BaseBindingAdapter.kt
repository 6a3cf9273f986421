/*
 * Gives BaseQuickAdapter lists a base adapter whose default view holders come from inflating the
 * subclass's VB binding type into the parent.
 */
package com.pellavia.comm.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dylanc.viewbinding.base.ViewBindingUtil

abstract class BaseBindingAdapter<T, VB : ViewBinding>(
    layoutResId: Int = -1,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BindingViewHolder<VB>>(layoutResId, data) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        // The binding class is resolved from this adapter's generic type arguments rather than
        // from layoutResId.
        return BindingViewHolder(ViewBindingUtil.inflateWithGeneric<VB>(this@BaseBindingAdapter, parent))
    }
}

/*
 * Wraps a view binding as a list view holder rooted at its root view.
 */
package com.pellavia.comm.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root) {
    /**
     * Runs block with the binding as receiver.
     */
    inline fun binding(block: VB.() -> Unit) = binding.block()
}

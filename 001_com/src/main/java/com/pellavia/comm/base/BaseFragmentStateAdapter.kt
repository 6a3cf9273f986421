package com.pellavia.comm.base

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseFragmentStateAdapter<T>(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(fragmentActivity: FragmentActivity) : this(
        fragmentActivity.supportFragmentManager,
        fragmentActivity.lifecycle
    )

    constructor(fragment: Fragment) : this(
        fragment.childFragmentManager,
        fragment.lifecycle
    )

    protected val fragments = mutableListOf<(() -> Fragment?)>()
    private val createIds = HashSet<Long>()
    val datas: MutableList<T> = mutableListOf()

    /**
     * ViewPager2 asks this to decide whether a kept fragment is still valid; only ids handed out
     * by createFragment count, until setData leaves their item out.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId in createIds
    }

    override fun createFragment(position: Int): Fragment {
        // Item ids come from hashCode, so two equal items share an id and ViewPager2 treats them
        // as one page.
        createIds.add(datas[position].hashCode().toLong())
        // Pages are created lazily: replace a placeholder that yields no fragment with a real factory
        if (fragments[position]() == null) {
            fragments[position] = { createFragment(position, datas[position]) }
        }
        // The factory builds a new fragment on each call, so the result is not cached here.
        return fragments[position]()!!
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return datas[position].hashCode().toLong()
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(data: List<T>) {
        // Only the first page gets a real factory up front; later pages start as placeholders
        // returning null.
        fragments.clear()
        datas.clear()
        datas.addAll(data)
        // Pages no longer in the data stop counting, so ViewPager2 releases their fragments and state.
        createIds.retainAll(datas.indices.map { getItemId(it) }.toSet())
        data.forEachIndexed { i, item ->
            fragments.add { if (i == 0) createFragment(i, item) else null }
        }
        notifyDataSetChanged()
    }

    fun setData(index: Int, data: T) {
        datas[index] = data
        // Replacing the factory and the data changes the hashCode-based id, so ViewPager2 rebuilds
        // this page.
        fragments[index] = { createFragment(index, data) }
        notifyItemChanged(index)
    }

    abstract fun createFragment(index: Int, data: T): Fragment
}

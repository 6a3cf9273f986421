/*
 * Shows a two-column grid of media menu items that MediaViewModel loads, and opens a tapped item
 * through NewsLauncher. Loads start from lazyData, onRefresh and a click on binding.c's view 1.
 * Results come back through menuLiveData, which fills the adapter, and its state stream drives the
 * state view and toasts error messages. onTheme recolors binding.b from SkinHelper.
 */
package com.pellavia.www.company.sxjx.media.ui

import android.graphics.Color
import android.util.TypedValue
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.gyf.immersionbar.ImmersionBar
import unnamed.NewsLauncher
import unnamed.toast
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.base.FragmentLifecycle
import unnamed.apiState
import com.pellavia.comm.onClick
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.skin.ThemeSkinSwitchable
import com.pellavia.www.company.sxjx.media.R
import com.pellavia.www.company.sxjx.media.databinding.FragMediaBinding

class MediaFragment:BaseFragment<FragMediaBinding>(),ThemeSkinSwitchable,FragmentLifecycle {
    /**
     * Lazy, so one adapter instance is shared by the data observer and the click listener.
     */
    private val mAdapter by lazy { MediaAdapter() }
    /**
     * ViewModelProvider(this) scopes the model to this fragment, so it outlives configuration
     * changes.
     */
    private val mMediaModel by lazy { ViewModelProvider(this).get(MediaViewModel::class.java) }


    /**
     * Codes used here are 0 after data arrives, 1 on error and 3 from apiState's first callback.
     */
    private fun showStateView(viewState:Int){
        binding.c.setViewState(viewState)
    }

    override fun initData() {
        mMediaModel.menuLiveData.observeInFragment(this){
            mAdapter.setList(it)
            showStateView(0)
        }

        // Kept apart from the data observer, so errors show code 1 without touching the current
        // list.
        mMediaModel.menuLiveData.state.observeInFragment(this){
            it.apiState({
                showStateView(3)
            },onError = { message, _ ->
                message.toast()
                showStateView(1)
            })
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            navigationBarColorInt(getNavigationBarColor())
            statusBarDarkFont(false)
            init()
        }
    }

    override fun initView() {
        // The safe call skips wiring the retry click when getView(1) returns null.
        binding.c.getView(1)?.onClick {
            mMediaModel.getMediaMenu()
        }

        // canScrollVertically returns false, so the grid never scrolls on its own.
        binding.d.layoutManager = object : GridLayoutManager(requireContext(), 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.d.adapter = mAdapter

        // Transparent 18dp dividers, with side and last dividers, give even spacing around every
        // cell.
        requireContext().dividerBuilder()
                .color(Color.TRANSPARENT)
                .size(18, TypedValue.COMPLEX_UNIT_DIP)
                .showLastDivider()
                .showSideDividers()
                .build()
                .addTo(binding.d)

        mAdapter.setOnItemClickListener { _, _, position ->
            NewsLauncher.start(mAdapter.getItem(position))
        }
    }

    override fun lazyData() {
        mMediaModel.getMediaMenu()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onTheme() {
        binding.b.setColorFilter(SkinHelper.getColor(R.color.media_icon))
    }

    override fun onRefresh() {
        mMediaModel.getMediaMenu()
    }
}

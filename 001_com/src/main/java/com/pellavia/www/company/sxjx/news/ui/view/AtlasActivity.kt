/*
 * Loads one news's details by contentId and pages through its gallery in a ViewPager2, with the
 * title and a page counter. The counter is set on every page change and again when the details
 * arrive, so its total matches the new list. A tap on a picture flips the info panel: isShown is
 * false while the panel is hidden, so the tap shows it, and the next tap hides it.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.isVisible
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActAtlasBinding
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import unnamed.apiState
import unnamed.toast

/** An atlas: its pictures one per page, the page number and title; a tap on a picture hides or shows the text. */
class AtlasActivity : BaseActivity<ActAtlasBinding>() {
    @JvmField
    var contentId: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mAdapter by lazy { AtlasAdapter { binding.infoLl.isVisible(!binding.infoLl.isShown) } }

    override fun initView() {
        setToolBartTitle(R.string.atlas)
        binding.viewPager.adapter = mAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The second of five pictures (position 1) shows "2/5".
                binding.indexTv.text = "${position + 1}/${mAdapter.data.size}"
            }
        })
    }

    override fun initData() {
        mModel.newsDetailsLiveData.observeInActivity(this) {
            binding.bodyTitleTv.text = it.title ?: ""
            // A null gallery gives an empty list.
            mAdapter.setList(it.gallery.orEmpty())
            binding.indexTv.text = "${binding.viewPager.currentItem + 1}/${mAdapter.data.size}"
        }
        mModel.newsDetailsLiveData.state.observeInActivity(this) { it.apiState(onError = { msg, _ -> msg.toast() }) }
        // Requested after both observers are registered.
        mModel.getNewsDetails(contentId)
    }
}

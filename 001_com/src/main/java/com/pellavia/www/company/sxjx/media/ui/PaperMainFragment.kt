package com.pellavia.www.company.sxjx.media.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseFragment
import com.pellavia.www.company.sxjx.media.databinding.FragPaperMainBinding
import unnamed.apiState
import unnamed.toast

/**
 * The catalog of a paper's issue: its sections and their titles. In the paper screen it is the
 * channel's paper (ID); as a news column (BOOLEAN true) ID is -1 and DATA names the parent column.
 */
class PaperMainFragment : BaseFragment<FragPaperMainBinding>() {
    @JvmField
    var isColumn: Boolean = false

    @JvmField
    var parentId: Int = 0

    @JvmField
    var channelId: Int = 0

    private val mAdapter by lazy { CatalogAdapter() }
    private val mMediaModel by lazy { ViewModelProvider(this).get(MediaViewModel::class.java) }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
    }

    override fun initData() {
        // Only the observers are set here. The request itself waits for lazyData.
        mMediaModel.catalogLiveData.observeInFragment(this) { mAdapter.setList(it) }
        mMediaModel.catalogLiveData.state.observeInFragment(this) {
            it.apiState(onError = { message, _ -> message.toast() })
        }
    }

    override fun lazyData() {
        // Both ids are sent as they are: in the paper screen parentId stays 0, and as a column
        // channelId is -1.
        mMediaModel.getPaperCatalog(channelId, parentId)
    }
}

/*
 * Lists the font size choices from FontSizeAdapter. A tap stores the chosen size in
 * AppSettings.fontSize, refreshes the list so the selection marker moves, and then closes the
 * screen.
 */
package com.pellavia.www.company.sxjx.mine.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sxjx.mine.R
import com.pellavia.www.company.sxjx.mine.databinding.ActFontSizeBinding
import unnamed.AppSettings

class FontSizeActivity : BaseActivity<ActFontSizeBinding>() {

    private val mAdapter: FontSizeAdapter by lazy { FontSizeAdapter() }

    override fun initView() {
        setToolBartTitle(R.string.font_size)
        binding.b.layoutManager = LinearLayoutManager(this)
        binding.b.adapter = mAdapter
        // The adapter reads AppSettings.fontSize while binding, so the setting must be written
        // before notifyDataSetChanged.
        mAdapter.setOnItemClickListener { _, _, position ->
            AppSettings.fontSize = mAdapter.getItem(position).size
            mAdapter.notifyDataSetChanged()
            finish()
        }
    }

    override fun initData() {

    }

}

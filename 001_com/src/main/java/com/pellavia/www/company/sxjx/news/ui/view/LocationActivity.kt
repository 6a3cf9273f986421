/*
 * Lists a model's cities so one can be chosen. initData registers the city-list observer before it
 * calls getCityList(modelId), so the answer always finds a listener. A tap writes the tapped city
 * through setCity as the model's current city and then finishes right away, without waiting for
 * any answer. getColumnList reads that stored city back the next time the columns load.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.databinding.ActLocationBinding
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel

/** The city picker of a model: its cities by initial, the current one marked; a tap makes it current and closes. */
class LocationActivity : BaseActivity<ActLocationBinding>() {
    @JvmField
    var modelId: String = ""

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mAdapter = CityAdapter()

    override fun initView() {
        setToolBartTitle(R.string.news_location)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        // The position is the adapter position of the tapped row, and getItem turns it back into
        // that row's ColumnEntity.
        mAdapter.setOnItemClickListener { _, _, position ->
            mModel.setCity(modelId, mAdapter.getItem(position))
            finish()
        }
    }

    override fun initData() {
        mModel.cityListLiveData.observeInActivity(this) { mAdapter.setList(it) }
        mModel.getCityList(modelId)
    }

    /** A city row; the initial heads the first city of each letter. */
    class CityAdapter : BaseQuickAdapter<ColumnEntity, BaseViewHolder>(R.layout.item_location_city) {
        override fun convert(holder: BaseViewHolder, item: ColumnEntity) {
            val name = item.channelName ?: ""
            // The initial shows only on the first row of each letter, so the list must arrive
            // grouped by initial. For example, initials A, A, B show a header on rows 0 and 2. An
            // index of -1, for an item not found in data, also counts as first.
            val index = data.indexOf(item)
            val first = index <= 0 || data[index - 1].initial != item.initial
            holder.setText(R.id.initial_tv, item.initial).setGone(R.id.initial_tv, !first)
                .setText(R.id.name_tv, if (item.isSelected) context.getString(R.string.news_current_city, name) else name)
                .setTextColorRes(R.id.name_tv, if (item.isSelected) R.color.colorAccent else R.color.primaryText)
        }
    }
}

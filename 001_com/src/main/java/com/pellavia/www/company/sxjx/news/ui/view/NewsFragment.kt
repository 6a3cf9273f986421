/*
 * Shows the news home as a tab strip over a ViewPager2. The view model's column list, without its
 * group 2 columns, feeds both the tab titles and NewsFragmentStateAdapter. A tap on a tab moves
 * the pager, and a page change moves the indicator, so the two stay in step in both directions.
 * After the columns arrive, the pager jumps without animation to currentIndex if that index
 * exists.
 */
package com.pellavia.www.company.sxjx.news.ui.view

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.www.company.sxjx.news.databinding.FragNewsBinding
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsFragmentStateAdapter
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** The news home: the model's columns as tabs, one page each (the city picker's group 2 cities are not tabs). */
class NewsFragment : BaseFragment<FragNewsBinding>() {
    /**
     * An index into the filtered columns, not the server's list. An index out of range is ignored.
     */
    @JvmField
    var currentIndex: Int = 0

    @JvmField
    var modelId: String = "1"

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mAdapter by lazy { NewsFragmentStateAdapter(modelId, this) }
    /**
     * Shared by the tab adapter and the pager, and replaced as a whole on each column answer.
     */
    private var columns: List<ColumnEntity> = emptyList()

    private val titleAdapter = object : CommonNavigatorAdapter() {
        // Read at call time, so the tab strip needs notifyDataSetChanged after columns is
        // replaced.
        override fun getCount() = columns.size
        override fun getTitleView(context: Context, index: Int) = SimplePagerTitleView(context).apply {
            text = columns[index].channelName
            setOnClickListener { binding.viewPager.currentItem = index }
        }
        override fun getIndicator(context: Context) = LinePagerIndicator(context)
    }

    override fun initView() {
        binding.viewPager.adapter = mAdapter
        binding.magicIndicator.navigator = CommonNavigator(requireContext()).apply { adapter = titleAdapter }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Forwards only the selected page. Scroll offsets do not reach the indicator.
            override fun onPageSelected(position: Int) = binding.magicIndicator.onPageSelected(position)
        })
    }

    override fun initData() {
        mModel.columnListLiveData.observeInFragment(this) {
            columns = it.filter { column -> column.groupId != 2 }
            titleAdapter.notifyDataSetChanged()
            mAdapter.setData(columns)
            // For example, currentIndex 2 with three columns opens the third tab, while with two
            // columns the pager stays where the adapter left it.
            if (currentIndex in columns.indices) binding.viewPager.setCurrentItem(currentIndex, false)
        }
        mModel.getColumnList(modelId)
    }
}

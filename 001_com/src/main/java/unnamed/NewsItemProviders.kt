/*
 * Maps each news show type to a row provider for a multi-type news list. The plain providers pass
 * only a view type and one of a few shared layouts. The tag, carousel and media providers set up a
 * nested list or banner once per holder in onViewHolderCreated, then fill it in each convert after
 * the base convert runs. The player provider points its video player at the news's URL. The tab
 * title adapter gives a navigator one title per sub-navigation entry and reports taps by index.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsClsPageBannerAdapter
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsMediaListAdapter
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsRowItemProvider
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsTopicListItemProvider
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsVideoListAdapter
import com.pellavia.www.company.sxjx.news.ui.adapter.TagAdapter
import com.pellavia.www.company.sxjx.news.ui.adapter.adapter
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.zhpan.bannerview.BannerViewPager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

// The rows of a news list by show type (view type = NewsEntity.showType; 0 takes every unknown type).

class NewsTextItemProvider : NewsRowItemProvider(0, R.layout.item_news_text)

/**
 * Headers, footers (14) and hot words (25) reuse the text layout of type 0; only the view type
 * tells them apart.
 */
class NewsHeaderItemProvider : NewsRowItemProvider(1, R.layout.item_news_text)

/**
 * Types 2, 3, 6 and 22 share one video layout and differ only in view type.
 */
class NewsVideoItemProvider(lifecycle: Lifecycle) : NewsRowItemProvider(2, R.layout.item_news_video)

class NewsAudioItemProvider(lifecycle: Lifecycle) : NewsRowItemProvider(3, R.layout.item_news_video)

/**
 * Types 4, 5, 7, 9, 23, 31 and 32 all draw the same image layout.
 */
class NewsPicItemProvider : NewsRowItemProvider(4, R.layout.item_news_image)

class NewsSingleImageItemProvider : NewsRowItemProvider(5, R.layout.item_news_image)

class NewsLiveItemProvider : NewsRowItemProvider(6, R.layout.item_news_video)

class NewsCardItemProvider : NewsRowItemProvider(7, R.layout.item_news_image)

class NewsAdItemProvider : NewsRowItemProvider(9, R.layout.item_news_image)

class NewsFooterItemProvider : NewsRowItemProvider(14, R.layout.item_news_text)

/** A blank spacer row. */
class NewsEmptyItemProvider : NewsRowItemProvider(20, R.layout.item_news_divider)

class NewsLiveVideoItemProvider(lifecycle: Lifecycle) : NewsRowItemProvider(22, R.layout.item_news_video)

class NewsHotItemProvider : NewsRowItemProvider(23, R.layout.item_news_image)

class NewsHotWordItemProvider : NewsRowItemProvider(25, R.layout.item_news_text)

class NewsPhotoItemProvider(columnId: Int?, lifecycle: Lifecycle) : NewsRowItemProvider(31, R.layout.item_news_image)

class NewsVoteItemProvider(lifecycle: Lifecycle) : NewsRowItemProvider(32, R.layout.item_news_image)

/**
 * Shares its layout with the blank spacer of type 20.
 */
class NewsDividerItemProvider : NewsRowItemProvider(36, R.layout.item_news_divider)

/** The row's audios, each opening itself. */
class NewsAudioListItemProvider(lifecycle: Lifecycle) : NewsTopicListItemProvider(26, createAdapter = { NewsVideoListAdapter() })

/** The news with its tags below the title. */
class NewsTagItemProvider : NewsRowItemProvider(10, R.layout.item_news_list) {
    // Runs once per new holder, so each bind only swaps data into the same TagAdapter. If the
    // layout has no recycler_view, nothing is set up.
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = TagAdapter()
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // Null tips clear the strip, so a recycled row never keeps the previous news's tags.
        helper.adapter<TagAdapter>(R.id.recycler_view)?.setList(item.tips.orEmpty())
    }
}

/** The row's media in pages of eight, each opening its list in this column. */
class NewsCarouselItemProvider(private val columnId: Int?) : NewsRowItemProvider(11, R.layout.item_news_banner), ChildIdProvider {
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // The banner gets its page adapter for this column and is built once per holder; convert
        // only feeds it pages.
        viewHolder.getViewOrNull<BannerViewPager<List<NewsMediaEntity>>>(R.id.banner_view_pager)
            ?.setAdapter(NewsClsPageBannerAdapter(columnId))?.create()
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // Media are split into pages of up to eight: 19 items give pages of 8, 8 and 3, and no
        // media gives no pages.
        helper.getViewOrNull<BannerViewPager<List<NewsMediaEntity>>>(R.id.banner_view_pager)
            ?.create(item.allmedia.orEmpty().chunked(8))
    }
}

/** The row's media side by side, each opening its list in this column. */
class NewsMediaItemProvider(private val columnId: Int?) : NewsRowItemProvider(35, R.layout.item_news_list), ChildIdProvider {
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // One horizontal list adapter per holder, tied to the column given at construction.
            adapter = NewsMediaListAdapter(columnId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // Null media clear the list, so a recycled row shows none of the earlier row's items.
        helper.adapter<NewsMediaListAdapter>(R.id.recycler_view)?.setList(item.allmedia.orEmpty())
    }
}

/** A video played in the row; the title below opens the news. */
class NewsPlayerItemProvider(private val lifecycle: Lifecycle, columnId: Int?) : NewsRowItemProvider(12, R.layout.item_news_player) {
    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // A null URL or title becomes an empty string; the true asks the player to cache while it
        // plays.
        helper.getViewOrNull<StandardGSYVideoPlayer>(R.id.video_player)?.setUp(item.videoUrl ?: "", true, item.title ?: "")
    }
}

/** The tab titles of a tab-menu row; a tap reports its index. */
class NewsTabMenusTitleAdapter : CommonNavigatorAdapter() {
    /**
     * Starts empty, so getCount is 0 until setData is called.
     */
    private var list: List<NewsEntity.SubNav> = emptyList()
    private var onItemClick: ((Int) -> Unit)? = null

    fun setData(list: List<NewsEntity.SubNav>) {
        this.list = list
        // Tells the navigator that the titles changed, so it rebuilds them from the new list.
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (index: Int) -> Unit) {
        onItemClick = listener
    }

    override fun getCount(): Int = list.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView = SimplePagerTitleView(context).apply {
        text = list[index].title
        // The listener is read at tap time, so one set after the titles were built still fires;
        // with none set, a tap does nothing.
        setOnClickListener { onItemClick?.invoke(index) }
    }

    /**
     * Every tab shares one plain line indicator.
     */
    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context)
}

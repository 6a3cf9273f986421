/*
 * Renders list rows of view type 16 as a banner carousel of an item's topicList, with a title and
 * a "more" link. The banner is built once per view holder, and convert rebinds its data on each
 * bind. When the config's scroll_mode is 1, the banner autoplays and is resumed or paused as its
 * row attaches to or detaches from the window. In any other mode it does not autoplay: the
 * banner's inner RecyclerView is kept in recyclerView, and a forever observer on the LiveEventBus
 * "SCROLL" channel scrolls it. That observer is removed when the given lifecycle reaches
 * ON_DESTROY.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.isVisible
import com.pellavia.comm.onClick
import com.pellavia.www.company.sxjx.news.R
import com.pellavia.www.company.sxjx.news.ui.adapter.BaseNewsItemProvider
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsSpecialItemAdapter
import com.therouter.TheRouter
import com.zhpan.bannerview.BannerViewPager

class NewsSpecialItemProvider(
    private val lifecycle: Lifecycle,
    internal val columnId: Int? = null) : BaseNewsItemProvider(), ChildIdProvider {

    /**
     * All rows of this provider share this one field, so "SCROLL" events move only the most
     * recently attached banner; it stays null until a row attaches outside scroll_mode 1.
     */
    private var recyclerView: RecyclerView? = null

    init {
        // An observeForever observer stays on the bus until it is removed, so it is removed once the
        // list's screen is destroyed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) LiveEventBus.get("SCROLL", Int::class.java).removeObserver(observer)
        })
    }
    override val childId: Int
        get() = R.layout.item_news_special_list

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val bannerView = holder.getViewOrNull<BannerViewPager<NewsEntity>>(R.id.banner_view_pager)
        bannerView?.let {
            if (ConfigManager.getInstance().config.scroll_mode == 1) {
                it.onResume()
            } else {
                // the banner's inner RecyclerView follows the list's "SCROLL" events
                val viewPager2 = it.findViewById<ViewPager2>(R.id.vp_main)
                // The first child of ViewPager2 is taken as its internal RecyclerView; if it is
                // anything else, no observer is registered.
                val reView = viewPager2?.getChildAt(0)
                if (reView is RecyclerView) {
                    reView.let { rc ->
                        recyclerView = rc
                        // Removing before observeForever keeps the single shared observer from
                        // being registered twice when rows reattach.
                        LiveEventBus.get("SCROLL", Int::class.java).removeObserver(observer)
                        LiveEventBus.get("SCROLL", Int::class.java).observeForever(observer)
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val bannerView = holder.getViewOrNull<BannerViewPager<NewsEntity>>(R.id.banner_view_pager)
        bannerView?.let {
            if (ConfigManager.getInstance().config.scroll_mode == 1) {
                // Pausing happens only in scroll_mode 1, matching the onResume call made on
                // attach.
                it.onPause()
            }
        }
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val bannerView = viewHolder.getViewOrNull<BannerViewPager<NewsEntity>>(R.id.banner_view_pager)
        bannerView?.let { banner ->
            val newsSpecialItemAdapter = NewsSpecialItemAdapter()
            // Setup runs once per holder, with no data yet. The reveal width is half the screen
            // minus 8dp: for example, a 1080px screen where 8dp is 24px gives 540 - 24 = 516px.
            banner.setAdapter(newsSpecialItemAdapter)
                .setLifecycleRegistry(lifecycle)
                .setIndicatorVisibility(View.GONE)
                .setScrollDuration(400)
                .setAutoPlay(ConfigManager.getInstance().config.scroll_mode == 1 )
                .setInterval(2000)
                .setPageMargin(AppUtils.dp2px(16f))
                .setCanLoop(true)
                .setRevealWidth(0, ScreenUtils.getAppScreenWidth() / 2 - AppUtils.dp2px(8f))
                .create()
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        val bannerView = helper.getViewOrNull<BannerViewPager<NewsEntity>>(R.id.banner_view_pager)
        // Each bind replaces the banner's pages with this item's topicList.
        bannerView?.create(item.topicList)

        helper.getViewOrNull<TextView>(R.id.more_tv)?.let {textView ->
            textView.onClick(800L) { v ->
                if (item.type == 18) {
                    // Type 18 items open through NewsLauncher; any other type routes to the
                    // special list with columnId, and a tap does nothing when columnId is null.
                    NewsLauncher.start(item)
                } else {
                    columnId?.let {
                        TheRouter.build("/news/specialList")
                            .withInt("ID", columnId)
                            .navigation()
                    }
                }
            }
        }

        // The icon and the text label are mutually exclusive: the icon shows only when the title
        // is null or empty.
        helper.getViewOrNull<ImageView>(R.id.title_icon_iv)?.let { iv ->
            iv.isVisible(AppUtils.isNullorEmpty(item.title))
        }

        helper.getViewOrNull<TextView>(R.id.title_icon_tv)?.let { tv ->
            tv.isVisible(!AppUtils.isNullorEmpty(item.title))
            tv.text = item.title ?: ""
        }
    }

    /**
     * The integer division runs before the multiply, so 100 scrolls by 33 * 2 = 66px, and any
     * value from -2 to 2 scrolls by 0.
     */
    private val observer = Observer<Int> {
        recyclerView?.let { rc ->
            rc.scrollBy(it / 3 * 2 , 0)
        }
    }

    override val itemViewType: Int
        get() = 16
}

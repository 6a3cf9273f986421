/*
 * Robolectric tests drive the news home, the column lists, the specials and the leader screens
 * against the stub server. Fragments are created through TheRouter and hosted in a bare
 * AppCompatActivity with commitNow, so their views exist as soon as host returns. When a tap or a
 * navigation starts an activity, the test catches its intent with nextStartedActivity and builds
 * it with Robolectric. Rows are created and bound by hand so any position can be inspected, and
 * awaitUntil polls for the asynchronous loads. Some tests edit the stub's arrays or post on
 * LiveEventBus to reach cases such as a column that first fails, a changed city tab, or a banner
 * whose screen is gone.
 */
package com.pellavia.www.company.sxjx.news

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sxjx.comm.StubServerRule
import com.pellavia.www.company.sxjx.comm.awaitUntil
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsSubColumnAdapter
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsTabMenusAdapter
import com.pellavia.www.company.sxjx.news.ui.view.LeaderActivity
import com.pellavia.www.company.sxjx.news.ui.view.LeaderDetailsActivity
import com.pellavia.www.company.sxjx.news.ui.view.LeaderInfoActivity
import com.pellavia.www.company.sxjx.news.ui.view.SpecialListActivity
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.therouter.TheRouter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsListTest {
    @get:Rule
    val stub = StubServerRule()

    private fun host(fragment: Fragment): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            // commitNow adds the fragment to the activity's content view at once, so requireView
            // works as soon as host returns.
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }

    private fun columnList(channelId: Int): RecyclerView {
        // The column is built with type 8 and its channelId; channelId picks which stub column's
        // news the list loads, and 101 is the column most tests read.
        val column = ColumnEntity().apply { this.channelId = channelId; type = 8 }
        val fragment = TheRouter.build("/news/list").withString("modelid", "1").withParcelable("DATA", column)
            .createFragment<Fragment>()!!
        host(fragment)
        return fragment.requireView().findViewById(R.id.recycler_view)
    }

    private val RecyclerView.news get() = adapter as NewsListAdapter

    /** Creates and binds the row at [position] as the list would. */
    private fun RecyclerView.row(position: Int): BaseViewHolder {
        // getItemViewType maps the row's showType to a layout, so the holder is built for the
        // right kind of row.
        val holder = news.createViewHolder(this, news.getItemViewType(position))
        news.bindViewHolder(holder, position)
        return holder
    }

    /**
     * Returns and removes the next intent the app started, so each call consumes one started
     * activity.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Opens the news home for model "1"; its child fragments are the column pages, each with its
     * own recycler_view.
     */
    private fun home() = TheRouter.build("/news/newsIndex").withString("ID", "1").createFragment<Fragment>()!!.also { host(it) }

    /**
     * Only child fragments with an existing view and a NewsListAdapter list are counted, so pages
     * not yet created are skipped.
     */
    private fun Fragment.lists() = childFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? NewsListAdapter }

    @Test
    fun newsHomeShowsTheColumnsAndTheFirstList() {
        val fragment = home()
        val tabs = fragment.requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
        awaitUntil { fragment.childFragmentManager.fragments.any { it.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0 > 10 } }
        // Tab titles are read from the indicator's TextViews in order; the third tab is the city
        // tab.
        assertEquals(listOf("要闻", "本地", "太原"), texts(tabs))

        // The city chosen in the picker is the city tab, with its news, when the home loads again.
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)
        // Jumping to index 2 without a smooth scroll creates the city page at once.
        pager.setCurrentItem(2, false)
        awaitUntil { fragment.lists().any { list -> list.data.any { it.title == "太原要闻一" } } }
        // FragmentStateAdapter keys the city page by this id; it is kept so the test can check
        // later that the page was released.
        val taiyuan = pager.adapter!!.getItemId(2)
        val dao = AppDatabase.getDb().columnDao
        // The new city is taken from the stored columns of group 2 and set on a separate
        // NewsViewModel; the home picks up the change through the reload below.
        NewsViewModel().setCity("1", dao.getAllByModelAndGroups("1", 2)!!.first { it.channelName == "运城" })
        // Reloaded in place, the old city's page no longer counts, so ViewPager2 lets go of it.
        ViewModelProvider(fragment)[NewsViewModel::class.java].getColumnList("1")
        awaitUntil { texts(tabs) == listOf("要闻", "本地", "运城") }
        // containsItem returning false means the adapter no longer holds the old city page's id,
        // so its fragment has been dropped.
        assertFalse((pager.adapter as FragmentStateAdapter).containsItem(taiyuan))
        // A second home, built from scratch, must read the chosen city back from storage.
        val again = home()
        awaitUntil { texts(again.requireView().findViewById(R.id.magic_indicator)) == listOf("要闻", "本地", "运城") }
        again.requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(2, false)
        awaitUntil { again.lists().any { list -> list.data.map { it.title } == listOf("运城要闻一", "运城要闻二") } }
        // After the change, group 1 holds exactly one column, with channelId 303; single() fails
        // if there are none or several.
        assertEquals(303, dao.getAllByModelAndGroups("1", 1)!!.single().channelId)
    }

    /**
     * Collects the text of every TextView under [view], depth first in child order; leaf views
     * that are not TextViews add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun rowsOfEveryShowTypeRenderAndUnknownIsText() {
        val list = columnList(101)
        awaitUntil { list.news.data.isNotEmpty() }
        list.news.data.forEachIndexed { i, item ->
            val type = list.news.getItemViewType(i)
            // Each row's view type equals its showType, except showType 99, which falls back to
            // type 0, the text row.
            assertEquals(item.title, if (item.showType == 99) 0 else item.showType, type)
            // Rows without a title_tv are skipped; rows that have one must show the item's title.
            list.row(i).getViewOrNull<TextView>(R.id.title_tv)?.let { assertEquals(item.title, it.text.toString()) }
        }
    }

    @Test
    fun tappingARowOpensTheNewsAndGreysItsTitle() {
        val list = columnList(101)
        awaitUntil { list.news.data.isNotEmpty() }
        // The holder exists only once the list has laid out the row, so the test waits for it
        // before clicking.
        awaitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = nextStarted()
        assertEquals("com.pellavia.www.company.sxjx.news.ui.view.NewsDetailsActivity", intent.component?.className)
        // The details screen receives the row's contentid under "ID".
        assertEquals(list.news.data[0].contentid, intent.getIntExtra("ID", 0))
        // Rebinding row 0 after the click shows its title in the skin's grey text colour, marking
        // it as read.
        val title = list.row(0).getView<TextView>(R.id.title_tv)
        assertEquals(SkinHelper.getColor(R.color.text_gray_color), title.currentTextColor)
    }

    @Test
    fun pagesAppendUntilTheLastAndAFailedFirstPageRetries() {
        val list = columnList(101)
        awaitUntil { list.news.data.size == 10 }
        list.news.loadMoreModule.loadMoreToLoading()
        // The stub's column 101 serves 10 items and then 3 more; the next load-more finds nothing,
        // the module reaches End, and the count stays at 13.
        awaitUntil { list.news.data.size == 13 }
        list.news.loadMoreModule.loadMoreToLoading()
        awaitUntil { list.news.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(13, list.news.data.size)

        val failing = columnList(300)
        // The list sits two levels below its MultiStateView; view index 1 is the error view, shown
        // when the first page fails.
        val state = (failing.parent.parent as MultiStateView)
        awaitUntil { state.getView(1)!!.visibility == View.VISIBLE }
        // Adding a column and one news item for channel 300 on the server lets the retry succeed.
        stub.server.array("columns").add(JsonObject().apply { addProperty("channelId", 300); addProperty("modelid", "0") })
        stub.server.array("news").add(JsonObject().apply { addProperty("contentid", 500); addProperty("channelid", 300); addProperty("title", "新栏目新闻") })
        // Clicking the error view retries the first page.
        state.getView(1)!!.performClick()
        awaitUntil { failing.news.data.size == 1 }
        // The list must be visible again, not only filled with data.
        assertEquals(View.VISIBLE, failing.visibility)
    }

    @Test
    fun aSpecialRowsBannerFollowsTheListsScroll() {
        val list = columnList(101)
        awaitUntil { list.news.data.isNotEmpty() }
        val position = list.news.data.indexOfFirst { it.showType == 16 }
        awaitUntil { list.findViewHolderForAdapterPosition(position) != null }
        val banner = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.banner_view_pager)
        // Takes the first page view inside the banner's ViewPager2 and records its left edge.
        val page = (banner.findViewById<ViewPager2>(R.id.vp_main).getChildAt(0) as RecyclerView).getChildAt(0)
        val left = page.left
        // Scrolling the list by 90 must shift the banner page left by 60, two thirds of the
        // scroll; idling the main looper runs the posted scroll work.
        list.scrollBy(0, 90)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(left - 60, page.left)
        // Once the list's screen is destroyed, the bus lets go of the banner.
        val fragment = FragmentManager.findFragment<Fragment>(list)
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Posting directly on the SCROLL channel after the removal would move the page if the
        // banner still listened, so its left edge must stay at left - 60.
        LiveEventBus.get("SCROLL", Int::class.java).post(90)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(left - 60, page.left)
    }

    @Test
    fun aTabMenusRowShowsTheTappedTabsNewsAndFewerTabsStartAgain() {
        val list = columnList(101)
        awaitUntil { list.news.data.isNotEmpty() }
        // Builds a showType 21 row whose sub-tabs each hold one news item, titled with the tab's
        // name followed by 新闻.
        fun tabs(vararg titles: String) = NewsEntity(showType = 21, subNav = titles.map { NewsEntity.SubNav(it, newsList = listOf(NewsMediaEntity(title = it + "新闻"))) })
        fun BaseViewHolder.news() = (getView<RecyclerView>(R.id.recycler_view).adapter as NewsTabMenusAdapter).data.map { it.title }
        list.news.setList(listOf(tabs("一", "二", "三")))
        val row = list.row(0)
        // The CommonNavigator adapter in the indicator makes the title views; clicking title 2
        // selects the third tab.
        val titles = (row.getView<MagicIndicator>(R.id.magic_indicator).navigator as CommonNavigator).adapter!!
        (titles.getTitleView(list.context, 2) as View).performClick()
        assertEquals(listOf("三新闻"), row.news())
        // A refresh with fewer tabs than the tapped index shows its first tab.
        list.news.setList(listOf(tabs("一")))
        assertEquals(listOf("一新闻"), list.row(0).news())
    }

    @Test
    fun theSubColumnSwitchReloadsWithTheChosenColumn() {
        val list = columnList(101)
        awaitUntil { list.news.data.isNotEmpty() }
        // A showType 13 row holds the sub-column switch, whose own recycler_view uses
        // NewsSubColumnAdapter.
        val row = list.row(list.news.data.indexOfFirst { it.showType == 13 })
        val sub = row.getView<RecyclerView>(R.id.recycler_view).adapter as NewsSubColumnAdapter
        // Binding a row near the end starts load-more; that page, still loading, must not land after the switch.
        sub.getOnItemClickListener()!!.onItemClick(sub, row.itemView, 1)
        // After the switch, the list must hold only the second sub-column's single news item, with
        // no rows from the page that was still loading.
        awaitUntil { list.news.data.map { it.title } == listOf("子栏目二新闻") }
    }

    @Test
    fun specialsOpenWithTheRouteColumn() {
        // Navigating through the router starts the activity; its intent is then built into a real
        // activity.
        TheRouter.build("/news/specialList").withInt("ID", 101).navigation()
        val screen = Robolectric.buildActivity(SpecialListActivity::class.java, nextStarted()).setup().get()
        // columnId comes from the route's "ID" extra.
        assertEquals(101, screen.columnId)
        val rv = screen.findViewById<RecyclerView>(R.id.recycler_view)
        awaitUntil { (rv.adapter as? NewsListAdapter)?.data?.size == 3 }
        assertEquals(listOf("专题1", "专题2", "专题3"), rv.news.data.map { it.title })
        awaitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = nextStarted()
        assertEquals("com.pellavia.www.company.sxjx.news.ui.view.NewsDetailsActivity", intent.component?.className)
        // 15 is the contentid of the first special in the stub.
        assertEquals(15, intent.getIntExtra("ID", 0))
    }

    @Test
    fun leadersPageAndOpenALeader() {
        TheRouter.build("/news/leader").navigation()
        val screen = Robolectric.buildActivity(LeaderActivity::class.java, nextStarted()).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = rv.adapter as com.pellavia.www.company.sxjx.news.ui.view.LeaderAdapter
        awaitUntil { adapter.data.size == 10 }
        adapter.loadMoreModule.loadMoreToLoading()
        // Leaders come ten to a page; load-more brings the one remaining leader, for 11 in all.
        awaitUntil { adapter.data.size == 11 }
        awaitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = nextStarted()
        assertEquals(LeaderDetailsActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(LeaderDetailsActivity::class.java, intent).setup().get()
        val title = details.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.title_tv)
        // The details title shows the leader's name and post, joined by a space.
        awaitUntil { title.text.toString() == "领导1 书记" }
        // The name opens the leader's profile: the name in the body, the screen's title in the toolbar.
        title.performClick()
        val info = Robolectric.buildActivity(LeaderInfoActivity::class.java, nextStarted()).setup().get()
        awaitUntil { info.findViewById<TextView>(R.id.body_title_tv).text.toString() == "领导1 书记" }
        assertEquals("领导简介", info.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.title_tv).text.toString())
    }
}

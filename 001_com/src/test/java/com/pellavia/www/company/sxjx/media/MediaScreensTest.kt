/*
 * Robolectric tests that drive the media screens against the stub server held by the rule,
 * checking lists, taps and the intents they start. Most tests navigate through TheRouter, take the
 * intent the shadow application recorded, and build the target activity from it, so navigation
 * extras reach the screen as in the app. Loads are asynchronous, so each check first polls with
 * awaitUntil until the adapter count, and usually the laid-out child count, match. mediaHome
 * stores the MainActivity in main, and a later tab tap in the same test relies on that.
 */
package com.pellavia.www.company.sxjx.media

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.stubs.server.Reply
import com.pellavia.stubs.server.mediaRoutes
import com.pellavia.www.company.sxjx.comm.StubServerRule
import com.pellavia.www.company.sxjx.comm.awaitUntil
import com.pellavia.www.company.sxjx.comm.view.MainActivity
import com.pellavia.www.company.sxjx.media.databinding.ActMediaPlayBinding
import com.pellavia.www.company.sxjx.media.databinding.ItemMediaListBinding
import com.pellavia.www.company.sxjx.media.ui.MediaFmActivity
import com.pellavia.www.company.sxjx.media.ui.MediaFragment
import com.pellavia.www.company.sxjx.media.ui.MediaListActivity
import com.pellavia.www.company.sxjx.media.ui.MediaTvActivity
import com.pellavia.www.company.sxjx.media.ui.PaperActivity
import com.pellavia.www.company.sxjx.media.ui.PaperDetailsActivity
import com.pellavia.www.company.sxjx.media.ui.PaperMainFragment
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.view.NewsListActivity
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.therouter.router.matchRouteMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Each call removes the next recorded intent from the shadow application's queue, so calling
     * it twice returns a later intent, or null once none is left.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Opens [route] the way a tap does and builds the screen it starts. */
    private fun <A : Activity> open(type: Class<A>, route: Navigator): A {
        // navigation() only records the start intent under Robolectric; started() then hands that
        // intent to buildActivity so the screen sees the router's extras.
        route.navigation()
        return Robolectric.buildActivity(type, started()).setup().get()
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
     * callers wait for childCount before tapping, or the !! throws.
     */
    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Set only by mediaHome; a test that reads it without calling mediaHome first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    /** The media page as the home's 媒体 tab shows it. */
    private fun mediaHome(): MediaFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.mediaTab.performClick()
        // The tab click adds the page under its route path as the fragment tag; the cast fails if
        // another fragment holds that tag.
        return main.supportFragmentManager.findFragmentByTag("/media/mediaIndex") as MediaFragment
    }

    @Test
    fun mediaHomeShowsTheServersEntriesAndATapOpensTheEntrysRoute() {
        val page = mediaHome()
        val grid = page.binding.d
        // The wait also needs childCount > 0 because the assertion and the tap both read a
        // laid-out holder at position 0.
        awaitUntil { grid.adapter!!.itemCount == 5 && grid.childCount > 0 }
        assertEquals("电视", grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text)

        grid.tap(0)
        val intent = started()
        assertEquals(MediaTvActivity::class.java.name, intent.component!!.className)
        // 11 and 1 are the id and type of the first menu entry the server returns, the same values
        // the one-entry reply near the end of the next test uses for 电视.
        assertEquals(11, intent.getIntExtra("ID", 0))
        assertEquals(1, intent.getIntExtra("TYPE", 0))
    }

    @Test
    fun aFailedLoadShowsTheErrorViewItsRetryLoadsAndTappingTheShownTabLoadsAgain() {
        // The menu route throws Reply(500, ...), so the first load fails until the routes are
        // installed again.
        stub.server.route("v5/media/getMediaMenu") { throw Reply(500, "服务器繁忙") }
        val page = mediaHome()
        val state = page.binding.c
        awaitUntil { state.getView(1)!!.visibility == View.VISIBLE }

        // mediaRoutes is applied again before the click on view 1; clicking first would only fail
        // a second time.
        stub.server.mediaRoutes()
        state.getView(1)!!.performClick()
        awaitUntil { page.binding.d.adapter!!.itemCount == 5 }
        assertEquals(View.VISIBLE, page.binding.d.visibility)

        // The menu is cut to a single entry, so the count falling from 5 to 1 proves that tapping
        // the tab already on screen sends a new request.
        stub.server.route("v5/media/getMediaMenu") { listOf(mapOf("id" to 11, "type" to 1, "name" to "电视")) }
        main.binding.mediaTab.performClick()
        awaitUntil { page.binding.d.adapter!!.itemCount == 1 }
    }

    /** The channels of [binding] are listed with the first playing; tapping the second marks only it and plays it. */
    private fun checkChannels(binding: ActMediaPlayBinding, names: List<String>, secondUrl: String) {
        // Every row is read below, so the wait needs all of them laid out, not just the adapter
        // count.
        val list = binding.recyclerView
        awaitUntil { list.adapter!!.itemCount == names.size && list.childCount == names.size }
        list.tap(1)
        // Idling the main looper runs the work the tap posted, so the colours and the player
        // reflect the new choice before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = names.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name) }
        assertEquals(names, rows.map { it.text.toString() })
        val selected = SkinHelper.getColor(R.color.tv_text_color_select)
        // The expected flags are false, true, then false for the rest: three names give [false,
        // true, false]. List(names.size - 2) needs at least two names.
        assertEquals(listOf(false, true) + List(names.size - 2) { false }, rows.map { it.currentTextColor == selected })
        // The player's URL and title must follow the tapped second channel, not the first one that
        // was playing.
        assertEquals(secondUrl, binding.videoPlayer.url)
        assertEquals(names[1], binding.videoPlayer.title)
    }

    @Test
    fun tvListsItsChannelsAndSelectingOneMarksOnlyIt() {
        val screen = open(MediaTvActivity::class.java, TheRouter.build("/media/tv").withInt("ID", 11).withInt("TYPE", 1))
        // The TV menu entry is ID 11, TYPE 1; the radio test uses 12 and 2.
        checkChannels(screen.binding, listOf("新闻综合", "公共频道", "影视频道"), "http://news.example/live/tv2.m3u8")
    }

    @Test
    fun radioListsItsChannelsAndSelectingOneMarksOnlyIt() {
        val screen = open(MediaFmActivity::class.java, TheRouter.build("/media/fm").withInt("ID", 12).withInt("TYPE", 2))
        checkChannels(screen.binding, listOf("新闻广播", "交通广播"), "http://news.example/live/fm2.m3u8")
    }

    @Test
    fun theAccountsListShowsLogoAndNameAndATapOpensTheAccountsNews() {
        val screen = open(MediaListActivity::class.java, TheRouter.build("/media/list").withInt("ID", 13).withInt("TYPE", 3))
        val list = screen.binding.recyclerView
        awaitUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        // Row 1 is read through its item binding; the name is in c, and the string form of b's
        // image controller must contain the server's base URL plus the upload path.
        val row = ItemMediaListBinding.bind(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("政务微信", row.c.text.toString())
        assertTrue(row.b.controller.toString().contains("${stub.server.baseUrl}uploads/wx2.png"))

        list.tap(1)
        val intent = started()
        // The class is looked up through matchRouteMap for /news/listAct, so the check follows
        // whatever class the route maps to.
        assertEquals(matchRouteMap("/news/listAct")!!.className, intent.component!!.className)
        // 32 is the id of the second account, passed on as the ID extra of the news list route.
        assertEquals(32, intent.getIntExtra("ID", 0))
        val news = Robolectric.buildActivity(NewsListActivity::class.java, intent).setup().get()
        // The news list lives in a child fragment, so the wait scans every fragment for a
        // recycler_view whose NewsListAdapter holds exactly these two titles.
        awaitUntil { news.supportFragmentManager.fragments.any { (it.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? NewsListAdapter)?.data?.map { n -> n.title } == listOf("政务微信文章一", "政务微信文章二") } }
    }

    @Test
    fun thePaperListsSectionsAndTitlesAndATitleOpensItsDetails() {
        val screen = open(PaperActivity::class.java, TheRouter.build("/media/paperAct").withInt("ID", 15))
        val page = screen.supportFragmentManager.findFragmentById(R.id.paper_container) as PaperMainFragment
        // channelId carries the ID extra, 15, given to the route.
        assertEquals(15, page.channelId)
        val sections = page.binding.recyclerView
        awaitUntil { sections.adapter!!.itemCount == 2 && sections.childCount == 2 }
        val first = sections.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("第一版：要闻", first.findViewById<TextView>(R.id.name).text.toString())
        val titles = first.findViewById<RecyclerView>(R.id.recycler_view)
        // Each section holds its own nested list, and idling lets those inner lists bind before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The title's escaped line break ("\n" as text) is removed.
        assertEquals(listOf("全市经济稳中向好", "新建学校秋季开学"), (0 until titles.childCount).map {
            titles.getChildAt(it).findViewById<TextView>(R.id.title).text.toString()
        })
        // Bound again, a section keeps one divider decoration.
        sections.adapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sections.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view).itemDecorationCount)

        titles.tap(1)
        val details = Robolectric.buildActivity(PaperDetailsActivity::class.java, started()).setup().get()
        // Title 1 of section 0 opens details with paper 501 and content 9002, taken from the
        // server's data.
        assertEquals(501, details.paperId)
        assertEquals(9002, details.contentId)
    }

    @Test
    fun theDetailsScreenShowsTheArticle() {
        // DATA carries the paper id and ID the content id, and the screen loads content 9003 from
        // them.
        val screen = open(PaperDetailsActivity::class.java, TheRouter.build("/media/paperDetails").withInt("DATA", 501).withInt("ID", 9003))
        // The body text arrives last, so the wait is on contentTv before all three fields are
        // compared.
        awaitUntil { screen.binding.contentTv.text.isNotEmpty() }
        assertEquals("读报详情", screen.binding.toolbar.titleTv.text.toString())
        assertEquals("社区食堂覆盖全部街道", screen.binding.bodyTitleTv.text.toString())
        assertEquals("社区食堂已覆盖全部街道，老人用餐更方便。", screen.binding.contentTv.text.toString())
    }
}

/*
 * Robolectric tests drive the news details, atlas, collection and reading-history screens against
 * the stub server from StubServerRule. Each test opens an activity through a routed intent, then
 * polls with awaitUntil until the asynchronous loads land. The details screen keeps the news
 * itself in the BaseQuickAdapter header of its comment list. The header helpers read views from
 * that header. tapInRow creates and binds a data row by hand, offset past the header views, so a
 * view inside the row can be tapped without a layout pass. The collection tests sign a user in
 * first and count collections in the server's users array, so a removal is checked where it is
 * stored as well as on screen.
 */
package com.pellavia.www.company.sxjx.news

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.kennyc.view.MultiStateView
import com.pellavia.comm.utils.ShareEntity
import com.pellavia.comm.weight.PosterView
import com.pellavia.comm.works.CollectWorker
import com.pellavia.www.company.sxjx.comm.StubServerRule
import com.pellavia.www.company.sxjx.comm.awaitUntil
import com.pellavia.www.company.sxjx.mine.routed
import com.pellavia.www.company.sxjx.mine.signIn
import com.pellavia.www.company.sxjx.mine.tap
import com.pellavia.www.company.sxjx.news.ui.view.AtlasActivity
import com.pellavia.www.company.sxjx.news.ui.view.CollectionActivity
import com.pellavia.www.company.sxjx.news.ui.view.CollectionListFragment
import com.pellavia.www.company.sxjx.news.ui.view.CollectionPosterListFragment
import com.pellavia.www.company.sxjx.news.ui.view.NewsDetailsActivity
import com.pellavia.www.company.sxjx.news.ui.view.RecordActivity
import com.pellavia.www.company.sxjx.news.ui.view.RecordListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsDetailsTest {
    /**
     * Gives each test its own stub server, whose JSON arrays, sign-in and routes the tests read
     * and change through stub.server.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Opens the details screen for news [id] through the /news/newsDetails route, with the id
     * under "ID"; setup() takes it through create, start and resume, but the content still arrives
     * later, so callers wait for it.
     */
    private fun details(id: Int) = Robolectric.buildActivity(NewsDetailsActivity::class.java,
        routed("/news/newsDetails") { it.withInt("ID", id) }).setup()

    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A view of the details' header (the news above its comments). */
    private fun <V : View> NewsDetailsActivity.header(id: Int): V =
        (findViewById<RecyclerView>(R.id.recycler_view).adapter as BaseQuickAdapter<*, *>).headerLayout!!.findViewById(id)

    private fun NewsDetailsActivity.headerText(id: Int) = header<TextView>(id).text.toString()

    /**
     * The lists on these screens are read as BaseQuickAdapter, whose data, header count and
     * load-more module the tests inspect.
     */
    private val RecyclerView.quick get() = adapter as BaseQuickAdapter<*, *>

    /** Binds row [position] of [list] as the list would, and taps the view [id] in it. */
    private fun tapInRow(list: RecyclerView, position: Int, id: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Adapter positions count the header views first, so with one header, data row 0 is
        // adapter position 1.
        val at = position + list.quick.headerLayoutCount
        // Building and binding the holder directly gives a real row view without depending on the
        // list having laid that row out.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(at))
        adapter.bindViewHolder(holder, at)
        tap(holder.itemView.findViewById(id))
    }

    /** How many collections all users have on the server (each test signs in one user). */
    private fun collections() = stub.server.array("users").sumOf { it.asJsonObject.getAsJsonArray("collections")?.size() ?: 0 }

    @Test
    fun detailsShowTheNewsAndItsCommentsPaged() {
        val screen = details(1).get()
        val comments = screen.findViewById<RecyclerView>(R.id.recycler_view)
        awaitUntil { screen.headerText(R.id.title_tv) == "文字新闻" && comments.quick.data.size == 10 }
        assertEquals("文字新闻的正文。", screen.headerText(R.id.content_tv))
        // loadMoreToLoading asks the load-more module for the next page, as reaching the end of
        // the list would; the stub's second page adds two comments, so 10 + 2 = 12.
        comments.quick.loadMoreModule.loadMoreToLoading()
        awaitUntil { comments.quick.data.size == 12 }
    }

    @Test
    fun shareBuildsThePosterFromTheNews() {
        val screen = details(1).get()
        awaitUntil { screen.headerText(R.id.title_tv) == "文字新闻" }
        // Tapping share in the header makes the poster visible and fills it from the loaded news:
        // the title, and the value the stub gives for the date field.
        tap(screen.header(R.id.share_tv))
        val poster = screen.findViewById<View>(R.id.poster_view)
        awaitUntil { poster.visibility == View.VISIBLE }
        assertEquals("文字新闻", poster.findViewById<TextView>(com.pellavia.comm.R.id.poster_title_tv).text.toString())
        assertEquals("12/10", poster.findViewById<TextView>(com.pellavia.comm.R.id.poster_date_tv).text.toString())
        // The news picture stays shown when the pipeline lets go of its own bitmap.
        val picture = (poster.findViewById<ImageView>(com.pellavia.comm.R.id.poster_iv).drawable as BitmapDrawable).bitmap
        assertEquals(300, picture.width)
        Fresco.getImagePipeline().clearMemoryCaches()
        assertFalse(picture.isRecycled)
        // Another build finishes once, after its own QR code.
        val qr = poster.findViewById<ImageView>(com.pellavia.comm.R.id.poster_qr_code_iv)
        val first = qr.drawable
        val finished = mutableListOf<Any?>()
        (poster as PosterView).onBuildFinish = { finished += qr.drawable }
        // Setting share starts a rebuild with another title and link, which yields a new QR
        // drawable.
        poster.share = ShareEntity("第二条", "", null, "http://127.0.0.1/share/2")
        awaitUntil { qr.drawable !== first }
        // Exactly one entry, equal to the final QR drawable: a second finish, or one fired before
        // the QR code changed, fails here.
        assertEquals(listOf(qr.drawable), finished)
    }

    @Test
    fun atlasPagesThroughItsImages() {
        // The atlas is routed with news 4; its index label reads the current page over the total,
        // starting at 1/3.
        val screen = Robolectric.buildActivity(AtlasActivity::class.java, routed("/news/atlas") { it.withInt("ID", 4) }).setup().get()
        awaitUntil { screen.text(R.id.index_tv) == "1/3" }
        assertEquals(listOf("图集", "图片新闻"), listOf(screen.text(R.id.title_tv), screen.text(R.id.body_title_tv)))
        // Moving the pager to index 2 updates the label to 3/3 at once, with no wait needed.
        screen.findViewById<ViewPager2>(R.id.view_pager).currentItem = 2
        assertEquals("3/3", screen.text(R.id.index_tv))
    }

    @Test
    fun collectedNewsListsAndCancellingRemovesIt() {
        stub.server.signIn("13800000001")
        val news = details(1).get()
        // The collect label reads 收藏 before collecting and 已收藏 after; waiting for the first form
        // also waits for the news to load.
        awaitUntil { news.headerText(R.id.collect_tv) == "收藏" }
        tap(news.header(R.id.collect_tv))
        awaitUntil { news.headerText(R.id.collect_tv) == "已收藏" }
        val screen = Robolectric.buildActivity(CollectionActivity::class.java, routed("/news/collection/needLogin")).setup()
        // The list fragment is polled for because it may not be attached right after setup.
        awaitUntil { screen.get().supportFragmentManager.fragments.any { it is CollectionListFragment } }
        val fragment = screen.get().supportFragmentManager.fragments.first { it is CollectionListFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        awaitUntil { list.quick.data.size == 1 }
        // delete_ll in the first row cancels that collection; the server count must then drop to
        // zero.
        tapInRow(list, 0, R.id.delete_ll)
        awaitUntil { collections() == 0 }
        // In MultiStateView, view index 2 is the empty view; once it is visible, the list is shown
        // as emptied after the removal.
        awaitUntil { fragment.requireView().findViewById<MultiStateView>(R.id.state_view).getView(2)!!.visibility == View.VISIBLE }
    }

    @Test
    fun collectedPostersListAndCancellingReloadsThem() {
        stub.server.signIn("13800000002")
        // Collects item "2" through the worker instead of through a screen; the server count
        // confirms the collection before the list opens.
        CollectWorker.startCollect(RuntimeEnvironment.getApplication(), false, "2", 4)
        awaitUntil { collections() == 1 }
        val screen = Robolectric.buildActivity(CollectionActivity::class.java, routed("/news/collection/needLogin")).setup()
        // Page 1 of the collection pager holds the poster collections; switching to it creates
        // that fragment.
        screen.get().findViewById<ViewPager2>(R.id.pager).currentItem = 1
        awaitUntil { screen.get().supportFragmentManager.fragments.any { it is CollectionPosterListFragment } }
        val list = screen.get().supportFragmentManager.fragments.first { it is CollectionPosterListFragment }
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        awaitUntil { list.quick.data.size == 1 }
        // collect_tv in a poster row toggles the collection off on the server.
        tapInRow(list, 0, R.id.collect_tv)
        awaitUntil { collections() == 0 }
        // The poster list empties only after this pause and resume, which reload it from the
        // server.
        screen.pause().resume()
        awaitUntil { list.quick.data.isEmpty() }
    }

    @Test
    fun historyListsReadNewsNewestFirstAndClears() {
        stub.server.signIn("13800000003")
        // Opening news 1 and then news 3, and waiting for each title, records both as read in that
        // order.
        for (id in listOf(1, 3)) details(id).get().also { screen -> awaitUntil { screen.headerText(R.id.title_tv).isNotEmpty() } }
        val screen = Robolectric.buildActivity(RecordActivity::class.java, routed("/news/record/needLogin")).setup().get()
        awaitUntil { screen.supportFragmentManager.fragments.any { it is RecordListFragment } }
        val fragment = screen.supportFragmentManager.fragments.first { it is RecordListFragment }.requireView()
        val list = fragment.findViewById<RecyclerView>(R.id.recycler_view)
        awaitUntil { list.quick.data.size == 2 }
        // Newest first: news 3's title 视频新闻 comes before news 1's title 文字新闻.
        assertEquals(listOf("视频新闻", "文字新闻"), list.quick.data.map { (it as com.pellavia.comm.entity.NewsEntity).title })
        // clear_tv clears the history; the empty view at index 2 then confirms it.
        tap(fragment.findViewById(R.id.clear_tv))
        awaitUntil { fragment.findViewById<MultiStateView>(R.id.state_view).getView(2)!!.visibility == View.VISIBLE }
    }
}

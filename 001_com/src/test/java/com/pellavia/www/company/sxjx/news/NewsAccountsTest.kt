/*
 * Robolectric tests for the news account screens, account subscriptions and search, run against
 * the stub server rule with the mine package's helpers for signing in, opening routes and reading
 * toasts. The subscribe screen is opened through its route, then the tests wait for its
 * HeaderAdapter to hold two accounts and act on row views found by position. Because RecyclerView
 * binds rows asynchronously, row() waits for the view holder before returning it. Subscription
 * state is checked both on the button text and by opening the screen again, so the value has to
 * come back from the server.
 */
package com.pellavia.www.company.sxjx.news

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.www.company.sxjx.comm.StubServerRule
import com.pellavia.www.company.sxjx.comm.awaitUntil
import com.pellavia.www.company.sxjx.mine.lastToast
import com.pellavia.www.company.sxjx.mine.open
import com.pellavia.www.company.sxjx.mine.routed
import com.pellavia.www.company.sxjx.mine.signIn
import com.pellavia.www.company.sxjx.mine.tap
import com.pellavia.www.company.sxjx.news.ui.adapter.HeaderAdapter
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.view.HeaderDetailsActivity
import com.pellavia.www.company.sxjx.news.ui.view.SearchActivity
import com.pellavia.www.company.sxjx.news.ui.view.SearchListActivity
import com.pellavia.www.company.sxjx.news.ui.view.SubscribeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsAccountsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Pops the next recorded start intent; the search test relies on it being null when nothing
     * was started.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun RecyclerView.row(position: Int): View {
        // The wait avoids a null holder before the row is bound.
        awaitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The subscribe button's text is the state under test: "订阅" before subscribing and "已订阅"
     * after.
     */
    private fun RecyclerView.button(position: Int) = row(position).findViewById<TextView>(R.id.subscribe_tv).text.toString()

    private fun accounts(): RecyclerView {
        val screen = open("/news/subscribe", SubscribeActivity::class.java)
        val rv = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Two accounts are expected before any category is chosen.
        awaitUntil { (rv.adapter as HeaderAdapter).data.size == 2 }
        return rv
    }

    @Test
    fun subscribingChangesTheButtonAndTheServerKeepsIt() {
        // Signing in first lets the subscribe taps reach the server.
        stub.server.signIn("13812345678")
        val rv = accounts()
        assertEquals("订阅", rv.button(0))
        rv.row(0).findViewById<View>(R.id.subscribe_tv).performClick()
        awaitUntil { rv.button(0) == "已订阅" }
        // Only the tapped row changes; row 1 keeps its unsubscribed text.
        assertEquals("订阅", rv.button(1))
        // Opened again, the list comes from the server with the subscription.
        val again = accounts()
        // isding holds 1 for the subscribed first account and 0 for the second, as the server now
        // returns them.
        assertEquals(listOf(1, 0), (again.adapter as HeaderAdapter).data.map { it.isding })
        again.row(0).findViewById<View>(R.id.subscribe_tv).performClick()
        // A second tap on a subscribed account unsubscribes and puts the button back to "订阅".
        awaitUntil { again.button(0) == "订阅" }
    }

    @Test
    fun aCategoryListsItsAccountsAndAnAccountShowsItsNewsAndQrCode() {
        stub.server.signIn("13812345678")
        val rv = accounts()
        // The category menu is a sibling of the account list, so it is found through the list's
        // parent view.
        val menu = (rv.parent as View).findViewById<RecyclerView>(R.id.menu_rv)
        menu.row(1).performClick()
        // Category 1 narrows the list to its single account, 市委办公室.
        awaitUntil { (rv.adapter as HeaderAdapter).data.map { it.title } == listOf("市委办公室") }
        rv.row(0).performClick()
        val details = Robolectric.buildActivity(HeaderDetailsActivity::class.java, nextStarted()).setup().get()
        assertEquals("市委办公室", details.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.title_tv).text.toString())
        val pager = details.findViewById<ViewPager2>(R.id.pager)
        // The account's news list sits in a pager fragment, so the wait scans the fragments for a
        // NewsListAdapter holding two items.
        awaitUntil { details.supportFragmentManager.fragments.any { (it.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? NewsListAdapter)?.data?.size == 2 } }
        pager.currentItem = 1
        // Page 1 of the pager shows the QR code; its drawable appears only after the image loads,
        // hence the wait.
        awaitUntil { details.findViewById<ImageView>(R.id.qr_code_iv)?.drawable != null }
    }

    @Test
    fun searchShowsTheNewsWhoseTitlesHoldTheText() {
        // The DATA extra fills the search box when the screen opens.
        val search = Robolectric.buildActivity(SearchActivity::class.java, routed("/news/search") { it.withString("DATA", "新闻1") }).setup().get()
        val text = search.findViewById<EditText>(R.id.search_et)
        assertEquals("新闻1", text.text.toString())
        // A text of one space is treated as empty: the toast appears and no screen starts.
        text.setText(" ")
        tap(search.findViewById(R.id.search_tv))
        assertEquals("请输入搜索内容", lastToast())
        assertNull(nextStarted())
        text.setText("新闻1")
        tap(search.findViewById(R.id.search_tv))
        val intent = nextStarted()
        assertNotNull(intent)
        val list = Robolectric.buildActivity(SearchListActivity::class.java, intent).setup().get()
        assertEquals("新闻1", list.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.title_tv).text.toString())
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        awaitUntil { (rv.adapter as NewsListAdapter).data.isNotEmpty() }
        // Each result title holds "新闻1", in the order the server returns them.
        assertEquals(listOf("领导新闻1", "省委组织部新闻1", "省委宣传部新闻1", "市委办公室新闻1", "社区党委新闻1"),
            (rv.adapter as NewsListAdapter).data.map { it.title })
    }
}

/*
 * Robolectric tests for the city picker, column sorting, the 24-hour list, the live player and the
 * web column, run against the stub server rule. The city test first loads model "2"'s columns into
 * AppDatabase through NewsViewModel, because LocationActivity lists cities from that database;
 * choosing a city writes the chosen channel back there, and reopening the screen reads it again.
 * The rest build their screen or fragment through TheRouter with a URL extra, or call
 * ColumnSortHelper directly, and check what the views or shadows report.
 */
package com.pellavia.www.company.sxjx.news

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.utils.AndroidInterface
import com.pellavia.comm.weight.video.SampleVideoPlayer
import com.pellavia.www.company.sxjx.comm.StubServerRule
import com.pellavia.www.company.sxjx.comm.awaitUntil
import com.pellavia.www.company.sxjx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sxjx.news.ui.view.Hours24Activity
import com.pellavia.www.company.sxjx.news.ui.view.LiveActivity
import com.pellavia.www.company.sxjx.news.ui.view.LocationActivity
import com.pellavia.www.company.sxjx.news.ui.vm.ColumnSortHelper
import com.pellavia.www.company.sxjx.news.ui.vm.NewsViewModel
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.therouter.TheRouter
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
class NewsCityWebTest {
    @get:Rule
    val stub = StubServerRule()

    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * The route carries modelid "2", the same model whose columns the test loaded first; the wait
     * needs all five cities in the adapter.
     */
    private fun openCities(): RecyclerView {
        TheRouter.build("/news/location").withString("modelid", "2").navigation()
        val list = Robolectric.buildActivity(LocationActivity::class.java, started()).setup().get()
            .findViewById<RecyclerView>(R.id.recycler_view)
        awaitUntil { list.adapter!!.itemCount == 5 }
        return list
    }

    private val RecyclerView.cities get() = (adapter as LocationActivity.CityAdapter).data

    /** The row at [position], laid out as on a tall screen. */
    private fun RecyclerView.row(position: Int): View {
        // An exact 480×2000 measure and layout makes all five rows get holders, so rows past the
        // visible area can be clicked or read.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun choosingACityMarksItAndKeepsIt() {
        // The columns are loaded first and the test waits for five of them in group 2, because the
        // city screen reads its list from the database.
        NewsViewModel().getColumnList("2")
        awaitUntil { AppDatabase.getDb().columnDao.getAllByModelAndGroups("2", 2)?.size == 5 }

        var list = openCities()
        assertEquals(listOf("大同", "晋中", "太原", "阳泉", "运城"), list.cities.map { it.channelName })
        // The list is sorted by initial, from D through to Y, and two cities share Y.
        assertEquals(listOf("D", "J", "T", "Y", "Y"), list.cities.map { it.initial })
        // Before any choice, 太原 is the marked city.
        assertEquals(listOf("太原"), list.cities.filter { it.isSelected }.map { it.channelName })

        list.row(4).performClick()
        assertTrue((list.context as LocationActivity).isFinishing)
        // Tapping 运城 closes the screen and stores its channel id, 303, in the database.
        assertEquals(303, AppDatabase.getDb().columnDao.getByTypeAndGroupAndModel("2", 5, intArrayOf(1))!!.channelId)

        list = openCities()
        assertEquals(listOf("运城"), list.cities.filter { it.isSelected }.map { it.channelName })
        // On reopening, the stored choice is marked again and its name gets the "（当前）" suffix.
        assertEquals("运城（当前）", list.row(4).findViewById<TextView>(R.id.name_tv).text)
    }

    @Test
    fun citiesWithoutALetterComeLast() {
        val names = listOf("1号", "运城", "Bj", "阿坝").map { name -> ColumnEntity().also { it.channelName = name } }
        val sorted = ColumnSortHelper.getSortAndInitialList(names.toMutableList())
        // A name whose first character gives no letter gets "#" and sorts after every lettered
        // name; the Latin "Bj" takes B and sorts between A and Y.
        assertEquals(listOf("阿坝" to "A", "Bj" to "B", "运城" to "Y", "1号" to "#"), sorted.map { it.channelName to it.initial })
    }

    @Test
    fun hours24ListShowsTheLastDaysNewsNewestFirstWithTimes() {
        TheRouter.build("/news/hours24").navigation()
        val activity = Robolectric.buildActivity(Hours24Activity::class.java, started()).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as NewsListAdapter
        awaitUntil { adapter.data.isNotEmpty() }
        // The list holds content ids 1, 18 and 13 in that order, which the times below show to be
        // newest first.
        assertEquals(listOf(1, 18, 13), adapter.data.map { it.contentid })
        // Each row is bound by hand with createViewHolder and bindViewHolder, so every time can be
        // read without laying out the list.
        val times = adapter.data.indices.map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.getView<TextView>(R.id.hours_time_tv).text.toString()
        }
        assertEquals(listOf("2024-05-20 09:30:00", "2024-05-20 08:00:00", "2024-05-19 18:00:00"), times)
    }

    @Test
    fun liveOpensThePlayerOnItsUrl() {
        val url = "http://127.0.0.1/live/city.m3u8"
        TheRouter.build("/news/live").withString("URL", url).navigation()
        val activity = Robolectric.buildActivity(LiveActivity::class.java, started()).setup().get()
        val player = activity.findViewById<SampleVideoPlayer>(R.id.video_player)
        assertEquals(url, player.url)
        // The player's state is already playing once setup finishes, so it starts without a tap.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
    }

    @Test
    fun webColumnLoadsItsUrlWithTheAndroidBridge() {
        val url = "http://127.0.0.1/column.html"
        // The fragment is made through the router so the URL extra reaches it, then attached
        // directly to a blank activity.
        val fragment = TheRouter.build("/news/web").withString("URL", url).createFragment<Fragment>()!!
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = fragment.requireView().findViewById<WebView>(R.id.web_view)
        // The shadow WebView records the last URL loaded, which must be the route's URL.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // The JavaScript bridge is added under the name "android" and must be an AndroidInterface.
        assertTrue(shadowOf(web).getJavascriptInterface("android") is AndroidInterface)
    }
}

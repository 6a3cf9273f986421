/*
 * Robolectric tests cover the volunteer home's menu against the stub server: punching in with a
 * location, the projects list and details, the volunteer's info and the team list. A user is
 * logged in through UserHelper before every test. Screens open by router navigation, and
 * Robolectric builds the activity from the started intent. Punch results are read from the
 * server's volunteer punches array and from the latest toast. locate grants fine location and
 * gives the shadow LocationManager a GPS fix before a punch.
 */
package com.pellavia.www.company.sxjx.volunteer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.stubs.server.Call
import com.pellavia.stubs.server.volunteerPunch
import com.pellavia.www.company.sxjx.comm.StubServerRule
import com.pellavia.www.company.sxjx.comm.awaitUntil
import com.pellavia.www.company.sxjx.volunteer.ui.VolunteerMainActivity
import com.pellavia.www.company.sxjx.volunteer.ui.VolunteerProjectActivity
import com.pellavia.www.company.sxjx.volunteer.ui.VolunteerProjectAdapter
import com.pellavia.www.company.sxjx.volunteer.ui.VolunteerProjectDetailsActivity
import com.pellavia.www.company.sxjx.volunteer.ui.VolunteerUserInfoActivity
import com.pellavia.www.company.sxjx.volunteer.ui.VolunteerUserListActivity
import com.therouter.TheRouter
import com.therouter.router.Navigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserHelper

@RunWith(RobolectricTestRunner::class)
class VolunteerTest {
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every punch the server accepted; it stays empty when a punch is refused or never sent.
     */
    private val punches: JsonArray get() = stub.server.data.getAsJsonObject("volunteer").getAsJsonArray("punches")

    @Before
    fun login() {
        // The uid 101 set here reappears in the stored punch.
        UserHelper.login(LoginEntity(uid = "101", token = "t", thirdUid = "101", z_id = "1", c_id = "2", a_id = "3"))
    }

    private fun <T : Activity> open(navigator: Navigator, type: Class<T>): T {
        navigator.navigation()
        return Robolectric.buildActivity(type, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * The home is opened with ID "3", which the stored punch carries as pid.
     */
    private fun home() = open(TheRouter.build("/volunteer/main").withString("ID", "3"), VolunteerMainActivity::class.java)

    private fun RecyclerView.tap(position: Int) {
        // Waits for the row to be laid out before clicking it.
        awaitUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Taps a menu row and builds the activity that the tap started; the row index picks the
     * screen.
     */
    private fun <T : Activity> VolunteerMainActivity.openMenu(position: Int, type: Class<T>): T {
        binding.menuRv.tap(position)
        return Robolectric.buildActivity(type, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Plain toasts give their text; a toast with a custom view gives the joined text of its
     * TextViews; the result is null when no toast was shown.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast() ?: it.view?.let(::texts)?.joinToString("") }

    private fun locate(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // The GPS provider must be enabled before simulateLocation reports the fix.
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
    }

    @Test
    fun punchInWithALocationIsSignedAndAccepted() {
        locate(28.5, 115.9)
        home().binding.menuRv.tap(0)
        awaitUntil { toast()?.startsWith("签到成功") == true }
        val punch = punches.single().asJsonObject
        // The stored punch carries the home's ID, the user id, 1 under bj and the simulated
        // coordinates, all as strings.
        assertEquals(listOf("3", "101", "1", "28.5", "115.9"), listOf("pid", "uid", "bj", "lat", "lng").map { punch[it].asString })
        // The success toast appends the server's recorded time to 签到成功.
        assertEquals("签到成功 " + punch["time"].asString, toast())
    }

    @Test
    fun aTamperedSignatureIsRefusedAndItsMessageToasts() {
        locate(28.5, 115.9)
        // The request is altered on its way: its signature no longer matches what it signs.
        stub.server.route("v5/volunteer/punch") { call ->
            stub.server.volunteerPunch(Call(call.path, call.params + ("cm" to call.params.getValue("cm").reversed()), call.headers, call.body))
        }
        home().binding.menuRv.tap(1)
        awaitUntil { toast() != null }
        // The server's message and code 403 reach the user as one toast, joined by a newline.
        assertEquals("签名错误\n错误码：403", toast())
        assertEquals(0, punches.size())
    }

    @Test
    fun withoutALocationYetThePunchStopsWithTheLocationError() {
        // locate is not called, so no fix is available; the app reports error 62 and the server
        // stores nothing.
        home().binding.menuRv.tap(0)
        awaitUntil { toast() != null }
        assertEquals("定位失败，请开启定位\n错误码：62", toast())
        assertEquals(0, punches.size())
    }

    @Test
    fun projectsListTheVolunteersProjectsPageByPage() {
        val screen = home().openMenu(2, VolunteerProjectActivity::class.java)
        val list = screen.binding.listRv
        val adapter = list.adapter as VolunteerProjectAdapter
        awaitUntil { adapter.data.isNotEmpty() }
        assertEquals((1..10).toList(), adapter.data.map { it.id })
        // Scrolling to the end loads the next page.
        list.scrollToPosition(adapter.itemCount - 1)
        awaitUntil { adapter.data.size > 10 }
        assertEquals((1..12).toList(), adapter.data.map { it.id })
    }

    @Test
    fun projectDetailsShowTheDuration() {
        val screen = open(TheRouter.build("/volunteer/projectDetails").withInt("ID", 2), VolunteerProjectDetailsActivity::class.java)
        awaitUntil { screen.binding.durationTv.text.isNotEmpty() }
        assertEquals("志愿者项目详情", screen.binding.toolbar.titleTv.text.toString())
        assertEquals("图书整理", screen.binding.bodyTitleTv.text.toString())
        // The duration is shown split into hours, minutes and seconds.
        assertEquals("时长：4小时15分10秒", screen.binding.durationTv.text.toString())
    }

    @Test
    fun volunteerInfoShowsTheServersData() {
        val screen = home().openMenu(3, VolunteerUserInfoActivity::class.java)
        awaitUntil { screen.binding.nameTv.text.isNotEmpty() }
        assertEquals(
            listOf("张晓", "滨江志愿服务队", "服务时长：36.5小时", "参与项目：12个"),
            screen.binding.run { listOf(nameTv, teamTv, hoursTv, projectNumTv) }.map { it.text.toString() }
        )
    }

    @Test
    fun volunteerListShowsTheTeamByHours() {
        val screen = home().openMenu(4, VolunteerUserListActivity::class.java)
        val list = screen.binding.listRv
        // Waits for both conditions, two items and a laid-out second row, so that both rows can be
        // read.
        awaitUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        // Rows come in server order, most hours first, and each row gives the name and then the
        // hours.
        assertEquals(listOf("李明", "服务时长：52.0小时", "张晓", "服务时长：36.5小时"), (0..1).flatMap { texts(list.findViewHolderForAdapterPosition(it)!!.itemView) })
    }
}

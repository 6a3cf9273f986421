/*
 * Starts MainActivity under Robolectric to check its three tabs, the fragment each tab shows and
 * how selection moves between them. It also checks that a route needing login opens the login
 * screen until UserHelper holds a session.
 */
package com.pellavia.www.company.sxjx.comm

import android.os.Looper
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.www.company.sxjx.comm.view.MainActivity
import com.therouter.TheRouter
import com.therouter.router.matchRouteMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.UserHelper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startShowsTheThreeTabsWithTheNewsPageFirst() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = activity.binding
        // The screens bring their own toolbars: no action bar sits over the tabs.
        assertNull(activity.supportActionBar)
        assertEquals(listOf("新闻", "媒体", "我的"), listOf(binding.newsTab, binding.mediaTab, binding.mineTab).map { it.text.toString() })
        assertTrue(binding.newsTab.isSelected)
        // Tab fragments are tagged with their route paths, so they are looked up by path.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("/news/newsIndex"))

        binding.mineTab.performClick()
        assertTrue(binding.mineTab.isSelected)
        assertFalse(binding.newsTab.isSelected)
        // Switching tabs hides the news fragment rather than removing it, so both fragments stay
        // in the fragment manager.
        val mine = activity.supportFragmentManager.findFragmentByTag("/mine/mineIndex")!!
        assertFalse(mine.isHidden)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("/news/newsIndex")!!.isHidden)
    }

    @Test
    fun aNeedLoginRouteOpensLoginUntilSomeoneIsLoggedIn() {
        // Starts with no session, whatever UserHelper held before.
        UserHelper.logout()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        TheRouter.build("/mine/message/needLogin").navigation()
        shadowOf(Looper.getMainLooper()).idle()
        // The expected class is taken from the route table, so only the redirection to the login
        // route is tested.
        assertEquals(matchRouteMap("/mine/login")!!.className, app.nextStartedActivity.component!!.className)

        // login() stores the LoginEntity, and a non-null login info is all UserHelper.isLogin()
        // checks.
        UserHelper.login(LoginEntity(uid = "101", token = "t"))
        TheRouter.build("/mine/message/needLogin").navigation()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(matchRouteMap("/mine/message/needLogin")!!.className, app.nextStartedActivity.component!!.className)
    }
}

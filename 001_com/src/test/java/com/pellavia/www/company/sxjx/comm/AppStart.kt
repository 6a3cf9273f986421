/*
 * Opens MainActivity, or the screen a -Droute path names, with its extras, against the server
 * StubServerRule starts. It then prints the visible text of the view tree. A route that creates a
 * fragment is hosted in a bare AppCompatActivity. Any other route is navigated, and its activity
 * is built from the intent it started.
 */
package com.pellavia.www.company.sxjx.comm

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.www.company.sxjx.comm.view.MainActivity
import com.therouter.TheRouter
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (see the README): starts the stand-in server and the app under Robolectric, opens
 * MainActivity or the route in -Droute with the extras in -Dextras (NAME=value,...; whole numbers
 * are sent as Int), and prints what the screen shows. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun start() {
        val route = System.getProperty("route").orEmpty()
        val activity: Activity = if (route.isEmpty()) {
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
        } else {
            val navigator = TheRouter.build(route)
            // Example: -Dextras=ID=7,TITLE=a=b sends ID as the Int 7 and TITLE as the string a=b,
            // since the split stops at the first '='. Pieces without '=' are dropped.
            System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
                val (name, value) = it.split('=', limit = 2)
                value.toIntOrNull()?.let { number -> navigator.withInt(name, number) } ?: navigator.withString(name, value)
            }
            // A null result sends the route down the activity branch below.
            val fragment = navigator.createFragment<Fragment>()
            if (fragment != null) {
                Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
                    // commitNow adds the fragment synchronously, so its views exist before the
                    // wait for requests.
                    it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                }
            } else {
                navigator.navigation()
                shadowOf(Looper.getMainLooper()).idle()
                val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                    ?: error("$route opened nothing")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                Robolectric.buildActivity(type, intent).setup().get()
            }
        }
        // Let the requests to the stand-in server answer.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        println("== ${activity.javaClass.simpleName} ${route}")
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // Each direct child of a RecyclerView gets a "- row i" line and two more spaces of indent.
        // Other groups pass their own indent to their children.
        val inList = view is RecyclerView
        if (view is TextView && view.text.isNotBlank()) println("$indent${view.text}")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (inList) println("$indent- row $i")
                print(view.getChildAt(i), if (inList) "$indent  " else indent)
            }
        }
    }
}

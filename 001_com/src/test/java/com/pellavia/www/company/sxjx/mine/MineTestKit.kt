package com.pellavia.www.company.sxjx.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.pellavia.comm.net.ApiClient
import com.pellavia.stubs.server.StubServer
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.RsaUtils
import unnamed.UserApi
import unnamed.UserHelper

/** Signs [phone] in on the stand-in server the way the login screen does. */
fun StubServer.signIn(phone: String) = runBlocking {
    // getCode makes the server record a code in sentCodes. That code is then sent, encrypted like
    // the phone, as the password.
    val api = ApiClient.create(UserApi::class.java)
    api.getCode(mapOf("username" to RsaUtils.getInstance().encrypt(phone)))
    // A failed login leaves data null, and the !! throws here.
    UserHelper.login(api.login(mapOf("username" to RsaUtils.getInstance().encrypt(phone),
        "password" to RsaUtils.getInstance().encrypt(sentCodes[phone]!!))).data!!)
}

/** The intent a tap on [path] starts (after the login gate), or null. */
fun routed(path: String, build: (com.therouter.router.Navigator) -> Unit = {}): Intent? {
    // build can add extras before navigating. Returns null when the route started no activity.
    TheRouter.build(path).also(build).navigation()
    return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}

/** Opens [path] as a tap does and builds its screen. */
fun <A : Activity> open(path: String, type: Class<A>): A =
    Robolectric.buildActivity(type, routed(path)!!).setup().get()

fun <F : Fragment> host(fragment: F): F {
    // A plain AppCompatActivity hosts the fragment in its content view. commitNow attaches it at
    // once, and idle runs the work it posts.
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    shadowOf(android.os.Looper.getMainLooper()).idle()
    return fragment
}

fun tap(view: View) {
    // Each tap waits 850 ms first, so consecutive taps are at least that far apart in real time.
    Thread.sleep(850)
    view.performClick()
}

/** The text of the last toast (ToastUtils shows it in a view of its own). */
fun lastToast(): String? {
    // Runs posted work so a toast queued on the main looper is recorded.
    shadowOf(android.os.Looper.getMainLooper()).idle()
    val toast = ShadowToast.getLatestToast() ?: return null
    fun text(v: View?): String? = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
        else -> null
    }
    // Toasts with a custom view have no plain text, so the first TextView in their view tree is
    // read instead, depth first.
    return ShadowToast.getTextOfLatestToast()?.toString() ?: text(toast.view)
}

package com.pellavia.www.company.sxjx.comm

import android.os.Looper
import com.pellavia.comm.net.ApiClient
import com.pellavia.stubs.server.StubServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import unnamed.UserHelper

/** Starts the stand-in server for a test, points the app's server setting at it, and starts logged out. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl)
        // Each test starts logged out.
        UserHelper.logout()
    }

    override fun after() {
        server.stop()
        // Cleared afterwards, so later tests fall back to the app's own server setting.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }
}

/** Runs the main looper until [done] holds (requests answer on other threads), for at most 10 s. */
fun awaitUntil(done: () -> Boolean) {
    // Robolectric's clocks stand still, so the wait is counted in real sleeps.
    var rounds = 0
    while (!done()) {
        // 1000 rounds of at least 10 ms, about 10 s.
        check(rounds++ < 1000) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // One more pass, so work posted by the last answer runs before the caller checks.
    shadowOf(Looper.getMainLooper()).idle()
}

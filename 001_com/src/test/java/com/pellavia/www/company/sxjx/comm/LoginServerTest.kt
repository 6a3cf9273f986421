/*
 * Runs LoginViewModel against the server StubServerRule starts. It asks for a code, then tries a
 * different code and expects an error state with no user. Finally it logs in with the code the
 * server recorded for the phone.
 */
package com.pellavia.www.company.sxjx.comm

import androidx.appcompat.app.AppCompatActivity
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.www.company.sxjx.mine.ui.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.StateEntity

@RunWith(RobolectricTestRunner::class)
class LoginServerTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun codeIsSentAndOnlyThatCodeLogsIn() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = LoginViewModel()
        var user: LoginEntity? = null
        var error: StateEntity? = null
        model.loginLiveData.observeInActivity(screen) { user = it }
        // Only ERROR states are kept, so states such as BEFORE or COMPLETE don't end the wait
        // below.
        model.loginLiveData.state.observeInActivity(screen) { if (it.stateCode == StateEntity.ERROR) error = it }

        model.getCode("13912345678")
        awaitUntil { stub.server.sentCodes["13912345678"] != null }
        val code = stub.server.sentCodes["13912345678"]!!

        // Picks a code that surely differs from the one sent: 654321 if the server sent 123456,
        // and 123456 otherwise.
        model.phoneLogin("13912345678", if (code == "123456") "654321" else "123456")
        awaitUntil { error != null }
        assertEquals("验证码错误", error!!.errorMsg)
        assertNull(user)

        model.phoneLogin("13912345678", code)
        awaitUntil { user != null }
        assertEquals("13912345678", user!!.phone)
        // A phone login is expected to come back with auth_flag 0.
        assertEquals(0, user!!.auth_flag)
    }
}

/*
 * Robolectric tests for the mine module's login, profile and settings screens, run against the
 * stub server rule and the SignInService used for third-party login. Each test opens a screen with
 * the shared helpers in this package, acts through taps and text fields, then checks toasts,
 * UserHelper state or the JSON the server stored. Server-side state is read from stub.server.data
 * and from sentCodes, the codes the server issued per phone, so tests can type in the code the
 * server expects.
 */
package com.pellavia.www.company.sxjx.mine

import android.net.Uri
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.stubs.signin.SignInService
import com.pellavia.www.company.sxjx.comm.StubServerRule
import com.pellavia.www.company.sxjx.comm.awaitUntil
import com.pellavia.www.company.sxjx.mine.ui.*
import com.therouter.TheRouter
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings
import unnamed.UserHelper

@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Each user record is read as a JsonObject from the server's "users" array; the bind-phone
     * test finds the signed-in uid there.
     */
    private fun users() = stub.server.data.getAsJsonArray("users").map { it.asJsonObject }

    @Test
    fun thirdPartyLoginShowsTheUserAndRoutesOnToEditInfo() {
        val page = host(TheRouter.build("/mine/mineIndex").createFragment<MineFragment>()!!)
        // An error with no message makes the screen show its own auth_login_error string; the next
        // error carries a message, and that message is shown as it is.
        SignInService.setError(RuntimeException())
        tap(page.binding.loginRv.findViewHolderForAdapterPosition(1)!!.itemView)
        awaitUntil { lastToast() == page.getString(R.string.auth_login_error) }
        SignInService.setError(RuntimeException("授权失败"))
        tap(page.binding.loginRv.findViewHolderForAdapterPosition(1)!!.itemView)
        awaitUntil { lastToast() == "授权失败" }
        // Neither failure may leave the user logged in.
        assertFalse(UserHelper.isLogin())

        SignInService.setError(null)
        // A successful platform sign-in returns this account map, and the profile should then show
        // "小明".
        SignInService.setAccount(mapOf("uid" to "qq-1", "name" to "小明", "iconurl" to "http://127.0.0.1/a.png", "gender" to "男", "openid" to "o1"))
        tap(page.binding.loginRv.findViewHolderForAdapterPosition(1)!!.itemView)
        awaitUntil { UserHelper.isLogin() && page.binding.nameTv.text == "小明" }
        assertTrue(page.binding.userLl.isShown)
        // a new platform user has auth_flag 1: on to edit the profile
        assertTrue(shadowOf(page.requireActivity().application).nextStartedActivity.component!!.className.endsWith("EditUserActivity"))
    }

    @Test
    fun nightModeSwitches() {
        val page = host(MineFragment())
        val rows = page.binding.menuRv
        // The night-mode row is found by its title resource rather than a fixed position, so
        // adding menu rows does not break the test.
        val night = (0 until rows.adapter!!.itemCount).first { (rows.adapter as MineFragment.MineItemAdapter).getItem(it).titleId == R.string.night_mode }
        rows.findViewHolderForAdapterPosition(night)!!.itemView.findViewById<android.widget.CompoundButton>(R.id.switch_sc).performClick()
        assertTrue(SkinHelper.isDarkMode())
    }

    @Test
    fun phoneLoginWithTheSentCodeSignsInAndCloses() {
        val screen = open("/mine/login", LoginActivity::class.java)
        tap(screen.binding.getCodeTv)
        // With no phone number entered, the check fails before any request, so the server has sent
        // no code.
        assertEquals("请输入手机号码", lastToast())
        assertTrue(stub.server.sentCodes.isEmpty())

        screen.binding.loginAccountEdit.setText("13700001111")
        tap(screen.binding.getCodeTv)
        awaitUntil { stub.server.sentCodes["13700001111"] != null }
        // A second code needs the image code: the server's picture of it decodes, and what it shows is accepted.
        val first = stub.server.sentCodes["13700001111"]
        tap(screen.binding.getCodeTv)
        awaitUntil { screen.binding.imageCodeLl.isShown }
        // The captcha URL, with its temp query, is taken from the image controller's string form,
        // since the test has no other handle on it.
        val url = Regex("http\\S+captcha\\?temp=\\d+").find(screen.binding.codeIv.controller.toString())!!.value
        // The image is read from Fresco's bitmap memory cache once present, and a size above 1×1
        // shows it decoded into a real picture.
        awaitUntil { Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(url)) }
        val image = Fresco.getImagePipeline().fetchImageFromBitmapCache(ImageRequest.fromUri(url), null).result!!.get()
        assertTrue(image.width > 1 && image.height > 1)
        // The server keeps the captcha text under mine.captcha, so typing that value should pass
        // the image check.
        screen.binding.imageCodeEdt.setText(stub.server.data.getAsJsonObject("mine")["captcha"].asString)
        tap(screen.binding.getCodeTv)
        // A new code different from the first shows the second send went through once the image
        // code was accepted.
        awaitUntil { stub.server.sentCodes["13700001111"] != first }
        screen.binding.loginCodeEdit.setText(stub.server.sentCodes["13700001111"])
        tap(screen.binding.loginTv)
        awaitUntil { screen.isFinishing }
        assertEquals("13700001111", UserHelper.userInfo.phone)
    }

    @Test
    fun accountSecurityMasksThePhoneAndFollowsTheUser() {
        stub.server.signIn("13812345678")
        val screen = open("/mine/accountSecurity/needLogin", AccountSecurityActivity::class.java)
        // The first three and last four digits stay visible: 13812345678 becomes 138****5678.
        assertEquals("138****5678", screen.binding.phoneTv.text.toString())
        // Replacing userInfo and idling the looper updates the shown phone, so the screen follows
        // later changes to the user.
        UserHelper.userInfo = UserHelper.userInfo.copy(phone = "13900002222")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("139****2222", screen.binding.phoneTv.text.toString())
    }

    @Test
    fun bindingAPhoneStoresItOnTheServer() {
        stub.server.signIn("13812345678")
        val screen = open("/mine/bindPhone/needLogin", BindPhoneActivity::class.java)
        tap(screen.binding.loginTv)
        // Tapping bind with no phone only shows the prompt toast.
        assertEquals("请输入手机号码", lastToast())
        screen.binding.loginAccountEdit.setText("13655556666")
        tap(screen.binding.getCodeTv)
        awaitUntil { stub.server.sentCodes["13655556666"] != null }
        screen.binding.loginCodeEdit.setText(stub.server.sentCodes["13655556666"])
        tap(screen.binding.loginTv)
        awaitUntil { screen.isFinishing }
        // The server record whose uid matches the logged-in uid must now hold the bound phone, and
        // so must the local user info.
        assertEquals("13655556666", users().first { it["uid"].asString == UserHelper.loginInfo.uid }["phone"].asString)
        assertEquals("13655556666", UserHelper.userInfo.phone)
    }

    @Test
    fun feedbackReachesTheServer() {
        stub.server.signIn("13812345678")
        val screen = open("/mine/feedback/needLogin", FeedbackActivity::class.java)
        val edit = screen.findViewById<android.widget.EditText>(R.id.content_edt)
        val submit = screen.findViewById<android.view.View>(R.id.submit_tv)
        tap(submit)
        // An empty feedback shows this toast and sends nothing; the single() below then expects
        // exactly one stored entry.
        assertEquals("请输入反馈内容", lastToast())
        edit.setText("字太小了")
        tap(submit)
        awaitUntil { screen.isFinishing }
        val sent = stub.server.data.getAsJsonObject("mine").getAsJsonArray("feedback").single().asJsonObject
        assertEquals("字太小了", sent["content"].asString)
    }

    @Test
    fun fontSizeChoiceIsKeptAndMarked() {
        val screen = open("/mine/fontSize", FontSizeActivity::class.java)
        // Choosing row 2 stores 1.15f as the font size and closes the screen at once.
        screen.findViewById<RecyclerView>(R.id.b).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(1.15f, AppSettings.fontSize)
        assertTrue(screen.isFinishing)
        // A freshly opened screen marks row 2 with ic_yuan_1 and the other three rows with
        // ic_yuan, so the choice is read back from the settings.
        val list = open("/mine/fontSize", FontSizeActivity::class.java).findViewById<RecyclerView>(R.id.b)
        val marks = (0 until 4).map { shadowOf(list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.b).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.ic_yuan, R.drawable.ic_yuan, R.drawable.ic_yuan_1, R.drawable.ic_yuan), marks)
    }
}

/*
 * Robolectric tests for the mine module's message lists, robot chat and news publishing, run
 * against the stub server of the rule. They use the module's shared helpers: signIn logs a phone
 * in through the real API, host puts a fragment into a blank activity, open follows a route
 * through its login gate, tap clicks after a pause and lastToast reads the latest toast. The
 * publishing test also registers a content provider under the "media" authority with two image
 * rows, plus byte streams of known sizes, so the picked photos can be matched on the server.
 */
package com.pellavia.www.company.sxjx.mine

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellavia.stubs.server.StubServer
import com.pellavia.www.company.sxjx.comm.StubServerRule
import com.pellavia.www.company.sxjx.comm.awaitUntil
import com.pellavia.www.company.sxjx.mine.ui.*
import com.therouter.TheRouter
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineListsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * The fragment is made through the router so the TYPE extra reaches it as in the app, and is
     * then hosted in a blank activity.
     */
    private fun list(type: Int): MessageListFragment =
        host(TheRouter.build("/mine/messageList").withInt("TYPE", type).createFragment<MessageListFragment>()!!)

    /**
     * The cast to BaseQuickAdapter gives access to data and loadMoreModule, which the tests use to
     * count rows and load the next page.
     */
    private fun rows(page: MessageListFragment) = page.binding.c.adapter as BaseQuickAdapter<*, *>

    @Test
    fun eachMessageTypeListsItsPageAndLoadsTheNext() {
        // Signing in comes first; without it the lists fail, as the next test shows.
        stub.server.signIn("13812345678")
        for (type in 1..4) {
            val page = list(type)
            // The first page is expected to hold 10 rows for each type, and loadMoreToLoading
            // brings the total to 12, so the next page adds 2.
            awaitUntil { rows(page).data.size == 10 }
            rows(page).loadMoreModule.loadMoreToLoading()
            awaitUntil { rows(page).data.size == 12 }
        }
    }

    @Test
    fun aFailedFirstPageShowsTheErrorView() {
        // No sign-in is done here, and the test expects view 1 of binding.b to be shown.
        val page = list(4)
        awaitUntil { page.binding.b.getView(1)!!.isShown }
    }

    @Test
    fun aReplyRowOpensItsNews() {
        stub.server.signIn("13812345678")
        val page = list(3)
        awaitUntil { rows(page).data.size == 10 }
        page.binding.c.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The first reply row carries news id 101, passed as the ID extra of the started screen.
        assertEquals(101, intent.getIntExtra("ID", 0))
    }

    @Test
    fun theMessagesScreenHostsTheLists() {
        stub.server.signIn("13812345678")
        // The needLogin path goes through the login gate, and it lets the screen open only because
        // the user signed in above.
        val screen = open("/mine/message/needLogin", MineMsgActivity::class.java)
        awaitUntil { screen.supportFragmentManager.fragments.any { it is MessageListFragment } }
    }

    @Test
    fun theRobotAnswersAQuestion() {
        stub.server.signIn("13812345678")
        val screen = open("/mine/robot/needLogin", RobotActivity::class.java)
        screen.binding.questionEdt.setText("明天天气怎么样")
        tap(screen.binding.sendTv)
        val chat = screen.binding.listRv.adapter as RobotAdapter
        awaitUntil { chat.data.size == 2 }
        // The question row is added with item type 2 and the answer with type 1, so the answer is
        // at index 1.
        assertEquals(listOf(2, 1), chat.data.map { it.itemType })
        assertEquals("今天晴，气温18到26度。", chat.data[1].answer)
    }

    /**
     * Every query returns the same two JPEG rows, with ids 1 and 2, whatever the arguments; writes
     * change nothing and return null or 0.
     */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf("_id", "_display_name", "_data", "mime_type")).apply {
                addRow(arrayOf(1L, "a.jpg", "/a.jpg", "image/jpeg")); addRow(arrayOf(2L, "b.jpg", "/b.jpg", "image/jpeg"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Test
    fun publishingSendsThePickedPhotosAndText() {
        stub.server.signIn("13812345678")
        // Registering under the "media" authority routes the screen's MediaStore image queries to
        // the provider above.
        Robolectric.setupContentProvider(Media::class.java, "media")
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // Each image URI streams id * 100 bytes, so the server should receive files of 100 and 200
        // bytes.
        for (id in 1..2) resolver.registerInputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id")) { ByteArray(id * 100).inputStream() }
        val screen = open("/mine/publishNews/needLogin", PublishNewsActivity::class.java)
        tap(screen.binding.publishTv)
        // Publishing with no title stops at the client-side check and only shows the toast.
        assertEquals("请输入标题", lastToast())
        tap(screen.binding.pickTv)
        awaitUntil { screen.mAdapter.data.size == 2 }
        assertTrue(screen.binding.imageRv.isShown)
        screen.binding.titleEdt.setText("路灯坏了")
        screen.binding.contentEdt.setText("中山路的路灯坏了三天")
        tap(screen.binding.publishTv)
        awaitUntil { screen.isFinishing }
        // single() also checks that exactly one news post reached the server.
        val sent = stub.server.data.getAsJsonObject("mine").getAsJsonArray("news").single().asJsonObject
        assertEquals("路灯坏了", sent["title"].asString)
        // The sizes are sorted so the check does not depend on the order of the uploads.
        assertEquals(listOf(100, 200), sent.getAsJsonArray("files").map { it.asInt }.sorted())
    }
}

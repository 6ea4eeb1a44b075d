package app.feed

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.TestChurch
import app.photos.OneApiClient
import com.melvaza.churchos.MainActivity
import com.melvaza.churchos.one.model.CreateOnePostRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** K8: a moderator opens the One report queue (route one-moderation) from its link, and hides a reported post. */
@RunWith(RobolectricTestRunner::class)
class ModerationQueueTest {
    private val church = TestChurch()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = church.close()

    private fun feedFor(member: stubs.backend.Store.Member) = PostFeedViewModel(OneApiClient(church.signIn(member)))

    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aModeratorHidesAReportedPostAndItLeavesTheFeed() {
        val ann = church.member("Ann")
        runBlocking { CreatePostAction(feedFor(ann), CreateOnePostRequest(body = "Cheap watches here")) {}() }
        var reported: Boolean? = null
        feedFor(church.member("Ben")).reportContent("post", church.state.posts.single().id, "Spam", "") { reported = it }
        church.awaitUntil { reported != null }

        church.signIn(church.member("Grace", admin = true))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/modules/one?section=reports"))
            .setClass(church.context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use {
            waitForText("Cheap watches here")
            compose.onNodeWithText("Hide").performClick()
            val confirm = hasText("Hide") and hasAnyAncestor(isDialog())
            compose.waitUntil(10_000) { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(confirm).performClick()
            church.awaitUntil { church.state.posts.single().hidden && church.state.reports.single().status == "resolved" }
        }

        val vm = feedFor(church.member("Cy"))
        vm.refresh()
        church.awaitUntil { !vm.isLoadingPostsFlow.value }
        assertEquals(emptyList<String>(), vm.postsFlow.value.map { it.body })
    }
}

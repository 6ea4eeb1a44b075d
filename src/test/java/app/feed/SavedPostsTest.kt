package app.feed

import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.TestChurch
import app.finance.ui4.showFeedScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.photos.OneApiClient
import com.melvaza.churchos.one.model.CreateOnePostRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saving posts on the One tab (K7): the ids stay on the device and the Saved tab shows those posts. */
@RunWith(RobolectricTestRunner::class)
class SavedPostsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aMemberSavesAPostAndFindsItOnTheSavedTab() {
        val grace = church.member("Grace")
        val feed = PostFeedViewModel(OneApiClient(church.signIn(grace)))
        runBlocking {
            CreatePostAction(feed, CreateOnePostRequest(body = "Choir practice moves to Friday")) {}()
            CreatePostAction(feed, CreateOnePostRequest(body = "Bring a friend on Sunday")) {}()
        }
        val friend = church.state.posts.single { it.body.startsWith("Bring") }
        church.signIn(church.member("Ben"))
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        // The newest post comes first.
        waitForText("Bring a friend on Sunday")

        val save = hasContentDescription("Save") and hasAnyAncestor(hasText("Bring a friend on Sunday"))
        compose.onNode(save).performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Saved")).fetchSemanticsNodes().isNotEmpty() }
        val prefs = church.context.getSharedPreferences("com.melvaza.churchos.settings", 0)
        assertEquals(friend.id, prefs.getString("rr_one_saved_post_ids", null))

        compose.onNodeWithText("Saved").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Choir practice moves to Friday")).fetchSemanticsNodes().isEmpty() }
        waitForText("Bring a friend on Sunday")
    }
}

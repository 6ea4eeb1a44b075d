package app.plan

import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.ui4.showMainScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A pastor publishes a sermon from the growth module's sermon library (J8). */
@RunWith(RobolectricTestRunner::class)
class SermonPublishingTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aPastorPublishesASermonFromTheLibrary() {
        church.signIn(church.member("Grace", admin = true))
        compose.setContent { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("Sermon Library")
        compose.onNodeWithText("Sermon Library").performScrollTo().performClick()
        // The library's add button shows once the library knows the pastor may manage sermons.
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Add")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Add").performClick()
        waitForText("New sermon")
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("The Good Shepherd")
        compose.onNode(hasSetTextAction() and hasText("Main scripture")).performTextInput("John 10")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)

        church.awaitUntil { church.state.sermons.isNotEmpty() }
        val sermon = church.state.sermons.single()
        assertEquals(listOf("The Good Shepherd", "John 10", "published"), listOf(sermon.title, sermon.mainReference, sermon.status))
        // Back in the library, which lists the new sermon.
        waitForText("The Good Shepherd")
    }
}

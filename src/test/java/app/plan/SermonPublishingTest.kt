/*
 * Drives the main screen in Compose as a signed-in admin of TestChurch, opens the Sermon Library,
 * acts through the UI and then checks the backend's sermon records. waitForText polls the
 * semantics tree for up to ten seconds, since server responses arrive asynchronously.
 * openLivingWater seeds one sermon before sign-in and opens it, so the edit and delete tests both
 * start on its detail screen.
 */
package app.plan

import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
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
import stubs.backend.CongregationRoutes

/** A pastor publishes a sermon from the growth module's sermon library (J8), and deletes and restores one (J7). */
@RunWith(RobolectricTestRunner::class)
class SermonPublishingTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * onAllNodes counts every match, so text shown twice still satisfies the wait, where a
     * single-node finder would throw.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aPastorPublishesASermonFromTheLibrary() {
        church.signIn(church.member("Grace", admin = true))
        // remember keeps one SessionViewModel across recompositions.
        compose.setContent { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("Sermon Library")
        compose.onNodeWithText("Sermon Library").performScrollTo().performClick()
        // The library's add button shows once the library knows the pastor may manage sermons.
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Add")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Add").performClick()
        waitForText("New sermon")
        // Fields are found by their label text together with a text input action.
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("The Good Shepherd")
        compose.onNode(hasSetTextAction() and hasText("Main scripture")).performTextInput("John 10")
        compose.onNode(hasSetTextAction() and hasText("Outline / key points")).performScrollTo().performTextInput("The shepherd knows his sheep")
        // onNode requires this to be the form's only toggleable node; switching it on is what
        // makes the stored status read published.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        // The semantics action clicks Save without needing it to be visible on screen.
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)

        church.awaitUntil { church.state.sermons.isNotEmpty() }
        val sermon = church.state.sermons.single()
        assertEquals(listOf("The Good Shepherd", "John 10", "published", "The shepherd knows his sheep"), listOf(sermon.title, sermon.mainReference, sermon.status, sermon.outline))
        // Back in the library, which lists the new sermon; it opens with its outline.
        waitForText("The Good Shepherd")
        compose.onNodeWithText("The Good Shepherd").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("The shepherd knows his sheep")
    }

    /** A pastor opens Pastor Lim's "Living Water" from the library. */
    private fun openLivingWater(): CongregationRoutes.Sermon {
        // The tests below wait on fields of this same object, preacherName and archivedAt.
        val sermon = CongregationRoutes.Sermon("s1", church.church.id, "Living Water", "Pastor Lim", "2026-12-13", "John 4", "Come and drink.")
        church.state.sermons += sermon
        church.signIn(church.member("Grace", admin = true))
        compose.setContent { showMainScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("Sermon Library")
        compose.onNodeWithText("Sermon Library").performScrollTo().performClick()
        waitForText("Living Water")
        compose.onNodeWithText("Living Water").performSemanticsAction(SemanticsActions.OnClick)
        return sermon
    }

    @Test
    fun aPastorClearsASermonsPreacherInTheEditor() {
        val sermon = openLivingWater()
        waitForText("Edit")
        compose.onNodeWithText("Edit").performClick()
        // The form fills with the sermon; the Preacher field emptied, the edit clears the name.
        val preacher = hasSetTextAction() and hasText("Pastor Lim")
        compose.waitUntil(10_000) { compose.onAllNodes(preacher).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(preacher).performTextClearance()
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        church.awaitUntil { sermon.preacherName.isEmpty() }
    }

    @Test
    fun aPastorDeletesASermonAndRestoresItFromTheArchivedList() {
        val sermon = openLivingWater()
        waitForText("Delete")
        compose.onNodeWithText("Delete").performClick()
        // The dialog's Delete, told apart from the screen's own Delete by having a dialog
        // ancestor.
        val confirm = hasText("Delete") and hasAnyAncestor(isDialog())
        compose.waitUntil(10_000) { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(confirm).performClick()
        // Deleting sets archivedAt instead of removing the record.
        church.awaitUntil { sermon.archivedAt != null }
        // The library no longer lists it; the Archived list does, and Restore brings it back.
        waitForText("No sermons")
        compose.onNodeWithText("Archived").performClick()
        waitForText("Living Water")
        compose.onNodeWithText("Living Water").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Restore")
        compose.onNodeWithText("Restore").performClick()
        // Restore clears archivedAt on the same record.
        church.awaitUntil { sermon.archivedAt == null }
        // Edit appearing again shows the sermon is back to its normal detail screen.
        waitForText("Edit")
    }
}

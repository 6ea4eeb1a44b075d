package app.finance.ui2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B7: a church admin notes a member's account deletion request from the requests list. */
@RunWith(RobolectricTestRunner::class)
class DeletionRequestNoteTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun anAdminSavesANoteOnADeletionRequest() {
        val ben = church.member("Ben").also { it.passwordHash = church.backend.store.hash("benpass99") }
        runBlocking { church.signIn(ben).executeRaw("/api/account-deletion", "POST", """{"password":"benpass99"}""") }
        val admin = church.signIn(church.member("Ann", admin = true))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { DeletionRequestsScreen(vm, {}) }
        waitForText("Ben")
        compose.onNode(hasSetTextAction()).performTextInput("Called Ben; data export sent")
        compose.onNodeWithText(church.context.getString(R.string.save_notes)).performClick()
        waitForText("Note saved.")
        val listed = runBlocking { admin.executeRaw("/api/account-deletion/requests") }
        assertTrue((listed as APIResult.Success).data.contains("Called Ben; data export sent"))
    }
}

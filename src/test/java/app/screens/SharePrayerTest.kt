/*
 * Drives a member's private prayer through sharing with the church, end to end. The test signs the
 * member in, stores one prayer in their encrypted vault and runs the share dialog's continue task
 * with edited text. It then renders the church screen and submits the prefilled care request form.
 * One SessionViewModel is used by the task, the auth host and the prayer detail screen, so the
 * task's context switch shows in what the host draws.
 */
package app.screens

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.TestChurch
import app.finance.screens.ActionTask
import app.finance.ui4.AuthScreenHost
import app.network.ServerEnvironmentOptions
import app.notifications.AuthResult
import app.notifications.NavigationHost
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import personal.crypto.EncryptedKeyStore
import personal.crypto.InMemoryAndroidKeyStore

/** D3: a private prayer shared with the Pastor goes to the church as the member's prayer request. */
@RunWith(RobolectricTestRunner::class)
class SharePrayerTest {
    /**
     * Content is set once; the screen is swapped through the reopened state below, not by a second
     * setContent.
     */
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    /**
     * MarkerKeys.pendingShare and the installed in-memory key store are global, so both are reset
     * before the church closes, or a later test would start with this share still pending.
     */
    @After
    fun stop() {
        MarkerKeys.pendingShare.value = null
        InMemoryAndroidKeyStore.remove()
        church.close()
    }

    /**
     * Each call builds and refreshes a new vault over the same files, which is how the prayer is
     * read back from storage at the end.
     */
    private fun vault(memberId: String) =
        DocumentVault(memberId, EncryptedKeyStore(church.context), File(church.context.filesDir, "Peribadi")).also { it.refresh(church.context, true) }

    @Test
    fun aSharedPrayerOpensTheChurchsRequestFormAndIsSentFromIt() {
        val member = church.member("Hana")
        church.signIn(member)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.ensureSession()
        // The share task takes the first church context, so both sign-in and the context list must
        // be ready first.
        church.awaitUntil { vm.sessionState.value is AuthResult.Authenticated && vm.getChurchContexts().isNotEmpty() }
        val prayer = PeribadiPrayer(text = "Healing for Mum", createdAt = "2024-01-01T08:00:00Z")
        // Installed before the vault is first opened, so the vault's keys come from it.
        InMemoryAndroidKeyStore.install()
        vault(member.id).updateData { it.copy(prayers = listOf(prayer)) }

        // The share dialog's Continue: the text as edited there, then the church space.
        runBlocking {
            coroutineScope {
                // coroutineScope waits for anything the task launches in the passed scope; the
                // edited text's leading space is gone by the time the form and the request see it.
                ActionTask(vm, prayer, this, vm.getChurchContexts().first(), mutableStateOf(false), mutableStateOf(" Healing for Mum, and Dad "), mutableStateOf(false)).invoke()
            }
        }
        assertEquals(NavigationHost.CHURCH, vm.activeContext.value)

        val reopened = mutableStateOf<DocumentVault?>(null)
        // While reopened is null the auth host shows the church workspace with the share's request
        // form.
        compose.setContent {
            val open = reopened.value
            if (open != null) PrayerDetailScreen(open, vm, prayer.id) {} else AuthScreenHost.AuthContent(vm)
        }
        compose.onNodeWithText("Healing for Mum, and Dad").assertExists()
        val submit = church.context.getString(R.string.membership_care_submit)
        // The form loads the member's requests first; it can be sent once that load is over.
        church.awaitUntil { "GET /api/care-requests" in church.backend.store.requests }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(submit) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(submit).performClick()
        // The marker is cleared once the request is sent, so its clearing marks the end of the
        // submission.
        church.awaitUntil { MarkerKeys.markerFlow.value == null }

        val sent = church.state.careRequests.single()
        assertEquals(member.id, sent.memberId)
        assertEquals("Healing for Mum, and Dad", sent.body)
        // The prayer is marked as shared on this phone.
        val marks = church.context.getSharedPreferences("com.example.churchos.peribadi_share", 0).getString(MarkerKeys.markerKey(member.id), "")!!
        assertTrue(marks.contains(prayer.id))
        // Opened again from the vault, the prayer says when it was shared.
        reopened.value = vault(member.id)
        // Substring match, because the text goes on with the share date.
        compose.onNodeWithText("Shared with the church on", substring = true).assertExists()
    }
}

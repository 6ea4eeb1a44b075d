package ministry.ui

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.api.resume.MinistryApiClient
import app.ministry.MinistryViewModel
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import com.melvaza.churchos.network.APIClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.MinistryRoutes
import stubs.backend.Store
import stubs.backend.StubBackend

/** A department ledger's reconciliation with church finance (H12) and a draft proposal continued from its page (H3). */
@RunWith(RobolectricTestRunner::class)
class MinistryLedgerReconciliationTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backStack = mutableStateListOf<MinistryPage>()

    @Before
    fun start() {
        backend = StubBackend().start()
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    @After
    fun stop() = backend.close()

    /** Signs a member in; [open] then shows a page as the module's back stack does. */
    private fun signIn(admin: Boolean): Pair<String, MinistryViewModel> {
        val member = Store.Member(backend.store.newId(), "lead", "Lead", null, "", "active", "church-1", admin, "en")
        backend.store.members[member.id] = member
        val options = ServerEnvironmentOptions(context)
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return member.id to MinistryViewModel(MinistryApiClient(APIClient(options)))
    }

    private fun open(page: MinistryPage, member: Pair<String, MinistryViewModel> = signIn(admin = true)) {
        backStack += page
        compose.setContent { MinistryTabHost("home", backStack, member.second, member.first) }
    }

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theReconciliationTabComparesTheDepartmentsBankFundWithChurchFinances() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val data = MinistryRoutes.data(backend)
        data.openings[java.time.Year.now().value to music.id] = MinistryRoutes.Opening(150000)
        data.ledgers[music.id] = mutableListOf(MinistryRoutes.LedgerEntry("e-1", "fund_in_bank", "in", "opening_balance", 120000,
            java.time.LocalDate.now().toString(), "Opening", null, null, null))
        open(MinistryPage.Unit(music.id, music.name))
        waitForText("Reconciliation")
        compose.onNode(hasText("Reconciliation") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("FUND IN CHURCH BANK")
        compose.onNodeWithText("Church finance").assertExists()
        compose.onNodeWithText("RM 1,500.00").assertExists()
    }

    @Test
    fun aDraftProposalIsContinuedFromItsPageAndItsChangesSaved() {
        val member = signIn(admin = false)
        var created: Result<String>? = null
        member.second.createProposal(ProposalSubmitPayload(title = "Choir retreat", proposalScope = "church", fundingSource = "church",
            proposalType = "event", summary = "Two days of rehearsal", outsideBudget = false, submissionMode = "structured", submit = false)) { created = it }
        // Nothing is shown yet: the looper is run directly until the draft is stored.
        val deadline = System.currentTimeMillis() + 30_000
        while (created == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        open(MinistryPage.Proposal(created!!.getOrThrow()), member)
        waitForText("Continue Editing")
        compose.onNodeWithText("Continue Editing").performSemanticsAction(SemanticsActions.OnClick)
        // The form opens on the draft, once its options have loaded.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasSetTextAction() and hasText("Choir retreat")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Edit Proposal").assertExists()
        compose.onNode(hasSetTextAction() and hasText("Choir retreat")).performTextReplacement("Choir weekend")
        compose.onNodeWithText("Save as Draft").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // The page shows the saved draft again, apart from the form's field.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Choir weekend") and hasSetTextAction().not()).fetchSemanticsNodes().isNotEmpty()
        }
        val stored = MinistryRoutes.data(backend).items.values.single()
        assertEquals("Choir weekend" to "draft", stored.fields["title"].toString().trim('"') to stored.status)
    }
}

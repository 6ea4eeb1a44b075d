package ministry.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

/** The board's budget poll on an outside-budget proposal (H5), run from the proposal's detail screen. */
@RunWith(RobolectricTestRunner::class)
class BudgetPollTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        backend = StubBackend().start()
        MinistryRoutes.register(backend)
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    @After
    fun stop() = backend.close()

    private fun signIn(name: String, admin: Boolean): Pair<Store.Member, MinistryViewModel> {
        val member = Store.Member(backend.store.newId(), name.lowercase(), name, null, "", "active", "church-1", admin, "en")
        backend.store.members[member.id] = member
        val options = ServerEnvironmentOptions(context)
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return member to MinistryViewModel(MinistryApiClient(APIClient(options)))
    }

    /** The app keeps one session: [member]'s tokens replace whoever was signed in. */
    private fun actAs(member: Store.Member) {
        val (access, refresh) = backend.store.issueTokens(member)
        ServerEnvironmentOptions(context).updateTokens(access, refresh)
    }

    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theBoardOpensAPollVotesAndCannotCloseItBeforeEveryoneHasVoted() {
        val (_, leaderVm) = signIn("Aina", admin = false)
        var created: Result<String>? = null
        leaderVm.createProposal(
            ProposalSubmitPayload(
                title = "New organ", proposalScope = "church", fundingSource = "church", proposalType = "purchase",
                summary = "Not in this year's budget", outsideBudget = true, submissionMode = "structured", submit = true,
            ),
        ) { created = it }
        awaitUntil { created != null }
        val id = created!!.getOrThrow()
        val (ben, benVm) = signIn("Ben", admin = true)
        val (board, boardVm) = signIn("Board", admin = true)

        compose.setContent { ProposalDetailScreen(id, "Proposal", boardVm, {}, null) }
        waitForText("Open budget poll")
        compose.onNodeWithText("Open budget poll").performScrollTo().performClick()
        waitForText("0/2 · open")
        compose.onNodeWithText("Vote yes").performScrollTo().performClick()
        waitForText("1/2 · open")
        val poll = MinistryRoutes.data(backend).items.getValue(id).poll!!
        assertEquals(mapOf(ben.id to null, board.id to "yes"), poll.votes.toMap())

        // Ben has not voted and the deadline is two days away: the server's refusal is shown.
        compose.onNodeWithText("Close poll").performScrollTo().performClick()
        waitForText("The poll is still open for votes")
        assertEquals("open", poll.status)

        actAs(ben)
        var voted: String? = "pending"
        benVm.castVote(id, "no", "failed") { voted = it }
        awaitUntil { voted == null }
        actAs(board)
        compose.onNodeWithText("Close poll").performScrollTo().performClick()
        compose.waitUntil(10_000) { poll.status != "open" }
        assertEquals("failed", poll.status)
        waitForText("1/2 · failed")
    }
}

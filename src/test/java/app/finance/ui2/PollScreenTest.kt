/*
 * Casts a vote on a seeded poll through PollUi's poll screen, against a stub backend that each
 * test starts fresh and closes afterwards. Setup stores the backend URL and tokens issued for Ben
 * before building SessionViewModel, so the screen's requests reach the stub as Ben. After the
 * vote, the poll object held by the stub is read directly to check the recorded choice.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.InboxRoutes
import stubs.backend.Store
import stubs.backend.StubBackend

/** The poll screen (route poll/{pollId}, C7): a voter casts a vote from it against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PollScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Set in start, since each test needs its own running backend.
     */
    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        backend = StubBackend().start()
    }

    @After
    fun stop() = backend.close()

    /**
     * Unlike a substring search, this needs a node whose text is exactly the given text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aVoterVotesYesFromThePollScreen() {
        // Ben is created with the admin flag off and Ann with it on. Both belong to the same
        // church.
        val ben = Store.Member(backend.store.newId(), "ben", "Ben", null, "", "active", "church-1", false, "en")
        val ann = Store.Member(backend.store.newId(), "ann", "Ann", null, "", "active", "church-1", true, "en")
        listOf(ben, ann).forEach { backend.store.members[it.id] = it }
        // Three voters: Ben, Ann, and a fresh id with no member behind it. Ann chairs.
        val poll = InboxRoutes.seedPoll(backend, "claim", listOf(ben.id, ann.id, backend.store.newId()), chairId = ann.id)
        val options = ServerEnvironmentOptions(context)
        // clear() drops any URL or tokens left by an earlier run. commit() writes synchronously,
        // so the ViewModel built below reads the stub's address.
        options.authPreferences()!!.edit().clear().putString("rr_custom_api_url", backend.baseUrl).commit()
        val (access, refresh) = backend.store.issueTokens(ben)
        options.updateTokens(access, refresh)
        val vm = SessionViewModel(options)

        compose.setContent { PollUi.renderPollScreen({}, vm, poll.id) }
        waitForText("Submit Vote")
        // Requires a clickable node, so plain text reading Yes elsewhere is not picked.
        compose.onNode(hasText("Yes") and hasClickAction()).performScrollTo().performClick()
        compose.onNodeWithText("Submit Vote").performScrollTo().performClick()
        waitForText("Vote Recorded")
        // Votes are keyed by member id, and the first value of the pair is the choice.
        assertEquals("yes", poll.votes[ben.id]?.first)
        // One yes of the two needed: the poll waits for more votes.
        compose.onNodeWithText("Waiting for more votes", substring = true).performScrollTo()
    }
}

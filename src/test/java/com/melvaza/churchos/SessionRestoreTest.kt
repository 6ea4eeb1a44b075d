/*
 * Launches MainActivity with a session that was saved before the app started, and with intents
 * that lead to a single screen. The rule chain orders the setup: BackendRule starts the server,
 * savedSession registers Ruth and logs her in over HTTP, then writes her tokens into the app's
 * auth preferences, and only then does the compose rule attach. Each test seeds backend data for
 * memberId, launches with an app link or notification extras (itemType, itemId), and waits for
 * text that only the target screen shows. The request log shows whether the app signed in again.
 */
package com.melvaza.churchos

import android.content.Context
import android.content.Intent
import android.net.Uri
import testsupport.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation.NotificationsLink
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.CongregationRoutes
import stubs.backend.InboxRoutes
import testsupport.BackendRule

/** A2: a session saved by an earlier sign-in is restored at launch, without the sign-in form; M2/M3: a link or a notification tap opens its screen. */
@RunWith(RobolectricTestRunner::class)
class SessionRestoreTest {
    /**
     * Outermost in the chain, so the server is running before savedSession posts to it.
     */
    private val backendRule = BackendRule()

    /** Signs in through the stand-in before the app starts and saves the tokens where the app keeps them. */
    private var memberId = ""
    /**
     * before() runs as a rule, after the backend starts and before the compose rule.
     */
    private val savedSession = object : ExternalResource() {
        override fun before() {
            // Registering creates the account and its church. post reads the response body, so an
            // error status surfaces as an exception from HttpURLConnection.
            post("/api/auth/register", """{"username":"ruth","password":"password123","name":"Ruth Lim","churchName":"Hope Church"}""")
            // getValue throws if the login response lacks a field, which fails setup early.
            val login = Json.parseToJsonElement(post("/api/auth/mobile-login", """{"username":"ruth","password":"password123"}""")).jsonObject
            // commit writes synchronously, so the tokens are stored before any test launches the
            // activity.
            ApplicationProvider.getApplicationContext<Context>()
                .getSharedPreferences("com.melvaza.churchos.auth", Context.MODE_PRIVATE).edit()
                .putString("accessToken", login.getValue("token").jsonPrimitive.content)
                .putString("refreshToken", login.getValue("refreshToken").jsonPrimitive.content)
                .commit()
            // The member's id from the login response, used by the tests to seed notifications,
            // polls and invitations.
            memberId = login.getValue("member").jsonObject.getValue("id").jsonPrimitive.content
        }
    }
    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(savedSession).around(composeRule)

    private fun post(path: String, body: String): String {
        val connection = URL(backendRule.backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // The connection is closed only after the body has been fully read.
        return connection.inputStream.use { it.readBytes().decodeToString() }.also { connection.disconnect() }
    }

    private fun waitForText(text: String) = composeRule.waitUntil(15_000) {
        composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aSavedSessionOpensTheWorkspaceWithoutSigningIn() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Ruth Lim")
            assertTrue(composeRule.onAllNodesWithText("Sign in securely").fetchSemanticsNodes().isEmpty())
            val requests = backendRule.backend.store.requests
            // The one login is the one savedSession made, so the app did not sign in again. The
            // GET to /api/auth/me shows it checked the saved token.
            assertEquals(1, requests.count { it == "POST /api/auth/mobile-login" })
            assertTrue("GET /api/auth/me" in requests)
        }
    }

    @Test
    fun anAppLinkToTheNotificationsOpensThemInTheWorkspace() {
        // Seeds an unread notification before launch, which also makes "Mark All Read" show.
        InboxRoutes.notify(backendRule.backend, memberId, "Choir practice moved", "Practice is on Friday this week.")
        // The explicit class sends the view intent straight to MainActivity, whatever intent
        // filters match it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/notifications"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            // The notifications list (its "Mark All Read" action shows while one is unread) with the item.
            waitForText("Mark All Read")
            waitForText("Choir practice moved")
            // The link is used up: back in the workspace, the same link opens the list again.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            composeRule.waitUntil(15_000) { composeRule.onAllNodesWithText("Mark All Read").fetchSemanticsNodes().isEmpty() }
            // Navigates in the same running activity, with no new intent.
            scenario.onActivity { it.authViewModel.navigateTo(NotificationsLink) }
            waitForText("Mark All Read")
        }
    }

    @Test
    fun tappingAPollNotificationOpensTheVote() {
        // A poll with two voters, Ruth and a fresh id from the store, chaired by Ruth, so she can
        // vote.
        val poll = InboxRoutes.seedPoll(backendRule.backend, "claim", listOf(memberId, backendRule.backend.store.newId()), chairId = memberId)
        // The extras a notification tap carries: the item's type and its id.
        val tap = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("itemType", "polls").putExtra("itemId", poll.id)
        ActivityScenario.launch<MainActivity>(tap).use {
            waitForText("Submit Vote")
        }
    }

    @Test
    fun tappingANewcomerNotificationOpensTheNewcomer() {
        // Ruth's church; !! fails the test if she has none.
        val church = backendRule.backend.store.members.getValue(memberId).churchId!!
        CongregationRoutes.state(backendRule.backend).newcomers += CongregationRoutes.Newcomer("n1", church, "Ana Lee", "2026-12-06", "Sunday 9am")
        val tap = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("itemType", "newcomers").putExtra("itemId", "n1")
        ActivityScenario.launch<MainActivity>(tap).use {
            waitForText("Ana Lee")
            // The newcomer's own page, not the list: it tells the first visit.
            waitForText("First visit: 2026-12-06")
        }
    }

    @Test
    fun tappingAWeeklyReportNotificationOpensTheWeeklyReports() {
        // No itemId is sent. The expected title takes the current year from LocalDate.now(), so it
        // follows the date of the run.
        val tap = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("itemType", "weekly_report")
        ActivityScenario.launch<MainActivity>(tap).use {
            waitForText("Weekly Reports ${LocalDate.now().year}")
        }
    }

    @Test
    fun tappingAHouseholdInvitationNotificationOpensTheFamiliesWithTheInvitation() {
        val state = CongregationRoutes.state(backendRule.backend)
        val church = backendRule.backend.store.members.getValue(memberId).churchId!!
        state.households += CongregationRoutes.Household("h1", church, "Tan family")
        // Ties Ruth to household h1 in her church through invitation i1, so the families screen
        // has an invitation to show.
        state.householdInvitations += CongregationRoutes.HouseholdInvitation("i1", "h1", memberId, "child", memberId, "2026-12-01")
        val tap = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("itemType", "household_invitation")
        ActivityScenario.launch<MainActivity>(tap).use {
            // The expected text is built from the app's own string resource with the family name,
            // so it changes with the resource text.
            waitForText(ApplicationProvider.getApplicationContext<Context>().getString(R.string.household_invitation_subject, "Tan family"))
        }
    }
}

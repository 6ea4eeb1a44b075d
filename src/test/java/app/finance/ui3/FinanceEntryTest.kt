package app.finance.ui3

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import testsupport.createComposeRule
import androidx.test.core.app.ApplicationProvider
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Store
import stubs.backend.StubBackend

/** The church finance module's entry (SectionDispatcher "finance") against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FinanceEntryTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: StubBackend
    private lateinit var session: SessionViewModel
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        backend = StubBackend().start()
        val options = ServerEnvironmentOptions(context)
        options.authPreferences()!!.edit().clear().putString("rr_custom_api_url", backend.baseUrl).commit()
        val member = Store.Member(backend.store.newId(), "ana", "Ana", null, "", "active", "church-1", false, "en")
        backend.store.members[member.id] = member
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        session = SessionViewModel(options)
    }

    @After
    fun stop() = backend.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aLinkToASectionOpensItInsideTheModule() {
        compose.setContent { FinanceScreen({}, session, "meeting_reports") }
        waitForText(context.getString(R.string.finance_reports_filter_all))
    }

    @Test
    fun theHomeMenuListsOnlyTheSectionsTheMemberMayOpen() {
        compose.setContent { FinanceScreen({}, session, null) }
        // Periods and the yearly budget are open to every member; claims and the other requests need a
        // finance permission, so their group is left out. The first group opens when nothing waits.
        waitForText(context.getString(R.string.fin_periods_title))
        waitForText(context.getString(R.string.fin_group_budget))
        assertTrue(compose.onAllNodes(hasText(context.getString(R.string.fin_group_requests))).fetchSemanticsNodes().isEmpty())
        assertTrue(compose.onAllNodes(hasText(context.getString(R.string.fin_claims_title))).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theOpenMenuGroupsAreSavedInMenuOrder() {
        // The open groups are kept per signed-in member, as when the app has restored its session.
        session.ensureSession()
        compose.setContent { FinanceScreen({}, session, null) }
        compose.waitUntil(30_000) { session.currentMember.value != null }
        val accounts = context.getString(R.string.fin_group_accounts)
        val budget = context.getString(R.string.fin_group_budget)
        waitForText(context.getString(R.string.fin_periods_title))
        // The group headers, not the module's tabs of the same names. Accounts starts open: it is
        // closed, then Budget and Accounts are opened in the reverse of the menu's order.
        for (title in listOf(accounts, budget, accounts)) {
            compose.onNode(hasText(title) and hasClickAction() and !isSelectable()).performScrollTo().performClick()
            compose.waitForIdle()
        }
        val prefs = context.getSharedPreferences("com.melvaza.churchos.finance_menu_groups", Context.MODE_PRIVATE)
        assertEquals("accounts,budget", prefs.getString("open:" + session.currentMember.value!!.id, null))
    }
}

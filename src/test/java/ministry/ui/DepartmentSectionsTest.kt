package ministry.ui

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.api.resume.MinistryApiClient
import app.ministry.MinistryViewModel
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.network.APIClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ManagementRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.Store
import stubs.backend.StubBackend

/**
 * A department's pages in the ministry module: the unit detail's meetings (H13) and the newcomers routed
 * to it (H11), and one of its events: its budget (H9) and its serving team (H14).
 */
@RunWith(RobolectricTestRunner::class)
class DepartmentSectionsTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        backend = StubBackend().start()
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    @After
    fun stop() = backend.close()

    /** Signs a church admin in and opens [page] as the module's back stack does. */
    private fun open(page: MinistryPage): MinistryViewModel {
        val member = Store.Member(backend.store.newId(), "lead", "Lead", null, "", "active", "church-1", true, "en")
        backend.store.members[member.id] = member
        val options = ServerEnvironmentOptions(context)
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        val vm = MinistryViewModel(MinistryApiClient(APIClient(options)))
        val backStack = mutableStateListOf(page)
        compose.setContent { MinistryTabHost("home", backStack, vm, member.id) }
        return vm
    }

    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun aMeetingIsCreatedForTheDepartmentAndListed() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val vm = open(MinistryPage.Unit(music.id, music.name))
        waitForText("No meetings yet")
        // The page's first load of the meetings has answered before a meeting is created.
        compose.waitUntil(60_000) { !vm.departmentMeetingsLoading.value }
        compose.onNodeWithText("+ New").performScrollTo().performClick()
        field("Title").performTextInput("Planning")
        field("Date").performTextInput("2027-01-10T19:00")
        field("Location").performTextInput("Hall")
        compose.onNodeWithText("Create").performClick()

        waitForText("2027-01-10T19:00")
        val meeting = ManagementRoutes.data(backend).meetings.single()
        assertEquals(listOf("Planning", "Hall", music.id), listOf(meeting.title, meeting.location, meeting.unitId))
    }

    @Test
    fun aRoutedNewcomerGetsAFollowUpAndAReferralIsPlacedInACellGroup() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val cell = MinistryRoutes.seedUnit(backend, "Cell Damai", unitType = "cell")
        val daniel = MinistryRoutes.seedNewcomer(backend, music.id, "Daniel")
        val sara = MinistryRoutes.seedNewcomer(backend, music.id, "Sara", reason = "komsel_referral")
        open(MinistryPage.Unit(music.id, music.name))
        waitForText("Daniel")

        compose.onAllNodes(hasText("Record follow-up"))[0].performScrollTo().performClick()
        // The outcome chips scroll sideways inside the page: the chip is pressed through its click action.
        compose.onNodeWithText("WhatsApp Sent").performSemanticsAction(SemanticsActions.OnClick)
        field("Note").performTextInput("Will visit Sunday")
        field("Next follow-up date").performTextInput("2027-01-17")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        waitForText("Next follow-up: 2027-01-17")
        assertEquals(listOf("WhatsApp Sent — Will visit Sunday"), daniel.notes)

        compose.onNodeWithText("Choose a cell group").performScrollTo().performClick()
        compose.onNodeWithText("Cell Damai").performScrollTo().performClick()
        compose.onNodeWithText("Place in cell group").performScrollTo().performClick()
        compose.waitUntil(20_000) { sara.placedInCellId == cell.id }
    }

    @Test
    fun anEventsServingSlotIsCreatedAndAMemberInvitedAndReleased() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val event = MinistryRoutes.seedEvent(backend, "Christmas concert", music.id, java.time.Instant.now().plusSeconds(86_400))
        val ben = Store.Member(backend.store.newId(), "ben", "Ben", null, "", "active", "church-1", false, "en")
        backend.store.members[ben.id] = ben
        val vm = open(MinistryPage.Event(event.id))
        waitForText("Add slot")
        // The section's first load of the slots has answered before one is added.
        compose.waitUntil(60_000) { !vm.volunteerLoading.value }
        field("Role").performScrollTo().performTextInput("Ushers")
        field("People needed").performScrollTo().performTextInput("2")
        compose.onNodeWithText("Add slot").performScrollTo().performClick()
        waitForText("Ushers · 0/2")

        compose.onNodeWithText("Invite").performScrollTo().performClick()
        compose.onNodeWithText("Ben").performScrollTo().performClick()
        waitForText("Ben · invited")
        val slot = MinistryRoutes.data(backend).slots.single()
        assertEquals(listOf(ben.id to "invited"), slot.assignments.map { it.memberId to it.status })

        compose.onNodeWithText("Release").performScrollTo().performClick()
        compose.waitUntil(20_000) { slot.assignments.single().status == "cancelled" }
    }

    @Test
    fun anEventsBudgetShowsWhatWasSetAsideAndSpentPerLine() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val event = MinistryRoutes.seedEvent(backend, "Christmas concert", music.id, java.time.Instant.now().plusSeconds(86_400))
        event.budgetLines += Triple("Sound system", 500.0, 320.0)
        event.budgetLines += Triple("Food", 300.0, 0.0)
        open(MinistryPage.Event(event.id))
        waitForText("RM 320.00 / RM 500.00")
        compose.onNodeWithText("RM 800.00").assertExists()
        compose.onNodeWithText("RM 320.00").assertExists()
        compose.onNodeWithText("RM 0.00 / RM 300.00").assertExists()
    }
}

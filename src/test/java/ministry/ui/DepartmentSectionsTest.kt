/*
 * Drives the ministry module's Compose screens under Robolectric against a StubBackend, whose
 * address is saved in the app's settings. Each test seeds data through MinistryRoutes and
 * ManagementRoutes and calls open, which signs a member in, pushes a page onto the shared back
 * stack and renders MinistryTabHost. The test then presses buttons and types into fields. Answers
 * arrive on coroutines that resume only when the main looper runs, so the waits idle that looper
 * while polling for text, a view model flag or the stub's stored data. Assertions then read the
 * stub's objects directly, or the MinistryViewModel state that open returns.
 */
package ministry.ui

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.api.resume.MinistryApiClient
import app.ministry.MinistryViewModel
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.DepartmentBudgetLine
import com.melvaza.churchos.ministry.model.DepartmentLinkedBudget
import com.melvaza.churchos.ministry.model.DepartmentReconciliationData
import com.melvaza.churchos.network.APIClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.ManagementRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.Store
import stubs.backend.StubBackend
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * A department's pages in the ministry module: the unit detail's meetings (H13) and the newcomers routed
 * to it (H11), its own ledger (H12), its Sunday rota (H15), its team's seats (H19), its annual budget (H20), and one of its events: its budget (H9) and its serving team (H14).
 * Buttons on the page are pressed through their click action: sections that answer later grow above
 * them, and a click at a position measured a moment before could miss.
 */
@RunWith(RobolectricTestRunner::class)
class DepartmentSectionsTest {
    /**
     * Supplies setContent, the node finders and the waits that every test uses.
     */
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A snapshot state list, so appending a page later, as the volunteer test does, changes the
     * shown page without setting the content again.
     */
    private val backStack = mutableStateListOf<Any>()

    @Before
    fun start() {
        backend = StubBackend().start()
        // Points every ServerEnvironmentOptions built later in the test at this test's backend.
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    @After
    fun stop() = backend.close()

    /** Signs a church admin in and opens [page] as the module's back stack does. */
    private fun open(page: Any): MinistryViewModel {
        // The member is added to the stub's member map, so the tokens issued below resolve to a
        // known member.
        val member = Store.Member(backend.store.newId(), "lead", "Lead", null, "", "active", "church-1", true, "en")
        backend.store.members[member.id] = member
        val options = ServerEnvironmentOptions(context)
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        // The view model is returned so that tests can wait on its loading flags and read its
        // state.
        val vm = MinistryViewModel(MinistryApiClient(APIClient(options)))
        // The page goes on the stack before the content is set, so the host opens on it.
        backStack += page
        compose.setContent { MinistryTabHost("home", backStack, vm, member.id) }
        return vm
    }

    /**
     * Polls for up to 30 seconds and idles the main looper each time, so queued answers reach the
     * UI; a match inside longer text counts.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits for a view model flag; the main looper is run each time, so the answer's coroutine resumes. */
    private fun waitForLoaded(loading: () -> Boolean) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        !loading()
    }

    /**
     * Finds a text field by the label shown on it; if two fields shared a label, the lookup would
     * fail.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun aMeetingIsCreatedForTheDepartmentListedAndOpened() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val vm = open(CellGroup(music.id, music.name))
        waitForText("No meetings yet")
        // The page's first load of the meetings has answered before a meeting is created.
        waitForLoaded { vm.departmentMeetingsLoading.value }
        // A meeting the server refuses says why.
        compose.onNodeWithText("+ New").performSemanticsAction(SemanticsActions.OnClick)
        // Create is pressed with the form still empty, so the server's refusal message must
        // appear.
        compose.onNodeWithText("Create").performClick()
        waitForText("Title and date are required")
        // The form is opened again for the real entry.
        compose.onNodeWithText("+ New").performSemanticsAction(SemanticsActions.OnClick)
        field("Title").performTextInput("Planning")
        // The date is typed as a local date-time, and the list later shows it exactly as typed.
        field("Date").performTextInput("2027-01-10T19:00")
        field("Location").performTextInput("Hall")
        compose.onNodeWithText("Create").performClick()

        // The meeting's row is found by its date text.
        waitForText("2027-01-10T19:00")
        // The stub keeps the created meeting in the ManagementRoutes data, tied to this unit's id.
        val meeting = ManagementRoutes.data(backend).meetings.single()
        assertEquals(listOf("Planning", "Hall", music.id), listOf(meeting.title, meeting.location, meeting.unitId))
        // Its row opens the meeting's page.
        compose.onNodeWithText("2027-01-10T19:00").performSemanticsAction(SemanticsActions.OnClick)
        // The delete button shows that the meeting's own page is open.
        waitForText("Delete meeting")
        waitForText("Planning")
    }

    @Test
    fun aManagerMarksTheDepartmentAsAWorshipUnit() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val vm = open(CellGroup(music.id, music.name))
        waitForText("Worship unit")
        // The setting's switch is the page's first.
        compose.onAllNodes(androidx.compose.ui.test.isToggleable())[0].performSemanticsAction(SemanticsActions.OnClick)
        // The stub changes the seeded unit object itself, so the test polls that object for the
        // saved setting.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); music.isWorshipUnit }
        // The page takes the setting the server answered with.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); vm.unitDetail.value?.unit?.isWorshipUnit == true }
        // The switch reads as on once the page holds the server's answer.
        compose.onAllNodes(androidx.compose.ui.test.isToggleable())[0].assertIsOn()
    }

    @Test
    fun aChecklistItemIsAddedToTheDepartmentsTemplate() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        open(CellGroup(music.id, music.name))
        waitForText("CHECKLIST TEMPLATE")
        // The field sits below the fold, so it is scrolled into view before typing.
        field("New checklist item").performScrollTo().performTextInput("Tune the piano")
        compose.onNodeWithText("Add to checklist").performSemanticsAction(SemanticsActions.OnClick)
        // Templates are stored by unit id and template kind; one item there means the add reached
        // the server.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); MinistryRoutes.data(backend).templates[music.id to "checklist"]?.size == 1 }
        // The item is listed from the saved template, apart from the field it was typed in.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Tune the piano", substring = true) and hasSetTextAction().not()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aRoutedNewcomerGetsAFollowUpAndAReferralIsPlacedInACellGroup() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        // A second unit, of the cell group type, is offered as the referral's destination.
        val cell = MinistryRoutes.seedUnit(backend, "Cell Damai", unitType = "cell_group")
        val daniel = MinistryRoutes.seedNewcomer(backend, music.id, "Daniel")
        // Sara's routing reason marks her as a referral, and her card offers placement in a cell
        // group.
        val sara = MinistryRoutes.seedNewcomer(backend, music.id, "Sara", reason = "komsel_referral")
        open(CellGroup(music.id, music.name))
        waitForText("Daniel")

        // Presses the first follow-up button; the assertion below shows that the note landed on
        // Daniel.
        compose.onAllNodes(hasText("Record follow-up"))[0].performSemanticsAction(SemanticsActions.OnClick)
        // The outcome chips scroll sideways inside the page: the chip is pressed through its click action.
        compose.onNodeWithText("WhatsApp Sent").performSemanticsAction(SemanticsActions.OnClick)
        field("Note").performTextInput("Will visit Sunday")
        // The date is typed as yyyy-mm-dd and is shown back on the card.
        field("Next follow-up date").performTextInput("2027-01-17")
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Next follow-up: 2027-01-17")
        // The stub stores the note as the outcome label, a dash and the typed note.
        assertEquals(listOf("WhatsApp Sent — Will visit Sunday"), daniel.notes)

        compose.onNodeWithText("Choose a cell group").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Cell Damai").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Place in cell group").performSemanticsAction(SemanticsActions.OnClick)
        // Polls the seeded newcomer object until the stub places her in the cell group.
        compose.waitUntil(30_000) { sara.placedInCellId == cell.id }
    }

    @Test
    fun anEventsServingSlotIsCreatedAndAMemberInvitedAndReleased() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        // The event starts a day from now, 86,400 seconds ahead.
        val event = MinistryRoutes.seedEvent(backend, "Christmas concert", music.id, java.time.Instant.now().plusSeconds(86_400))
        // Ben is an active member of the same church, so the invite can offer him.
        val ben = Store.Member(backend.store.newId(), "ben", "Ben", null, "", "active", "church-1", false, "en")
        backend.store.members[ben.id] = ben
        val vm = open(MinistryPage.Event(event.id))
        waitForText("Add slot")
        // The section's first load of the slots has answered before one is added.
        waitForLoaded { vm.volunteerLoading.value }
        field("Role").performScrollTo().performTextInput("Ushers")
        // People needed sets the slot's count, shown later as filled over needed.
        field("People needed").performScrollTo().performTextInput("2")
        // A slot the server fails to add keeps what was typed, and the next try adds it.
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl + "/down").commit()
        compose.onNodeWithText("Add slot").performSemanticsAction(SemanticsActions.OnClick)
        // A request logged under the /down prefix proves the failed add was sent; the log is read
        // while holding the store's lock.
        compose.waitUntil(30_000) { synchronized(backend.store) { "POST /down/api/ministry/volunteers/slots" in backend.store.requests } }
        // Waits for the failed add to finish before the real address is restored.
        waitForLoaded { vm.rosterBusy.value }
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
        compose.onNodeWithText("Add slot").performSemanticsAction(SemanticsActions.OnClick)
        // 0/2 means no one filled of the two people needed.
        waitForText("Ushers · 0/2")

        compose.onNodeWithText("Invite").performSemanticsAction(SemanticsActions.OnClick)
        // Ben is picked from the members that the invite offers.
        compose.onNodeWithText("Ben").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Ben · invited")
        val slot = MinistryRoutes.data(backend).slots.single()
        assertEquals(listOf(ben.id to "invited"), slot.assignments.map { it.memberId to it.status })

        compose.onNodeWithText("Release").performSemanticsAction(SemanticsActions.OnClick)
        // Release marks Ben's assignment cancelled and keeps it on the slot.
        compose.waitUntil(30_000) { slot.assignments.single().status == "cancelled" }
        // Another event's serving team opens without this one's message.
        waitForText("Volunteer invited to serve.")
        val next = MinistryRoutes.seedEvent(backend, "Easter service", music.id, java.time.Instant.now().plusSeconds(86_400))
        // runOnIdle changes the back stack once Compose is idle, opening the second event as
        // navigation would.
        compose.runOnIdle { backStack += MinistryPage.Event(next.id) }
        waitForText("Easter service")
        waitForLoaded { vm.volunteerLoading.value }
        compose.onNodeWithText("Volunteer invited to serve.").assertDoesNotExist()
    }

    @Test
    fun anEventsBudgetShowsWhatWasSetAsideAndSpentPerLine() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val event = MinistryRoutes.seedEvent(backend, "Christmas concert", music.id, java.time.Instant.now().plusSeconds(86_400))
        // Each triple is a line name, the amount set aside and the amount spent, in ringgit.
        event.budgetLines += Triple("Sound system", 500.0, 320.0)
        event.budgetLines += Triple("Food", 300.0, 0.0)
        open(MinistryPage.Event(event.id))
        // Each line reads spent over set aside: 320 of 500 for the sound system.
        waitForText("RM 320.00 / RM 500.00")
        // 800 is the sum set aside on the two lines, and 320 the sum spent.
        compose.onNodeWithText("RM 800.00").assertExists()
        compose.onNodeWithText("RM 320.00").assertExists()
        // The food line has nothing spent yet.
        compose.onNodeWithText("RM 0.00 / RM 300.00").assertExists()
    }

    @Test
    fun aRotaWeekIsCopiedFromTheWeekBeforeAndAnotherFilledFromTheTemplate() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        // Seeds the rota on today if today is a Sunday, else on the next Sunday.
        val first = java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.nextOrSame(java.time.DayOfWeek.SUNDAY))
        MinistryRoutes.seedRota(backend, music.id, first, "Pianist", "Ben")
        // A Youth slot on the same Sunday with no member, so the count must keep to Music.
        MinistryRoutes.seedRota(backend, MinistryRoutes.seedUnit(backend, "Youth").id, first, "Usher")
        // Music's rota template is stored in the stub's data by unit id.
        MinistryRoutes.data(backend).rotaTemplates[music.id] = listOf("Drums", "Sound")
        open(CellGroup(music.id, music.name))
        waitForText("Pianist · Music: Ben (confirmed)")
        // The header counts Music's slots only, not Youth's unfilled one.
        compose.onNodeWithText("1 filled · 0 pending · 0 unfilled").assertExists()
        val rota = MinistryRoutes.data(backend).rota
        // Each Sunday of the overview has its own buttons: the second Sunday copies the first.
        compose.onAllNodes(hasText("Copy last week"))[1].performSemanticsAction(SemanticsActions.OnClick)
        // The copied slot keeps Ben, but as invited rather than confirmed.
        waitForText("Pianist · Music: Ben (invited)")
        // Only Pianist is copied to the second Sunday, not Youth's Usher.
        assertEquals(listOf("Pianist"), rota.filter { it.sunday == first.plusWeeks(1).toString() }.map { it.roleLabel })

        // Index 2 is the third Sunday, which has no rota yet.
        compose.onAllNodes(hasText("Import template"))[2].performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Sound · Music: unfilled")
        // The template's roles are created unfilled for that Sunday, in template order.
        assertEquals(listOf("Drums", "Sound"), rota.filter { it.sunday == first.plusWeeks(2).toString() }.map { it.roleLabel })
        // The first Sunday has its rota already: the stand-in's refusal is shown.
        compose.onAllNodes(hasText("Copy last week"))[0].performSemanticsAction(SemanticsActions.OnClick)
        waitForText("This Sunday already has a rota")
    }

    @Test
    fun aLedgerEntryIsRecordedForTheDepartmentAndThenReversed() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val vm = open(CellGroup(music.id, music.name))
        // The finance page's buttons show once the department's account has answered.
        waitForText("Record expense")
        // The form opens on an expense (a cash-out entry).
        compose.onNodeWithText("Record expense").performSemanticsAction(SemanticsActions.OnClick)
        // 120.50 ringgit is stored as 12050 cents, as asserted below.
        field("Amount").performTextInput("120.50")
        field("Description").performTextInput("Hymn books")
        compose.onNodeWithText("Save").performClick()
        // The balances show the amount too: the entry is the ledger's row.
        val row = hasText("-RM 120.50") and hasClickAction()
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        val ledger = MinistryRoutes.data(backend).ledgers.getValue(music.id)
        assertEquals(listOf(Triple("cash_in_hand", "out", 12050)), ledger.map { Triple(it.account, it.direction, it.amount) })
        // The view model's year-to-date spend counts the expense: 12050 cents.
        assertEquals(12050, vm.departmentLedger.value!!.summary.spentYtd)

        // Pressing the row opens its reversal form.
        compose.onNode(row).performSemanticsAction(SemanticsActions.OnClick)
        field("Reason").performTextInput("Returned to the shop")
        compose.onNodeWithText("Reverse").performClick()
        waitForText("+RM 120.50")
        // The second ledger entry is an inbound entry flagged as a reversal.
        assertEquals(listOf("in" to 1), ledger.drop(1).map { it.direction to it.isReversal })
        // "Spent this year" nets the reversal out, and the entry can't be reversed a second time.
        assertEquals(0, vm.departmentLedger.value!!.summary.spentYtd)
        // Pressing the same row again makes the stub refuse, the generic error shows, and no third
        // entry is stored.
        compose.onNode(row).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Reverse").performClick()
        waitForText(context.getString(com.melvaza.churchos.R.string.ministry_ledger_error_generic))
        assertEquals(2, ledger.size)
    }

    /** H12: the petty cash tab lists the withdrawals from the church and the cash spent, not cash coming in or banked. */
    @Test
    fun thePettyCashTabListsTheBudgetWithdrawalsAndTheCashSpentOnly() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val today = java.time.LocalDate.now().toString()
        // Four entries in cents: a 300 ringgit budget withdrawal in, 45 ringgit of cash out, 20
        // ringgit of cash in and 100 ringgit transferred out.
        MinistryRoutes.data(backend).ledgers[music.id] = listOf(
            Triple("in", "budget_withdrawal", 30000), Triple("out", "cash_out", 4500), Triple("in", "cash_in", 2000), Triple("out", "transfer_out", 10000),
        ).mapTo(mutableListOf()) { (direction, type, amount) ->
            MinistryRoutes.LedgerEntry(backend.store.newId(), "cash_in_hand", direction, type, amount, today, type, null, null, null)
        }
        open(CellGroup(music.id, music.name))
        // The summary tab lists the year's latest entries, the cash that came in among them.
        waitForText("+RM 20.00")
        // The tab is found as a clickable node, apart from any other text that reads Petty cash.
        compose.onNode(hasText("Petty cash") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The cash-in row disappearing shows that the petty cash list is on screen.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("+RM 20.00")).fetchSemanticsNodes().isEmpty() }
        // The withdrawal and the cash spent each show once; the transfer out doesn't show at all.
        assertEquals(listOf(1, 1, 0), listOf("+RM 300.00", "-RM 45.00", "-RM 100.00").map { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().size })
    }

    @Test
    fun aTransferMovesCashToTheBankAndOneIntoTheSameAccountIsRefused() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val vm = open(CellGroup(music.id, music.name))
        // The button shows once the ledger has answered that the member keeps it.
        waitForText("Add Transaction")
        compose.onNodeWithText("Add Transaction").performSemanticsAction(SemanticsActions.OnClick)
        // The entry kind picker is opened from Record and switched to Transfer.
        compose.onNodeWithText("Entry: Record").performClick()
        compose.onNodeWithText("Transfer").performClick()
        field("Amount").performTextInput("50")
        field("Description").performTextInput("Banked")
        // The destination is set to cash in hand, the same account the transfer comes out of.
        compose.onNodeWithText("To: Fund in Bank").performClick()
        compose.onNodeWithText("Cash in Hand").performClick()
        compose.onNodeWithText("Save").performClick()
        waitForText(context.getString(com.melvaza.churchos.R.string.ministry_ledger_error_same_account))
        val ledger = MinistryRoutes.data(backend).ledgers.getValue(music.id)
        // The refusal happens before anything is stored.
        assertEquals(0, ledger.size)

        compose.onNodeWithText("To: Cash in Hand").performClick()
        compose.onNodeWithText("Fund in Bank").performClick()
        compose.onNodeWithText("Save").performClick()
        // A transfer stores two entries, out of cash in hand and into the bank fund, each 5000
        // cents.
        compose.waitUntil(30_000) { ledger.size == 2 }
        assertEquals(listOf(Triple("cash_in_hand", "out", 5000), Triple("fund_in_bank", "in", 5000)),
            ledger.map { Triple(it.account, it.direction, it.amount) })
        // The reconciliation reloads with what the department now records in the bank.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); vm.departmentReconciliation.value?.reconciliation?.departmentRecordedBankFundCents == 5000 }
    }

    @Test
    fun aMemberIsGivenTheLeadSeatAndTheLastLeadIsEndedOnlyOnceConfirmed() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val ben = Store.Member(backend.store.newId(), "bkoh", "Ben", null, "", "active", "church-1", false, "en")
        backend.store.members[ben.id] = ben
        // Pia asked to join the church and waits for approval, and Dee's account was deleted: neither is offered a seat.
        listOf("Pia" to "pending", "Dee" to "deleted").forEach { (name, status) ->
            Store.Member(backend.store.newId(), name.lowercase(), name, null, "", status, "church-1", false, "en").also { backend.store.members[it.id] = it }
        }
        open(CellGroup(music.id, music.name))
        waitForText("Assign someone")
        compose.onNodeWithText("Assign someone").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Ben")
        assertTrue(compose.onAllNodes(hasText("Pia") or hasText("Dee")).fetchSemanticsNodes().isEmpty())
        // Ben is found by his username too.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("bkoh")
        waitForText("Ben")
        compose.onNodeWithText("Ben").performClick()
        compose.onNodeWithText("Department Lead").performClick()
        compose.onNodeWithText("Assign").performClick()
        val seats = MinistryRoutes.data(backend).seats
        // Waits until the stub has stored the seat.
        compose.waitUntil(30_000) { seats.size == 1 }
        // The seat's position id is the unit id with a ":lead" suffix.
        assertEquals(listOf(ben.id to "${music.id}:lead"), seats.map { it.memberId to it.positionId })

        // His card opens his member page.
        waitForText("Leader")
        compose.onNodeWithText("Ben").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("View profile").performClick()
        // The emergency contact section shows that the member page is open.
        waitForText("Emergency contact")
        compose.onNodeWithText("Back").performClick()
        // Ben is the only lead: ending the seat is asked again before it is done.
        waitForText("Leader")
        compose.onNodeWithText("Ben").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("End assignment").performClick()
        compose.onNodeWithText("End").performClick()
        waitForText("This is the last holder of the position.")
        assertEquals("active", seats.single().status)
        compose.onNodeWithText("End anyway").performClick()
        // Once confirmed, the stub marks the seat ended and keeps it in the list.
        compose.waitUntil(30_000) { seats.single().status == "ended" }
    }

    @Test
    fun theDepartmentsAnnualBudgetGetsALineIsSubmittedAndExported() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        // A 2027 cycle that is open for budgets, so the page offers the department's budget for
        // that year.
        val cycle = ManagementRoutes.seedCycle(backend, 2027, "BUDGET_OPEN", emptyMap())
        open(CellGroup(music.id, music.name))
        waitForText("Open the budget for 2027")
        compose.onNodeWithText("Open the budget for 2027").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("2027 · DRAFT")
        // Opening the budget created it in the stub; this same object is read after each later
        // step.
        val budget = MinistryRoutes.data(backend).budgets.single()
        field("Category").performScrollTo().performTextInput("Worship")
        field("Item").performScrollTo().performTextInput("Guitar strings")
        field("Justification").performScrollTo().performTextInput("Worn out")
        // The quantity field starts filled, so it is cleared before typing.
        field("Quantity").performScrollTo().performTextClearance()
        field("Quantity").performTextInput("2")
        field("Unit cost (RM)").performScrollTo().performTextInput("150")
        compose.onNodeWithText("ONE_OFF").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Add line").performSemanticsAction(SemanticsActions.OnClick)
        // 2 × RM 150 = RM 300, the budget's total.
        waitForText("Total: RM 300.00")
        // Lines are stored as JSON objects; a string value prints with quotes, which are trimmed.
        assertEquals("ONE_OFF", budget.lines.single().second["classification"].toString().trim('"'))

        compose.onNodeWithText("Submit budget").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("2027 · SUBMITTED")
        // The budget stands submitted on the cycle's board, where the management review finds it.
        assertEquals(listOf(Triple(music.id, budget.id, "SUBMITTED")), cycle.departments.map { Triple(it.unitId, it.budgetId, it.status) })
        compose.onNodeWithText("Export PDF").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The export ends by starting an activity, and the test waits until Robolectric has
            // recorded one.
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).peekNextStartedActivity() != null
        }
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        // The started activity is a chooser that wraps a view intent for a PDF.
        val view = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        // The file handed on is the budget the server exported.
        assertTrue(java.io.File(context.cacheDir, "receipts/ABM-2027.pdf").readText(Charsets.ISO_8859_1).contains("(Guitar strings: 300.0)"))
    }

    @Test
    fun theTreasurerReviewsASubmittedLineWithAFinanceCodeAndATakwimItem() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val cycle = ManagementRoutes.seedCycle(backend, 2027, "BUDGET_OPEN", emptyMap())
        // Finance code 5200 is put on the cycle and offered in the code picker as code and name.
        cycle.financeCodes["5200"] = "Music ministry"
        val event = MinistryRoutes.seedTakwim(backend, cycle.id, "Easter concert", "2027-03-28T19:00")
        // A submitted budget with one line of 2 × 15000 cents, seeded straight into the stub.
        val budget = MinistryRoutes.DeptBudget("b-1", cycle.id, music.id).apply {
            status = "SUBMITTED"
            lines += "l-1" to buildJsonObject { put("category", "Worship"); put("title", "Guitar strings"); put("quantity", 2); put("unitCostCents", 15000); put("classification", "ONE_OFF") }
        }
        MinistryRoutes.data(backend).budgets += budget
        open(CellGroup(music.id, music.name))
        waitForText("Open the budget for 2027")
        compose.onNodeWithText("Open the budget for 2027").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("2027 · SUBMITTED")
        compose.onNodeWithText("Review").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("5200 — Music ministry")
        compose.onNodeWithText("5200 — Music ministry").performSemanticsAction(SemanticsActions.OnClick)
        // The takwim's event is listed below among the church events too; the chip is the one that is pressed.
        compose.onNode(hasText("Easter concert · 2027-03-28") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Save code").performSemanticsAction(SemanticsActions.OnClick)
        // The line now shows its quantity, unit cost, total and the saved finance code.
        waitForText("Guitar strings · 2 × RM 150.00 = RM 300.00 · 5200")
        // The takwim event's id is stored on the line as well.
        assertEquals(event.id, budget.lines.single().second["takwimItemId"].toString().trim('"'))
    }

    @Test
    fun theLinesOfLastYearsBudgetAreCopiedAndThoseAlreadyThereSkipped() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        // Last year's closed cycle holds the budget that the copy reads from.
        val last = ManagementRoutes.seedCycle(backend, 2026, "CLOSED", emptyMap())
        MinistryRoutes.data(backend).budgets += MinistryRoutes.DeptBudget("b-2026", last.id, music.id).apply {
            // 4 × 2500 cents = 10000 cents, the RM 100 total seen after the copy.
            lines += "l-1" to buildJsonObject { put("category", "Worship"); put("title", "Hymn books"); put("quantity", 4); put("unitCostCents", 2500); put("classification", "ONE_OFF") }
        }
        ManagementRoutes.seedCycle(backend, 2027, "BUDGET_OPEN", emptyMap())
        open(CellGroup(music.id, music.name))
        waitForText("Open the budget for 2027")
        compose.onNodeWithText("Open the budget for 2027").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("2027 · DRAFT")
        compose.onNodeWithText("Copy previous year").performSemanticsAction(SemanticsActions.OnClick)
        // The stub reports one line copied and none skipped.
        waitForText("Lines copied: 1, skipped: 0.")
        waitForText("Total: RM 100.00")
        val copied = MinistryRoutes.data(backend).budgets.first { it.id != "b-2026" }.lines.single().second
        // The copy writes last year's cycle year and amount into notes as the sedia-ada marker,
        // the form AnnualBudgetRules.parseCarried reads.
        assertEquals("sedia-ada:2026:10000", copied["notes"].toString().trim('"'))
        // The line stands in this year's budget already: a second copy skips it.
        compose.onNodeWithText("Copy previous year").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Lines copied: 0, skipped: 1.")
    }

    @Test
    fun aProgrammeIsAddedToTheAbmThePlanSavedAndTheProgrammeRemoved() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        ManagementRoutes.seedCycle(backend, 2027, "BUDGET_OPEN", emptyMap())
        open(CellGroup(music.id, music.name))
        waitForText("Open the budget for 2027")
        compose.onNodeWithText("Open the budget for 2027").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Programmes 2027")
        val budget = MinistryRoutes.data(backend).budgets.single()
        field("Programme").performScrollTo().performTextInput("Youth camp")
        field("Planned date (yyyy-mm-dd)").performScrollTo().performTextInput("2027-06-01")
        compose.onNodeWithText("Add programme").performSemanticsAction(SemanticsActions.OnClick)
        // The programme row shows its title, the cycle's year and the planned date.
        waitForText("Youth camp · 2027 · 2027-06-01")

        field("Objective").performScrollTo().performTextInput("Grow the choir")
        compose.onNodeWithText("Save plan").performSemanticsAction(SemanticsActions.OnClick)
        // Polls the stub's plan map until the objective has been saved.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); budget.plan["objective"] != null }
        assertEquals("Grow the choir", budget.plan["objective"].toString().trim('"'))

        compose.onNodeWithText("Remove").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Youth camp", substring = true)).fetchSemanticsNodes().isEmpty()
        }
        // Removing deletes the programme from the stub, not only from the screen.
        assertEquals(0, budget.programs.size)
    }

    /** H20: on an editable panel that isn't read-only, a programme's planned date shows no error. */
    @Test
    fun aProgrammesPlannedDateIsNoErrorOnAnEditablePanel() {
        val program = ApAbm.Program(title = "Youth camp", plannedDate = "2027-06-01")
        // Renders the panel on its own, with no backend or view model.
        compose.setContent {
            ProgramDetailsContent(true, mutableStateOf("Youth camp"), false, mutableStateOf("2027-06-01"), program,
                mutableStateOf(""), mutableStateOf(false), mutableStateOf("")).Content()
        }
        assertEquals(0, compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)).fetchSemanticsNodes().size)
    }

    @Test
    fun theTreasurerSetsADepartmentsOpeningBalanceButNotBelowZeroUnlessAllowed() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        open(CellGroup(music.id, music.name))
        // The dash shows that the unit has no opening balance yet.
        waitForText("Music \u00b7 \u2014")
        compose.onNodeWithText("Edit").performSemanticsAction(SemanticsActions.OnClick)
        field("Amount (RM)").performTextInput("-20")
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("may not be below zero")

        // The field keeps the refused text, so it is cleared first.
        field("Amount (RM)").performTextClearance()
        field("Amount (RM)").performTextInput("1500.50")
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Music \u00b7 RM 1,500.50")
        // Openings are stored by current year and unit id; 1500.50 ringgit is 150050 cents.
        val opening = MinistryRoutes.data(backend).openings.getValue(java.time.Year.now().value to music.id)
        assertEquals(150050L, opening.amountCents)
    }

    @Test
    fun theTreasurerSetsTheOpeningBalanceOfAFundBesideTheDepartments() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val building = MinistryRoutes.seedOtherFund(backend, "Building fund")
        open(CellGroup(music.id, music.name))
        waitForText("Building fund \u00b7 \u2014")
        // The first Edit belongs to the department's row and the second to the fund's.
        compose.onAllNodes(hasText("Edit"))[1].performSemanticsAction(SemanticsActions.OnClick)
        field("Amount (RM)").performTextInput("2000")
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Building fund \u00b7 RM 2,000.00")
        // The fund's opening is stored under the id that seedOtherFund returned: 2000 ringgit as
        // 200000 cents.
        assertEquals(200000L, MinistryRoutes.data(backend).openings.getValue(java.time.Year.now().value to building).amountCents)
    }

    @Test
    fun aDepartmentsOpeningProposalIsWithdrawnSentAgainAndConfirmedByTheTreasurer() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        open(CellGroup(music.id, music.name))
        // The button label is read from resources, so the test follows the app's own text.
        val propose = context.getString(com.melvaza.churchos.R.string.finance_ui_open_prop_action)
        waitForText(propose)
        // Clears each field first, since typed text is added to any text already in the field.
        fun send(amount: String) {
            field("Proposed amount (RM)").performScrollTo().performTextClearance()
            field("Proposed amount (RM)").performTextInput(amount)
            field("Reason for the amount").performScrollTo().performTextClearance()
            field("Reason for the amount").performTextInput("Cash counted at year end")
            compose.onNodeWithText(propose).performSemanticsAction(SemanticsActions.OnClick)
        }
        send("700")
        // The new proposal shows as pending.
        waitForText("PENDING")
        compose.onNodeWithText("Withdraw").performSemanticsAction(SemanticsActions.OnClick)
        // The withdraw button inside the confirmation dialog, apart from the page's own.
        compose.onNode(hasText("Withdraw") and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("WITHDRAWN")

        send("800")
        waitForText("PENDING")
        // The treasurer's list of proposals shows the new one once reloaded.
        compose.onNodeWithText("Refresh").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Review")
        compose.onNodeWithText("Review").performSemanticsAction(SemanticsActions.OnClick)
        // Returning it needs a reason of ten characters or more.
        compose.onNodeWithText(context.getString(com.melvaza.churchos.R.string.finance_ui_open_review_return)).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Give a reason of at least 10 characters.")
        // Confirming sets the opening balance to the proposed RM 800.
        compose.onNodeWithText(context.getString(com.melvaza.churchos.R.string.finance_ui_open_review_confirm)).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Music \u00b7 RM 800.00")
        val year = java.time.Year.now().value
        // The withdrawn proposal is kept beside the confirmed one.
        assertEquals(listOf("WITHDRAWN", "CONFIRMED"), MinistryRoutes.data(backend).openingProposals.map { it.status })
        // 800 ringgit is 80000 cents.
        assertEquals(80000L, MinistryRoutes.data(backend).openings.getValue(year to music.id).amountCents)
    }

    @Test
    fun theDepartmentTakesThePicOfAChurchEventThatHasNone() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val cycle = ManagementRoutes.seedCycle(backend, 2027, "BUDGET_OPEN", emptyMap())
        // An event on the cycle's takwim with no PIC unit set.
        val easter = MinistryRoutes.seedTakwim(backend, cycle.id, "Easter Sunday", "2027-03-28")
        open(CellGroup(music.id, music.name))
        waitForText("Take PIC")
        compose.onNodeWithText("Take PIC").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Easter Sunday · 2027-03-28 · PIC")
        // The stub records the music unit as the PIC on the seeded event object.
        assertEquals(music.id, easter.picUnitId)
    }

    /** H12: a linked budget with lines but no budget code summaries lists its lines on the budget tab. */
    @Test
    fun theBudgetTabListsTheLinkedBudgetsLinesWhenItHasNoCodeSummaries() {
        // Built in memory and rendered directly, with no backend.
        val budget = DepartmentLinkedBudget(lines = listOf(DepartmentBudgetLine("5121", "Choir robes", 800.0)))
        compose.setContent { ApprovedBudgetContent(DepartmentReconciliationData(budget = budget), loading = false) }
        // The line reads as its code followed by its name.
        compose.onNodeWithText("5121 Choir robes").assertExists()
    }

    @Test
    fun theReconciliationTabComparesTheDepartmentsBankFundWithChurchFinances() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val data = MinistryRoutes.data(backend)
        // This year's opening is 150000 cents, RM 1,500.
        data.openings[java.time.Year.now().value to music.id] = MinistryRoutes.Opening(150000)
        // The department's own bank fund entries: 120000 cents in as its opening and 20000 cents
        // out as a withdrawal.
        data.ledgers[music.id] = mutableListOf(MinistryRoutes.LedgerEntry("e-1", "fund_in_bank", "in", "opening_balance", 120000,
            java.time.LocalDate.now().toString(), "Opening", null, null, null),
            MinistryRoutes.LedgerEntry("e-2", "fund_in_bank", "out", "withdrawal", 20000, java.time.LocalDate.now().toString(), "Hall", null, null, null))
        open(CellGroup(music.id, music.name))
        waitForText("Reconciliation")
        compose.onNode(hasText("Reconciliation") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("FUND IN CHURCH BANK")
        compose.onNodeWithText("Church finance").assertExists()
        // RM 1,500.00 matches the opening seeded in the stub's openings map.
        compose.onNodeWithText("RM 1,500.00").assertExists()
        // The detailed comparison shows the department's own opening balance and its withdrawals from the bank fund.
        waitForText("DETAILED COMPARISON")
        compose.onNodeWithText("Opening balance").assertExists()
        // RM 1,200.00 is the department's opening_balance entry of 120000 cents.
        compose.onNodeWithText("RM 1,200.00").assertExists()
        compose.onNodeWithText("Fund withdrawals").assertExists()
        // RM 200.00 is the withdrawal entry of 20000 cents.
        compose.onNodeWithText("RM 200.00").assertExists()
    }
}

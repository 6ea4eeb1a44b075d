/*
 * Drives the ministry view model over real HTTP against a local StubBackend that each test starts
 * fresh, with MinistryRoutes registered and the custom API URL preference pointed at it. Each test
 * seeds members, units, events or slots straight into the backend's store. It then builds a
 * signed-in view model with viewModelFor, calls the view model, and pumps the main looper with
 * awaitUntil until a callback or state flow shows the result. Assertions read both the view
 * model's exposed state and the backend's stored items, so they check what the client shows and
 * what the server kept. start must run before any ServerEnvironmentOptions is built, since it
 * writes the URL preference the client is made from.
 */
package app.ministry

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.resume.MinistryApiClient
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import com.melvaza.churchos.ministry.model.VolunteerConflict
import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse
import com.melvaza.churchos.ministry.model.VolunteerServingSlot
import com.melvaza.churchos.network.APIClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.MinistryRoutes
import stubs.backend.Store
import stubs.backend.StubBackend
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The ministry view model against the backend stand-in, as the module's screens drive it. */
@RunWith(RobolectricTestRunner::class)
class MinistryViewModelTest {
    /**
     * A new backend for every test, so members, items and tokens never carry over from one test to
     * the next; stop closes it.
     */
    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        // The started instance is kept, and its baseUrl is written into the preferences on the
        // next lines.
        backend = StubBackend().start()
        MinistryRoutes.register(backend)
        // commit writes synchronously, so the options built later in the test already see the
        // backend's URL; the !! makes setup fail at once if authPreferences() returns null.
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    /**
     * Closes the backend after each test so it does not keep running into the next one.
     */
    @After
    fun stop() = backend.close()

    /**
     * Creates an active member of the given church, church-1 by default, under a fresh store id
     * with the lowercased name, and puts it in the store's member map so tokens can be issued for
     * it.
     */
    private fun member(name: String, admin: Boolean, churchId: String = "church-1"): Store.Member =
        Store.Member(backend.store.newId(), name.lowercase(), name, null, "", "active", churchId, admin, "en")
            .also { backend.store.members[it.id] = it }

    /** A view model signed in as [member], built the way ministryRoute builds it. */
    private fun viewModelFor(member: Store.Member): MinistryViewModel {
        val options = ServerEnvironmentOptions(context)
        // Tokens come straight from the store instead of a sign-in request, so no login flow runs
        // before the test's own calls.
        val (access, refresh) = backend.store.issueTokens(member)
        // Saving both tokens into the options the API client is built from makes every request
        // below go out as this member.
        options.updateTokens(access, refresh)
        // The view model gets only the ministry API client over the shared APIClient, so each of
        // its calls is a real request to the backend.
        return MinistryViewModel(MinistryApiClient(APIClient(options)))
    }

    /** Runs the main looper until [done] holds; the requests themselves run on the IO threads. */
    private fun awaitUntil(done: () -> Boolean) {
        // A ten-second ceiling; check throws IllegalStateException with "timed out", so a stalled
        // request ends the test instead of hanging it.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Robolectric does not run the main looper by itself; idling it delivers any callbacks
            // and state updates posted to the main thread after the IO work.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets the IO threads progress between polls.
            Thread.sleep(5)
        }
    }

    /**
     * A null unit gives a church-scope proposal and any unit id a department one; submit=true is
     * what leaves a proposal pending in the cross-church test.
     */
    private fun proposal(title: String, unitId: String?, submit: Boolean) = ProposalSubmitPayload(
        title = title, organizationUnitId = unitId, proposalScope = if (unitId == null) "church" else "department",
        fundingSource = "department", proposalType = "event", summary = "Summary of $title", outsideBudget = false,
        submissionMode = "structured", submit = submit,
    )

    /**
     * Waits for the create callback and returns the new id; getOrThrow rethrows a failed creation,
     * so the calling test stops right there.
     */
    private fun createProposal(vm: MinistryViewModel, title: String, unitId: String?, submit: Boolean): String {
        var created: Result<String>? = null
        vm.createProposal(proposal(title, unitId, submit)) { created = it }
        awaitUntil { created != null }
        return created!!.getOrThrow()
    }

    @Test
    fun theOwnerCannotDecideAndTheServerMessageIsKept() {
        val leader = viewModelFor(member("Aina", admin = false))
        val id = createProposal(leader, "Worship night", null, submit = true)

        var decided: Boolean? = null
        // The proposer tries to approve their own submitted proposal.
        leader.decideProposal(id, "approve", "") { decided = it }
        awaitUntil { decided != null }
        // The callback reports false, and the error state holds the server's sentence exactly as
        // sent.
        assertEquals(false, decided)
        assertEquals("You cannot decide this proposal", leader.proposalActionError.value)
    }

    @Test
    fun aReportDraftIsSavedBeforeItHasATitle() {
        val leader = viewModelFor(member("Aina", admin = false))
        var created: String? = null
        // A church-scope event report with every text field empty and an empty list, saved with
        // submit=false; the callback receives the new report's id.
        leader.createReport("church", "", "", "", "event", "", "", "", "", "", "", "", "", "", emptyList(), submit = false) { created = it }
        awaitUntil { created != null }
        // The id is looked up in the backend's items, where the untitled report is expected to be
        // stored as a draft.
        assertEquals("draft", MinistryRoutes.data(backend).items.getValue(created!!).status)
    }

    @Test
    fun anotherChurchsAdminNeitherListsNorDecidesAPendingProposal() {
        // A church-1 member's submitted proposal is then seen by an admin of church-2.
        val id = createProposal(viewModelFor(member("Aina", admin = false)), "Worship night", null, submit = true)
        val other = viewModelFor(member("Other", admin = true, churchId = "church-2"))
        other.loadActionCentre()
        awaitUntil { other.actionCentreState.value != null }
        // Admin rights stay inside one church: church-2's pending list is empty.
        assertEquals(emptyList<String>(), other.actionCentreState.value!!.pendingProposals.map { it.id })
        var decided: Boolean? = null
        other.decideProposal(id, "approve", "") { decided = it }
        awaitUntil { decided != null }
        assertEquals(false, decided)
        // The refusal is checked on the server as well, where the proposal is still pending.
        assertEquals("pending", MinistryRoutes.data(backend).items.getValue(id).status)
    }

    @Test
    fun aSecondProposalActionIsDroppedWhileOneRuns() {
        val leader = viewModelFor(member("Aina", admin = false))
        // A proposal saved without submitting is enough for the two vote calls here.
        val id = createProposal(leader, "Retreat", null, submit = false)
        val results = mutableListOf<String?>()
        // The first call marks the runner busy before it suspends, so the second one is dropped
        // without a callback.
        leader.castVote(id, "yes", "fallback") { results += it }
        leader.castVote(id, "no", "fallback") { results += it }
        awaitUntil { results.isNotEmpty() }
        // One more idle after the first result flushes anything still queued, so a late second
        // callback would still be counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, results.size)
    }

    @Test
    fun theModuleLoadSelectsTheOversightScopeOnlyWhenNothingIsChosen() {
        // One department and one unit with type cell_group, so load has to sort them into separate
        // lists.
        MinistryRoutes.seedUnit(backend, "Music")
        MinistryRoutes.seedUnit(backend, "Cell A", unitType = "cell_group")
        val board = viewModelFor(member("Board", admin = true))
        board.load()
        // Waits for both conditions, since loading can end before the overview arrives.
        awaitUntil { !board.isLoading.value && board.overview.value != null }
        assertEquals(listOf("Music"), board.departments.value.map { it.name })
        assertEquals(listOf("Cell A"), board.cellGroups.value.map { it.name })
        // With nothing chosen before load, the admin's selection is set to pending_all.
        assertEquals("pending_all", board.selectedUnit.value)
        // No pending items is stored as null, not as 0.
        assertNull(board.pendingCount.value)

        // A unit chosen before load is kept; load does not overwrite it with pending_all.
        board.setSelectedUnit("all")
        board.load()
        awaitUntil { !board.isLoading.value }
        assertEquals("all", board.selectedUnit.value)
    }

    @Test
    fun theActionCentreListsTheNextThirtyDaysAndDueFollowUps() {
        val now = Instant.now()
        // Events around now: seven days ahead inside the thirty-day window, forty days ahead
        // outside it, three days ago with 40 percent progress, and two days ahead with the
        // auto-created rota text.
        MinistryRoutes.seedEvent(backend, "Next week", null, now.plus(7, ChronoUnit.DAYS))
        MinistryRoutes.seedEvent(backend, "Too far", null, now.plus(40, ChronoUnit.DAYS))
        MinistryRoutes.seedEvent(backend, "Last Sunday", null, now.minus(3, ChronoUnit.DAYS)).progressPercent = 40
        // Although two days away, this rota event is expected in neither list.
        MinistryRoutes.seedEvent(backend, "Rota", null, now.plus(2, ChronoUnit.DAYS), "Auto-created for Sunday serving rota")
        val board = viewModelFor(member("Board", admin = true))
        board.loadActionCentre()
        awaitUntil { board.actionCentreState.value != null }
        val state = board.actionCentreState.value!!
        // The overview asks for this year's events only, so a date that falls in another year
        // is not expected in either list.
        fun inYear(instant: Instant) = instant.toString().startsWith(java.time.Year.now().toString())
        // Near a year's end, now plus seven days can land in the next year, and the expected list
        // then becomes empty.
        val expectedUpcoming = if (inYear(now.plus(7, ChronoUnit.DAYS))) listOf("Next week") else emptyList()
        val expectedOverdue = if (inYear(now.minus(3, ChronoUnit.DAYS))) listOf("Last Sunday") else emptyList()
        assertEquals(expectedUpcoming, state.upcomingEvents.map { it.title })
        assertEquals(expectedOverdue, state.overdueFollowUps.map { it.title })
        // A follow-up shows the progress its event was given.
        assertEquals(expectedOverdue.map { 40 }, state.overdueFollowUps.map { it.progressPercent })
    }

    @Test
    fun theActionCentresServingSlotsAreThoseOfThisSundaysWeek() {
        // The Sunday on or after today, by the default zone's date.
        val sunday = java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.nextOrSame(java.time.DayOfWeek.SUNDAY))
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val event = MinistryRoutes.seedEvent(backend, "Sunday service", music.id, Instant.now())
        // Two slots on one event: Ushers on that Sunday and Choir on the Monday after it, both at
        // 09:00 UTC.
        listOf("Ushers" to sunday, "Choir" to sunday.plusDays(1)).forEach { (role, day) ->
            MinistryRoutes.data(backend).slots += MinistryRoutes.Slot(backend.store.newId(), event.id, music.id, role, 2, "${day}T09:00:00Z")
        }
        val board = viewModelFor(member("Board", admin = true))
        board.loadActionCentre()
        awaitUntil { board.actionCentreState.value != null }
        // Only the Sunday slot is expected, so the Monday after it falls outside the week the
        // overview covers.
        assertEquals(listOf("Ushers"), board.actionCentreState.value!!.volunteerOverview!!.slots.map { it.roleLabel })
    }

    @Test
    fun pendingCountsAddUpEveryKindOfWaitingItem() {
        // Three slots: 3 needed with 2 confirmed, 3 with 3, and 1 with 0.
        val slots = listOf(slot(needed = 3, confirmed = 2), slot(needed = 3, confirmed = 3), slot(needed = 1, confirmed = 0))
        val overview = VolunteerOverviewResponse(
            slots = slots,
            pendingIncomingCount = 2,
            conflicts = listOf(VolunteerConflict(memberId = "m1", memberName = "Daniel", date = "2025-01-05")),
        )
        // Six empty lists plus the volunteer overview; only the overview feeds the counts asserted
        // below.
        val state = ActionCentreState(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), overview)
        // 2 incoming releases + 1 conflict; drafts and upcoming events are not counted.
        assertEquals(3, state.totalPendingCount())
        // 2 of 3 and 0 of 1 are unfilled, 3 of 3 is not.
        assertEquals(2, state.unfilledSlotCount())
        // A null volunteer overview counts zero instead of failing.
        assertEquals(0, ActionCentreState(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), null).totalPendingCount())
    }

    /**
     * The id joins the two counts, so needed 3 and confirmed 2 give s32 and each slot above gets a
     * distinct id.
     */
    private fun slot(needed: Int, confirmed: Int) = VolunteerServingSlot(
        id = "s$needed$confirmed", eventId = "e", eventTitle = "Sunday", eventStartAt = "2025-01-05T09:00:00Z",
        organizationUnitId = "u", unitName = "Ushers", roleLabel = "Usher", neededCount = needed, confirmedCount = confirmed,
    )

    @Test
    fun checklistTemplateRowsAreAddedMovedAndHidden() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val board = viewModelFor(member("Board", admin = true))
        // Each add is awaited before the next one, so the two rows are stored in that order.
        var added = 0
        board.addChecklistItem(music.id, "Book the hall") { added++ }
        awaitUntil { added == 1 }
        board.addChecklistItem(music.id, "Print songsheets") { added++ }
        // The callback alone is not enough; the view model's template list must also hold both
        // rows before reading them.
        awaitUntil { added == 2 && board.checklistTemplateItems.value.size == 2 }
        val second = board.checklistTemplateItems.value[1]
        // Moving the second row up swaps it with the first, so Print songsheets leads.
        board.moveChecklistItem(music.id, second, up = true)
        awaitUntil { board.checklistTemplateItems.value.first().title == "Print songsheets" }
        // The first row cannot go further up; the request changes nothing.
        board.moveChecklistItem(music.id, board.checklistTemplateItems.value.first(), up = true)
        // The call is made for the last row, Book the hall after the move, and the wait expects
        // its status to read inactive.
        board.toggleChecklistItem(music.id, board.checklistTemplateItems.value.last(), inactive = false)
        awaitUntil { board.checklistTemplateItems.value.last().status == "inactive" }
        // The hidden row stays in the list and the moved order holds; no step, the no-op move
        // included, set a template error.
        assertEquals(listOf("Print songsheets", "Book the hall"), board.checklistTemplateItems.value.map { it.title })
        assertNull(board.templateError.value)
    }

    @Test
    fun aMissingUnitShowsAnErrorInPlaceOfTheUnitBefore() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val board = viewModelFor(member("Board", admin = true))
        // A unit is loaded first, so there is an earlier detail for the failed load to replace.
        board.loadUnit(music.id)
        awaitUntil { board.unitDetail.value != null }

        board.loadUnit("missing")
        awaitUntil { board.unitError.value != null }
        // The failed load clears unitDetail instead of leaving the previous unit on show.
        assertNull(board.unitDetail.value)
    }
}

package app.management

import androidx.compose.runtime.mutableStateOf
import app.TestChurch
import app.management.ui.TextFieldUpdater
import app.management.ui.parseThreshold
import app.management2.DeleteApprovalFlowTask
import app.management2.LoadManagementOverviewTask
import app.management2.LeadershipViewModel
import app.management2.activateDelegation
import app.management2.addDecision
import app.management2.createAgendaItem
import app.management2.createMeeting
import app.management2.updateLeadership
import app.management2.loadLeadershipDirectory
import app.management2.submitMinutes
import app.management2.applyAgendaTemplate
import app.management2.runActionWithCallback
import app.management2.acceptMinutes
import app.management2.reloadAfterAction
import app.management2.GenerateMinutesTask
import app.management2.decideJoinRequest
import app.management2.setAnnouncementPinned
import app.management2.createAnnouncement
import com.melvaza.churchos.management.model.CreateMeetingPayload
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ManagementRoutes
import stubs.backend.MinistryRoutes
import java.time.LocalDate

/** The management module's jobs through LeadershipViewModel and ManagementApi, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManagementJobsTest {
    private val church = TestChurch()
    private val data get() = ManagementRoutes.data(church.backend)
    /**
     * Created with admin rights; the last test contrasts this member with a plain one whom the
     * server refuses governance.
     */
    private val admin = church.member("Grace Admin", admin = true)
    /**
     * Every request below goes out as this admin, because the ManagementApi is built from what
     * church.signIn returns for them.
     */
    private val vm = LeadershipViewModel(ManagementApi(church.signIn(admin)))

    @After
    fun stop() = church.close()

    @Test
    fun anAnnouncementIsCreatedThenPublishedWithItsExpiryAndPinned() {
        // Stays null until the callback answers, so the wait below can tell "no answer yet" from a
        // false result.
        var created: Boolean? = null
        // Created with false and two empty strings; the row is expected to come back as a draft,
        // and the callback reports success as a Boolean.
        vm.createAnnouncement("Choir practice", "Saturday at five", false, "", "") { created = it }
        church.awaitUntil { created != null }
        assertEquals(true, created)
        // The list refreshes apart from the callback, so it gets its own wait before single() is
        // read.
        church.awaitUntil { vm.announcements.value.size == 1 }
        val row = vm.announcements.value.single()
        assertEquals("draft", row.status)

        // Thirty days after today keeps the expiry in the future on any run day, so the published
        // row stays listed.
        val expiry = LocalDate.now().plusDays(30).toString()
        vm.updateAnnouncementStatus(row.id, "published", expiry)
        church.awaitUntil { vm.announcements.value.single().status == "published" }
        assertEquals(expiry, data.announcements.single().expiresOn)

        // One that expired yesterday and another church's are not listed.
        data.announcements += ManagementRoutes.Announcement("a2", "Fair", "Last year's fair", "published", "Ann", null, church.church.id).apply { expiresOn = LocalDate.now().minusDays(1).toString() }
        // Belongs to church-2, so only the church filter keeps it out of the list.
        data.announcements += ManagementRoutes.Announcement("a3", "Picnic", "Another church's picnic", "published", "Ann", null, "church-2")
        // single() in the wait below throws if either seeded row were listed, so that wait also
        // checks the expiry and church filters.
        vm.setAnnouncementPinned(row.id, true)
        church.awaitUntil { vm.announcements.value.single().pinnedAt != null }
        // first() is the announcement made at the start, because both seeded rows were appended
        // after it; after pinning it is expected to carry exactly one channel.
        assertEquals(listOf("whatsapp"), data.announcements.first().channels)
    }

    @Test
    fun publishingAnAnnouncementRemovedMeanwhileShowsTheRefusal() {
        vm.updateAnnouncementStatus("removed", "published", null)
        church.awaitUntil { vm.announcementError.value == "Not found" }
    }

    @Test
    fun aMeetingGetsItsAgendaDecisionsAndSubmittedMinutes() {
        // Another church's meeting is not listed.
        data.meetings += ManagementRoutes.Meeting("m2", "Their council", "2026-03-01T10:00", null, null, "church-2")
        var created: Boolean? = null
        // meetingList is asserted right after the callback with no further wait, so the list is
        // expected to be refreshed before success is reported.
        vm.createMeeting(CreateMeetingPayload("Council meeting", "2026-03-07T10:00")) { created = it }
        church.awaitUntil { created != null }
        // Only the new meeting is listed; the church-2 meeting seeded above is filtered out.
        assertEquals(listOf("Council meeting"), vm.meetingList.value.map { it.title })
        val id = vm.meetingList.value.single().id

        // createAgendaItem is a suspend call, hence runBlocking. meetingDetail still updates
        // asynchronously, so it is polled next.
        runBlocking { vm.createAgendaItem(id, "Opening prayer", "Pastor Tan") }
        church.awaitUntil { vm.meetingDetail.value?.agenda?.size == 1 }
        assertEquals("Pastor Tan", vm.meetingDetail.value!!.agenda.single().presenterName)

        // Decisions follow the same pattern as agenda items: a blocking call, then a poll on the
        // detail until its decision list has one entry.
        runBlocking { vm.addDecision(id, "The 2026 budget is adopted.") }
        church.awaitUntil { vm.meetingDetail.value?.decisions?.size == 1 }
        assertEquals("The 2026 budget is adopted.", vm.meetingDetail.value!!.decisions.single().text)

        var submitted: Boolean? = null
        // The callback reports whether the submission was accepted; the minutes' status in the
        // detail changes separately and is polled after.
        vm.submitMinutes(id) { submitted = it }
        church.awaitUntil { submitted != null }
        assertEquals(true, submitted)
        // pending_tabling is the state that the tabling test further down seeds directly.
        church.awaitUntil { vm.meetingDetail.value?.minutes?.status == "pending_tabling" }
    }

    @Test
    fun applyingTheTemplateAddsTheDepartmentsAgendaRows() {
        val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
        // Templates are keyed by unit id and template kind. The row's two fields end up as the
        // agenda item's title and presenter, as the assertion below checks.
        MinistryRoutes.data(church.backend).templates[unit.id to "aturcara"] = mutableListOf(
            MinistryRoutes.TemplateRow("r1", buildJsonObject { put("perkara", "Opening prayer"); put("pic", "Pastor Tan") }, 1),
        )
        // The fifth argument is the unit id, which links this meeting to the department whose
        // template is applied.
        data.meetings += ManagementRoutes.Meeting("m1", "Youth committee", "2026-03-07T10:00", null, unit.id)
        vm.applyAgendaTemplate("m1")
        // Applying runs asynchronously, so the test waits for the first agenda row before reading
        // single().
        church.awaitUntil { vm.meetingDetail.value?.agenda?.isNotEmpty() == true }
        assertEquals("Opening prayer" to "Pastor Tan", vm.meetingDetail.value!!.agenda.single().let { it.title to it.presenterName })
    }

    @Test
    fun minutesAreDraftedFromATranscriptThenApproved() {
        // No unit and a single agenda item, so the generated minutes are expected to hold exactly
        // one agenda summary.
        val meeting = ManagementRoutes.Meeting("m1", "Council meeting", "2026-03-07T10:00", null, null)
        meeting.agenda += "a1" to buildJsonObject { put("title", "Budget") }
        data.meetings += meeting
        // The transcript lives in Compose state, so the assertion at the end can see that
        // generating cleared it.
        val transcript = mutableStateOf("Pastor Tan opened in prayer.\nThe budget for 2026 was read out.")
        // The updater receives the transcript state among its other states. The empty transcript
        // afterwards shows that this is the state GenerateMinutesTask clears.
        val updater = TextFieldUpdater(0, mutableStateOf(true), mutableStateOf(false), transcript, mutableStateOf<String?>(null))
        // The task's run is suspending and is blocked on here; the detail view reloads afterwards,
        // so it is polled.
        runBlocking { GenerateMinutesTask(vm, "m1", transcript.value, false, updater).run() }
        church.awaitUntil { vm.meetingDetail.value?.minutes != null }
        assertEquals("draft", vm.meetingDetail.value!!.minutes!!.status)
        // Of the transcript's two lines, only the one about the budget becomes the summary of the
        // Budget agenda item.
        assertEquals("The budget for 2026 was read out.", vm.meetingDetail.value!!.minutes!!.body.agendaSummaries.single().content)
        assertEquals("", transcript.value)

        runBlocking { vm.repository.iApproveAgmMinutes("m1") }
        // The approving member is the signed-in admin, recorded once by id.
        assertEquals(setOf(admin.id), meeting.approvedBy)
    }

    @Test
    fun aDecisionOnAnAlreadyDecidedJoinRequestIsRefusedAndItsMessageKept() {
        // Seeded as already approved, so any later decision on it must be refused.
        val request = ManagementRoutes.seedJoinRequest(church.backend, "Ben Ong", "Youth").apply { decision = "approved" }
        var decided: Boolean? = null
        vm.decideJoinRequest(request.id, "rejected") { decided = it }
        church.awaitUntil { decided != null }
        // A refusal comes back as false through the callback, not as an exception.
        assertEquals(false, decided)
        // Kept for the screen, which shows it.
        assertEquals("Already decided", vm.actionError.value)
        assertEquals("approved", request.decision)
    }

    @Test
    fun aTreasurerDelegationIsActivatedThenRevoked() {
        // A member without admin rights, to act as the delegate.
        val lead = church.member("Lee Finance")
        // Entered as an eligible department lead, with name paired with department, so the member
        // appears in eligibleDepartmentLeads below.
        data.eligibleLeads[lead.id] = "Lee Finance" to "Finance"
        var activated: Boolean? = null
        // The end date is fixed and expected to lie in the past, which is why the effective status
        // read below is expired.
        runBlocking { vm.activateDelegation(lead.id, "2026-01-01", "2026-01-14", "Annual leave") { activated = it } }
        // activateDelegation reports through its callback before runBlocking returns, so activated
        // is read without waiting.
        assertEquals(true, activated)
        // Waits on both the list and the loading flag, so the assertions that follow run only
        // after coverage loading has ended.
        church.awaitUntil { vm.treasurerDelegations.value.size == 1 && !vm.isTreasurerCoverageLoading.value }
        assertEquals(listOf("Lee Finance"), vm.eligibleDepartmentLeads.value.map { it.memberName })
        // Its end day has passed: it no longer stands, though it was never revoked.
        assertEquals("active" to "expired", vm.treasurerDelegations.value.single().let { it.status to it.effectiveStatus })

        // reloadAfterAction is given the delegation's id; the wait below expects the delegation to
        // end up revoked as a result.
        runBlocking { reloadAfterAction(vm, vm.treasurerDelegations.value.single().id) }
        // singleOrNull keeps the wait polling, rather than throwing, while the list is briefly
        // empty or reloading.
        church.awaitUntil { vm.treasurerDelegations.value.singleOrNull()?.effectiveStatus == "revoked" }
    }

    @Test
    fun approvalFlowStepsAreAddedReorderedAndDeletedPerFlow() {
        // Builds the minimal map for a petty_cash step. Callers use + to add fields or replace
        // one, as the claims step does with flow_type.
        fun step(name: String, order: Int) = mapOf("flow_type" to "petty_cash", "step_order" to order, "name" to name, "step_kind" to "single")
        // Saved with a null second argument, each call adds a new step, and the list grows by one
        // per save.
        vm.saveWorkflowStep("petty_cash", null, step("Head of department", 1))
        church.awaitUntil { vm.workflowSteps.value.size == 1 }
        // The second step sets every optional field: a named approver, two voter positions, a
        // quorum of 3 and an amount-at-least threshold of 5000. Reopening it below shows that all
        // of them are kept.
        vm.saveWorkflowStep("petty_cash", null, step("Treasurer", 2) + mapOf("approver_source" to "specific_member", "approver_member_id" to admin.id,
            "voter_position_ids" to listOf("p1", "p2"), "required_approvals" to 3, "condition_kind" to "amount_gte", "condition_value" to "5000"))
        church.awaitUntil { vm.workflowSteps.value.size == 2 }
        // Claims steps are requested on the bare path, so they never mix with this flow's.
        vm.saveWorkflowStep("claims", null, step("Pastor", 1) + ("flow_type" to "claims"))
        // After the claims save, workflowSteps holds only that flow's single step, so the list
        // follows whichever flow was last saved.
        church.awaitUntil { vm.workflowSteps.value.map { it.name } == listOf("Pastor") }

        vm.loadWorkflowSteps("petty_cash")
        // Waiting on isWorkflowLoading as well ensures that the reload, not the earlier claims
        // list, is what is read.
        church.awaitUntil { vm.workflowSteps.value.size == 2 && !vm.isWorkflowLoading.value }
        // Opened again to edit, a step keeps its threshold, named approver, voters and quorum.
        assertEquals(listOf("5000", admin.id, listOf("p1", "p2"), 3), vm.workflowSteps.value[1].let { listOf(parseThreshold(it), it.approverMemberId, it.voterPositionIds, it.requiredApprovals) })
        // A named approver is picked from the church's members.
        assertEquals(listOf("Grace Admin"), vm.memberOptions.value.map { it.memberName })
        // Moves the first step to index 1, which swaps the two steps; the names' order in the wait
        // confirms the swap.
        vm.moveWorkflowStep("petty_cash", vm.workflowSteps.value.first(), 1)
        church.awaitUntil { vm.workflowSteps.value.map { it.name } == listOf("Treasurer", "Head of department") }

        // The delete task is blocked on until it is done, so the list is read straight after with
        // no wait.
        runBlocking { DeleteApprovalFlowTask(vm, vm.workflowSteps.value.first().id, "petty_cash").run() }
        assertEquals(listOf("Head of department"), vm.workflowSteps.value.map { it.name })
        // A successful delete leaves workflowError null.
        assertNull(vm.workflowError.value)
    }

    @Test
    fun endingTheLastHolderOfAPositionAsksFirstAndEndsOnceConfirmed() {
        val holder = church.member("Dan Elder")
        // An active elder assignment with one holder, so ending it triggers the last-seat
        // question.
        val seat = ManagementRoutes.seedAssignment(church.backend, holder.id, "elder")
        runBlocking { vm.endPositionAppointment(seat.id, false, "elder") }
        val question = vm.lastSeatQuestion.value
        assertNotNull(question)
        assertEquals(seat.id, question!!.assignmentId)
        assertEquals("elder", question.positionId)
        assertEquals("active", seat.status)

        // Confirming passes the question's own assignment and position ids back with true.
        runBlocking { vm.endPositionAppointment(question.assignmentId, true, question.positionId) }
        // The question is cleared once it has been answered.
        assertNull(vm.lastSeatQuestion.value)
        assertEquals("ended", seat.status)
        // The end date is stored as today's ISO date.
        assertEquals(LocalDate.now().toString(), seat.endDate)
        assertEquals("Appointment ended.", vm.endAppointmentNotice.value)
    }

    @Test
    fun anAgmIsCreatedOncePerYearWithTheServersReasonForARepeat() {
        // A whitespace-only title counts as blank.
        val created = runBlocking { vm.createAgm(2026, "  ", "2026-03-01", "Main hall") }
        assertNotNull(created)
        // A blank title is sent as absent, so the server names it.
        assertEquals("AGM 2026", created!!.title)
        church.awaitUntil { vm.agmRecords.value.size == 1 }

        // A second AGM for the same year returns null instead of a record.
        assertNull(runBlocking { vm.createAgm(2026, "Again", "2026-04-01", "Hall") })
        assertEquals("An AGM for 2026 already exists", vm.agmCreateError.value?.message)
        // The error keeps the server's HTTP status, 409, alongside its message.
        assertEquals(409, vm.agmCreateError.value?.code)
    }

    @Test
    fun theLeadersListShowsEachSeatHolderWithTheirPositions() {
        val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
        val holder = church.member("Dan Elder")
        // A department-lead seat in Youth. Its position id is the unit id with :lead appended.
        MinistryRoutes.data(church.backend).seats += MinistryRoutes.Seat("s1", holder.id, unit.id, "${unit.id}:lead")
        // Adds a church-level elder assignment, so the one holder has two roles to list.
        ManagementRoutes.seedAssignment(church.backend, holder.id, "elder")
        runBlocking { vm.loadLeadershipDirectory() }
        assertEquals(listOf("Dan Elder"), vm.leaders.value.map { it.memberName })
        // Each role prints as position name and unit name. The seat's unit is Youth, while the
        // church-level assignment uses the church's name as its unit.
        assertEquals(listOf("Department Lead · Youth", "elder · Grace Church"), vm.leaders.value.single().roles.map { "${it.positionName} · ${it.unitName}" })
    }

    @Test
    fun aLeadershipTaskIsMarkedDoneAndLeavesTheOverviewsOpenTasks() {
        val meeting = ManagementRoutes.Meeting("m1", "Council meeting", "2026-03-07T10:00", null, null)
        // The triple holds the action's id, description and status.
        meeting.actions += Triple("t1", "Book the hall", "pending")
        data.meetings += meeting
        runBlocking { vm.loadLeadershipDirectory() }
        assertNull(vm.leadershipError.value)
        // tasks carries each action with its meeting's title, while the overview lists the
        // action's description.
        assertEquals(listOf("Council meeting"), vm.tasks.value.tasks.map { it.meetingTitle })
        assertEquals(listOf("Book the hall"), vm.leadershipOverview.value!!.tasks.map { it.description })

        // Arguments are the kind, the id and the new status; tasks is a kind with an endpoint.
        vm.updateLeadership("tasks", "t1", "done")
        church.awaitUntil { vm.tasks.value.tasks.single().status == "done" && !vm.isDraftSaving.value }
        assertEquals("done", meeting.actions.single().third)
        // A done task drops out of the overview's open tasks.
        assertEquals(emptyList<Any>(), vm.leadershipOverview.value!!.tasks)

        // A kind it has no endpoint for sends nothing and says so.
        vm.updateLeadership("minutes", "t1", "pending")
        church.awaitUntil { vm.leadershipError.value == "Unsupported leadership action." }
        // The unsupported call left the stored status untouched.
        assertEquals("done", meeting.actions.single().third)
    }

    @Test
    fun tabledMinutesAreReturnedWithAReasonThenAcceptedOnAProposerAndASeconder() {
        val meeting = ManagementRoutes.Meeting("m1", "Council meeting", "2026-03-07T10:00", null, null)
        // Seeded as tabled, the state from which minutes can be returned or accepted.
        meeting.minutesStatus = "pending_tabling"
        data.meetings += meeting
        var returned: Boolean? = null
        runBlocking { runActionWithCallback(vm, meeting.id, "The budget figures are missing.") { returned = it } }
        assertEquals(true, returned)
        assertEquals("draft", meeting.minutesStatus)
        assertEquals("The budget figures are missing.", meeting.returnReason)
        church.awaitUntil { vm.meetingDetail.value?.minutes?.status == "draft" }

        meeting.minutesStatus = "pending_tabling"
        val proposer = church.member("Paul Elder").id
        var accepted: Boolean? = null
        // A proposer and a seconder who are different members; the minutes id follows the
        // minutes-plus-meeting-id form.
        runBlocking { vm.acceptMinutes(meeting.id, "minutes-m1", proposer, church.member("Sila Deacon").id) { accepted = it } }
        assertEquals(true, accepted)
        assertEquals("accepted", meeting.minutesStatus)
        church.awaitUntil { vm.meetingDetail.value?.minutes?.status == "accepted" }

        // Minutes no longer on the table are neither accepted again nor returned.
        runBlocking { vm.acceptMinutes(meeting.id, "minutes-m1", proposer, proposer) { accepted = it } }
        // The callback reports false, and the server's message is kept in actionError for the
        // screen.
        assertEquals(false, accepted)
        assertEquals("The minutes are not awaiting tabling", vm.actionError.value)
        runBlocking { runActionWithCallback(vm, meeting.id, "Late") { returned = it } }
        assertEquals(false, returned)
        // The refused return leaves the status as accepted.
        assertEquals("accepted", meeting.minutesStatus)
    }

    @Test
    fun theOverviewListsMeetingsAndOpensGovernanceToLeadersOnly() {
        data.meetings += ManagementRoutes.Meeting("m1", "Council meeting", "2026-03-07T10:00", null, null)
        // The task is blocked on until it completes, so the overview's state is read at once.
        runBlocking { LoadManagementOverviewTask(vm).run() }
        assertEquals(listOf("Council meeting"), vm.meetings.value.map { it.title })
        assertEquals(true, vm.canViewGovernance.value)
        // The overview's loading flag is cleared once the task has finished.
        assertEquals(false, vm.isOverviewLoading.value)

        // The server refuses governance to a member who leads nothing, so the overview closes it.
        val member = LeadershipViewModel(ManagementApi(church.signIn(church.member("Tom Member"))))
        // Set to true first, so reading false after the load proves that the task closed
        // governance.
        member.canViewGovernance.value = true
        runBlocking { LoadManagementOverviewTask(member).run() }
        assertEquals(false, member.canViewGovernance.value)
        // Meetings still load for the plain member; only governance is closed.
        assertEquals(listOf("Council meeting"), member.meetings.value.map { it.title })
    }
}

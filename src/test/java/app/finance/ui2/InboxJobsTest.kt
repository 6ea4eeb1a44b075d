/*
 * Runs the Today sync, workflow polls, the approvals inbox and its history, the module tile
 * counts, membership settings and joining a church. Each goes through the app's own loader and
 * action classes, under Robolectric, against a StubBackend started per test. Tests seed records
 * straight into the backend's route data and sign a member in by writing issued tokens to the
 * shared auth preferences. They pass MutableState holders for the loaders to fill, and the
 * assertions read those holders and the backend's data. PollScreen and Inbox group the holders one
 * screen would own, so a test can load and act on the same state repeatedly.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.finance.ui.ApprovalCountsOnlyResponse
import app.finance.ui.PendingApprovalsCountLoader
import app.finance.ui3.GateRefusalResult
import app.navigation.ModuleItem
import app.navigation.Proposal
import app.navigation.Report
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.ui.buildDetails
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ChurchScreensRoutes
import stubs.backend.CongregationRoutes
import stubs.backend.FinanceScreensRoutes
import stubs.backend.InboxRoutes
import stubs.backend.ManagementRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.PettyCashRoutes
import stubs.backend.Store
import stubs.backend.StubBackend

/**
 * The Today card's cache (C2) and its profile prompt (A11), a workflow poll's chair decision and refused votes
 * (C7), the approvals inbox refused to a member (C4), listing direct payments (G14), ministry proposals, reports
 * and cross releases (H) and asset disposals (I29) and deciding them, the membership tiles' counts (F4, B7), the
 * church's membership settings (B9) and a wrong church code (A8) through the app's own loaders and actions,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class InboxJobsTest {
    /**
     * setUp makes a new backend for each test, and tearDown closes it.
     */
    private lateinit var backend: StubBackend
    private lateinit var context: Context
    private lateinit var church: Store.Church

    @Before
    fun setUp() {
        backend = StubBackend().start()
        context = ApplicationProvider.getApplicationContext()
        church = Store.Church(backend.store.newId(), "Grace Church", "GRACE1", mutableListOf("membership"))
        backend.store.churches[church.id] = church
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Seeds an active member of the church with an empty password hash and language en. Sign-in
     * goes through issued tokens, so no password is needed.
     */
    private fun member(name: String, admin: Boolean = false): Store.Member =
        Store.Member(backend.store.newId(), name.lowercase(), name, null, "", "active", church.id, admin, "en")
            .also { backend.store.members[it.id] = it }

    /** The app signed in as [member] (the device keeps one session at a time). */
    private fun signIn(member: Store.Member): SessionViewModel {
        val options = ServerEnvironmentOptions(context)
        // Clearing the preferences first means only this member's tokens are stored, and the API
        // URL points the client at this backend.
        options.authPreferences()!!.edit().clear().putString("rr_custom_api_url", backend.baseUrl).commit()
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return SessionViewModel(options)
    }

    @Test
    fun today_keepsTheLastSnapshotAsStaleWhenTheServerIsGone() = runBlocking {
        val ben = member("Ben")
        val vm = signIn(ben)
        val today = mutableStateOf<TodayPayload?>(null)
        val lastSync = mutableStateOf<Long?>(null)
        val stale = mutableStateOf(false)
        val setupNeeded = mutableStateOf(false)
        // The first sync reaches the server, fills today and lastSync, and writes the cache under
        // ben.id.
        TodaySyncTask(vm.apiClient, context, ben.id, vm, today, lastSync, stale, setupNeeded).invoke(this)
        val first = today.value!!
        // The snapshot is cached for the next start, with the time of this sync.
        assertEquals(lastSync.value to first, TodayCache.readCachedToday(context, ben.id))
        // With the backend closed the second sync fails. It keeps the last payload and only raises
        // the stale flag.
        backend.close()
        TodaySyncTask(vm.apiClient, context, ben.id, vm, today, lastSync, stale, setupNeeded).invoke(this)
        assertTrue(stale.value)
        assertEquals(first, today.value)
        // Another account on the device never reads this one's snapshot.
        assertNull(TodayCache.readCachedToday(context, "someone-else"))
    }

    /**
     * The states the poll screen keeps, so load and vote act on the same holders across calls.
     */
    private class PollScreen(val vm: SessionViewModel, val pollId: String) {
        val loading = mutableStateOf(false)
        val poll = mutableStateOf<PollDetailResponse?>(null)
        val error = mutableStateOf<String?>(null)
        val submitting = mutableStateOf<Boolean?>(false)
        val vote = mutableStateOf<PollVoteResponse?>(null)
        val voteError = mutableStateOf<String?>(null)
        suspend fun load() = PollUi.fetchWorkflowPoll(vm, pollId, loading, poll, error)
        suspend fun vote(option: String, comment: String) =
            PollVoteAction(vm, option, pollId, submitting, mutableStateOf<String?>(comment), vote, voteError).invoke()
    }

    @Test
    fun poll_tiedVoteIsSettledByTheChair() = runBlocking {
        val ann = member("Ann", admin = true)
        val ben = member("Ben")
        // There are two voters with Ann as chair, so one yes and one no make a tie.
        val seeded = InboxRoutes.seedPoll(backend, "event_proposal", listOf(ann.id, ben.id), chairId = ann.id)
        // Ben's yes, as the poll screen casts it (PollScreenTest).
        seeded.votes[ben.id] = "yes" to "Good plan"

        val annScreen = PollScreen(signIn(ann), seeded.id)
        // Ann's no makes it 1 to 1, and the vote answer already reports that the poll awaits the
        // chair.
        annScreen.vote("no", "")
        assertEquals("awaiting_chair", annScreen.vote.value!!.pollStatus)
        annScreen.load()
        val detail = annScreen.poll.value!!
        assertTrue(detail.awaitingChairDecision && detail.canChairDecide)
        assertEquals("no", detail.myVote!!.decision)

        val chairError = mutableStateOf<String?>(null)
        val decided = mutableStateOf<String?>(null)
        // The poll, loading and error holders are passed in so the poll can be reloaded after the
        // decision.
        submitChairDecision(
            annScreen.vm, seeded.id, "yes", "failed", mutableStateOf(false), chairError, decided,
            mutableStateOf("Chair's casting vote"), annScreen.poll, annScreen.loading, annScreen.error,
        )
        assertNull(chairError.value)
        assertEquals("yes", decided.value)
        // The poll is reloaded with the decision in.
        assertEquals("passed", annScreen.poll.value!!.poll.status)
        assertFalse(annScreen.poll.value!!.awaitingChairDecision)
    }

    @Test
    fun pollVote_sendsABlankCommentAsNoNoteAndReportsARefusal() = runBlocking {
        val ann = member("Ann")
        val ben = member("Ben")
        val cy = member("Cy")
        val seeded = InboxRoutes.seedPoll(backend, "claim", listOf(ann.id, ben.id, cy.id), chairId = ann.id)
        val screen = PollScreen(signIn(ben), seeded.id)

        // A comment of only spaces is stored as no note at all, null beside the decision.
        screen.vote("abstain", "   ")
        assertEquals("abstain" to null, seeded.votes[ben.id])

        // A second vote is refused. The earlier answer stays in vote, and submitting is reset to
        // false.
        screen.vote("yes", "changed my mind")
        assertEquals("You have already voted.", screen.voteError.value)
        assertEquals("abstain", screen.vote.value!!.decision)
        assertEquals(false, screen.submitting.value)
    }

    /**
     * The approvals inbox's state holders; count is an Int state for the number of pending items.
     */
    private class Inbox(val vm: SessionViewModel) {
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val denied = mutableStateOf(false)
        val items = mutableStateOf<List<UnifiedApprovalItem>>(emptyList())
        val count = mutableIntStateOf(0)
        /**
         * The loader takes items as a nullable list of any type, so the typed holder is cast to
         * that. The tests then read the items back through the typed reference.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun load(scope: kotlinx.coroutines.CoroutineScope) =
            PendingApprovalsLoader(vm, loading, error, denied, items as androidx.compose.runtime.MutableState<List<*>?>, count).invoke(scope)
    }

    @Test
    fun approvals_aMemberWithoutTheRightSeesAccessRestricted() = runBlocking {
        // A pending join request exists, so the empty list comes from the refusal and not from an
        // empty queue.
        ManagementRoutes.seedJoinRequest(backend, "Dan", "Youth")
        val inbox = Inbox(signIn(member("Ben")))
        inbox.load(this)
        // A refusal sets denied instead of error, and loading is cleared so no spinner remains.
        assertTrue(inbox.denied.value)
        assertNull(inbox.error.value)
        assertTrue(inbox.items.value.isEmpty())
        assertFalse(inbox.loading.value)
    }

    @Test
    fun approvals_listsPaymentsMinistryItemsAndReleasesWaitingOnTheAdminButNotTheirOwn() = runBlocking {
        val ann = member("Ann", admin = true)
        val ben = member("Ben")
        // Each payment is added to the backend's direct payments with an amount of 120.5 in its
        // JSON body.
        fun payment(by: Store.Member, purpose: String) = FinanceScreensRoutes.Payment(backend.store.newId(), church.id, by.id,
            buildJsonObject { put("payeeName", "Tenaga"); put("purpose", purpose); put("amount", 120.5) }).also { FinanceScreensRoutes.directPayments(backend) += it }
        val ministry = MinistryRoutes.data(backend)
        fun ministryItem(kind: String, by: Store.Member, title: String) =
            MinistryRoutes.Item(backend.store.newId(), kind, buildJsonObject { put("title", title) }, by.id, "pending").also { ministry.items[it.id] = it }
        val bill = payment(ben, "Power bill")
        val camp = ministryItem("proposal", ben, "Youth camp")
        val report = ministryItem("report", ben, "Easter report")
        val release = MinistryRoutes.seedRelease(backend, "Daniel", "Drummer", "youth", "music", "Youth lead")
        // Ann's own requests wait on another admin.
        payment(ann, "Ann's payment")
        ministryItem("proposal", ann, "Ann's proposal")
        // Ann's own petty cash request is one more item that must not appear.
        PettyCashRoutes.data(backend).requests +=
            PettyCashRoutes.Request(backend.store.newId(), ann.id, "youth", "2025-03", "Ann's petty cash", 20.0, "cash", null, null, null, "2025-03-01")

        val inbox = Inbox(signIn(ann))
        inbox.load(this)
        val items = inbox.items.value
        // Only Ben's four items are listed, in the order payments, proposals, reports, cross
        // releases. Ann's own payment, proposal and petty cash request are left out.
        assertEquals(listOf("direct_payments" to bill.id, "proposals" to camp.id, "reports" to report.id, "cross_release" to release.id),
            items.map { it.kind to it.itemId })
        // The pending count matches the four listed items.
        assertEquals(4, inbox.count.intValue)
        // The payment's amount is read from its JSON body.
        assertEquals(120.5, items.first().amount)
        // Each opens its own page in the app.
        assertEquals(listOf(ModuleItem("direct_payments", bill.id), Proposal(camp.id), Report(report.id), ModuleItem("cross_release", release.id)),
            items.map { buildDetails(it) })
    }

    @Test
    fun approvals_anAdminDecidesAReleaseAndAnAssetDisposalFromTheInboxAndHistoryShowsThem() = runBlocking {
        val ann = member("Ann", admin = true)
        // This payment is already approved by Ann, so it is not pending and shows only in the
        // history.
        val paid = FinanceScreensRoutes.Payment(backend.store.newId(), church.id, member("Ben").id, buildJsonObject { put("payeeName", "Tenaga") })
            .apply { status = "approved"; decidedBy = ann.id }
        FinanceScreensRoutes.directPayments(backend) += paid
        val release = MinistryRoutes.seedRelease(backend, "Daniel", "Drummer", "youth", "music", "Youth lead")
        val chairs = ManagementRoutes.Asset(backend.store.newId(), "AST-0001", "Office", buildJsonObject { put("name", "Old chairs") })
        // The disposal amount of 5000 is in minor units and is listed as 50.0.
        chairs.disposal = ManagementRoutes.AssetDisposal(backend.store.newId(), chairs.id, "sell", 5000L, "Ben", "2025-03-01T00:00:00Z")
        ManagementRoutes.data(backend).assets += chairs

        val vm = signIn(ann)
        val inbox = Inbox(vm)
        inbox.load(this)
        val disposal = inbox.items.value.single { it.kind == "asset_disposals" }
        assertEquals(chairs.disposal!!.id, disposal.itemId)
        assertEquals(50.0, disposal.amount)
        assertEquals(ModuleItem("church_assets", chairs.id), buildDetails(disposal))
        val error = mutableStateOf<String?>(null)
        // The loop walks the list as it stood when the loop began, even though each decision
        // replaces inbox.items. It approves the pending release and disposal.
        for (item in inbox.items.value) {
            submitDecisionAction(
                item, vm, "approve", null, null, inbox.items, mutableStateOf<GateRefusalResult?>(null), error, this,
                mutableStateOf(false), mutableStateOf(false), mutableStateOf<String?>(null), mutableIntStateOf(0),
                mutableStateOf<String?>(null), mutableStateOf(""), mutableStateOf<UnifiedApprovalItem?>(null),
            )
        }
        assertNull(error.value)
        assertEquals("approved", release.status)
        assertEquals("approved", chairs.disposal!!.status)
        // Each approval removes its item, leaving the inbox empty.
        assertTrue(inbox.items.value.isEmpty())

        val history = mutableStateOf<List<UnifiedApprovalItem>?>(null)
        // History lists decided items, including the earlier payment, each with its outcome as the
        // subtitle.
        ApprovalHistoryLoader(vm, mutableStateOf(false), history).invoke(this)
        assertEquals(listOf("direct_payments" to paid.id, "cross_release" to release.id, "asset_disposals" to chairs.disposal!!.id),
            history.value!!.map { it.kind to it.itemId })
        assertEquals(listOf("approved", "approved", "approved"), history.value!!.map { it.subtitle })
    }

    @Test
    fun moduleTiles_countTheChurchsMembersAwaitingApprovalAndBaptismApplicationsInProgress() = runBlocking {
        val ann = member("Ann", admin = true)
        // Dan is pending in this church and is counted; Eve below is pending in another church and
        // is not.
        member("Dan").status = "pending"
        backend.store.members["elsewhere"] = Store.Member("elsewhere", "eve", "Eve", null, "", "pending", "other-church", false, "en")
        val congregation = CongregationRoutes.state(backend)
        val april = CongregationRoutes.BaptismClass(backend.store.newId(), church.id, "April class", "2025-04-01", "Hall", 10)
        val other = CongregationRoutes.BaptismClass(backend.store.newId(), "other-church", "Other class", "2025-04-01", "Hall", 10)
        congregation.baptismClasses += listOf(april, other)
        // Applied and class attended still wait on a leader; a baptised one is done; the other church's is not counted.
        listOf(april to "applied", april to "class_attended", april to "baptized", other to "applied").forEach { (c, status) ->
            congregation.baptismApplications += CongregationRoutes.BaptismApplication(backend.store.newId(), c.id, ann.id, "IC", null, "2025-03-01")
                .apply { this.status = status }
        }
        // An open account deletion request of the church shows on the Settings tile; the other church's doesn't.
        listOf(ann.id, "elsewhere").forEach { ChurchScreensRoutes.deletionRequestsOf(backend) += ChurchScreensRoutes.Request(backend.store.newId(), it, java.time.Instant.now()) }
        val counts = mutableStateOf<ApprovalCountsOnlyResponse?>(null)
        // The tile loader needs only the API client and fills a map of counts per module.
        PendingApprovalsCountLoader(signIn(ann).apiClient, counts).invoke(this)
        assertEquals(1, counts.value!!.counts["membership"])
        assertEquals(2, counts.value!!.counts["baptism"])
        // Only this church's open deletion request counts, 1 of the 2 seeded.
        assertEquals(1, counts.value!!.counts["account_deletion"])
        // The inbox lists none of these, and its "N pending approvals" counts none of them.
        assertEquals(0, Inbox(signIn(ann)).also { it.load(this) }.count.intValue)
    }

    @Test
    fun profileSetup_todayAsksForMissingFieldsUntilTheSetupIsDone() = runBlocking {
        val ben = member("Ben")
        val vm = signIn(ben)
        val today = mutableStateOf<TodayPayload?>(null)
        val setupNeeded = mutableStateOf(false)
        fun sync() = TodaySyncTask(vm.apiClient, context, ben.id, vm, today, mutableStateOf(null), mutableStateOf(false), setupNeeded)
        // Ben has no photo, phone or emergency contact, so the first sync asks for all three, in
        // that order.
        sync().invoke(this)
        assertTrue(setupNeeded.value)
        assertEquals(listOf("photo", "phone", "emergencyContact"), today.value!!.profile.missing)

        // A member who finished the setup is not asked again.
        vm.storage.setFlag("profile_setup_done_" + ben.id)
        // The done flag is stored per member id. setupNeeded is put back to false so the second
        // sync is seen not to raise it again.
        setupNeeded.value = false
        sync().invoke(this)
        assertFalse(setupNeeded.value)
    }

    @Test
    fun membershipSettings_adminSavesThemAndReissuesMemberIds() = runBlocking {
        val ann = member("Ann", admin = true)
        val ben = member("Ben")
        val vm = signIn(ann)
        fun text(value: String) = mutableStateOf(value)
        val loading = mutableStateOf(false)
        val message = mutableStateOf<String?>(null)
        val dialog = mutableStateOf(true)
        // The arguments are the church code, the probation months, three switches and three venue
        // numbers, all as typed. The job trims the text and converts the numbers.
        SaveSettingsJob(
            vm, loading, message, dialog, text(" GRC "), text("6"), mutableStateOf(true), mutableStateOf(false), mutableStateOf(true),
            text("3.1"), text(" 101.6 "), text("150"),
        ).run()
        // Success closes the dialog by setting its flag to false.
        assertEquals("Settings saved successfully.", message.value)
        assertFalse(dialog.value)
        val settings = InboxRoutes.data(backend).settings.getValue(church.id)
        assertEquals("GRC", settings.churchCode)
        assertEquals(6, settings.probationMonths)
        assertEquals(true, settings.directoryPrivacy["phone"])
        assertEquals(false, settings.directoryPrivacy["email"])
        // Surrounding spaces are trimmed before parsing, so " 101.6 " becomes 101.6 and "150"
        // becomes 150.0.
        assertEquals(Triple(3.1, 101.6, 150.0), settings.venue)

        val failed = mutableStateOf(true)
        // Reissuing numbers members with the saved code and four digits: Ann gets GRC-0001 and Ben
        // GRC-0002.
        ReissueMemberIdsAction(vm, loading, message, failed).invoke()
        assertEquals("Member IDs reissued.", message.value)
        assertFalse(failed.value)
        assertEquals(listOf("GRC-0001", "GRC-0002"), listOf(ann.id, ben.id).map { InboxRoutes.data(backend).memberNumbers[it] })
    }

    @Test
    fun membershipSettings_aMemberCannotChangeThemAndTheDialogStaysOpen() = runBlocking {
        member("Ann", admin = true)
        val vm = signIn(member("Ben"))
        val message = mutableStateOf<String?>(null)
        // The dialog starts closed, so reading true afterwards shows the job itself reopens it on
        // a failure.
        val dialog = mutableStateOf(false)
        fun text(value: String) = mutableStateOf(value)
        // Blank venue fields skip the GPS update, so only the membership update fails.
        SaveSettingsJob(
            vm, mutableStateOf(false), message, dialog, text("X"), text("x"), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
            text(""), text(""), text(""),
        ).run()
        // The server's refusal is shown after a "Membership settings failed:" prefix.
        assertEquals("Membership settings failed: Only church admins may change membership settings.", message.value)
        assertTrue(dialog.value)
        val failed = mutableStateOf(false)
        // The same member's reissue is refused too, which sets failed and issues no numbers.
        ReissueMemberIdsAction(vm, mutableStateOf(false), message, failed).invoke()
        assertTrue(failed.value)
        assertTrue(InboxRoutes.data(backend).memberNumbers.isEmpty())
    }

    @Test
    fun joinChurch_aWrongInviteCodeIsRefusedAndKeptInTheField() = runBlocking {
        // A member with no church, so churchId can be checked as still null after the refusal.
        val dan = Store.Member(backend.store.newId(), "dan", "Dan", null, "", "active", null, false, "en")
        backend.store.members[dan.id] = dan
        val vm = signIn(dan)
        val input = mutableStateOf(" NOPE ")
        val pending = mutableStateOf("")
        val error = mutableStateOf("")
        val saving = mutableStateOf(true)
        // submit sends the code, the server refuses it, and the job puts the server's text in
        // error.
        SubmitInputJob(vm, "Could not join", input, pending, error, saving).submit()
        assertEquals("No church has that invite code", error.value)
        // The field keeps exactly the text typed, spaces included, so it can be corrected.
        assertEquals(" NOPE ", input.value)
        // saving started true and is cleared after the refusal.
        assertFalse(saving.value)
        assertNull(dan.churchId)
    }
}

package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.finance.ui3.GateRefusalResult
import stubs.backend.InboxRoutes
import stubs.backend.ManagementRoutes
import stubs.backend.Store
import stubs.backend.StubBackend
import java.time.LocalDate

/**
 * Notifications (C3), the Today card (C2) with its profile prompt (A11), my profile (C9), workflow polls
 * (C7), the approvals inbox (C4, C5), the legal pages (B8), the church's membership settings (B9) and
 * joining a church by its code (A8) through the app's own loaders and
 * actions, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class InboxJobsTest {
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

    private fun member(name: String, admin: Boolean = false): Store.Member =
        Store.Member(backend.store.newId(), name.lowercase(), name, null, "", "active", church.id, admin, "en")
            .also { backend.store.members[it.id] = it }

    /** The app signed in as [member] (the device keeps one session at a time). */
    private fun signIn(member: Store.Member): SessionViewModel {
        val options = ServerEnvironmentOptions(context)
        options.authPreferences()!!.edit().clear().putString("rr_custom_api_url", backend.baseUrl).commit()
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return SessionViewModel(options)
    }

    private class Notifications(val vm: SessionViewModel) {
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val list = mutableStateOf<List<*>?>(null)
        val unread = mutableIntStateOf(0)
        suspend fun load(): List<NotificationItem> {
            NotificationsLoader(vm, loading, error, list, unread).load()
            return list.value.orEmpty().filterIsInstance<NotificationItem>()
        }
    }

    @Test
    fun notifications_readOneThenAll() = runBlocking {
        val ben = member("Ben")
        InboxRoutes.notify(backend, ben.id, "Rota", "You serve on Sunday")
        InboxRoutes.notify(backend, ben.id, "Meeting", "The board meets on Friday")
        val screen = Notifications(signIn(ben))

        val items = screen.load()
        assertEquals(listOf("Meeting", "Rota"), items.map { it.title })
        assertEquals(2, screen.unread.intValue)
        assertFalse(screen.loading.value)

        var done = false
        MarkNotificationReadAction(screen.vm.apiClient, TodayAnnouncement(items[0].id, items[0].title)) { done = true }.run()
        assertTrue(done)
        assertEquals(1, screen.load().count { it.readAt == null })
        assertEquals(1, screen.unread.intValue)

        val shown = mutableStateOf(screen.load())
        markAllNotificationsReadAction(screen.vm, shown, screen.unread)
        assertTrue(shown.value.all { it.readAt != null })
        assertEquals(0, screen.unread.intValue)
        screen.load()
        assertEquals(0, screen.unread.intValue)
    }

    @Test
    fun today_syncsCachesAndAnswersARotaInvite() = runBlocking {
        val ben = member("Ben")
        val date = LocalDate.now().plusDays(1).toString()
        InboxRoutes.seedRotaInvite(backend, ben.id, date, "Usher", "Welcome team", "Sunday service")
        InboxRoutes.notify(backend, ben.id, "Choir practice moved", "Now on Thursday")
        val vm = signIn(ben)
        val today = mutableStateOf<TodayPayload?>(null)
        val lastSync = mutableStateOf<Long?>(null)
        val stale = mutableStateOf(false)
        val setupNeeded = mutableStateOf(false)
        fun sync() = TodaySyncTask(vm.apiClient, context, ben.id, vm, today, lastSync, stale, setupNeeded)

        sync().invoke(this)
        val duty = today.value!!.duties.single()
        assertEquals("invited", duty.status)
        assertEquals("Usher", duty.roleLabel)
        assertEquals(1, today.value!!.announcements.unread)
        assertEquals("Choir practice moved", today.value!!.announcements.latest.single().title)
        // The snapshot is cached for the next start, with the time of this sync.
        val cached = TodayCache.readCachedToday(context, ben.id)!!
        assertEquals(lastSync.value, cached.first)
        assertEquals(today.value, cached.second)
        assertFalse(stale.value)

        val saving = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val answered = mutableIntStateOf(0)
        SubmitAssignmentAction(vm.apiClient, duty.assignmentId!!, "accept", context, saving, error, answered).invoke(this)
        assertNull(error.value)
        assertEquals(1, answered.intValue)
        sync().invoke(this)
        assertEquals("accepted", today.value!!.duties.single().status)
    }

    @Test
    fun today_keepsTheLastSnapshotAsStaleWhenTheServerIsGone() = runBlocking {
        val ben = member("Ben")
        val vm = signIn(ben)
        val today = mutableStateOf<TodayPayload?>(null)
        val lastSync = mutableStateOf<Long?>(null)
        val stale = mutableStateOf(false)
        val setupNeeded = mutableStateOf(false)
        TodaySyncTask(vm.apiClient, context, ben.id, vm, today, lastSync, stale, setupNeeded).invoke(this)
        val first = today.value!!
        backend.close()
        TodaySyncTask(vm.apiClient, context, ben.id, vm, today, lastSync, stale, setupNeeded).invoke(this)
        assertTrue(stale.value)
        assertEquals(first, today.value)
        // Another account on the device never reads this one's snapshot.
        assertNull(TodayCache.readCachedToday(context, "someone-else"))
    }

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
        val seeded = InboxRoutes.seedPoll(backend, "event_proposal", listOf(ann.id, ben.id), chairId = ann.id)

        val benScreen = PollScreen(signIn(ben), seeded.id)
        benScreen.load()
        assertTrue(benScreen.poll.value!!.canVote)
        benScreen.vote("yes", "Good plan")
        assertEquals("open", benScreen.vote.value!!.pollStatus)
        assertEquals(1, benScreen.vote.value!!.tally.yes)
        assertEquals(false, benScreen.submitting.value)

        val annScreen = PollScreen(signIn(ann), seeded.id)
        annScreen.vote("no", "")
        assertEquals("awaiting_chair", annScreen.vote.value!!.pollStatus)
        annScreen.load()
        val detail = annScreen.poll.value!!
        assertTrue(detail.awaitingChairDecision && detail.canChairDecide)
        assertEquals("no", detail.myVote!!.decision)

        val chairError = mutableStateOf<String?>(null)
        val decided = mutableStateOf<String?>(null)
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

        screen.vote("abstain", "   ")
        assertEquals("abstain" to null, seeded.votes[ben.id])

        screen.vote("yes", "changed my mind")
        assertEquals("You have already voted.", screen.voteError.value)
        assertEquals("abstain", screen.vote.value!!.decision)
        assertEquals(false, screen.submitting.value)
    }

    private class Inbox(val vm: SessionViewModel) {
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val denied = mutableStateOf(false)
        val items = mutableStateOf<List<UnifiedApprovalItem>>(emptyList())
        val count = mutableIntStateOf(0)
        @Suppress("UNCHECKED_CAST")
        suspend fun load(scope: kotlinx.coroutines.CoroutineScope) =
            PendingApprovalsLoader(vm, loading, error, denied, items as androidx.compose.runtime.MutableState<List<*>?>, count).invoke(scope)
    }

    @Test
    fun approvals_adminApprovesAJoinRequestFromTheInbox() = runBlocking {
        val ann = member("Ann", admin = true)
        val request = ManagementRoutes.seedJoinRequest(backend, "Dan", "Youth")
        val inbox = Inbox(signIn(ann))
        inbox.load(this)
        val item = inbox.items.value.single()
        assertEquals("Dan", item.title)
        assertEquals(1, inbox.count.intValue)

        val posting = mutableStateOf<String?>(null)
        val sheet = mutableStateOf<UnifiedApprovalItem?>(item)
        val notes = mutableStateOf("welcome")
        submitDecisionAction(
            item, inbox.vm, "approved", null, null, inbox.items, mutableStateOf<GateRefusalResult?>(null), inbox.error, this,
            inbox.loading, inbox.denied, mutableStateOf(null), inbox.count, posting, notes, sheet,
        )
        assertEquals("approved", request.decision)
        assertTrue(inbox.items.value.isEmpty())
        assertNull(inbox.error.value)
        assertNull(sheet.value)
        assertEquals("", notes.value)
        inbox.load(this)
        assertEquals(0, inbox.count.intValue)
    }

    @Test
    fun approvals_aMemberWithoutTheRightSeesAccessRestricted() = runBlocking {
        ManagementRoutes.seedJoinRequest(backend, "Dan", "Youth")
        val inbox = Inbox(signIn(member("Ben")))
        inbox.load(this)
        assertTrue(inbox.denied.value)
        assertNull(inbox.error.value)
        assertTrue(inbox.items.value.isEmpty())
        assertFalse(inbox.loading.value)
    }

    @Test
    fun legalPages_openUnderTheServersAddress() {
        val vm = signIn(member("Ben"))
        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        OpenLegalPageAction(vm, activity, 2).invoke()
        assertEquals(backend.baseUrl + "/privacy", shadowOf(activity).nextStartedActivity.dataString)
        OpenLegalPageAction(vm, activity, 3).invoke()
        assertEquals(backend.baseUrl + "/terms", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun profile_memberEditsTheirRecordAndReadsItBack() = runBlocking {
        val ben = member("Ben")
        val vm = signIn(ben)
        fun field(value: String) = mutableStateOf(value)
        val saving = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        var saved = 0
        UpdateMemberProfileAction(
            vm, ben.id, { saved++ }, { saved++ }, saving, error, "Ben Tan",
            field(" 555 "), field("1990-01-02"), field("  "), field("single"), field("1 Main St"), field(""),
            field("Ann"), field("777"),
        ).invoke()
        assertNull(error.value)
        assertEquals(2, saved)
        assertFalse(saving.value)

        val states = List(10) { mutableStateOf<String?>(null) }
        val loading = mutableStateOf(false)
        loadMemberProfile(vm, ben.id, loading, error, states[0], states[1], states[2], states[3], states[4], states[5], states[6], states[7], states[8], states[9])
        assertEquals(listOf("Ben Tan", "555", "1990-01-02", "", "single", "1 Main St", "", "Ann", "777", ""), states.map { it.value })
        assertFalse(loading.value)
    }

    @Test
    fun profileSetup_todayAsksForMissingFieldsUntilTheyAreSaved() = runBlocking {
        val ben = member("Ben")
        val vm = signIn(ben)
        val today = mutableStateOf<TodayPayload?>(null)
        val setupNeeded = mutableStateOf(false)
        fun sync() = TodaySyncTask(vm.apiClient, context, ben.id, vm, today, mutableStateOf(null), mutableStateOf(false), setupNeeded)
        sync().invoke(this)
        assertTrue(setupNeeded.value)
        assertEquals(listOf("photo", "phone", "emergencyContact"), today.value!!.profile.missing)

        val me = com.melvaza.churchos.network.Member(ben.id, ben.username, ben.name, status = "active")
        val saving = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        var saved = false
        MemberUpdater(vm, me, "555", "Ann", "777", { saved = true }, context, saving, error).invoke(this)
        assertTrue(saved)
        assertNull(error.value)
        sync().invoke(this)
        assertEquals(listOf("photo"), today.value!!.profile.missing)

        // A member who finished the setup is not asked again.
        vm.storage.setFlag("profile_setup_done_" + ben.id)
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
        SaveSettingsJob(
            vm, loading, message, dialog, text(" GRC "), text("6"), mutableStateOf(true), mutableStateOf(false), mutableStateOf(true),
            text("3.1"), text(" 101.6 "), text("150"),
        ).run()
        assertEquals("Settings saved successfully.", message.value)
        assertFalse(dialog.value)
        val settings = InboxRoutes.data(backend).settings.getValue(church.id)
        assertEquals("GRC", settings.churchCode)
        assertEquals(6, settings.probationMonths)
        assertEquals(true, settings.directoryPrivacy["phone"])
        assertEquals(false, settings.directoryPrivacy["email"])
        assertEquals(Triple(3.1, 101.6, 150.0), settings.venue)

        val failed = mutableStateOf(true)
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
        val dialog = mutableStateOf(false)
        fun text(value: String) = mutableStateOf(value)
        // Blank venue fields skip the GPS update, so only the membership update fails.
        SaveSettingsJob(
            vm, mutableStateOf(false), message, dialog, text("X"), text("x"), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
            text(""), text(""), text(""),
        ).run()
        assertEquals("Membership settings failed: Only church admins may change membership settings.", message.value)
        assertTrue(dialog.value)
        val failed = mutableStateOf(false)
        ReissueMemberIdsAction(vm, mutableStateOf(false), message, failed).invoke()
        assertTrue(failed.value)
        assertTrue(InboxRoutes.data(backend).memberNumbers.isEmpty())
    }

    @Test
    fun joinChurch_byInviteCodeAfterAWrongOne() = runBlocking {
        val dan = Store.Member(backend.store.newId(), "dan", "Dan", null, "", "active", null, false, "en")
        backend.store.members[dan.id] = dan
        val vm = signIn(dan)
        val input = mutableStateOf(" NOPE ")
        val pending = mutableStateOf("")
        val error = mutableStateOf("")
        val saving = mutableStateOf(true)
        SubmitInputJob(vm, "Could not join", input, pending, error, saving).submit()
        assertEquals("No church has that invite code", error.value)
        assertEquals(" NOPE ", input.value)
        assertFalse(saving.value)

        input.value = " grace1 "
        SubmitInputJob(vm, "Could not join", input, pending, error, saving).submit()
        assertEquals("pending", pending.value)
        assertEquals("", input.value)
        assertEquals(church.id, dan.churchId)
        assertEquals("pending", dan.status)
    }
}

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
import org.robolectric.RobolectricTestRunner
import stubs.backend.InboxRoutes
import stubs.backend.ManagementRoutes
import stubs.backend.Store
import stubs.backend.StubBackend

/**
 * The Today card's cache (C2) and its profile prompt (A11), a workflow poll's chair decision and refused votes
 * (C7), the approvals inbox refused to a member (C4), the church's membership settings (B9) and a wrong
 * church code (A8) through the app's own loaders and actions, against the backend stand-in.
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
        // The snapshot is cached for the next start, with the time of this sync.
        assertEquals(lastSync.value to first, TodayCache.readCachedToday(context, ben.id))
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
        // Ben's yes, as the poll screen casts it (PollScreenTest).
        seeded.votes[ben.id] = "yes" to "Good plan"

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
    fun profileSetup_todayAsksForMissingFieldsUntilTheSetupIsDone() = runBlocking {
        val ben = member("Ben")
        val vm = signIn(ben)
        val today = mutableStateOf<TodayPayload?>(null)
        val setupNeeded = mutableStateOf(false)
        fun sync() = TodaySyncTask(vm.apiClient, context, ben.id, vm, today, mutableStateOf(null), mutableStateOf(false), setupNeeded)
        sync().invoke(this)
        assertTrue(setupNeeded.value)
        assertEquals(listOf("photo", "phone", "emergencyContact"), today.value!!.profile.missing)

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
    fun joinChurch_aWrongInviteCodeIsRefusedAndKeptInTheField() = runBlocking {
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
        assertNull(dan.churchId)
    }
}

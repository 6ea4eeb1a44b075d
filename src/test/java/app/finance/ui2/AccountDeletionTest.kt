/*
 * Drives account deletion through the screens' job and loader functions, under Robolectric,
 * against a StubBackend started per test. This covers a member's request and cancellation and an
 * admin's listing and completion. Each test seeds members straight into backend.store and signs
 * one in by writing issued tokens to the shared auth preferences. The functions get plain
 * MutableState holders in place of screen state, and the assertions read those holders and the
 * store. Because every SessionViewModel reads the same preferences, the latest signIn decides
 * whose tokens a request carries.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Store
import stubs.backend.StubBackend

/**
 * Account deletion (B6: a member asks for it and cancels it; B7: an admin completes it) through the
 * screens' own loaders and jobs, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    /**
     * Started in setUp and closed in tearDown, so each test gets a fresh backend.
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

    /** A member of the church. */
    private fun member(name: String, admin: Boolean): Store.Member {
        val store = backend.store
        // Every member shares the password secret123, stored through the store's hash, and starts
        // active in the church.
        val member = Store.Member(store.newId(), name.lowercase(), name, null, store.hash("secret123"), "active", church.id, admin, null)
        store.members[member.id] = member
        return member
    }

    /** The app signed in as [member] (the device keeps one session at a time). */
    private fun signIn(member: Store.Member): SessionViewModel {
        val options = ServerEnvironmentOptions(context)
        // Clearing first drops the previous member's tokens, and the API URL points the client at
        // this test's backend.
        options.authPreferences()!!.edit().clear().putString("rr_custom_api_url", backend.baseUrl).commit()
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return SessionViewModel(options)
    }

    @Test
    fun member_requestsDeletionWithTheirPasswordThenCancelsIt() = runBlocking {
        member("Admin", admin = true)
        val vm = signIn(member("Ben", admin = false))
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val message = mutableStateOf<String?>(null)
        val password = mutableStateOf("wrong-password")
        val status = mutableStateOf<AccountDeletionStatusResponse?>(null)
        val initial = mutableStateOf(true)
        // Builds a new job for each attempt, while the state holders persist between attempts.
        fun request() = DeleteAccountJob(vm, context, "forbidden", "failed", loading, error, message, password, status, initial)

        // A wrong password is refused and stays in the field for another try.
        request().run()
        assertEquals("failed", error.value)
        assertEquals("wrong-password", password.value)

        password.value = "secret123"
        request().run()
        assertNull(error.value)
        assertEquals("", password.value)
        val pending = status.value!!.request!!
        assertEquals("requested", pending.status)
        // The confirmation embeds the server's due date, run through formatIsoDate, in the
        // account_deletion_result string.
        assertEquals(context.getString(R.string.account_deletion_result, formatIsoDate(pending.dueAt)), message.value)
        // After a request, both the loading flag and the first-load flag end false.
        assertTrue(!loading.value && !initial.value)

        // Cancelling is a call on the coroutine object. It reports through message and clears the
        // pending request from status.
        DeleteAccountCoroutine(vm, "cancelled", "failed", loading, error, message, status, initial)()
        assertEquals("cancelled", message.value)
        assertNull(status.value!!.request)
    }

    @Test
    fun soleAdmin_isRefusedWithTheForbiddenMessage() = runBlocking {
        val vm = signIn(member("Ana", admin = true))
        val error = mutableStateOf<String?>(null)
        val status = mutableStateOf<AccountDeletionStatusResponse?>(null)
        DeleteAccountJob(vm, context, "forbidden", "failed", mutableStateOf(false), error, mutableStateOf(null),
            mutableStateOf("secret123"), status, mutableStateOf(false)).run()
        // The server refuses the church's only admin, and the job shows its forbidden text rather
        // than the generic failure.
        assertEquals("forbidden", error.value)

        // Loading the status explains the refusal: the church appears among those where this
        // member is the sole super admin, and no request was created.
        loadAccountDeletion(vm, "failed", status, error, mutableStateOf(true))
        assertEquals(listOf(church.name), status.value!!.soleSuperAdminChurches.map { it.name })
        assertNull(status.value!!.request)
    }

    @Test
    fun admin_listsNotesAndCompletesTheChurchRequests() = runBlocking {
        val ana = member("Ana", admin = true)
        val ben = member("Ben", admin = false)
        val benVm = signIn(ben)
        // Ben's access token is read now, before Ana's sign-in replaces it in the preferences, so
        // it can be checked against the store later.
        val benToken = ServerEnvironmentOptions(context).accessToken!!
        // Ben files a request so the admin's list below has exactly one row.
        DeleteAccountJob(benVm, context, "forbidden", "failed", mutableStateOf(false), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf("secret123"), mutableStateOf(null), mutableStateOf(false)).run()

        // A member without admin rights gets an empty list and the error, not a spinner forever.
        val denied = mutableStateOf<List<AccountDeletionAdminRow>?>(null)
        val deniedError = mutableStateOf<String?>(null)
        loadDeletionRequests(benVm, "load failed", denied, mutableStateMapOf(), deniedError)
        assertEquals(emptyList<AccountDeletionAdminRow>(), denied.value)
        assertEquals("load failed", deniedError.value)

        val adminVm = signIn(ana)
        val requests = mutableStateOf<List<AccountDeletionAdminRow>?>(null)
        val notes = mutableStateMapOf<String, String>()
        val error = mutableStateOf<String?>(null)
        loadDeletionRequests(adminVm, "load failed", requests, notes, error)
        val row = requests.value!!.single()
        assertEquals(ben.name, row.memberName)
        // Every listed request gets a note field, empty when the admin wrote none.
        assertEquals("", notes[row.id])

        val completing = mutableStateOf<String?>(null)
        val success = mutableStateOf<String?>(null)
        // The reload message and the list are passed in so the requests can be refreshed
        // afterwards. completing is back to null once the call returns.
        completeAccountDeletion(row, adminVm, context, "done", "failed", completing, error, success, "load failed", requests, notes)
        assertEquals("done", success.value)
        assertNull(completing.value)
        assertEquals("deleted", backend.store.members.getValue(ben.id).status)
        // The deleted member's session ends, and signing in again is refused.
        assertNull(backend.store.memberForAccessToken(benToken))
        assertEquals(false, benVm.performLogin("ben", "secret123"))
        // The refreshed list no longer holds Ben's request.
        assertEquals(emptyList<AccountDeletionAdminRow>(), requests.value)
    }

    @Test
    fun admin_cannotCompleteARequestTheMemberCancelledMeanwhile() = runBlocking {
        val ana = member("Ana", admin = true)
        val ben = member("Ben", admin = false)
        // Each call gives a new status holder that is not shared.
        fun status() = mutableStateOf<AccountDeletionStatusResponse?>(null)
        DeleteAccountJob(signIn(ben), context, "forbidden", "failed", mutableStateOf(false), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf("secret123"), status(), mutableStateOf(false)).run()
        val adminVm = signIn(ana)
        val requests = mutableStateOf<List<AccountDeletionAdminRow>?>(null)
        loadDeletionRequests(adminVm, "load failed", requests, mutableStateMapOf(), mutableStateOf(null))
        val row = requests.value!!.single()

        // Ben cancels while the admin's list still shows his request.
        DeleteAccountCoroutine(signIn(ben), "cancelled", "failed", mutableStateOf(false), mutableStateOf(null), mutableStateOf(null), status(), mutableStateOf(false))()
        // Ben's sign-in replaced the stored tokens, so Ana's are written back before adminVm acts;
        // the returned view model is not needed.
        signIn(ana)
        val error = mutableStateOf<String?>(null)
        val success = mutableStateOf<String?>(null)
        // Completing a request the member has cancelled is refused with the generic failure text,
        // and the member stays active.
        completeAccountDeletion(row, adminVm, context, "done", "failed", mutableStateOf(null), error, success, "load failed", requests, mutableStateMapOf())
        assertEquals("failed", error.value)
        assertNull(success.value)
        assertEquals("active", backend.store.members.getValue(ben.id).status)
    }

    @Test
    fun dueDates_fallBackToTheirDayWhenTheyDontParse() {
        // A date with a time but no ISO T separator is cut to its day, and text that is not a date
        // comes back unchanged. A full ISO instant is formatted for display and keeps its year.
        assertEquals("2025-03-04", formatIsoDate("2025-03-04 10:00"))
        assertEquals("soon", formatIsoDate("soon"))
        assertTrue(formatIsoDate("2025-03-04T10:00:00Z").contains("2025"))
    }
}

/*
 * Checks that ChangePasswordCoroutine, given a wrong current password, shows the server's message.
 * The dialog, the loading flag and the stored password hash are all left as they were. The member
 * is seeded into a StubBackend and signed in by writing issued tokens to the auth preferences. The
 * coroutine is then called with plain MutableState holders.
 */
package app.finance.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Store
import stubs.backend.StubBackend

/** Changing one's password (B4), refused by the server, through the settings dialog's coroutine against the backend stand-in; the change itself runs through the dialog in app.ui.SettingsJobsTest. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    /**
     * This is a field, so the new instance JUnit makes for each test starts a new backend;
     * tearDown closes it.
     */
    private val backend = StubBackend().start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aWrongCurrentPasswordIsRefusedWithTheServersMessageAndTheDialogStaysOpen() = runBlocking {
        val store = backend.store
        val member = Store.Member(store.newId(), "ana", "Ana", null, store.hash("secret123"), "active", null, false, null)
        store.members[member.id] = member
        val options = ServerEnvironmentOptions(ApplicationProvider.getApplicationContext())
        options.authPreferences()!!.edit().clear().putString("rr_custom_api_url", backend.baseUrl).commit()
        val (access, refresh) = store.issueTokens(member)
        options.updateTokens(access, refresh)
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val success = mutableStateOf<String?>(null)
        // Counts calls of the close callback. It must stay 0, because a refusal keeps the dialog
        // open.
        var closed = 0
        ChangePasswordCoroutine(SessionViewModel(options), { closed++ }, loading, error, mutableStateOf("wrong"), mutableStateOf("newsecret1"), success)()
        assertEquals("Current password is incorrect", error.value)
        assertNull(success.value)
        assertEquals(0, closed)
        assertFalse(loading.value)
        // The stored hash is unchanged, so the new password was not applied.
        assertEquals(store.hash("secret123"), member.passwordHash)
    }
}

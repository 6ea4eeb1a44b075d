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

/** Changing one's password (B4) through the settings dialog's coroutine, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val backend = StubBackend().start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun passwordChangesOnlyWithTheCurrentOneAndReportsEachOutcome() = runBlocking {
        val store = backend.store
        val member = Store.Member(store.newId(), "ana", "Ana", null, store.hash("secret123"), "active", null, false, null)
        store.members[member.id] = member
        val options = ServerEnvironmentOptions(ApplicationProvider.getApplicationContext())
        options.authPreferences()!!.edit().clear().putString("rr_custom_api_url", backend.baseUrl).commit()
        val (access, refresh) = store.issueTokens(member)
        options.updateTokens(access, refresh)
        val vm = SessionViewModel(options)
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val success = mutableStateOf<String?>(null)
        var closed = 0
        fun change(current: String, next: String) =
            ChangePasswordCoroutine(vm, { closed++ }, loading, error, mutableStateOf(current), mutableStateOf(next), success)

        // The server's own message is shown when it refuses, and the dialog stays open.
        change("wrong", "newsecret1")()
        assertEquals("Current password is incorrect", error.value)
        assertNull(success.value)
        assertEquals(0, closed)

        change("secret123", "newsecret1")()
        assertNull(error.value)
        assertEquals("Password changed successfully.", success.value)
        assertEquals(1, closed)
        assertFalse(loading.value)
        assertEquals(store.hash("newsecret1"), member.passwordHash)
    }
}

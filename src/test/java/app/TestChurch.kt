package app

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.network.APIClient
import org.robolectric.Shadows.shadowOf
import stubs.backend.CongregationRoutes
import stubs.backend.Store
import stubs.backend.StubBackend

/** The backend stand-in with one church; the app is signed in as one of its members at a time. */
class TestChurch : AutoCloseable {
    val backend: StubBackend = StubBackend().start()
    val context: Context = ApplicationProvider.getApplicationContext()
    val church = Store.Church(backend.store.newId(), "Grace Church", "GRACE1", mutableListOf("membership"))
    val state: CongregationRoutes.State get() = CongregationRoutes.state(backend)

    init {
        backend.store.churches[church.id] = church
        ServerEnvironmentOptions(context).authPreferences()!!.edit().clear()
            .putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    fun member(name: String, admin: Boolean = false): Store.Member =
        Store.Member(backend.store.newId(), name.lowercase(), name, null, "", "active", church.id, admin, "en")
            .also { backend.store.members[it.id] = it }

    /** The app's client, signed in as [member]. */
    fun signIn(member: Store.Member): APIClient {
        val options = ServerEnvironmentOptions(context)
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return APIClient(options)
    }

    /** Runs the main looper until [done] holds; the requests run on the IO threads. */
    fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    override fun close() = backend.close()
}

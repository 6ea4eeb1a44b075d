package testsupport

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import stubs.backend.StubBackend

/**
 * Starts the backend stand-in and points the app at it through the app's own setting (the custom
 * API URL in the "com.melvaza.churchos.auth" preferences) before the app's code runs. Put it
 * outside the activity rule: RuleChain.outerRule(backend).around(composeRule).
 */
class BackendRule : ExternalResource() {
    lateinit var backend: StubBackend
        private set

    override fun before() {
        backend = StubBackend().start()
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("com.melvaza.churchos.auth", Context.MODE_PRIVATE)
            .edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    override fun after() = backend.close()
}

/*
 * Launches MainActivity against a test backend and checks that, with a saved sign-in and the
 * launch setting "personal", the app opens on the personal home showing this phone's vault. The
 * RuleChain starts the backend first. savedSession then registers and signs in a member over HTTP,
 * saves the tokens to shared preferences, sets the launch setting and seeds that member's vault.
 * The compose rule comes last. post is a small blocking JSON POST helper used during that setup.
 */
package app.screens

import android.content.Context
import testsupport.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import personal.crypto.EncryptedKeyStore
import personal.crypto.InMemoryAndroidKeyStore
import testsupport.BackendRule

/** D1 from the program's start: a member who opens the app in the personal space sees the private overview of this phone. */
@RunWith(RobolectricTestRunner::class)
class PersonalStartTest {
    /**
     * Runs the backend that both the setup requests and the launched app talk to.
     */
    private val backendRule = BackendRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A session saved by an earlier sign-in, the launch setting "personal", and one prayer kept in the vault. */
    private val savedSession = object : ExternalResource() {
        override fun before() {
            InMemoryAndroidKeyStore.install()
            post("/api/auth/register", """{"username":"ruth","password":"password123","name":"Ruth Lim","churchName":"Hope Church"}""")
            val login = Json.parseToJsonElement(post("/api/auth/mobile-login", """{"username":"ruth","password":"password123"}""")).jsonObject
            // The vault is named by the member id from the login reply, so the seeded prayer lands
            // in the vault the app opens for this member.
            val memberId = login.getValue("member").jsonObject.getValue("id").jsonPrimitive.content
            // commit writes synchronously, so the tokens are stored before MainActivity starts.
            context.getSharedPreferences("com.melvaza.churchos.auth", Context.MODE_PRIVATE).edit()
                .putString("accessToken", login.getValue("token").jsonPrimitive.content)
                .putString("refreshToken", login.getValue("refreshToken").jsonPrimitive.content)
                .commit()
            // The launch setting that the settings screen writes.
            ServerEnvironmentOptions(context).preferences().edit().putString("rr_default_launch_context", "personal").commit()
            val base = File(context.filesDir, "Peribadi").apply { deleteRecursively() }
            DocumentVault(memberId, EncryptedKeyStore(context), base).apply {
                refresh(context, true)
                updateData(VaultEntryAction("Strength for the week", 0))
            }
        }
    }
    /**
     * An empty compose rule sets no content itself; it finds the nodes of the activity launched in
     * the test.
     */
    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(savedSession).around(composeRule)

    @After
    fun tearDown() = InMemoryAndroidKeyStore.remove()

    private fun post(path: String, body: String): String {
        val connection = URL(backendRule.backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Reads the whole reply as text and then disconnects; an error status from the backend
        // makes inputStream throw, which fails the setup.
        return connection.inputStream.use { it.readBytes().decodeToString() }.also { connection.disconnect() }
    }

    @Test
    fun theAppOpensOnThePersonalHomeWithWhatIsKeptOnThisPhone() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // "1 prayer" matches the single seeded prayer; the test waits up to 15,000 ms for the
            // home screen to show it.
            composeRule.waitUntil(15_000) { composeRule.onAllNodesWithText("1 prayer").fetchSemanticsNodes().isNotEmpty() }
            // The backend must have recorded a POST to /api/me/context while the app started.
            assertTrue("POST /api/me/context" in backendRule.backend.store.requests)
            // No journal notes were seeded, so the count reads zero.
            composeRule.onNodeWithText("0 notes").assertExists()
            composeRule.onNodeWithText("My Prayers").performScrollTo().performClick()
            composeRule.waitUntil(5_000) {
                composeRule.onAllNodesWithText("Strength for the week").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}

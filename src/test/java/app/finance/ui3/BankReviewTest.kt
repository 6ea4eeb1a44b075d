package app.finance.ui3

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes
import stubs.backend.Store
import stubs.backend.StubBackend

/** Reviewing uncategorised bank lines (G20) through BankReviewScreen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BankReviewTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        backend = StubBackend().start()
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
        // One imported statement with two credits nobody has categorised yet.
        FinanceScreensRoutes.state(backend, "church-1").snapshot = Json.parseToJsonElement(
            """{"statements":[{"id":"st-1","statementDate":"2025-03-31","transactions":[
                {"id":"t-1","date":"2025-03-02","amount":150.0,"description":"","category":"Belum Dikategori","kind":"income"},
                {"id":"t-2","date":"2025-03-09","amount":80.0,"description":"Transfer","category":"","kind":"income"}]}]}""",
        ) as JsonObject
    }

    @After
    fun stop() = backend.close()

    private fun signIn(): FinanceApi {
        val member = Store.Member(backend.store.newId(), "ana", "Ana", null, "", "active", "church-1", true, "en")
        backend.store.members[member.id] = member
        val options = ServerEnvironmentOptions(context)
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return FinanceApi(APIClient(options))
    }

    private fun transaction(id: String): JsonObject =
        ((FinanceScreensRoutes.state(backend, "church-1").snapshot["statements"] as JsonArray)[0] as JsonObject)
            .let { (it["transactions"] as JsonArray).map { t -> t as JsonObject }.single { t -> (t["id"] as JsonPrimitive).content == id } }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aTreasurerCategorisesAnUnclearCreditAndItLeavesTheReview() {
        compose.setContent { BankReviewScreen(signIn(), 2025) {} }
        waitForText("150.00")
        compose.onAllNodes(hasText("150.00")).onFirst().performClick()
        compose.onNode(hasText(context.getString(R.string.bank_review_choose_category))).performClick()
        compose.onAllNodes(hasText("Persembahan")).onFirst().performClick()
        compose.onNode(hasText(context.getString(R.string.action_save))).performClick()
        compose.waitUntil(10_000) { (transaction("t-1")["category"] as JsonPrimitive).content == "Persembahan" }
        // The reloaded review holds only the other line.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("150.00")).fetchSemanticsNodes().isEmpty() }
        assertEquals(1, compose.onAllNodes(hasText("80.00")).fetchSemanticsNodes().size)
    }
}

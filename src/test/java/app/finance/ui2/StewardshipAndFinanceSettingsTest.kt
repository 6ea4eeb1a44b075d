/*
 * Exercises a receipt download with no session and the finance rules round trip, using the app's
 * APIClient against a stub backend started per test. setUp points stored auth preferences at the
 * stub, and signIn then adds tokens, so whichever client or screen a test builds afterwards talks
 * to the stub. One test loads rules into Compose state lists with loadFinanceSettings, edits them,
 * and saves them with FinanceSettingsSaver. Another test drives FinanceSettingsScreen and reads
 * the result from the stub's store.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.notifications.SessionViewModel
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.ChurchScreensRoutes
import stubs.backend.StubBackend
import stubs.backend.Store
import java.io.File

/**
 * A failed giving receipt download (G37) and the church's finance rules (B10), through the app's
 * own API client and the finance settings screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StewardshipAndFinanceSettingsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * These are rebuilt in setUp for each test, so no state carries over between tests.
     */
    private lateinit var backend: StubBackend
    private lateinit var context: Context
    private lateinit var options: ServerEnvironmentOptions

    @Before
    fun setUp() {
        backend = StubBackend().start()
        context = ApplicationProvider.getApplicationContext()
        options = ServerEnvironmentOptions(context)
        // clear() removes tokens from earlier tests, so a test that never signs in has no session.
        options.authPreferences()!!.edit().clear().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Each call creates a new church with finance in its list and one member with a hashed
     * password. It stores that member's tokens in options, so clients built afterwards act as that
     * member.
     */
    private fun signIn(admin: Boolean): Store.Member {
        val store = backend.store
        val church = Store.Church(store.newId(), "Grace Church", "GRACE1", mutableListOf("finance"))
        store.churches[church.id] = church
        val member = Store.Member(store.newId(), "ana", "Ana Lim", null, store.hash("secret123"), "active", church.id, admin, null)
        store.members[member.id] = member
        val (access, refresh) = store.issueTokens(member)
        options.updateTokens(access, refresh)
        return member
    }

    @Test
    fun givingReceipt_failedDownloadIsFlaggedAndOpensNothing() = runBlocking {
        // No session: the download is refused.
        val busy = mutableStateOf(false)
        val failed = mutableStateOf(false)

        // No tokens are stored, so the request is refused. download must set failed, clear busy,
        // write no file and start no activity.
        GivingReceiptDownloader(APIClient(options), 2023, false, busy, failed, context).download()

        assertTrue(failed.value)
        assertFalse(busy.value)
        assertFalse(File(File(context.cacheDir, "receipts"), "giving-2023.pdf").exists())
        assertNull(shadowOf(context as android.app.Application).nextStartedActivity)
    }

    @Test
    fun financeRules_loadIntoRowsAndSaveBackKeepingTheRest() = runBlocking {
        signIn(admin = true)
        val client = APIClient(options)
        // Seeds an unknown key, a blank term, a whole-number threshold and a blank header word, so
        // that keeping, dropping and formatting can each be checked.
        val seeded = JSONObject().put("version", 1).put("keepMe", "x")
            .put("statementImportRules", JSONArray().put(JSONObject().put("terms", JSONArray().put("tithe").put(" "))
                .put("category", "Tithes").put("budgetReference", "B1")))
            .put("notablePaymentThreshold", 500.0)
            .put("statementHeaderWords", JSONArray().put("Date").put("  ").put("Amount"))
        // Writes the seed straight to the server with a raw PATCH, bypassing the form under test.
        client.executeRaw("/api/church/finance-settings", "PATCH", JSONObject().put("financeRules", seeded).toString())

        // Each list holds one row per rule. loadFinanceSettings fills them, and the saver reads
        // them back.
        val destinations = mutableStateListOf<FieldStates>()
        val statement = mutableStateListOf<FieldStates>()
        val income = mutableStateListOf<FieldStates>()
        val budget = mutableStateListOf<FieldStates>()
        val error = mutableStateOf<String?>(null)
        val canManage = mutableStateOf(false)
        val threshold = mutableStateOf("")
        val headerWords = mutableStateOf("")
        val rules = mutableStateOf<JSONObject?>(null)
        // rules receives the whole loaded object, so the save can keep keys the form does not
        // show, such as keepMe.
        loadFinanceSettings(client, destinations, statement, income, budget, error, canManage, threshold, headerWords, rules)
        assertTrue(canManage.value)
        // A whole threshold shows without ".0"; blank header words and terms are dropped.
        assertEquals("500", threshold.value)
        assertEquals("Date\nAmount", headerWords.value)
        // A statement row holds terms, category and budget reference. The blank term is already
        // gone.
        assertEquals(listOf("tithe", "Tithes", "B1"), statement.single().let { listOf(it.first.value, it.second.value, it.third.value) })

        // Terms are typed comma-separated. Trimming and dropping empties should leave only tithe
        // and offering.
        statement.single().first.value = "tithe, offering ,"
        budget.add(FieldStates("rent", "Rent", "B2"))
        // Header words are one per line. Padding and blank lines should reduce this to Date and
        // Ref.
        headerWords.value = "Date\n Ref \n\n"
        val saved = mutableStateOf(false)
        // saving starts true, so the assertion below shows the saver itself cleared it.
        val saving = mutableStateOf(true)
        // A cleared threshold (null) removes the key rather than sending null.
        FinanceSettingsSaver(rules.value!!, destinations, statement, income, budget, null, client, headerWords, saved, rules, error,
            canManage, threshold, saving).save()
        assertTrue(saved.value)
        assertFalse(saving.value)

        // Reads back what the server stored, not the local state.
        val stored = JSONObject((client.executeRaw("/api/church/finance-settings") as com.melvaza.churchos.network.APIResult.Success).data)
            .getJSONObject("financeRules")
        // A key the form knows nothing about survives the save.
        assertEquals("x", stored.getString("keepMe"))
        assertFalse(stored.has("notablePaymentThreshold"))
        assertEquals("[\"tithe\",\"offering\"]", stored.getJSONArray("statementImportRules").getJSONObject(0).getJSONArray("terms").toString())
        // Budget rows are stored as terms, name and code.
        val budgetRule = stored.getJSONArray("budgetMatchRules").getJSONObject(0)
        assertEquals(listOf("rent", "Rent", "B2"), listOf(budgetRule.getJSONArray("terms").getString(0), budgetRule.getString("name"), budgetRule.getString("code")))
        assertEquals("[\"Date\",\"Ref\"]", stored.getJSONArray("statementHeaderWords").toString())
        // The form was reloaded from what the server now holds.
        assertEquals("", threshold.value)
        // The header words now come from the saved list, one per line.
        assertEquals("Date\nRef", headerWords.value)
    }

    @Test
    fun collectionTermsAndOnBehalfUploads_areSavedFromTheSettingsScreen() {
        val member = signIn(admin = true)
        val session = SessionViewModel(options)
        // The screen loads through the session built from the same options as signIn.
        compose.setContent { FinanceSettingsScreen(session) {} }
        // With no terms of its own the church is shown the default ones.
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction() and hasText("collection, kutipan")).fetchSemanticsNodes().isNotEmpty() }
        // The same comma list as in the earlier test, this time typed on screen.
        compose.onNode(hasSetTextAction() and hasText("collection, kutipan")).performScrollTo().performTextReplacement("tithe, offering ,")
        compose.onNodeWithText("Save collection terms").performScrollTo().performClick()
        // Finds the toggle that sits next to the on-behalf uploads label.
        val switch = isToggleable() and hasAnySibling(hasText("Weekly report uploads on behalf"))
        // The switch is toggled only after the terms save reports success.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(context.getString(com.melvaza.churchos.R.string.finance_settings_saved))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(switch).performScrollTo().performClick()
        // Reads the stub's stored rules on every call, so each wait sees the latest write.
        val rules = { ChurchScreensRoutes.financeSettings(backend)[member.churchId]!!.financeRules }
        // Comparing toString output works whether the stored value is a JSON boolean or a string.
        compose.waitUntil(30_000) { rules()["weeklyReportOnBehalfUploads"].toString() == "true" }
        assertEquals("[\"tithe\",\"offering\"]", rules()["collectionDepositTerms"].toString())
        // Retries assertIsOn until the screen shows the switch as on.
        compose.waitUntil(30_000) { runCatching { compose.onNode(switch).assertIsOn() }.isSuccess }
    }
}

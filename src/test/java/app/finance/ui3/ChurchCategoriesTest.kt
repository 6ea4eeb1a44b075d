/*
 * Tests category editing and bank line review: some through the Compose screens CategoriesScreen
 * and BankReviewScreen, others by calling the category helpers on plain JSON. Each test starts a
 * stub backend whose address is stored in auth preferences. Screen tests then sign in an admin of
 * church-1 and seed or read that church's finance state through FinanceScreensRoutes. A screen's
 * save is checked by waiting for the stub's snapshot to change, then for the screen to reload.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.finance.api.FinanceApi
import app.finance.categories.SubcategoryArgument
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.ChurchFinanceRoutes
import stubs.backend.FinanceScreensRoutes
import stubs.backend.Store
import stubs.backend.StubBackend

/** The church's own finance categories (G24) and the review of uncategorised bank lines (G20) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChurchCategoriesTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        backend = StubBackend().start()
        // Only the URL is written here. signIn adds the tokens.
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    @After
    fun stop() = backend.close()

    /**
     * Always uses church-1, which is where the tests seed and read finance state.
     */
    private fun signIn(): FinanceApi {
        val member = Store.Member(backend.store.newId(), "ana", "Ana", null, "", "active", "church-1", true, "en")
        backend.store.members[member.id] = member
        val options = ServerEnvironmentOptions(context)
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return FinanceApi(APIClient(options))
    }

    @Test
    fun aTreasurerAddsAnIncomeCategoryThatIsSavedInTheFinanceState() {
        val api = signIn()
        compose.setContent { CategoriesScreen(api, 2025, true) {} }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Add category")).fetchSemanticsNodes().isNotEmpty() }
        // Income comes first, so the first "Add category" adds an income category.
        compose.onAllNodes(hasText("Add category")).onFirst().performScrollTo().performClick()
        // At this point the dialog has the only text field on screen.
        compose.onNode(hasSetTextAction()).performTextInput("Building fund")
        compose.onNode(hasText("Add")).performClick()
        // The version reaches 1 after the first saved change, so this wait ends once the add is
        // stored.
        compose.waitUntil(10_000) { FinanceScreensRoutes.state(backend, "church-1").version == 1 }
        val saved = FinanceScreensRoutes.state(backend, "church-1").snapshot
        assertEquals(JsonArray(listOf(JsonPrimitive("Building fund"))), saved["customIncomeCategories"])
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Building fund")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun categoryAndSubcategoryEditsKeepNamesDistinctAndRemoveOnlyExactMatches() {
        val snapshot = JSONObject()
        // As these calls use it, the third argument 0 adds a name and 1 removes one. The name is
        // trimmed before it is added.
        JsonListEditor(CategoryType.EXPENSE, " Rent ", 0)(snapshot)
        JsonListEditor(CategoryType.EXPENSE, "rent", 0)(snapshot)
        // The second add differs only in case, so the list keeps the one trimmed name.
        assertEquals("[\"Rent\"]", snapshot.getJSONArray("customExpenseCategories").toString())
        // Adds the trimmed subcategory Hall under Rent.
        CategoryJsonParser(CategoryType.EXPENSE, "Rent", "Hall ", 0)(snapshot)
        assertEquals(listOf("Hall"), app.finance.api.CategorySubcategories.findSubcategories(snapshot, CategoryType.EXPENSE.schema, "Rent"))
        // Both calls return the list still holding only Hall, whatever the case of the name and
        // whichever second argument is given.
        assertEquals(listOf("Hall"), SubcategoryArgument("HALL", 3)(listOf("Hall")))
        assertEquals(listOf("Hall"), SubcategoryArgument("hall", 2)(listOf("Hall")))
        // Removal matches the exact name only.
        JsonListEditor(CategoryType.EXPENSE, "rent", 1)(snapshot)
        assertEquals(1, snapshot.getJSONArray("customExpenseCategories").length())
        JsonListEditor(CategoryType.EXPENSE, "Rent", 1)(snapshot)
        assertEquals(0, snapshot.getJSONArray("customExpenseCategories").length())
    }

    @Test
    fun usageCountsEachTransactionUnderItsCategoryAndSubcategory() {
        // Three transactions: an income under Building fund, an expense under Rent with
        // subcategory Hall, and a Rent line without a kind.
        val snapshot = JSONObject(
            """{"customIncomeCategories":["Building fund"],"statements":[{"transactions":[
              {"kind":"income","category":"Building fund"},
              {"kind":"expense","category":"Rent","categorySubcategory":"Hall"},
              {"category":"Rent"}]}]}""",
        )
        val usage = buildSnapshot(snapshot)
        assertEquals(listOf("Building fund"), usage.custom[CategoryType.INCOME])
        // Counts are keyed as type name, then a bar, then category name.
        assertEquals(1, usage.counts["INCOME|Building fund"])
        // A transaction without a kind counts as an expense.
        assertEquals(2, usage.counts["EXPENSE|Rent"])
        // Only the line that names Hall is counted under the subcategory key, giving 1.
        assertEquals(1, usage.counts[CacheKeys.buildKey(CategoryType.EXPENSE, "Rent", "Hall")])
    }

    @Test
    fun aTreasurerCategorisesAnUnclearCreditAndItLeavesTheReview() {
        // One imported statement with two credits nobody has categorised yet.
        val state = FinanceScreensRoutes.state(backend, "church-1")
        // t-1 carries a named uncategorised label and t-2 an empty category. The review lists
        // both.
        state.snapshot = Json.parseToJsonElement(
            """{"statements":[{"id":"st-1","statementDate":"2025-03-31","transactions":[
                {"id":"t-1","date":"2025-03-02","amount":150.0,"description":"","category":"Belum Dikategori","kind":"income"},
                {"id":"t-2","date":"2025-03-09","amount":80.0,"description":"Transfer","category":"","kind":"income"}]}]}""",
        ) as JsonObject
        // Looks the transaction up by id in the current snapshot on every call, so it sees writes
        // made by the screen.
        val transaction = { id: String ->
            ((state.snapshot["statements"] as JsonArray)[0] as JsonObject)
                .let { (it["transactions"] as JsonArray).map { t -> t as JsonObject }.single { t -> (t["id"] as JsonPrimitive).content == id } }
        }
        val api = signIn()
        compose.setContent { BankReviewScreen(api, 2025) {} }
        // The screen formats amounts to two decimals, so 150.0 shows as 150.00.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("150.00")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("150.00")).onFirst().performClick()
        compose.onNode(hasText(context.getString(R.string.bank_review_choose_category))).performClick()
        compose.onAllNodes(hasText("Persembahan")).onFirst().performClick()
        compose.onNode(hasText(context.getString(R.string.action_save))).performClick()
        // The category is written into the stub's snapshot by the screen's save.
        compose.waitUntil(10_000) { (transaction("t-1")["category"] as JsonPrimitive).content == "Persembahan" }
        // The reloaded review holds only the other line.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("150.00")).fetchSemanticsNodes().isEmpty() }
        // Exactly one node shows 80.00, so t-2 is still listed once.
        assertEquals(1, compose.onAllNodes(hasText("80.00")).fetchSemanticsNodes().size)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aDecisionAppliedToSimilarLinesCategorisesTheSameRemarkAndLinksTheChosenRefund() {
        val state = FinanceScreensRoutes.state(backend, "church-1")
        // t-1 and t-2 share the description IBG ALI, and t-3 does not, so only the first two count
        // as similar.
        state.snapshot = Json.parseToJsonElement(
            """{"statements":[{"id":"st-1","statementDate":"2025-03-31","transactions":[
                {"id":"t-1","date":"2025-03-02","amount":150.0,"description":"IBG ALI","category":"","kind":"income"},
                {"id":"t-2","date":"2025-03-09","amount":80.0,"description":"IBG ALI","category":"Belum Dikategori","kind":"income"},
                {"id":"t-3","date":"2025-03-16","amount":60.0,"description":"Transfer","category":"","kind":"income"}]}]}""",
        ) as JsonObject
        // The refund's amount of 150.00 matches t-1, the line being categorised.
        val refund = ChurchFinanceRoutes.Refund("r-1", "church-1", "someone")
        refund.fields = Json.parseToJsonElement("""{"requesterName":"Ali","amount":"150.00"}""") as JsonObject
        ChurchFinanceRoutes.refundsOf(backend) += refund
        val api = signIn()
        compose.setContent { BankReviewScreen(api, 2025) {} }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("150.00")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("150.00")).onFirst().performClick()
        compose.onNode(hasText(context.getString(R.string.bank_review_choose_category))).performClick()
        compose.onAllNodes(hasText("Salah Pindahan")).onFirst().performClick()
        // The open refund of the same amount is offered; "Apply to similar transactions" is ticked.
        compose.onNode(isSelectable()).performClick()
        compose.onNode(isToggleable()).performClick()
        compose.onNode(hasText(context.getString(R.string.action_save))).performClick()
        val category = { i: Int -> ((((state.snapshot["statements"] as JsonArray)[0] as JsonObject)["transactions"] as JsonArray)[i] as JsonObject)["category"] }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(context.getString(R.string.bank_review_saved))).fetchSemanticsNodes().isNotEmpty() }
        // The decision reaches both IBG ALI lines. Transfer keeps its empty category.
        assertEquals(listOf("Salah Pindahan", "Salah Pindahan", "").map(::JsonPrimitive), listOf(category(0), category(1), category(2)))
        // The refund is linked as a statement id and transaction id pair.
        assertEquals("st-1" to "t-1", refund.credit)
    }

    @Test
    fun aTreasurerKeepsAnOptionalDebitAsItIsAndItLeavesTheReview() {
        // A debit the review's categories don't name is an optional line beside the credits.
        val state = FinanceScreensRoutes.state(backend, "church-1")
        // Both lines are uncategorised. The debit is the optional one, and the credit stays
        // required.
        state.snapshot = Json.parseToJsonElement(
            """{"statements":[{"id":"st-1","statementDate":"2025-03-31","transactions":[
                {"id":"t-1","date":"2025-03-02","amount":150.0,"description":"Transfer","category":"","kind":"income"},
                {"id":"t-2","date":"2025-03-04","amount":12.0,"description":"BANK CHARGES","category":"","kind":"expense"}]}]}""",
        ) as JsonObject
        val api = signIn()
        compose.setContent { BankReviewScreen(api, 2025) {} }
        // Builds a matcher for the optional label formatted with the given count.
        val optional = { count: Int -> hasText(context.getString(R.string.bank_review_optional, count)) }
        compose.waitUntil(10_000) { compose.onAllNodes(optional(1)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(optional(1)).performClick()
        val include = hasText(context.getString(R.string.bank_review_include_optional))
        // The include choice may lie off screen, so the list is scrolled to it first.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(include)
        compose.onNode(include).performClick()
        compose.onNode(hasText(context.getString(R.string.action_confirm))).performClick()
        // The reloaded review lists no optional line.
        compose.waitUntil(10_000) { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(optional(0)) }.isSuccess }
        val kept = ((state.snapshot["statements"] as JsonArray)[0] as JsonObject)["transactions"] as JsonArray
        // Keeping the debit marks it reviewKept in the stored snapshot.
        assertEquals(JsonPrimitive(true), (kept[1] as JsonObject)["reviewKept"])
        // The credit still waits for its category.
        assertEquals(null, (kept[0] as JsonObject)["reviewKept"])
    }
}

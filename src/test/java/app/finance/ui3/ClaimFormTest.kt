/*
 * Composes DepartmentOpeningScreen with a non-admin member signed in against a StubBackend that
 * has the ministry routes, one unit and one current-year budget line. Setup waits for the unit
 * name to appear, so every test starts on a loaded form. The screen's callback stores its value in
 * created, which tells the tests whether a submission went through. Results are checked through
 * FinanceApi and through the raw claims and the request log the backend keeps.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import stubs.backend.ChurchFinanceRoutes
import stubs.backend.FinanceScreensRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.Store
import stubs.backend.StubBackend
import stubs.backend.str

/** Submitting an expense claim (G4) through the claim form against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClaimFormTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: StubBackend
    private lateinit var api: FinanceApi
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Stays null until the screen's callback fires. One test expects 1 after the first successful
     * submit; the other expects it never to be set.
     */
    private var created: Int? = null

    @Before
    fun start() {
        backend = StubBackend().start()
        MinistryRoutes.register(backend)
        MinistryRoutes.seedUnit(backend, "Music")
        // The line is dated with the current year and is expected to be offered in the picker as
        // "B1 · Choir".
        ChurchFinanceRoutes.budgetLines(backend) += ChurchFinanceRoutes.BudgetLine("line-1", "church-1", LocalDate.now().year,
            buildJsonObject { put("code", "B1"); put("name", "Choir") })
        val options = ServerEnvironmentOptions(context)
        options.authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
        val member = Store.Member(backend.store.newId(), "ben", "Ben", null, "", "active", "church-1", false, "en")
        backend.store.members[member.id] = member
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        api = FinanceApi(APIClient(options))
        // The trailing lambda is the callback that reports a created claim into created.
        compose.setContent { DepartmentOpeningScreen(api, {}) { created = it } }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Music")).fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun stop() = backend.close()

    /**
     * Finds the editable field by its label and scrolls to it first, so fields below the fold can
     * take input.
     */
    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextInput(text)

    @Test
    fun aMemberClaimsAnExpenseForTheirUnitOnItsBudgetLineAndAnIdenticalOneIsSentOnlyOnSubmitAnyway() {
        // Opens the budget line picker from its empty default and chooses the seeded line.
        compose.onNodeWithText("No budget line").performScrollTo().performClick()
        compose.onNodeWithText("B1 · Choir").performClick()
        type("Description", "Choir folders")
        type("Amount", "45.50")
        type("Payee", "Ben")
        type("Bank", "Maybank")
        type("Account number", "1122")
        // The waits below read this list's size after the submits, relying on it growing as the
        // backend records claims.
        val claims = FinanceScreensRoutes.claimsOf(backend)
        compose.onNodeWithText("Submit claim").performScrollTo().performClick()
        // Waits for three things: the callback has fired, one claim is stored, and the form is
        // back with its Submit claim button.
        compose.waitUntil(10_000) { created != null && claims.size == 1 && compose.onAllNodes(hasText("Submit claim")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, created)
        val claim = runBlocking { (api.getMyClaims() as APIResult.Success).data.claims.single() }
        // The typed "45.50" is stored as a total of 45.5.
        assertEquals(45.5, claim.totalAmount, 0.001)
        assertEquals("pending", claim.status)
        // The three bank fields must be stored under these keys, in the order name, holder and
        // account number.
        assertEquals(listOf("Maybank", "Ben", "1122"), listOf("bankName", "bankAccountName", "bankAccountNumber").map { claims.single().fields.str(it) })
        // The picked line's id, not its label, is what reaches the backend.
        assertEquals(JsonPrimitive("line-1"), claims.single().fields["budgetLineId"])
        // The same amount on the same date again is held back with a warning.
        compose.onNodeWithText("Submit claim").performScrollTo().performClick()
        // The repeat submit must not post; instead the screen offers Submit anyway.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Submit anyway")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("You already claimed this amount on the same date", substring = true).assertExists()
        // Still one stored claim, which proves the warning held the repeat submit back.
        assertEquals(1, claims.size)
        // Confirming the warning posts the identical claim, so the stored count reaches 2.
        compose.onNodeWithText("Submit anyway").performScrollTo().performClick()
        compose.waitUntil(10_000) { claims.size == 2 }
    }

    @Test
    fun aClaimWithoutBankDetailsOrAnAmountIsNotSent() {
        type("Description", "Choir folders")
        // With no amount, the line check fails before anything is sent.
        compose.onNodeWithText("Submit claim").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Every line needs a description and a positive amount.")).fetchSemanticsNodes().isNotEmpty() }
        // Once the amount is valid, the next check to fail is the missing bank details.
        type("Amount", "12")
        compose.onNodeWithText("Submit claim").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Bank name, account holder name, and account number are required so the Treasurer can pay you.")).fetchSemanticsNodes().isNotEmpty() }
        assertNull(created)
        // The backend's request log proves neither attempt posted a claim.
        assertEquals(0, backend.store.requests.count { it == "POST /api/claims" })
    }
}

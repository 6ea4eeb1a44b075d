package app.finance.ui3

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.network.APIResult
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.MinistryRoutes

/** The finance module's request sections (claims, direct payments) opened from FinanceScreen. */
@RunWith(RobolectricTestRunner::class)
class FinanceSectionsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    private val unit = MinistryRoutes.seedUnit(church.backend, "Music")

    @After
    fun stop() = church.close()

    private fun api(name: String, admin: Boolean = false) = FinanceApi(church.signIn(church.member(name, admin)))

    /** The module as the last signed-in member sees it, opened at [section]. */
    private fun open(section: String) {
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { FinanceScreen({}, session, section) }
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The generated payment's detail, titled "Direct payment" (the list is "Direct payments"). */
    private fun waitForDetail() = compose.waitUntil(10_000) { compose.onAllNodes(hasText("Direct payment")).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aTreasurerFindsAWaitingClaimDecidesItAndItMovesToReadyToPay() {
        val claimId = runBlocking {
            val payload = ClaimSubmitPayload(
                organizationUnitId = unit.id, month = "2025-03", items = listOf(ClaimLinePayload("misc", "2025-03-02", "Folders", 45.5)),
                bankName = "Maybank", bankAccountName = "Ben", bankAccountNumber = "1122",
            )
            (api("Ben").submitClaim(payload) as APIResult.Success).data.id
        }
        val treasurer = api("Ana", admin = true)
        open("claims")
        waitForText("Waiting (1)")
        compose.onNodeWithText("Ben \u00b7 Music").performScrollTo().performClick()
        compose.waitUntil(10_000) {
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Approve")) }.isSuccess
        }
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        compose.waitUntil(10_000) { runBlocking { (treasurer.getClaim(claimId) as APIResult.Success).data.claim.status } == "approved" }
        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("Ready to pay (1)")
        waitForText("Waiting (0)")
    }

    @Test
    fun aTreasurerAddsARecurringPaymentGeneratesThisMonthsPaymentOnceAndPausesIt() {
        val treasurer = api("Ana", admin = true)
        open("direct_payments")
        waitForText("Add recurring payment")
        compose.onNodeWithText("Add recurring payment").performScrollTo().performClick()
        listOf("Name" to "Rent", "Payee" to "Landlord", "Purpose" to "Hall rent", "Amount" to "1200", "Day of month" to "5").forEach { (label, value) ->
            compose.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextInput(value)
        }
        compose.onNodeWithText("Save").performScrollTo().performClick()
        waitForText("Rent \u00b7 Landlord")
        compose.onNodeWithText("Generate").performScrollTo().performClick()
        waitForDetail()
        val payments = { runBlocking { (treasurer.listDirectPayments() as APIResult.Success).data.payments } }
        assertEquals(YearMonth.now().toString() + "-05", payments().single().dueDate)
        assertEquals(1200.0, payments().single().amount, 0.0)

        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("Rent \u00b7 Landlord")
        compose.onNodeWithText("Generate").performScrollTo().performClick()
        waitForDetail()
        assertEquals(1, payments().size)
        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("Rent \u00b7 Landlord")
        compose.onNodeWithText("Pause").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Generate")).fetchSemanticsNodes().isEmpty() }
        val template = runBlocking { (treasurer.getRecurringPaymentTemplates() as APIResult.Success).data.templates.single() }
        assertEquals("paused", template.status)
    }

    @Test
    fun aMemberWithoutFinanceRightsSeesNoClaims() {
        api("Ben")
        open("claims")
        waitForText("You don't have permission to view claims.")
    }

    /** The finance home's to-do (G1): outstanding work is counted on its section and opens it. */
    @Test
    fun anApprovedClaimWaitsOnTheHomeToDoAndItsKeyOpensTheClaimsReadyToPay() {
        val payload = ClaimSubmitPayload(
            organizationUnitId = unit.id, month = "2025-03", items = listOf(ClaimLinePayload("misc", "2025-03-02", "Folders", 45.5)),
            bankName = "Maybank", bankAccountName = "Ben", bankAccountNumber = "1122",
        )
        val id = runBlocking { (api("Ben").submitClaim(payload) as APIResult.Success).data.id }
        // An approved withdrawal's voucher waits to be paid too.
        val withdrawal = runBlocking {
            (api("Lim").submitWithdrawal(WithdrawalSubmitPayload(organizationUnitId = unit.id, amount = 150.0, purpose = "Camp food")) as APIResult.Success).data.id
        }
        runBlocking { api("Ana", admin = true).run { decideClaim(id, "approve", "", ""); decideWithdrawal(withdrawal, "approve", "", null, null) } }
        // The module opens once the session is restored, with the member's permissions.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isAdmin }
        compose.setContent { FinanceScreen({}, session, null) }
        waitForText("claimsToPay")
        waitForText("vouchersToPay")
        compose.onNodeWithText("claimsToPay").performScrollTo().performClick()
        // The approved claim itself is listed, not only the tab's count shown on every tab.
        waitForText("Ben \u00b7 Music")
    }
}

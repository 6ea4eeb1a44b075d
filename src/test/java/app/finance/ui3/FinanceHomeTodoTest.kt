package app.finance.ui3

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.MinistryRoutes

/** The finance home's to-do (G1): outstanding work is counted on its section and opens it. */
@RunWith(RobolectricTestRunner::class)
class FinanceHomeTodoTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    private val unit = MinistryRoutes.seedUnit(church.backend, "Music")

    @After
    fun stop() = church.close()

    private fun api(name: String, admin: Boolean = false) = FinanceApi(church.signIn(church.member(name, admin)))

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun anApprovedClaimWaitsOnTheHomeToDoAndItsKeyOpensTheClaimsReadyToPay() {
        val payload = ClaimSubmitPayload(
            organizationUnitId = unit.id, month = "2025-03", items = listOf(ClaimLinePayload("misc", "2025-03-02", "Folders", 45.5)),
            bankName = "Maybank", bankAccountName = "Ben", bankAccountNumber = "1122",
        )
        val id = runBlocking { (api("Ben").submitClaim(payload) as APIResult.Success).data.id }
        runBlocking { api("Ana", admin = true).decideClaim(id, "approve", "", "") }
        // The module opens once the session is restored, with the member's permissions.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isAdmin }
        compose.setContent { FinanceScreen({}, session, null) }
        waitForText("claimsToPay")
        compose.onNodeWithText("claimsToPay").performScrollTo().performClick()
        waitForText("Ready to pay (1)")
    }
}

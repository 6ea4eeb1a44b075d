package app.finance.ui3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.TestChurch
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.MinistryRoutes

/** A claim's expense receipt (G5) comes from the system's picker onto the waiting claim. */
@RunWith(RobolectricTestRunner::class)
class ClaimReceiptTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    @Test
    fun theClaimantAddsAReceiptFromThePicker() {
        val unit = MinistryRoutes.seedUnit(church.backend, "Music")
        val api = FinanceApi(church.signIn(church.member("Ben")))
        val payload = ClaimSubmitPayload(
            organizationUnitId = unit.id, month = "2025-03", items = listOf(ClaimLinePayload("misc", "2025-03-02", "Folders", 45.5)),
            bankName = "Maybank", bankAccountName = "Ben", bankAccountNumber = "1122",
        )
        val id = runBlocking { (api.submitClaim(payload) as APIResult.Success).data.id }
        val receipts = { runBlocking { (api.getClaim(id) as APIResult.Success).data.attachments } }
        val file = Uri.parse("content://test.files/folders.pdf")
        shadowOf(church.context.contentResolver).registerInputStream(file, "%PDF-folders".byteInputStream())
        compose.setContent { ClaimDetailScreen(api, id, {}) }
        compose.waitUntil(10_000) {
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Add receipt")) }.isSuccess
        }
        compose.onNodeWithText("Add receipt").performClick()
        val activity = shadowOf(compose.activity)
        compose.waitUntil(10_000) { activity.peekNextStartedActivityForResult() != null }
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        compose.waitUntil(10_000) { receipts().size == 1 }
        assertEquals("expense_receipt", receipts().single().kind)
    }
}

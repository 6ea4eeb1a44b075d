package app.finance.ui3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui4.RefundFormScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.FinanceScreensRoutes

/** A wrong-transfer refund's proof (G16) is staged from the system's picker and saved with the refund. */
@RunWith(RobolectricTestRunner::class)
class RefundProofTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    @Test
    fun theProofIsStagedBeforeTheRefundIsSaved() {
        val api = FinanceApi(church.signIn(church.member("Lim")))
        var saved: String? = null
        val file = Uri.parse("content://test.files/transfer-proof.png")
        shadowOf(church.context.contentResolver).registerInputStream(file, "proof".byteInputStream())
        compose.setContent { RefundFormScreen(api, onBack = {}) { saved = it } }
        compose.onNode(hasSetTextAction() and hasText("Payer", substring = true)).performTextInput("Lim")
        compose.onNode(hasSetTextAction() and hasText("Amount", substring = true)).performTextInput("80")
        compose.onNodeWithText("Attach document").performScrollTo().performClick()
        val activity = shadowOf(compose.activity)
        compose.waitUntil(10_000) { activity.peekNextStartedActivityForResult() != null }
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        compose.onNodeWithText("transfer-proof.png").performScrollTo()
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        compose.waitUntil(10_000) { saved != null }
        assertEquals("proof", String(FinanceScreensRoutes.stagedFiles(church.backend).values.single().bytes))
    }
}

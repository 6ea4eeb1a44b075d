package app.finance.ui3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.MinistryRoutes
import stubs.backend.PettyCashRoutes

/** A receipt for petty cash (G10) comes from the system's picker and is removed with a reason. */
@RunWith(RobolectricTestRunner::class)
class PettyCashReceiptTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val church = TestChurch()
    private val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
    private val requests get() = PettyCashRoutes.data(church.backend).requests

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aMemberAddsAReceiptToTheirRequestAndRemovesItWithAReason() {
        val ben = church.member("Ben")
        requests += PettyCashRoutes.Request(
            church.backend.store.newId(), ben.id, unit.id, "2026-12", "Camp food", 80.0, "cash", null, null, null, "2026-12-01T00:00:00Z",
        ).apply { status = "paid" }
        church.signIn(ben)
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { FinanceScreen({}, session, "petty_cash") }
        compose.waitUntil(10_000) {
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Camp food", substring = true)) }.isSuccess
        }
        compose.onNodeWithText("Camp food", substring = true).performClick()
        val file = Uri.parse("content://test.files/market-receipt.jpg")
        shadowOf(church.context.contentResolver).registerInputStream(file, "receipt-bytes".byteInputStream())
        waitForText("Add receipt")
        compose.onNodeWithText("Add receipt").performScrollTo().performClick()
        val activity = shadowOf(compose.activity)
        compose.waitUntil(10_000) { activity.peekNextStartedActivityForResult() != null }
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        compose.waitUntil(10_000) { requests.single().attachments.isNotEmpty() }
        assertEquals("receipt-bytes", String(requests.single().attachments.single().second.bytes))

        waitForText("market-receipt.jpg")
        compose.onNodeWithText("Remove").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("Wrong shop")
        compose.onAllNodes(hasText("Remove"))[1].performClick()
        compose.waitUntil(10_000) { requests.single().attachments.isEmpty() }
    }
}

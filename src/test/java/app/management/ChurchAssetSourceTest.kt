/*
 * Drives the church-assets screen under Robolectric against the in-process backend held by
 * TestChurch, and checks both what the UI shows and what the backend's data ends up holding. The
 * first test puts a withdrawal through submission, approval and voucher payment over FinanceApi so
 * that a paid finance line exists. It then registers an asset from that line through the UI and
 * reads the asset back over ChurchAssetsApi. The second test seeds an asset straight into the
 * backend's data, serves a file through a shadowed content resolver and the picker helper, then
 * checks that the attachment is added and removed.
 */
package app.management

import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import testsupport.createAndroidComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.api.FinanceApi
import app.management.ui.ChurchAssetsApi
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.PaymentVoucherPayPayload
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import stubs.backend.ManagementRoutes
import stubs.backend.MinistryRoutes

/** Church assets (I27): one registered from a paid finance line found by its name, linked to it and listed; an asset's attachments. */
@RunWith(RobolectricTestRunner::class)
class ChurchAssetSourceTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * JUnit builds a fresh instance for each test, so every test gets its own church and backend.
     */
    private val church = TestChurch()

    /**
     * Runs after each test, including failed ones, so no church is left open for the next test.
     */
    @After
    fun stop() = church.close()

    @Test
    fun aPaidWithdrawalFoundByTheNameTypedIsRegisteredAsAnAssetLinkedToIt() {
        // The withdrawal must draw on an organisation unit, so one is seeded straight into the
        // backend.
        val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
        val payload = WithdrawalSubmitPayload(
            organizationUnitId = unit.id, amount = 150.0, purpose = "Projector", payeeBankName = "Maybank", payeeBankAccountName = "Ben", payeeBankAccountNumber = "1234",
        )
        // Submitted as an ordinary member. The cast to Success makes the test fail at once if the
        // backend refuses the withdrawal.
        val id = runBlocking { (FinanceApi(church.signIn(church.member("Ben"))).submitWithdrawal(payload) as APIResult.Success).data.id }
        // The later steps, deciding the withdrawal and paying its voucher, are done by an admin
        // member.
        val treasurer = FinanceApi(church.signIn(church.member("Ana", admin = true)))
        runBlocking {
            // Approval comes before the voucher is read. The voucher id is nullable, and the !!
            // fails the test if approving made no voucher.
            treasurer.decideWithdrawal(id, "approve", "", null, null)
            val voucherId = (treasurer.getWithdrawal(id) as APIResult.Success).data.withdrawal.paymentVoucherId!!
            // A payment needs an account to pay from, so one is created just for this step.
            val account = (treasurer.createAccount(CreateAccountPayload(name = "Main account", accountType = "bank")) as APIResult.Success).data.id
            // Paying the voucher makes the withdrawal a paid line. The payment date given here is
            // the purchase date asserted below.
            treasurer.payPaymentVoucher(voucherId, PaymentVoucherPayPayload(account, "2026-12-01", null))
        }
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        compose.scrollToWhenShown(hasText("Church Assets")).performClick()
        // Only a lowercase fragment of the purpose is typed, so the lookup must find the Projector
        // line by a partial match.
        compose.scrollToWhenShown(hasSetTextAction() and hasText("Asset name")).performTextInput("proj")
        compose.scrollToWhenShown(hasText("Register as asset")).performSemanticsAction(SemanticsActions.OnClick)
        // The form opens on the line's purpose; the category is the member's to give.
        val category = hasSetTextAction() and hasText("Category") and hasAnyAncestor(isDialog())
        compose.waitUntil(30_000) { compose.onAllNodes(category).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()) and hasText("Projector")).assertExists()
        compose.onNode(category).performTextInput("equipment")
        compose.onNode(hasText("Create")).performSemanticsAction(SemanticsActions.OnClick)
        // This is the backend's live list, so the wait below ends as soon as the create request
        // has been handled.
        val assets = ManagementRoutes.data(church.backend).assets
        compose.waitUntil(30_000) { assets.size == 1 }
        val asset = runBlocking { (ChurchAssetsApi(treasurer.api).getAsset(assets.single().id) as APIResult.Success).data.asset }
        // The amount of 150.0 in the payload becomes 15_000 cents. The voucher's payment date
        // becomes the purchase date, and the name comes from the purpose.
        assertEquals(listOf("Projector", "2026-12-01", 15_000L), listOf(asset.name, asset.purchaseDate, asset.purchaseCostCents))
        // The link names the withdrawal's id and its purpose, so the asset can be traced back to
        // the finance line.
        assertEquals(listOf("department_fund_withdrawal", id, "Projector"), asset.purchaseLink!!.let { listOf(it.sourceType, it.sourceId, it.label) })
        // The register lists the new asset without being opened again.
        compose.scrollToWhenShown(hasText("Equipment"))
    }

    @Test
    fun aReceiptIsAttachedToAnAssetFromThePickerAndRemoved() {
        // Seeded with the code AST-0001, which is the text the list shows and the test taps.
        val asset = ManagementRoutes.Asset("asset-1", "AST-0001", "Grace Admin", buildJsonObject { put("name", "Church van"); put("category", "vehicle") })
        ManagementRoutes.data(church.backend).assets += asset
        val file = Uri.parse("content://test.files/bill")
        // The resolver serves these bytes for the uri, and the attachment must hold exactly these
        // bytes.
        shadowOf(church.context.contentResolver).registerInputStream(file, "PDF-bill".byteInputStream())
        // The cursor supplies only the display name, which the attachment must keep as its file
        // name.
        shadowOf(church.context.contentResolver).setCursor(file, RoboCursor().apply {
            setColumnNames(listOf(OpenableColumns.DISPLAY_NAME)); setResults(arrayOf(arrayOf<Any>("bill.pdf")))
        })
        church.signIn(church.member("Grace Admin", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        compose.scrollToWhenShown(hasText("Church Assets")).performClick()
        compose.scrollToWhenShown(hasText("AST-0001")).performClick()
        compose.scrollToWhenShown(hasText("Add receipt")).performSemanticsAction(SemanticsActions.OnClick)
        // Answers the picker that the Add receipt tap opened, using the registered file.
        compose.answerPicker(file)
        // The asset object seeded above is the one the backend updates, so its attachments are
        // read directly.
        compose.waitUntil(30_000) { asset.attachments.isNotEmpty() }
        assertEquals(listOf("receipt", "bill.pdf", "PDF-bill"), asset.attachments.single().let { listOf(it.kind, it.fileName, String(it.bytes)) })
        // The row label joins the attachment's kind and its file name.
        compose.scrollToWhenShown(hasText("Receipt · bill.pdf"))
        compose.scrollToWhenShown(hasText("Remove")).performSemanticsAction(SemanticsActions.OnClick)
        // Removal is only complete once the backend's list is empty and the row has also left the
        // screen.
        compose.waitUntil(30_000) { asset.attachments.isEmpty() && compose.onAllNodes(hasText("Receipt · bill.pdf")).fetchSemanticsNodes().isEmpty() }
    }
}

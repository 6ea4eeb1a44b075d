package app.management

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import testsupport.createAndroidComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.TestChurch
import app.management.ui.ChurchAssetsApi
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonNull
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

/**
 * An asset's maintenance receipt (I28), against the backend stand-in. In a class apart from
 * ManagementGovernanceTest's document download: FileProvider keeps the first cache folder it is
 * asked about for the whole JVM, and Robolectric gives each test its own.
 */
@RunWith(RobolectricTestRunner::class)
class AssetReceiptTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun scrollTo(matcher: SemanticsMatcher) = compose.scrollToWhenShown(matcher)

    @Test
    fun aReceiptAttachedToAMaintenanceLogOpensAgainUnderItsOwnName() {
        val asset = ManagementRoutes.Asset("asset-1", "AST-0001", "Grace Admin", buildJsonObject { put("name", "Church van"); put("category", "vehicle") })
        asset.logs += ManagementRoutes.AssetLog("log-1", "repair", "2026-03-02", "New tyres", 40_000L, null)
        ManagementRoutes.data(church.backend).assets += asset
        val file = Uri.parse("content://test.files/4711")
        shadowOf(church.context.contentResolver).registerInputStream(file, "JPEG-tyres".byteInputStream())
        shadowOf(church.context.contentResolver).setCursor(file, RoboCursor().apply {
            setColumnNames(listOf(OpenableColumns.DISPLAY_NAME)); setResults(arrayOf(arrayOf<Any>("tyres.jpg")))
        })
        val client = church.signIn(church.member("Grace Admin", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Assets")).performClick()
        scrollTo(hasText("AST-0001")).performClick()
        scrollTo(hasText("New tyres"))
        // The log's buttons follow its title in its card: attach, edit, archive, and open first once it has a receipt.
        fun buttons() = compose.onAllNodes(hasText("New tyres")).fetchSemanticsNodes().flatMap { title ->
            title.parent!!.children.dropWhile { it.id != title.id }.filter { SemanticsActions.OnClick in it.config }
        }.map { button -> SemanticsMatcher("a button of the log") { it.id == button.id } }
        val before = buttons()
        compose.onNode(before[0]).performClick()
        val activity = shadowOf(compose.activity)
        compose.answerPicker(file)
        compose.waitUntil(30_000) { asset.logs[0].files.isNotEmpty() && buttons().size > before.size }
        assertEquals("tyres.jpg", asset.logs[0].files.single().fileName)
        while (activity.nextStartedActivity != null) {}
        // Tapped through its semantics: a touch's press state may be applied from the download's thread.
        scrollTo(buttons()[0]).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { activity.peekNextStartedActivity() != null }
        val view = activity.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/octet-stream", view.type)
        assertEquals("JPEG-tyres", java.io.File(church.context.cacheDir, "receipts/tyres.jpg").readText())

        // Picked from the earlier receipts in a log's editor, it is sent as "attachment" for a new log; null removes it.
        val api = ChurchAssetsApi(client)
        runBlocking { api.createLog(asset.id, buildJsonObject { put("title", "Oil change"); put("attachment", asset.logs[0].files.single().id) }) }
        assertEquals("tyres.jpg", asset.logs[1].files.single().fileName)
        runBlocking { api.updateLog(asset.id, asset.logs[1].id, buildJsonObject { put("attachment", JsonNull) }) }
        assertEquals(0, asset.logs[1].files.size)
    }
}

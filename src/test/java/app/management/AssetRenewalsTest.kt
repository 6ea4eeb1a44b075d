package app.management

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import java.time.LocalDate
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ManagementRoutes

/** An asset's renewals (job I28) on the asset's page in the management module, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AssetRenewalsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForNode(matcher: SemanticsMatcher) = compose.waitUntil(30_000) {
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    // The asset's page is a lazy list: a row off the screen is composed once the list scrolls to it.
    private fun scrollTo(matcher: SemanticsMatcher) = compose.run {
        waitUntil(30_000) {
            try {
                onNode(hasScrollToNodeAction()).performScrollToNode(matcher)
                true
            } catch (e: AssertionError) {
                onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
            }
        }
        onNode(matcher)
    }

    @Test
    fun aRenewalIsRenamedFromTheAssetsPageAndKeepsItsDueDateAndRepeat() {
        church.signIn(church.member("Grace Admin", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        val asset = ManagementRoutes.Asset("asset-1", "AST-0001", "Grace Admin", buildJsonObject { put("name", "Church van"); put("category", "vehicle") })
        val due = LocalDate.now().plusDays(60).toString()
        val renewal = ManagementRoutes.AssetRenewal("renewal-1", "other", "Boiler permit", due, 30, 12, null)
        asset.renewals += renewal
        ManagementRoutes.data(church.backend).assets += asset
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Assets")).performClick()
        scrollTo(hasText("AST-0001")).performClick()
        scrollTo(hasText("Boiler permit"))
        // The renewal's row: its name, its due date, then its complete, edit and archive buttons.
        val name = compose.onNode(hasText("Boiler permit")).fetchSemanticsNode()
        val siblings = name.parent!!.children
        val edit = siblings.drop(siblings.indexOfFirst { it.id == name.id }).filter { SemanticsActions.OnClick in it.config }[1]
        compose.onNode(SemanticsMatcher("the renewal's edit button") { it.id == edit.id }).performClick()
        // The editor's title field (its kind menu shows the kind, "other").
        val title = hasSetTextAction() and hasAnyAncestor(isDialog()) and hasText("Boiler permit") and !hasText("other")
        waitForNode(title)
        compose.onNode(title).performTextReplacement("Boiler licence")
        compose.onNode(hasText("OK") and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { renewal.label == "Boiler licence" }
        assertEquals(due, renewal.dueDate)
        assertEquals(12, renewal.repeatMonths)
        // The records' card, on the screen already, shows the new name once the editor closes.
        waitForNode(hasText("Boiler licence") and !hasSetTextAction())
    }
}

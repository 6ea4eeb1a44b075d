/*
 * Drives the Finance Settings screens through Compose UI tests under Robolectric against a
 * TestChurch, then reads what the server side stored. Most tests open the section through
 * openFinanceSettings. That helper signs in an admin, renders the whole settings screen and
 * returns the church's FinanceSettings record from ChurchScreensRoutes. The tests then tap
 * switches and Save buttons and wait on either a confirmation text or a field of that record. The
 * remaining two tests render OpeningBalancesScreen or OpeningBalanceContent directly with a
 * signed-in client.
 */
package app.finance.ui2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.ui3.OpeningBalanceContent
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.ui.settingsScreen
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ChurchScreensRoutes
import stubs.backend.MinistryRoutes

/**
 * The sections under Settings > Finance Settings: the headquarters share's rules and monthly dues (G30),
 * the opening balances switch (G29) and the fiscal year's start month (B10); beside them, the departments'
 * opening balances that a department's finance summary shows (G29).
 */
@RunWith(RobolectricTestRunner::class)
class FinanceSettingsSectionsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * One TestChurch per test instance, closed in stop after each test.
     */
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Polls for up to 30 000 ms until at least one node shows the text. The waits below depend on
     * it because loading happens asynchronously.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openFinanceSettings(): ChurchScreensRoutes.FinanceSettings {
        church.signIn(church.member("Ann", admin = true))
        // The view model restores the session that signIn saved, and the screen is composed only
        // once its access value is set.
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { vm.access.value != null }
        compose.setContent { settingsScreen(vm, onBack = {}) }
        // The row's own click action: a row that moves while the screen settles can't take the tap.
        compose.onNodeWithText("Finance Settings").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // Add month appears only once the section has loaded, so each test starts from loaded
        // settings.
        waitForText("Add month")
        return ChurchScreensRoutes.financeSettings(church.backend).getValue(church.church.id)
    }

    @Test
    fun aMonthsHeadquartersDueIsSavedAndBlankRowsAreLeftOut() {
        val settings = openFinanceSettings()
        // Two empty month rows are added, and only the first one gets values.
        compose.onNodeWithText("Add month").performScrollTo().performClick()
        compose.onNodeWithText("Add month").performScrollTo().performClick()
        compose.onAllNodes(hasSetTextAction() and hasText("Month")).onFirst().performScrollTo().performTextInput("2026-01")
        compose.onAllNodes(hasSetTextAction() and hasText("Amount")).onFirst().performScrollTo().performTextInput("250")
        // The last Save button on the screen saves the opening balances, as the wait for its
        // confirmation text checks.
        compose.onAllNodes(hasText("Save") and hasClickAction()).onLast().performScrollTo().performClick()
        waitForText("Opening balances saved.")
        // A single stored month shows the untouched second row was dropped. The due of 250 is
        // compared as a number.
        val month = ((settings.openingBalances as JsonObject)["months"] as JsonArray).single() as JsonObject
        assertEquals("2026-01", (month["month"] as JsonPrimitive).content)
        assertEquals(250.0, (month["due"] as JsonPrimitive).content.toDouble(), 0.0)
    }

    @Test
    fun theHeadquartersShareIsTurnedOnAtTheDefaultTenPercent() {
        val settings = openFinanceSettings()
        // The switch is found as the toggle beside the Headquarters share label. No percent is
        // typed, so the saved 10 is the form's default.
        compose.onNode(isToggleable() and hasAnySibling(hasText("Headquarters share"))).performScrollTo().performClick()
        // The first Save button belongs to the share rules.
        compose.onAllNodes(hasText("Save") and hasClickAction()).onFirst().performScrollTo().performClick()
        church.awaitUntil { settings.financeRules["headquartersShare"] != null }
        assertEquals(10.0, ((settings.financeRules["headquartersShare"] as JsonObject)["percent"] as JsonPrimitive).content.toDouble(), 0.0)
    }

    @Test
    fun theOpeningBalancesSwitchIsSaved() {
        val settings = openFinanceSettings()
        waitForText("Save opening balances")
        // The opening balances switch is the last toggle on the screen.
        compose.onAllNodes(isToggleable()).onLast().performScrollTo().performClick()
        compose.onNodeWithText("Save opening balances").performScrollTo().performClick()
        church.awaitUntil { settings.openingBalancesEnabled }
    }

    @Test
    fun aRefusedSaveOfTheShareRulesCanBeTriedAgain() {
        val settings = openFinanceSettings()
        val ann = church.backend.store.members.values.single { it.name == "Ann" }
        compose.onNode(isToggleable() and hasAnySibling(hasText("Headquarters share"))).performScrollTo().performClick()
        // Admin rights are taken away after the screen has loaded, so only the save is refused.
        ann.isChurchAdmin = false
        compose.onAllNodes(hasText("Save") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitForText("You don't have permission to do this.")
        ann.isChurchAdmin = true
        // Restoring the right and pressing the same Save again succeeds. This shows the refusal
        // left the button usable and kept the edited switch.
        compose.onAllNodes(hasText("Save") and hasClickAction()).onFirst().performScrollTo().performClick()
        church.awaitUntil { settings.financeRules["headquartersShare"] != null }
    }

    @Test
    fun theOpeningBalancesSwitchCantBeSavedOverASettingThatFailedToLoad() {
        val ann = church.member("Ann", admin = true)
        val client = church.signIn(ann)
        // Without a church the settings don't load.
        ann.churchId = null
        compose.setContent { OpeningBalancesScreen(client) }
        waitForText("No church")
        // With no loaded setting to save over, the button stays disabled.
        compose.onNodeWithText("Save opening balances").assertIsNotEnabled()
    }

    @Test
    fun aDepartmentsOpeningBalanceGoesBelowZeroOnceTheTreasurerAllowsIt() {
        val music = MinistryRoutes.seedUnit(church.backend, "Music")
        val client = church.signIn(church.member("Ann", admin = true))
        compose.setContent { OpeningBalanceContent(client) }
        waitForText("Music \u00b7 \u2014")
        val allowed = compose.onNode(isToggleable() and hasAnySibling(hasText("Below zero")))
        allowed.performClick()
        // The switch shows what the server keeps.
        compose.waitUntil(30_000) { runCatching { allowed.assertIsOn() }.isSuccess }
        compose.onNodeWithText("Edit").performClick()
        // With Below zero allowed, -20 is accepted and stored as -2000 cents.
        compose.onNode(hasSetTextAction() and hasText("Amount (RM)")).performTextInput("-20")
        compose.onNodeWithText("Save").performClick()
        // Openings are keyed by calendar year and unit id, so the current year is looked up.
        val year = java.time.Year.now().value
        compose.waitUntil(30_000) { MinistryRoutes.data(church.backend).openings[year to music.id]?.amountCents == -2000L }
    }

    @Test
    fun theFiscalYearStartMonthIsPickedAndSaved() {
        val settings = openFinanceSettings()
        // The month picker is enabled only after the settings load, and January is the value it
        // shows before a pick.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("January") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("January").performScrollTo().performClick()
        compose.onNodeWithText("April").performClick()
        // Save is picked by its sibling label, since the screen has several Save buttons.
        compose.onNode(hasText("Save") and hasAnySibling(hasText("Fiscal Year Start Month"))).performScrollTo().performClick()
        waitForText("Finance settings saved.")
        // April is stored as month number 4.
        assertEquals(4, settings.fiscalYearStartMonth)
    }
}

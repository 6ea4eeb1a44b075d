/*
 * Drives the settings screen as a signed-in member with Robolectric and Compose testing, after a
 * treasurer account imports giving lines filed under that member's giving code. Setup goes through
 * FinanceApi first. The session is then restored from stored tokens, and the test waits for the
 * church id before composing the screen. It checks this year's amount, switches to last year, taps
 * the evidence action, and expects a PDF in the cache's receipts folder plus a chooser intent.
 */
package app.finance.ui2

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.finance.api.FinanceApi
import app.ui.CurrencyFormatter
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.ui.settingsScreen
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.StewardshipQrPayload
import com.melvaza.churchos.network.APIResult
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.FinancePaymentsRoutes

/** A member's own giving and the year's giving receipt (G37), from Settings > My giving. */
@RunWith(RobolectricTestRunner::class)
class MyGivingTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Each test gets its own TestChurch, which stop closes after the test.
     */
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Polls for up to 10,000 ms for any node whose text contains the given text. Substring
     * matching lets a code or an amount match inside a longer label.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theGiftsGivenUnderMyCodeShowByYearAndTheYearsReceiptOpensAsAPdf() {
        val today = LocalDate.now()
        val lastYear = today.minusYears(1)
        val ben = church.member("Ben Lim")
        // Only imported lines that carry this code count as Ben's gifts.
        val code = FinancePaymentsRoutes.givingCode(ben.id)
        val treasurer = FinanceApi(church.signIn(church.member("Ana", admin = true)))
        runBlocking {
            treasurer.postStewardshipConfig("givingType", "Tithe")
            // The post leaves exactly one giving type, so single() picks the Tithe item whose id
            // the import files the lines under. The casts fail the test if the call did not
            // succeed.
            val tithe = ((treasurer.getGivingTypes() as APIResult.Success<*>).data as List<*>).single() as StewardshipConfigItem
            // Three rows of date, amount and code: 50 this year under Ben's code, 20 under other
            // text, and 30 last year under Ben's code. This year should show 50 and last year 30,
            // with the 20 shown in neither.
            treasurer.importStewardshipQr(StewardshipQrPayload("$today, 50, $code\n$today, 20, Someone else\n$lastYear, 30, $code", tithe.id))
        }
        church.signIn(ben)
        // restoreSession reads the tokens left by signing Ben in. The wait below keeps the screen
        // from composing before the church id is known.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.churchId.value != null }
        compose.setContent { settingsScreen(session, onBack = {}) }
        waitForText("My giving")
        compose.onNodeWithText("My giving").performScrollTo().performClick()
        waitForText(code)
        waitForText(CurrencyFormatter.format(50.0))
        compose.onNodeWithText("Tithe").assertExists()

        // Last year, from the years on record.
        compose.onNodeWithText(today.year.toString()).performClick()
        // Only the 30 gift falls in last year, so its formatted amount confirms the year switch.
        compose.onNodeWithText(lastYear.year.toString()).performClick()
        waitForText(CurrencyFormatter.format(30.0))

        compose.onNodeWithText(church.context.getString(R.string.formEvidenceLabel)).performScrollTo().performClick()
        // The file name uses the selected year, matching the year picked above.
        val file = File(File(church.context.cacheDir, "receipts"), "giving-${lastYear.year}.pdf")
        // The chooser start marks the end of the download, so the file is read only after it.
        compose.waitUntil(10_000) { shadowOf(church.context as Application).peekNextStartedActivity() != null }
        // ISO-8859-1 maps every byte to one char, so the PDF's plain text can be searched without
        // decode errors. The total is the single 30.00 gift.
        assertTrue(file.readText(Charsets.ISO_8859_1).let { it.contains("Giving statement ${lastYear.year}") && it.contains("Total 30.00") })
        val chooser = shadowOf(church.context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    }
}

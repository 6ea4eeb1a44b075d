/*
 * Covers payroll staff, the treasurer's payroll screen and a member's own payslips. The church
 * creates Ana as the admin treasurer and Cara as the member who becomes staff. treasurer() signs
 * Ana in again on each call and returns her API. Payslips are seeded through savePayslip, which
 * maps the current finance state to a new one, and are read back from the backend's finance
 * snapshot. Statutory figures are checked by the totals the screen shows. The last test calls
 * filterPayslips, sumAmounts and findAmountByLabel directly, with no screen.
 */
package app.finance.ui3

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.ui.formatCurrency
import com.melvaza.churchos.finance.model.PayrollStaffMember
import com.melvaza.churchos.network.APIResult
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes
import stubs.backend.InboxRoutes

/** Payroll staff (G40), payroll (G39) and a member's own payslips (G41) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PayrollTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    /**
     * Both members are created when the class is constructed, before any test signs either of them
     * in.
     */
    private val treasurerMember = church.member("Ana", admin = true)
    private val staffMember = church.member("Cara")

    @After
    fun stop() = church.close()

    /**
     * Each call signs Ana in again, replacing whichever session the device held.
     */
    private fun treasurer() = FinanceApi(church.signIn(treasurerMember))

    /**
     * single fails unless exactly one staff row carries Cara's id.
     */
    private fun staff(api: FinanceApi): PayrollStaffMember =
        runBlocking { (api.getPayrollStaff() as APIResult.Success).data.staff.single { it.id == staffMember.id } }

    private fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(30_000) {
        // A layout pass under way refuses the lookup; the next poll looks again.
        runCatching { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)
    }

    @Test
    fun aTreasurerMarksAMemberAsPayrollStaff() {
        val api = treasurer()
        compose.setContent { PayrollStaffScreen(api, {}) }
        waitForText("Cara")
        compose.onNodeWithText("Cara").performScrollTo().performClick()
        // The only toggle inside the dialog marks Cara as payroll staff, which is asserted once
        // saved.
        compose.onNode(isToggleable() and hasAnyAncestor(isDialog())).performClick()
        compose.onNode(hasSetTextAction() and hasText("Position")).performTextInput("Clerk")
        compose.onNode(hasSetTextAction() and hasText("Bank name")).performTextInput("Maybank")
        compose.onNodeWithText("Save").performClick()
        // The save is asynchronous, so the staff row is polled until the flag is set.
        compose.waitUntil(10_000) { staff(api).isPayrollStaff }
        assertEquals("Clerk", staff(api).position)
        assertEquals("Maybank", staff(api).bankName)
    }

    /**
     * A treasurer opens Cara's payslip from the finance module's payslips, as the module's section
     * opens it, through Open payroll, and types the month 2025-03 and a basic salary of 3000.
     */
    private fun openCarasPayslipForMarch3000() {
        val api = treasurer()
        // Cara is made staff with the position Clerk and the other fields empty before the screen
        // loads, so payroll lists her.
        runBlocking { api.updatePayrollStaff(staff(api), true, "Clerk", "", "", "", "", "") }
        compose.setContent { FinanceScreen({}, SessionViewModel(ServerEnvironmentOptions(church.context)), "payslips") }
        waitForText("Open payroll")
        compose.onNodeWithText("Open payroll").performClick()
        waitForText("Cara")
        compose.onNodeWithText("Cara").performClick()
        // performTextReplacement clears each field first, so any default month or salary is
        // overwritten.
        compose.onNode(hasSetTextAction() and hasText("Month (YYYY-MM)")).performScrollTo().performTextReplacement("2025-03")
        compose.onNode(hasSetTextAction() and hasText("Basic salary")).performScrollTo().performTextReplacement("3000")
    }

    @Test
    fun aTreasurerCalculatesTheStatutoryContributionsAndSavesAPayslipInPayroll() {
        openCarasPayslipForMarch3000()
        compose.onNodeWithText("Calculate statutory").performScrollTo().performClick()
        // EPF, SOCSO and EIS on 3000: the employee's 330 + 15 + 6.
        waitForText("351.0")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // Reads the saved payslips array from the finance snapshot, which stays null until a save
        // has written one.
        val saved = { FinanceScreensRoutes.state(church.backend, church.church.id).snapshot["payslips"] as? JsonArray }
        compose.waitUntil(10_000) { saved() != null }
        val payslip = saved()!!.single() as JsonObject
        assertEquals(JsonPrimitive(staffMember.id), payslip["memberId"])
        assertEquals(JsonPrimitive("2025-03"), payslip["month"])
        // Net 2649 = 3000 of earnings less the employee's 351.
        assertEquals(2649.0, sumAmounts(payslip["earnings"] as JsonArray) - sumAmounts(payslip["deductions"] as JsonArray), 0.001)
        // The employer's share is stored as one labelled line; on 3000 it is 448.5.
        assertEquals("448.5", findAmountByLabel(payslip, "employerContributions", "Employer contributions"))
    }

    @Test
    fun aStaffCardShowsTheYearsPayslipAndWhatItCostsTheChurch() {
        // Builds an array of labelled amounts, one object for each pair.
        fun lines(vararg amounts: Pair<String, Double>) = JsonArray(amounts.map { (label, amount) -> buildJsonObject { put("label", label); put("amount", amount) } })
        fun payslip(month: String, basic: Double) = buildJsonObject {
            put("memberId", staffMember.id); put("month", month); put("payrollCompanyCash", 50.0)
            put("earnings", lines("Basic salary" to basic, "Allowances" to 200.0))
            put("deductions", lines("Employee contributions / deductions" to 330.0))
            put("employerContributions", lines("Employer contributions" to 390.0))
        }
        val api = treasurer()
        runBlocking {
            api.updatePayrollStaff(staff(api), true, "Clerk", "", "", "", "", "")
            // The state's payslips key is replaced with two payslips for Cara: December 2024 at
            // 9000 and March 2025 at 3000.
            savePayslip(api) { JsonObject(it + ("payslips" to JsonArray(listOf(payslip("2024-12", 9000.0), payslip("2025-03", 3000.0))))) }
        }
        compose.setContent { PayrollScreen(api, 2025, null, {}) }
        // The screen is for 2025, so the 9000 December payslip must not count: 3310 = 2870 net +
        // 50 company cash + 390 employer contributions, all from March.
        waitForText("2025/03")
        // Net pay (3000 + 200 - 330), the company's cash and the employer's contributions.
        waitForText(formatCurrency(3310.0))
    }

    @Test
    fun savingAPayslipReplacesOnlyThatMembersPayslipOfThatMonth() {
        fun payslip(memberId: String, month: String, basic: Double) = buildJsonObject {
            put("memberId", memberId); put("month", month)
            put("earnings", JsonArray(listOf(buildJsonObject { put("label", "Basic salary"); put("amount", basic) })))
        }
        val api = treasurer()
        runBlocking {
            api.updatePayrollStaff(staff(api), true, "Clerk", "", "", "", "", "")
            savePayslip(api) {
                // Three payslips are seeded: Cara's March and February, and Ana's March, which
                // shares Cara's month.
                JsonObject(it + ("payslips" to JsonArray(listOf(payslip(staffMember.id, "2025-03", 3000.0), payslip(staffMember.id, "2025-02", 2900.0), payslip(treasurerMember.id, "2025-03", 5000.0)))))
            }
        }
        compose.setContent { PayrollScreen(api, 2025, null, {}) }
        waitForText("2025/03")
        compose.onNodeWithText("Cara").performClick()
        // Cara's March payslip opens, and its basic salary is changed from 3000 to 3500.
        compose.onNode(hasSetTextAction() and hasText("Basic salary")).performTextReplacement("3500")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        val saved = { (FinanceScreensRoutes.state(church.backend, church.church.id).snapshot["payslips"] as JsonArray).map { it as JsonObject } }
        compose.waitUntil(10_000) { saved().any { findAmountByLabel(it, "earnings", "Basic salary") == "3500.0" } }
        val kept = saved().map { (it["memberId"] as JsonPrimitive).content + " " + (it["month"] as JsonPrimitive).content + " " + findAmountByLabel(it, "earnings", "Basic salary") }
        // Cara's February and Ana's March survive unchanged. The size of 3 shows that Cara's March
        // was replaced rather than added.
        assertEquals(setOf("${staffMember.id} 2025-02 2900.0", "${treasurerMember.id} 2025-03 5000.0", "${staffMember.id} 2025-03 3500.0"), kept.toSet())
        assertEquals(3, kept.size)
    }

    @Test
    fun aStaffMemberOver60GetsTheOver60RatesFromTheDateOfBirthOnTheirProfile() {
        val api = treasurer()
        // Cara's date of birth is put on her profile, which is where the over-60 rates must be
        // read from.
        InboxRoutes.data(church.backend).profiles[staffMember.id] = mutableMapOf("dateOfBirth" to "1950-05-20")
        runBlocking { api.updatePayrollStaff(staff(api), true, "Clerk", "", "", "", "", "") }
        compose.setContent { PayrollScreen(api, 2025, null, {}) }
        waitForText("Cara")
        compose.onNodeWithText("Cara").performClick()
        // The profile's date appears on her payslip form.
        waitForText("1950-05-20")
        compose.onNode(hasSetTextAction() and hasText("Basic salary")).performTextReplacement("3000")
        // On 3000, EPF at 4% is 120 and SOCSO at 1.25% is 37.5, together 157.5.
        compose.onNodeWithText("Calculate statutory").performScrollTo().performClick()
        // From 60 the employer alone pays EPF at 4% and SOCSO at 1.25% (RM 448.50 below 60).
        waitForText("157.5")
    }

    @Test
    fun theStatutoryCalculationTakesTheAllowancesIntoTheWageAndShowsARefusal() {
        openCarasPayslipForMarch3000()
        // Allowances of 1000 raise the wage from 3000 to 4000.
        compose.onNode(hasSetTextAction() and hasText("Allowances")).performTextReplacement("1000")
        compose.onNodeWithText("Calculate statutory").performScrollTo().performClick()
        // EPF, SOCSO and EIS on a wage of 4000: the employee's 440 + 20 + 8, the employer's 520 + 70 + 8.
        waitForText("468.0")
        waitForText("598.0")
        // A month the server can't read is refused with its reason; the figures stay.
        compose.onNode(hasSetTextAction() and hasText("Month (YYYY-MM)")).performTextReplacement("March")
        compose.onNodeWithText("Calculate statutory").performScrollTo().performClick()
        waitForText("Give the month as YYYY-MM.")
        // The earlier employee total is still shown after the refusal.
        waitForText("468.0")
    }

    @Test
    fun aStaffMemberOpensTheirPayslipFromTheFinanceMenu() {
        // The current month, so that the payslip falls in the year the member's list shows.
        val month = YearMonth.now().toString()
        fun line(label: String, amount: Double) = JsonArray(listOf(buildJsonObject { put("label", label); put("amount", amount) }))
        val payslip = buildJsonObject {
            put("memberId", staffMember.id); put("month", month)
            put("earnings", line("Basic salary", 3000.0)); put("deductions", line("Contributions", 330.0))
        }
        runBlocking {
            val api = treasurer()
            api.updatePayrollStaff(staff(api), true, "Clerk", "", "", "", "", "")
            savePayslip(api) { JsonObject(it + ("payslips" to JsonArray(listOf(payslip)))) }
        }
        // Cara signs in, replacing the treasurer's session, so the menu shows her own payslips.
        church.signIn(staffMember)
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { FinanceScreen({}, session, "payslips") }
        waitForText(month)
        compose.onNodeWithText(month).performScrollTo().performClick()
        // 2,670 = 3000 basic salary less 330 contributions.
        waitForText("Net pay: RM 2,670.00")
        // The payslip's own lines, loaded when it is opened.
        waitForText("Contributions")
        // Paid through payroll but not running it: no notice.
        assertEquals(0, compose.onAllNodes(hasText("Open payroll")).fetchSemanticsNodes().size)
    }

    @Test
    fun aTreasurerNotOnPayrollIsOfferedPayrollOnMyPayslips() {
        // Ana is not payroll staff, so her payslips section offers payroll instead.
        church.signIn(treasurerMember)
        compose.setContent { FinanceScreen({}, SessionViewModel(ServerEnvironmentOptions(church.context)), "payslips") }
        waitForText("Open payroll")
    }

    @Test
    fun payslipsOfOtherYearsAreLeftOutAndAmountsSumByLabel() {
        val states = androidx.compose.runtime.mutableStateOf(emptyList<JsonObject>())
        val filtered = androidx.compose.runtime.mutableStateOf(emptyList<JsonObject>())
        fun payslip(month: String, amount: Double) = buildJsonObject {
            put("month", month)
            // Each earnings array mixes a labelled object with a bare string, which the sum and
            // the lookup must pass over.
            put("earnings", JsonArray(listOf(buildJsonObject { put("label", "Basic salary"); put("amount", amount) }, JsonPrimitive("x"))))
        }
        filterPayslips(states, 2025, filtered, buildJsonObject {
            // The third month, "20251", begins with 2025 but is not a year-month.
            put("payslips", JsonArray(listOf(payslip("2025-01", 100.0), payslip("2024-12", 200.0), payslip("20251", 300.0))))
        })
        // Every payslip goes into states, while filtered keeps only the one of January 2025.
        assertEquals(3, states.value.size)
        assertEquals(listOf("2025-01"), filtered.value.map { (it["month"] as JsonPrimitive).content })
        assertEquals(100.0, sumAmounts(filtered.value.single()["earnings"] as JsonArray), 0.0)
        assertEquals("100.0", findAmountByLabel(filtered.value.single(), "earnings", "Basic salary"))
        // A label absent from the lines gives an empty string.
        assertEquals("", findAmountByLabel(filtered.value.single(), "earnings", "Allowances"))
        // A null payslip also gives an empty result.
        assertFalse(findAmountByLabel(null, "earnings", "Basic salary").isNotEmpty())
    }
}

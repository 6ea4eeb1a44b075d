/*
 * Shows the signed-in member's payslips for one year with Jetpack Compose, and turns a failed call
 * result into a user-facing message. PayslipDetailScreen keeps its state in remembered values. One
 * effect loads the list whenever the year changes, and a second reloads the detail whenever the
 * selection changes. The screen renders either the list or the selected payslip, and Back always
 * clears the selection before it leaves. Once detail has loaded, a PDF button merges it with
 * employee data and launches generatePayslipPdf.
 */
package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.ui.CurrencyFormatter
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.MemberPayslipSummary
import com.melvaza.churchos.finance.model.PayrollLine
import com.melvaza.churchos.finance.model.SavedPayslipDetail
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

object FinanceScreens {
    /** The message shown for a call that did not succeed. */
    @JvmStatic
    fun errorMessageFor(result: Any?): String = when (result) {
        is APIResult.Error -> result.message
        is APIResult.Unauthorized -> "Session expired. Please log in again."
        else -> "Network error. Please check your connection and try again."
    }

    /**
     * The member's own payslips of [year]. Picking one loads it and lists its earnings, deductions
     * and employer contributions; Back returns to the list, then leaves.
     */
    @Composable
    @JvmStatic
    fun PayslipDetailScreen(repository: FinanceApi, year: Int, onBack: () -> Unit) {
        // These states survive recomposition but not leaving the composition; loading starts as
        // true so the spinner shows before the first load finishes.
        val payrollStaff = remember { mutableStateOf<Boolean?>(null) }
        val payslips = remember { mutableStateOf<List<MemberPayslipSummary>?>(null) }
        val error = remember { mutableStateOf<String?>(null) }
        val loading = remember { mutableStateOf<Boolean?>(true) }
        val selected = remember { mutableStateOf<MemberPayslipSummary?>(null) }
        val detail = remember { mutableStateOf<SavedPayslipDetail?>(null) }
        // Keyed on year, so a new year cancels the running load and starts another.
        LaunchedEffect(year) { PayslipsLoader(year, repository, payrollStaff, payslips, error, loading).load() }
        // Clearing detail first stops the previous payslip's lines from showing under the newly
        // selected header while the new detail loads.
        LaunchedEffect(selected.value) {
            detail.value = null
            loadPayslipDetail(selected, repository, detail, error)
        }
        // Enabled only while a payslip is open, so system Back closes it; with the list showing,
        // Back passes to the enclosing handler.
        BackHandler(enabled = selected.value != null) { selected.value = null }
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // For example, with a payslip open, the first press returns to the list and a second
            // press calls onBack.
            TextButton(onClick = { if (selected.value != null) selected.value = null else onBack() }) { Text(localized("Back")) }
            // Errors appear above both the list and the detail view, and nothing here clears them.
            error.value?.let { Text(it, style = TextStyles.footnoteStyle, color = ColorTokens.critical) }
            val open = selected.value
            if (open == null) {
                Text(localized("My payslips") + " $year", style = TextStyles.titleStyle, color = ColorTokens.ink)
                if (loading.value == true) CircularProgressIndicator(color = ColorTokens.accent)
                val list = payslips.value
                // A null list means not loaded yet, so nothing shows; an empty list means loaded
                // with no payslips.
                if (list != null && list.isEmpty()) Text(localized("No payslips yet"), color = ColorTokens.inkSoft)
                list?.forEach { payslip ->
                    Row(Modifier.fillMaxWidth().clickable { selected.value = payslip }.padding(vertical = 8.dp)) {
                        Text(payslip.month, Modifier.weight(1f), color = ColorTokens.ink)
                        Text(CurrencyFormatter.format(payslip.netPay), color = ColorTokens.ink)
                    }
                }
            } else {
                Text(open.month, style = TextStyles.titleStyle, color = ColorTokens.ink)
                Text(open.employeeName + " · " + open.position, color = ColorTokens.inkSoft)
                Text(localized("Net pay") + ": " + CurrencyFormatter.format(open.netPay), color = ColorTokens.ink)
                // Lines and the PDF button appear only once detail is non-null.
                detail.value?.let {
                    PayslipLines(localized("Earnings"), it.earnings)
                    PayslipLines(localized("Deductions"), it.deductions)
                    PayslipLines(localized("Employer contributions"), it.employerContributions)
                    // The PDF entry is the detail serialized to JSON plus an "employee" object; if
                    // the detail already has that key, the map + replaces it. A null church name
                    // becomes an empty string, and the job runs in the composition's scope, so it
                    // is cancelled when the screen leaves.
                    TextButton(onClick = {
                        val employee = buildJsonObject { put("name", open.employeeName); put("position", open.position) }
                        val entry = JsonObject(Json.encodeToJsonElement(it).jsonObject + ("employee" to employee))
                        scope.launch { generatePayslipPdf(repository, year, context, entry, repository.getChurchName().orEmpty()) }
                    }) { Text(localized("PDF")) }
                }
            }
        }
    }

    /**
     * Draws a heading followed by one label and amount row per line; an empty list shows only the
     * heading.
     */
    @Composable
    private fun PayslipLines(title: String, lines: List<PayrollLine>) {
        Text(title.uppercase(), style = TextStyles.overlineStyle, color = ColorTokens.inkSoft)
        lines.forEach { line ->
            Row(Modifier.fillMaxWidth()) {
                Text(line.label, Modifier.weight(1f), color = ColorTokens.ink)
                Text(CurrencyFormatter.format(line.amount), color = ColorTokens.ink)
            }
        }
    }
}

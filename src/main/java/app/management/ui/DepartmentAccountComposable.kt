/*
 * Compose pieces for a department account screen and for importing church calendar events.
 * CalendarImportButton hands its state holders to importCalendarEvent, which runs the request on
 * the caller's scope. It writes loading, error, done and count back so the caller's UI recomposes.
 * DepartmentAccountDetails holds no state of its own. It reads the passed State values and shows
 * the fund summary, an optional per-budget-code breakdown, income and expense buttons, an optional
 * ledger button, and optional petty-cash, notes, last-updated and read-only lines. All actions go
 * back through the callbacks it receives.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse
import com.melvaza.churchos.management.model.CalendarEventRow
import com.melvaza.churchos.ministry.model.DepartmentAccountData
import com.melvaza.churchos.ministry.model.DepartmentAccountResponse
import com.melvaza.churchos.network.APIClient
import app.management2.LeadershipViewModel
import app.ui.CurrencyFormatter
import app.finance.ui.ReportActions
import app.ui.localized as localizeDynamic
import app.ui.stringLocalizer
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import kotlinx.coroutines.CoroutineScope
import ministry.ui.FundsSummaryContent
import ministry.ui.formatCents as formatCurrency

/**
 * Each tap launches a separate import coroutine; the button does not read loading itself.
 */
@Composable
fun CalendarImportButton(
    index: Int,
    scope: CoroutineScope,
    row: CalendarEventRow,
    client: APIClient,
    meetingStore: LeadershipViewModel,
    loading: MutableState<Boolean>,
    done: MutableState<Boolean>,
    err: MutableState<String?>,
    importedCount: MutableState<Int>,
) {
    TextButton(
        onClick = { importCalendarEvent(index, scope, row, client, meetingStore, loading, done, err, importedCount) },
    ) { Text("Import") }
}

/**
 * Reading fundBalance and account during composition makes this recompose when either changes.
 * account must hold a non-null value whenever this is composed, because canEdit is read through a
 * force-unwrap.
 */
@Composable
fun DepartmentAccountDetails(
    data: DepartmentAccountData,
    onExtraAction: (() -> Unit)?,
    heldAmount: Int,
    pendingAmount: Int?,
    fundBalance: State<DepartmentFundBalanceResponse?>,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    showExtraAction: MutableState<Boolean>,
    account: State<DepartmentAccountResponse?>,
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // When the server sends no total, in-hand plus in-bank is used instead; for example, 5000
        // and 12000 give 17000.
        val totalFunds = data.totalFunds ?: (data.fundInHand + data.fundInBank)
        Box(Modifier.fillMaxWidth()) {
            FundsSummaryContent(data, heldAmount, pendingAmount, totalFunds)
        }
        // The breakdown, with its divider and label, appears only once a balance has loaded and
        // lists at least one budget code.
        if (fundBalance.value != null && fundBalance.value!!.byBudgetCode.isNotEmpty()) {
            HorizontalDivider(color = ColorTokens.divider)
            Text(
                stringLocalizer("DEPARTMENT FUND BY ALLOCATION"),
                color = ColorTokens.inkFaint,
                style = TextStyles.sectionLabelStyle,
            )
            for (row in fundBalance.value!!.byBudgetCode) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val bodyStyle = TextStyles.bodyStyle
                    Text(row.budgetCode, color = ColorTokens.ink, style = bodyStyle)
                    // The whole sentence, amounts included, goes through localizeDynamic, while
                    // the fixed labels use stringLocalizer. It takes the caption colour but the
                    // body text's size, weight and line height, so it lines up with the budget
                    // code beside it.
                    Text(
                        localizeDynamic(
                            "Released ${CurrencyFormatter.format(row.releasedAmount)} \u00b7 Consumed ${CurrencyFormatter.format(row.consumedAmount)}"
                        ),
                        color = ColorTokens.inkFaint,
                        style = TextStyles.captionStyle.copy(
                            fontSize = bodyStyle.fontSize,
                            fontWeight = bodyStyle.fontWeight,
                            lineHeight = bodyStyle.lineHeight,
                        ),
                    )
                }
            }
        }
        HorizontalDivider(color = ColorTokens.divider)
        // Both buttons have weight 1f, so they split the row width equally after the 10.dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Button(
                onClick = onPrimaryAction,
                modifier = Modifier.weight(1f),
            ) { Text(stringLocalizer("Record income")) }
            Button(
                onClick = onSecondaryAction,
                modifier = Modifier.weight(1f),
            ) { Text(stringLocalizer("Record expense")) }
        }
        // The ledger button needs both the flag set and a non-null callback; either one missing
        // hides it.
        if (showExtraAction.value) {
            if (onExtraAction != null) {
                Button(
                    onClick = onExtraAction,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringLocalizer("Open ledger")) }
            }
        }
        // The section appears only when a petty-cash budget is present, and the amount is
        // formatted with formatCurrency.
        if (data.pettyCashAnnualBudget != null) {
            HorizontalDivider(color = ColorTokens.divider)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringLocalizer("Petty Cash Annual Budget"),
                    color = ColorTokens.ink,
                    style = TextStyles.bodyStyle,
                )
                Text(
                    formatCurrency(data.pettyCashAnnualBudget),
                    color = ColorTokens.accent,
                    style = TextStyles.amountStyle.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
        // Null, empty and whitespace-only notes are all skipped.
        if (!data.notes.isNullOrBlank()) {
            HorizontalDivider(color = ColorTokens.divider)
            Text(data.notes, color = ColorTokens.ink, style = TextStyles.bodyStyle)
        }
        if (!data.updatedByName.isNullOrBlank()) {
            // Only the date part (first 10 characters) of the timestamp is shown.
            val suffix = data.updatedAt?.let { " \u00b7 " + it.take(10) } ?: ""
            Text(
                localizeDynamic("Last updated by ${data.updatedByName}$suffix"),
                color = ColorTokens.inkFaint,
                style = TextStyles.bodyStyle,
            )
        }
        // Only the notice depends on canEdit; the income and expense buttons above are shown
        // either way.
        if (!account.value!!.canEdit) {
            Text(
                stringLocalizer("Read-only \u2014 you do not have edit access to this department's account."),
                color = ColorTokens.inkFaint,
                style = TextStyles.bodyStyle,
            )
        }
    }
}

/**
 * Brings a church calendar event into the department's events (POST …/{id}/restore); on success it
 * counts the import and opens tab [index], else it shows why it failed.
 */
private fun importCalendarEvent(
    index: Int,
    scope: CoroutineScope,
    row: CalendarEventRow,
    client: APIClient,
    meetingStore: LeadershipViewModel,
    loading: MutableState<Boolean>,
    done: MutableState<Boolean>,
    err: MutableState<String?>,
    importedCount: MutableState<Int>,
) {
    scope.launch {
        // loading is set and any earlier error cleared before the request. loading is reset after
        // both branches, so neither a spinner nor a stale message outlasts the attempt.
        loading.value = true
        err.value = null
        // Only a true result counts as an import; false takes the error branch.
        if (ReportActions.restoreReport(client, "/api/events", row.id)) {
            // The count rises by one per successful import. done is only ever set to true here and
            // is not cleared by a later failure.
            importedCount.value += 1
            done.value = true
            meetingStore.selectTab(index)
        } else {
            // The message names the event's title so the user can tell which row failed.
            err.value = "Unable to import ${row.title}."
        }
        loading.value = false
    }
}

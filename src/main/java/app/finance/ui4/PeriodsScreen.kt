/*
 * Shows twelve month keys for the chosen financial year and marks each one as open or locked,
 * using the lock records from the view model. Lock records are matched to months by their
 * "yyyy-MM" key. Unlocking runs at once through submitPeriod. Locking first opens PeriodSelector
 * for an optional reason, then sends the lock through submitPeriod as well. The saving flag
 * disables every action while a request is running.
 */
package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.finance.viewmodel.UnlockPeriod
import app.finance.viewmodel.FinancePeriodsViewModel
import app.ui.ScreenHeader
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import java.time.LocalDate
import java.time.YearMonth

/**
 * The finance periods (menu "periods"): the twelve months of a financial year, which begins in the
 * church's fiscal start month, each open or locked. A finance officer ([canManage]) locks a month,
 * with a reason if he likes, or unlocks it. [focusYear] is the year shown first, else this one.
 */
@Composable
fun PeriodsScreen(viewModel: FinancePeriodsViewModel, canManage: Boolean, focusYear: Int?, onBack: () -> Unit, modifier: Modifier = Modifier) {
    // Only locked months have a record; a month with no matching record counts as open.
    val locked by viewModel.periods.collectAsState()
    val startMonth by viewModel.startMonth.collectAsState()
    val saving by viewModel.saving.collectAsState()
    val error by viewModel.error.collectAsState()
    // This year is read again on each recomposition; it seeds the default year and the selector's
    // range.
    val thisYear = LocalDate.now().year
    // Saveable, so the chosen year survives a configuration change. The open lock dialog, below,
    // does not.
    var year by rememberSaveable { mutableIntStateOf(focusYear ?: thisYear) }
    // The month whose lock dialog is open.
    var locking by remember { mutableStateOf<String?>(null) }
    // Loads the locks and the fiscal start month once per view model.
    LaunchedEffect(viewModel) { viewModel.loadDashboard() }

    // Starting from the start month of the chosen year, the keys run for twelve months and cross
    // into the next calendar year. With start month 4 and year Y, they run from Y-04 to (Y+1)-03.
    // YearMonth.of throws if the start month falls outside 1 to 12.
    val months = (0 until 12).map { YearMonth.of(year, startMonth).plusMonths(it.toLong()).toString() }
    LazyColumn(
        modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap),
    ) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                }
                ScreenHeader(stringResource(R.string.fin_periods_title), "FINANCE", stringResource(R.string.fin_periods_desc), Modifier.weight(1f))
            }
        }
        // Offers this year and the four before it. A focusYear outside that range is still shown,
        // but once left it cannot be chosen again.
        item { YearSelector(year, { year = it }, (0..4).map { thisYear - it }) }
        // The error text gets its own list item above the months.
        error?.let { message -> item { Text(message, color = MaterialTheme.colorScheme.error) } }
        items(months) { key ->
            val lock = locked.firstOrNull { it.periodKey == key }
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(key, style = MaterialTheme.typography.bodyMedium)
                        // The status and a non-blank reason are joined by " · "; a blank reason is
                        // dropped.
                        val status = if (lock == null) stringResource(R.string.open) else stringResource(R.string.period_locked)
                        Text(listOfNotNull(status, lock?.reason?.ifBlank { null }).joinToString(" · "), style = TextStyles.label, color = ColorTokens.textSecondary())
                    }
                    // Without canManage, neither Lock nor Unlock is offered.
                    if (canManage && lock != null) {
                        // Unlocking has no confirmation step and does nothing once it succeeds.
                        TextButton(onClick = { viewModel.submitPeriod({}, { UnlockPeriod(viewModel, key) }, key) }, enabled = !saving) {
                            Text(stringResource(R.string.unlock))
                        }
                    } else if (canManage) {
                        // Locking only opens the dialog; nothing is sent until the reason is
                        // confirmed.
                        TextButton(onClick = { locking = key }, enabled = !saving) { Text(stringResource(R.string.period_lock)) }
                    }
                }
            }
        }
    }

    // The dialog closes only when the lock succeeds, so on failure it stays open with the reason
    // still typed. A missing reason is sent as an empty string.
    locking?.let { key ->
        PeriodSelector(!saving, key, stringResource(R.string.period_lock_note), { locking = null }) { periodKey, reason ->
            viewModel.submitPeriod({ ok -> if (ok) locking = null }, { viewModel.repository.lockPeriod(periodKey, reason.orEmpty()) }, periodKey)
        }
    }
}

/** Asks for the reason a month ([periodKey]) is locked; [onSelect] gets the month and the reason, if any. */
@Composable
fun PeriodSelector(enabled: Boolean, periodKey: String, subtitle: String, onDismiss: () -> Unit, onSelect: (String, String?) -> Unit) {
    // Starts blank each time the dialog enters composition.
    var reason by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSelect(periodKey, reason.trim().ifEmpty { null }) }, enabled = enabled) {
                Text(stringResource(R.string.period_lock))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
        title = { Text(stringResource(R.string.period_lock_title, periodKey)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap)) {
                Text(subtitle, style = TextStyles.label)
                // Disabled along with the confirm button while saving, so the reason cannot change
                // during the request.
                OutlinedTextField(reason, { reason = it }, label = { Text(stringResource(R.string.reason_optional)) }, enabled = enabled)
            }
        },
    )
}

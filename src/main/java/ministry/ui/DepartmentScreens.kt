/*
 * Compose pieces for showing a department's money: three small labeled amount layouts and a
 * finance page driven by MinistryViewModel. The page collects the view model's account, loading,
 * error and detail flows as state, starts the account load and a one-time ledger callback for each
 * unitId, and then shows a spinner, the account details or an error. All amount texts go through
 * formatCents, and labels are uppercased with Locale.ROOT so the device language cannot change the
 * casing rules.
 */
@file:JvmMultifileClass
@file:JvmName("DepartmentScreensKt")

package ministry.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui3.OpeningBalanceContent
import app.management.ui.DepartmentAccountDetails
import app.ministry.MinistryViewModel
import app.ui.ArrowUpSurface
import app.ui.CurrencyFormatter
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.ministry.model.DepartmentMeetingRow
import com.melvaza.churchos.ministry.model.DepartmentNewcomerRow
import java.util.Locale
import com.melvaza.churchos.R

/**
 * Label, amount and an optional bank line are stacked in a column; the bank line appears only when
 * bankCents is non-null.
 */
@Composable
fun BalanceBlock(amountCents: Int, bankCents: Int?) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            stringResource(R.string.txt_balance_block).uppercase(Locale.ROOT),
            color = ColorTokens.getInkSoft(),
            style = TextStyles.hintStyle
        )
        Text(
            formatCents(amountCents),
            color = ColorTokens.getAccent(),
            style = TextStyles.headline.copy(fontWeight = FontWeight.Bold)
        )
        if (bankCents != null) {
            Text(
                stringResource(R.string.txt_balance_block_1_s, formatCents(bankCents)),
                color = ColorTokens.getInkFaint(),
                style = TextStyles.counterStyle
            )
        }
    }
}

@Composable
fun DepartmentFinancePage(
    unitId: String,
    viewModel: MinistryViewModel,
    onRecordIncome: () -> Unit,
    onRecordExpense: () -> Unit,
    onOpenLedger: () -> Unit,
    onLedgerReady: (String, () -> Unit) -> Unit
) {
    val accountResponse = viewModel.departmentAccount.collectAsState()
    // Keyed on unitId, so a new unit gets a fresh false flag; the same state object is also handed
    // to DepartmentAccountDetails.
    val ledgerRequested = remember(unitId) { mutableStateOf(false) }
    LaunchedEffect(unitId) {
        if (!ledgerRequested.value) {
            // The flag is set before the callback, so the effect cannot call onLedgerReady a
            // second time for the same remembered flag.
            ledgerRequested.value = true
            onLedgerReady(unitId, onOpenLedger)
        }
    }
    val accountLoading = viewModel.departmentAccountLoading.collectAsState()
    val accountError = viewModel.departmentAccountError.collectAsState()
    val ledger = viewModel.detail.collectAsState()
    // Runs again whenever unitId changes, reloading the account for the new unit.
    LaunchedEffect(unitId) {
        viewModel.loadDepartmentAccount(unitId)
    }
    Text(localized("DEPARTMENT FINANCE — SUMMARY"), color = ColorTokens.getInkSoft(), style = TextStyles.hintStyle)
    OpeningBalanceContent(viewModel.repository.client)

    // The spinner shows only while loading with no response yet, so a reload keeps the earlier
    // content on screen.
    if (accountLoading.value && accountResponse.value == null) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = ColorTokens.getAccent())
        }
    } else {
        // A non-null error hides the account even when an earlier response is still cached.
        val account = if (accountError.value == null) accountResponse.value?.account else null
        if (account != null) {
            // The remaining fund falls back to the bank balance; the bank balance is only shown separately when it differs.
            val remaining = account.danaBaki ?: account.fundInBank
            // With danaBaki 5000 and fundInBank 7000, remaining is 5000 and bankBalance is 7000.
            // With danaBaki null, remaining is 7000 and bankBalance is null. When both are 7000,
            // bankBalance is also null.
            val bankBalance =
                if (account.danaBaki != null && account.danaBaki != account.fundInBank) account.fundInBank else null
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                DepartmentAccountDetails(
                    account,
                    onOpenLedger,
                    remaining,
                    bankBalance,
                    ledger,
                    onRecordIncome,
                    onRecordExpense,
                    ledgerRequested,
                    accountResponse
                )
            }
        } else {
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                // If there is neither an account nor an error, for example a response with a null
                // account, this shows an empty string inside the surface.
                Text(accountError.value ?: "", color = ColorTokens.getDanger(), style = TextStyles.counterStyle)
            }
        }
    }
}

/**
 * Works like BalanceBlock without the bank line, but passes the label through localized before
 * uppercasing it.
 */
@Composable
fun contactStat(label: String, amountCents: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(localized(label).uppercase(Locale.ROOT), color = ColorTokens.getInkSoft(), style = TextStyles.hintStyle)
        Text(
            formatCents(amountCents),
            color = ColorTokens.getAccent(),
            style = TextStyles.headline.copy(fontWeight = FontWeight.Bold)
        )
    }
}

@Composable
fun AmountRow(label: String, amountCents: Int, subtitle: String? = null) {
    // The label column takes weight 1f, so it fills the leftover width while the amount keeps its
    // natural width on a single line.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // Unlike contactStat, the label is not passed through localized here, so callers must
            // pass display-ready text.
            Text(label.uppercase(Locale.ROOT), color = ColorTokens.getInkSoft(), style = TextStyles.hintStyle)
            if (subtitle != null) {
                Text(subtitle, color = ColorTokens.getInkFaint(), style = TextStyles.counterStyle)
            }
        }
        Text(
            formatCents(amountCents),
            color = ColorTokens.getAccent(),
            style = TextStyles.headline.copy(fontWeight = FontWeight.Bold),
            maxLines = 1
        )
    }
}

/*
 * Compose screens for browsing, inspecting, paying, reversing, exporting and creating payment
 * vouchers, all backed by a FinanceApi. The list screen keeps its filter and rows in remembered
 * state. It swaps itself for the detail screen or the create form by returning early, so that
 * state survives while a child is shown, and the children report back through callbacks that
 * reload the list. The detail screen works the same way with a claim view and the pay form, and it
 * refetches its voucher through loadPaymentVoucherDetail whenever a child or the reversal dialog
 * reports a change. Network calls run in coroutine scopes tied to each composable. Most screens
 * mirror a call's outcome into loading, error and data MutableState holders that decide what is
 * drawn.
 */
@file:JvmName("PaymentVoucherScreens")

package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ledger.EntityJournalEntries
import app.finance.api.FinanceApi
import app.report.Language as AppLanguage
import app.i18n.DateFormats
import app.ui.theme.BodyTextStyle
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.theme.accentColor
import app.ui.theme.mutedTextColor
import app.ui.theme.textPrimaryColor as primaryTextColor
import app.ui.theme.warningColor
import app.ui.FileUploadButton
import app.ui.ScreenHeader
import app.ui.SectionCard
import app.ui.localized as localizedText
import com.melvaza.churchos.finance.model.DirectPaymentAccount as PaymentAccount
import com.melvaza.churchos.finance.model.DirectPaymentPayload
import com.melvaza.churchos.finance.model.PaymentVoucherPayPayload
import com.melvaza.churchos.finance.model.PaymentVoucherDetailData
import com.melvaza.churchos.finance.model.PaymentVoucherDetailResponse
import com.melvaza.churchos.finance.model.PaymentVoucherListRow
import com.melvaza.churchos.finance.model.PaymentVoucherUndoPayload
import com.melvaza.churchos.network.APIResult
import android.content.Context
import java.io.File
import java.net.URLConnection
import java.net.URLEncoder
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.melvaza.churchos.R

/**
 * Status codes offered as filter chips, in display order. All is a client-side choice that
 * loadPaymentVouchers passes to listPaymentVouchers unchanged, exactly like the real codes. An
 * initial status that is not in this list falls back to All.
 */
val statusFilters = listOf("All", "READY_FOR_PAYMENT", "PAID", "RECONCILED", "VOID")

/**
 * Label on the left in a muted colour and value on the right. Only the label goes through
 * localizedText, so callers pass English keys as labels and text that is already ready for display
 * as values.
 */
@Composable
fun DetailRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        val labelStyle = CaptionTextStyle
        Text(localizedText(label), color = mutedTextColor(), style = labelStyle)
        Text(value, color = primaryTextColor(), style = labelStyle.copy(fontWeight = FontWeight.Medium))
    }
}

/**
 * Shows one voucher, or one of two views that replace it. Priority goes first to an open claim,
 * then to the pay form, then to the detail itself, and each earlier branch returns before the rest
 * is composed. onBack leaves the screen. onChanged is called after a payment, a receipt upload or
 * a reversal so the caller can refresh.
 */
@Composable
fun PaymentVoucherDetailScreen(repository: FinanceApi, voucherId: String, onBack: () -> Unit, onChanged: () -> Unit) {
    // Registered first, so the pay branch's own BackHandler, which is composed later, takes
    // priority while the form is open.
    BackHandler { onBack() }
    val detail = remember { mutableStateOf<PaymentVoucherDetailResponse?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val paying = remember { mutableStateOf(false) }
    // Non-null while a claim opened from the source card is showing. The claim's back sets it to
    // null again.
    val openClaimId = remember { mutableStateOf<String?>(null) }
    // Non-null while the reversal confirmation dialog is up, and holds which reversal that dialog
    // performs.
    val reversal = remember { mutableStateOf<PaymentVoucherReversal?>(null) }
    val scope = rememberCoroutineScope()
    // Keyed on voucherId, so a different id cancels any running load and fetches again.
    LaunchedEffect(voucherId) { loadPaymentVoucherDetail(repository, voucherId, loading, error, detail) }

    val claimId = openClaimId.value
    // The claim view takes precedence over everything else. Returning here also skips the reversal
    // dialog at the end of this function.
    if (claimId != null) {
        // On back the voucher is reloaded, since work done on the claim may have changed it. The
        // claim's own changes go straight to this screen's onChanged.
        ClaimDetailScreen(
            repository,
            claimId,
            onBack = {
                openClaimId.value = null
                scope.launch { loadPaymentVoucherDetail(repository, voucherId, loading, error, detail) }
            },
            onChanged = onChanged,
        )
        return
    }

    // The !! below holds because detail was just checked to be non-null. If paying is set while
    // detail is null, the detail view is shown instead.
    if (paying.value && detail.value != null) {
        val payingFor = detail.value!!.voucher
        // Composed after the screen-level handler, so back closes only the form and leaves the
        // detail screen open.
        BackHandler { paying.value = false }
        // onPaid closes the form, tells the caller, then reloads so that the new status and the
        // new actions show.
        PaymentVoucherPayForm(
            repository,
            payingFor,
            onBack = { paying.value = false },
            onPaid = {
                paying.value = false
                onChanged()
                scope.launch { loadPaymentVoucherDetail(repository, voucherId, loading, error, detail) }
            },
        )
        return
    }

    // The back-arrow row sits outside the scrolling column, so it stays fixed while the content
    // scrolls.
    Column(Modifier.fillMaxSize().background(screenBackgroundColor())) {
        Row(Modifier.fillMaxWidth().padding(8.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(SectionSpacing),
        ) {
            val response = detail.value
            // The spinner shows only for the first load. On later reloads the old detail stays on
            // screen while loading is true.
            if (loading.value && response == null) {
                Box(Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = accentColor())
                }
            } else if (error.value != null && response == null) {
                Column {
                    Text(error.value ?: "", color = errorColor(), style = BodyStrongTextStyle)
                    TextButton(onClick = { scope.launch { loadPaymentVoucherDetail(repository, voucherId, loading, error, detail) } }) {
                        Text(localizedText("Retry"))
                    }
                }
            } else if (response != null) {
                val voucher = response.voucher
                ScreenHeader(voucher.voucherNumber, "PAYMENT VOUCHER", voucher.purposeDisplay ?: voucher.purpose)
                val paidBeforeApprovalAt = voucher.paidBeforeApprovalAt
                if (paidBeforeApprovalAt != null) {
                    // The date language follows the device's first locale: ms gives
                    // AppLanguage.MS, and any other language gives EN.
                    val language = if (LocalConfiguration.current.locales.get(0).language == "ms") AppLanguage.MS else AppLanguage.EN
                    val formatted = DateFormats.formatDateTime(paidBeforeApprovalAt, language)
                    // If formatting returns null, the raw timestamp string is shown instead.
                    Text(
                        stringResource(R.string.txt_payment_voucher_detail_screen_1, formatted ?: paidBeforeApprovalAt),
                        color = warningColor(),
                        style = BodyStrongTextStyle.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
                // The export buttons keep their own busy and failure state, separate from this
                // screen's loading.
                VoucherExportButtons(repository, voucherId, voucher.voucherNumber)
                SectionCard(Modifier.fillMaxWidth()) {
                    Column {
                        DetailRow("Status", voucher.status.paymentVoucherStatusTitle())
                        DetailRow("Purpose", voucher.purposeDisplay ?: voucher.purpose)
                    }
                }
                Text(localizedText("SOURCE"), color = sectionLabelColor(), style = SectionLabelTextStyle.copy(fontWeight = FontWeight.Bold))
                // Claim-backed vouchers open the claim when the source card is tapped.
                val sourceModifier = if (voucher.sourceType == "claim") Modifier.clickable { openClaimId.value = voucher.sourceId } else Modifier
                // For any other source type the card has no click handler.
                SectionCard(Modifier.fillMaxWidth().then(sourceModifier)) {
                    Column {
                        DetailRow("Source", voucher.sourceType.orEmpty())
                    }
                }
                // Attachments are listed by file name only. The section is hidden when there are
                // none.
                if (response.attachments.isNotEmpty()) {
                    Text(
                        stringResource(R.string.txt_payment_voucher_detail_screen_2).uppercase(Locale.ROOT),
                        color = sectionLabelColor(),
                        style = SectionLabelTextStyle.copy(fontWeight = FontWeight.Bold),
                    )
                    SectionCard(Modifier.fillMaxWidth()) {
                        Column {
                            response.attachments.forEach { attachment -> Text(attachment.fileName) }
                        }
                    }
                }
                // Shown only when the server's permissions set uploadPaymentReceipt.
                if (response.can.uploadPaymentReceipt) {
                    // The trailing lambda does the upload. The content type is guessed from the
                    // file name's extension: slip.png gives image/png, and anything unrecognised
                    // is sent as application/octet-stream. The second argument notifies the caller
                    // and reloads the voucher.
                    FileUploadButton(
                        localizedText("Upload payment receipt (bank slip)"),
                        {
                            onChanged()
                            scope.launch { loadPaymentVoucherDetail(repository, voucherId, loading, error, detail) }
                        },
                    ) { bytes, fileName -> uploadPaymentVoucherProof(voucher, repository, bytes, fileName, URLConnection.guessContentTypeFromName(fileName) ?: "application/octet-stream") }
                }
                // The PAY TO card appears if any one of the three bank fields is non-empty.
                // PayeeBankRows then shows a row for each field that is not null.
                val hasBankDetails = !voucher.payeeBankName.isNullOrEmpty() ||
                    !voucher.payeeBankAccountName.isNullOrEmpty() ||
                    !voucher.payeeBankAccountNumber.isNullOrEmpty()
                if (hasBankDetails) {
                    Text(localizedText("PAY TO"), color = sectionLabelColor(), style = SectionLabelTextStyle.copy(fontWeight = FontWeight.Bold))
                    SectionCard(Modifier.fillMaxWidth()) { PayeeBankRows(voucher) }
                }
                // The budget card appears only when the response carries a budget, and it shows
                // just the budget's name.
                val budget = response.budget
                if (budget != null) {
                    Text(localizedText("BUDGET"), color = sectionLabelColor(), style = SectionLabelTextStyle.copy(fontWeight = FontWeight.Bold))
                    SectionCard(Modifier.fillMaxWidth()) {
                        Column { DetailRow("Budget", budget.name) }
                    }
                }
                if (response.approvals.isNotEmpty()) {
                    Text(localizedText("APPROVAL TRAIL"), color = sectionLabelColor(), style = SectionLabelTextStyle.copy(fontWeight = FontWeight.Bold))
                    // One card per approval step. Each is labelled by position name, else step
                    // name, else empty text, and the raw step status is shown as the value.
                    for (step in response.approvals) {
                        SectionCard(Modifier.fillMaxWidth()) {
                            Column { DetailRow(step.positionName ?: step.stepName.orEmpty(), step.status) }
                        }
                    }
                }
                // Journal entries, payment and reconciliation cards appear only for PAID or
                // RECONCILED vouchers. Reconciled reads Yes only for RECONCILED.
                if (voucher.status == "PAID" || voucher.status == "RECONCILED") {
                    EntityJournalEntries(repository.api, "payment_voucher", voucher.id)
                    Text(localizedText("PAYMENT"), color = sectionLabelColor(), style = SectionLabelTextStyle.copy(fontWeight = FontWeight.Bold))
                    SectionCard(Modifier.fillMaxWidth()) {
                        Column { DetailRow("Status", voucher.status.paymentVoucherStatusTitle()) }
                    }
                    Text(localizedText("RECONCILIATION"), color = sectionLabelColor(), style = SectionLabelTextStyle.copy(fontWeight = FontWeight.Bold))
                    SectionCard(Modifier.fillMaxWidth()) {
                        Column { DetailRow("Reconciled", if (voucher.status == "RECONCILED") "Yes" else "No") }
                    }
                }
                if (voucher.status == "VOID") {
                    Text(localizedText("VOID"), color = sectionLabelColor(), style = SectionLabelTextStyle.copy(fontWeight = FontWeight.Bold))
                    SectionCard(Modifier.fillMaxWidth()) {
                        Column { DetailRow("Status", voucher.status.paymentVoucherStatusTitle()) }
                    }
                }
                // Only READY_FOR_PAYMENT vouchers can be paid here. When can.pay is false, a muted
                // note replaces the Pay button.
                if (voucher.status == "READY_FOR_PAYMENT" && response.can.pay == false) {
                    Text(stringResource(R.string.txt_payment_voucher_detail_screen), color = mutedTextColor(), style = SectionLabelTextStyle)
                } else if (voucher.status == "READY_FOR_PAYMENT") {
                    Button(
                        onClick = { paying.value = true },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = accentColor()),
                    ) { Text(localizedText("Pay")) }
                }
                // Maps the server's undo-blocked code to a note. Any other code, or none, shows
                // nothing.
                val undoBlockedText = when (response.can.undoBlocked) {
                    "reconciled" -> stringResource(R.string.txt_reconciled)
                    "period_closed" -> stringResource(R.string.txt_period_closed)
                    "not_supported" -> stringResource(R.string.txt_not_supported)
                    else -> null
                }
                if (undoBlockedText != null) {
                    Text(undoBlockedText, color = mutedTextColor(), style = SectionLabelTextStyle)
                }
                // Undo and void each depend only on their own server flag, so both buttons can
                // show together. Both open the same dialog, each with a different reversal.
                if (response.can.undoPayment) {
                    OutlinedButton(
                        onClick = { reversal.value = PaymentVoucherReversal.UNDO_PAYMENT },
                        modifier = Modifier.fillMaxWidth(),
                        border = BorderStroke(1.dp, errorColor()),
                    ) { Text(localizedText("Undo payment")) }
                }
                if (response.can.void) {
                    OutlinedButton(
                        onClick = { reversal.value = PaymentVoucherReversal.VOID },
                        modifier = Modifier.fillMaxWidth(),
                        border = BorderStroke(1.dp, errorColor()),
                    ) { Text(localizedText("Void")) }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    // Drawn after the column, so the dialog sits over the detail. It appears only when the main
    // view is composed, because the claim and pay branches return earlier.
    val pendingReversal = reversal.value
    if (pendingReversal != null) {
        // Source type and petty cash kind come from the loaded detail and are passed to the dialog
        // only for display. Both are null if no detail has loaded.
        val sourceType = detail.value?.voucher?.sourceType
        val pettyCashKind = detail.value?.voucher?.pettyCashKind
        // On success the dialog closes, the caller is told and the voucher reloads. Dismissing
        // only clears reversal.
        PaymentVoucherReversalDialog(
            repository,
            voucherId,
            pendingReversal,
            sourceType,
            pettyCashKind,
            onDismiss = { reversal.value = null },
            onDone = {
                reversal.value = null
                onChanged()
                scope.launch { loadPaymentVoucherDetail(repository, voucherId, loading, error, detail) }
            },
        )
    }
}

/**
 * Lists vouchers for one status filter and hosts the detail screen and the create form in its own
 * place. It stays in composition while they show, so its filter and rows are still there when the
 * user comes back.
 */
@Composable
fun PaymentVoucherListScreen(repository: FinanceApi, initialStatus: String?, onBack: () -> Unit) {
    val rows = remember { mutableStateOf<List<PaymentVoucherListRow>>(emptyList()) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    // An unknown or null initial status falls back to All. PAID stays PAID, while a lowercase paid
    // becomes All.
    val filter = remember { mutableStateOf(initialStatus?.takeIf { it in statusFilters } ?: "All") }
    val openVoucherId = remember { mutableStateOf<String?>(null) }
    val creating = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Keyed on the filter, so choosing a chip cancels a load in flight and fetches the new status.
    LaunchedEffect(filter.value) { loadPaymentVouchers(repository, loading, error, filter, rows) }

    val openId = openVoucherId.value
    // The detail's onChanged reloads the list through this screen's scope, so rows are fresh on
    // return. Pressing back on the detail does not reload by itself.
    if (openId != null) {
        PaymentVoucherDetailScreen(
            repository,
            openId,
            onBack = { openVoucherId.value = null },
            onChanged = { scope.launch { loadPaymentVouchers(repository, loading, error, filter, rows) } },
        )
        return
    }
    // CreatePaymentVoucherScreen calls its callback both after a submit and on back, so the list
    // reloads either way.
    if (creating.value) {
        CreatePaymentVoucherScreen(repository) {
            creating.value = false
            scope.launch { loadPaymentVouchers(repository, loading, error, filter, rows) }
        }
        return
    }

    Column(Modifier.fillMaxSize().background(screenBackgroundColor())) {
        Row(Modifier.fillMaxWidth().padding(8.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(SectionSpacing),
        ) {
            ScreenHeader(
                localizedText("Payment Vouchers"),
                "FINANCE",
                localizedText("Payments across Claims and Department Fund Withdrawals."),
            )
            CreatePaymentVoucherButton { creating.value = true }
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The selected chip is filled with the accent colour. Tapping a label sets the
                // filter, and that triggers the keyed reload.
                statusFilters.forEach { status ->
                    val selected = filter.value == status
                    Box(
                        Modifier.clip(RoundedCornerShape(12.dp))
                            .background(if (selected) accentColor() else screenBackgroundColor())
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                    ) {
                        // Status codes are turned into titles first and then localized. All is
                        // localized directly.
                        val label = if (status == "All") localizedText("All") else localizedText(status.paymentVoucherStatusTitle())
                        Text(
                            label,
                            modifier = Modifier.clickable { filter.value = status },
                            color = if (selected) onAccentColor() else primaryTextColor(),
                            style = CaptionTextStyle.copy(fontWeight = FontWeight.Medium),
                        )
                    }
                }
            }
            // The spinner shows only while loading with no rows. A reload keeps the existing rows
            // on screen until it finishes.
            if (loading.value && rows.value.isEmpty()) {
                Box(Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = accentColor())
                }
            } else if (error.value != null) {
                Column {
                    Text(error.value ?: "", color = errorColor(), style = BodyTextStyle)
                    TextButton(onClick = { scope.launch { loadPaymentVouchers(repository, loading, error, filter, rows) } }) {
                        Text(localizedText("Retry"))
                    }
                }
            } else if (rows.value.isEmpty()) {
                // Reached only after a load finished without error and returned nothing for the
                // current filter.
                Text(localizedText("No Payment Vouchers match this filter."), color = mutedTextColor(), style = BodyTextStyle)
            } else {
                // Rows arrive already sorted by loadPaymentVouchers. Tapping a row opens the
                // detail in place of the list.
                rows.value.forEach { row ->
                    SectionCard(Modifier.fillMaxWidth().clickable { openVoucherId.value = row.id }) {
                        Column {
                            Text("${row.voucherNumber} - ${row.sourceTitle}")
                            Text(row.status.paymentVoucherStatusTitle())
                        }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * One row per bank field that is not null, in the order bank, account name, account number. Both
 * the detail screen and the pay form use it.
 */
@Composable
private fun PayeeBankRows(voucher: PaymentVoucherDetailData) {
    Column {
        voucher.payeeBankName?.let { DetailRow("Bank", it) }
        voucher.payeeBankAccountName?.let { DetailRow("Account name", it) }
        voucher.payeeBankAccountNumber?.let { DetailRow("Account number", it) }
    }
}

/**
 * Records the payment of a voucher. It loads the payable accounts once, lets the user pick one and
 * enter a date, reference and memo, then submits them with payPaymentVoucher. onPaid runs only
 * after a successful submit, and failures stay on the form as formError.
 */
@Composable
fun PaymentVoucherPayForm(repository: FinanceApi, voucher: PaymentVoucherDetailData, onBack: () -> Unit, onPaid: () -> Unit) {
    val accounts = remember { mutableStateOf<List<PaymentAccount>>(emptyList()) }
    val loadingAccounts = remember { mutableStateOf(true) }
    val noAccounts = remember { mutableStateOf(false) }
    val selectedAccountId = remember { mutableStateOf("") }
    // Defaults to today in ISO year-month-day form. The field is free text and is sent without
    // being parsed.
    val paidOn = remember { mutableStateOf(LocalDate.now().toString()) }
    val reference = remember { mutableStateOf("") }
    val memo = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val formError = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Runs once for each time the form enters composition. A NetworkError or Unauthorized result
    // falls to the else branch, which leaves the list empty, noAccounts false and no message
    // shown.
    LaunchedEffect(Unit) {
        loadingAccounts.value = true
        when (val result = repository.listPaymentAccounts()) {
            is APIResult.Success -> {
                accounts.value = result.data
                noAccounts.value = result.data.isEmpty()
                // Preselects the first account only when none is chosen yet. With an empty list
                // the id stays empty.
                if (selectedAccountId.value.isEmpty()) selectedAccountId.value = result.data.firstOrNull()?.id.orEmpty()
            }
            is APIResult.Error -> formError.value = result.message
            else -> {}
        }
        loadingAccounts.value = false
    }
    // Same test as on the detail screen: the bank card shows when at least one of the three fields
    // is non-empty.
    val hasBankDetails = !voucher.payeeBankName.isNullOrEmpty() ||
        !voucher.payeeBankAccountName.isNullOrEmpty() ||
        !voucher.payeeBankAccountNumber.isNullOrEmpty()

    Column(Modifier.fillMaxSize().background(screenBackgroundColor())) {
        Row(Modifier.fillMaxWidth().padding(8.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            Text(localizedText("Pay Voucher"), style = TitleTextStyle)
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(SectionSpacing),
        ) {
            SectionCard(Modifier.fillMaxWidth()) {
                Column {
                    DetailRow("Voucher", voucher.voucherNumber)
                    DetailRow("Purpose", voucher.purposeDisplay ?: voucher.purpose)
                }
            }
            if (hasBankDetails) {
                SectionCard(Modifier.fillMaxWidth()) { PayeeBankRows(voucher) }
            }
            // The account picker, the fields and the submit button appear only once the account
            // load has finished.
            if (loadingAccounts.value) {
                Box(Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = accentColor())
                }
            } else {
                // Remembered inside this branch, so the menu starts closed each time loading
                // finishes.
                val accountMenuOpen = remember { mutableStateOf(false) }
                SectionCard(Modifier.fillMaxWidth()) {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Box {
                            // Disabled when the account list came back empty. The label shows the
                            // selected account's name, or Select account when the id matches none.
                            OutlinedButton(
                                onClick = { accountMenuOpen.value = true },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = !noAccounts.value,
                            ) {
                                Text(accounts.value.firstOrNull { it.id == selectedAccountId.value }?.name ?: localizedText("Select account"))
                            }
                            DropdownMenu(expanded = accountMenuOpen.value, onDismissRequest = { accountMenuOpen.value = false }) {
                                accounts.value.forEach { account ->
                                    DropdownMenuItem(
                                        text = { Text(account.name) },
                                        onClick = {
                                            selectedAccountId.value = account.id
                                            accountMenuOpen.value = false
                                        },
                                    )
                                }
                            }
                        }
                        OutlinedTextField(paidOn.value, { paidOn.value = it }, Modifier.fillMaxWidth(), label = { Text(localizedText("Payment date")) })
                        OutlinedTextField(reference.value, { reference.value = it }, Modifier.fillMaxWidth(), label = { Text(localizedText("Reference")) })
                        OutlinedTextField(memo.value, { memo.value = it }, Modifier.fillMaxWidth(), label = { Text(localizedText("Memo")) })
                    }
                }
                val errorText = formError.value
                if (errorText != null) {
                    Text(errorText, color = errorColor(), style = BodyTextStyle)
                }
                Button(
                    onClick = {
                        scope.launch {
                            submitting.value = true
                            formError.value = null
                            // Any result other than Success or Error, such as a network failure,
                            // shows a fixed message.
                            when (val result = repository.payPaymentVoucher(voucher.id, PaymentVoucherPayPayload(selectedAccountId.value, paidOn.value, reference.value, memo.value))) {
                                is APIResult.Success -> onPaid()
                                is APIResult.Error -> formError.value = result.message
                                else -> formError.value = "Unable to pay this Payment Voucher."
                            }
                            // Re-enables the button after a failure. On success onPaid has already
                            // run by this point.
                            submitting.value = false
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !submitting.value,
                    colors = ButtonDefaults.buttonColors(containerColor = accentColor()),
                ) {
                    Text(localizedText(if (submitting.value) "Saving..." else "Mark as paid"))
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Entry to the pay form by voucher id. It fetches the voucher, then shows PaymentVoucherPayForm,
 * and until then a spinner or the error. Its BackHandler covers the form, which registers no
 * handler of its own.
 */
@Composable
fun PaymentVoucherPayScreen(repository: FinanceApi, voucherId: String?, onBack: () -> Unit, onPaid: () -> Unit) {
    BackHandler { onBack() }
    val voucher = remember { mutableStateOf<PaymentVoucherDetailData?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val loadFailedText = stringResource(R.string.txt_load_failed_text_2)
    LaunchedEffect(voucherId) {
        // A null id fails at once, with no network call.
        if (voucherId == null) {
            error.value = loadFailedText
            return@LaunchedEffect
        }
        when (val result = repository.getPaymentVoucher(voucherId)) {
            is APIResult.Success -> voucher.value = result.data.voucher
            is APIResult.Error -> error.value = result.message
            else -> error.value = loadFailedText
        }
    }
    val current = voucher.value
    // The form is shown only once a voucher has loaded. The voucher state never goes back to null,
    // so the form stays up after that.
    if (current != null) {
        PaymentVoucherPayForm(repository, current, onBack, onPaid)
    } else {
        Box(
            Modifier.fillMaxSize().background(screenBackgroundColor()).padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            if (error.value != null) {
                Text(error.value ?: "", color = errorColor())
            } else {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Three buttons that download the voucher PDF and open, print or share it through
 * exportPaymentVoucher. While one export runs, all three are disabled. A failed export shows a
 * note until the next attempt.
 */
@Composable
fun VoucherExportButtons(repository: FinanceApi, voucherId: String, voucherNumber: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }

    // busy and failed are set in the click itself, before the coroutine starts, so the buttons
    // disable straight away. failed becomes the negation of the call's Boolean result.
    fun export(format: VoucherExportFormat) {
        busy.value = true
        failed.value = false
        scope.launch {
            failed.value = !repository.exportPaymentVoucher(voucherId, format, context, voucherNumber)
            busy.value = false
        }
    }

    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(
            onClick = { export(VoucherExportFormat.PDF) },
            modifier = Modifier.weight(1f),
            enabled = !busy.value,
            colors = ButtonDefaults.outlinedButtonColors(),
        ) { Text("PDF") }
        OutlinedButton(
            onClick = { export(VoucherExportFormat.PRINT) },
            modifier = Modifier.weight(1f),
            enabled = !busy.value,
            colors = ButtonDefaults.outlinedButtonColors(),
        ) { Text(localizedText("Print")) }
        OutlinedButton(
            onClick = { export(VoucherExportFormat.SHARE) },
            modifier = Modifier.weight(1f),
            enabled = !busy.value,
            colors = ButtonDefaults.outlinedButtonColors(),
        ) { Text(localizedText("Share")) }
    }
    if (failed.value) {
        Text(stringResource(R.string.txt_export), color = errorColor(), style = CaptionTextStyle)
    }
}

/**
 * Confirmation dialog for undoing a payment or voiding a voucher. Confirm enables only once
 * reasonIsLongEnough accepts the reason. While the request runs, Confirm, Cancel, dismissing by
 * tapping outside and the reason field are all disabled. onDone runs only on success.
 */
@Composable
fun PaymentVoucherReversalDialog(
    repository: FinanceApi,
    voucherId: String,
    reversal: PaymentVoucherReversal,
    sourceType: String?,
    pettyCashKind: String?,
    onDismiss: () -> Unit,
    onDone: () -> Unit,
) {
    val reason = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Resolved during composition for the same reason as on the pay screen: the coroutine below
    // cannot call stringResource.
    val fallbackError = stringResource(R.string.txt_fallback_error_3)
    // Recomputed on each recomposition as the reason text changes. It drives both the Confirm
    // button and the field's error state.
    val reasonOk = PaymentVoucherUndoPayload.reasonIsLongEnough(reason.value)
    AlertDialog(
        onDismissRequest = { if (!submitting.value) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    scope.launch {
                        submitting.value = true
                        error.value = null
                        // The payload is built only to carry the reason, and just that reason is
                        // passed to the repository.
                        val payload = PaymentVoucherUndoPayload(reason = reason.value)
                        // VOID calls voidPaymentVoucher. UNDO_PAYMENT, the only other value, calls
                        // undoPaymentVoucher.
                        val result = if (reversal == PaymentVoucherReversal.VOID) {
                            repository.voidPaymentVoucher(voucherId, payload.reason)
                        } else {
                            repository.undoPaymentVoucher(voucherId, payload.reason)
                        }
                        when (result) {
                            is APIResult.Success -> onDone()
                            is APIResult.Error -> error.value = result.message
                            else -> error.value = fallbackError
                        }
                        submitting.value = false
                    }
                },
                enabled = reasonOk && !submitting.value,
            ) { Text(localizedText("Confirm")) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !submitting.value) { Text(localizedText("Cancel")) }
        },
        title = {
            Text(localizedText(if (reversal == PaymentVoucherReversal.VOID) "Void Payment Voucher" else "Undo payment"))
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The source and petty cash rows show only when the caller supplies those values.
                if (sourceType != null) DetailRow("Source", sourceType)
                if (pettyCashKind != null) DetailRow("Petty cash", pettyCashKind)
                // The field turns red only once something has been typed that reasonIsLongEnough
                // rejects, so an empty field is not flagged.
                OutlinedTextField(
                    value = reason.value,
                    onValueChange = { reason.value = it },
                    label = { Text(localizedText("Reason")) },
                    enabled = !submitting.value,
                    isError = reason.value.isNotEmpty() && !reasonOk,
                )
                error.value?.let { Text(it, color = errorColor()) }
            }
        },
    )
}

/**
 * Shared reload for the detail screen. It clears error, fetches, and writes either the new detail
 * or an error message. On failure the previous detail is left as it was, which lets the screen
 * keep showing it. loading is reset at the end whatever the result.
 */
suspend fun loadPaymentVoucherDetail(
    repository: FinanceApi,
    voucherId: String,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    detail: MutableState<PaymentVoucherDetailResponse?>,
) {
    loading.value = true
    error.value = null
    when (val result = repository.getPaymentVoucher(voucherId)) {
        is APIResult.Success -> detail.value = result.data
        is APIResult.Error -> error.value = result.message
        else -> error.value = "Unable to load this Payment Voucher."
    }
    loading.value = false
}

/**
 * Reads filter.value at call time and sends it unchanged, All included. Rows are sorted by
 * voucherNumber as strings in descending order, so PV-9 comes before PV-10 because the character 9
 * is greater than 1. On failure the old rows are kept.
 */
suspend fun loadPaymentVouchers(
    repository: FinanceApi,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    filter: MutableState<String>,
    rows: MutableState<List<PaymentVoucherListRow>>,
) {
    loading.value = true
    error.value = null
    when (val result = repository.listPaymentVouchers(filter.value)) {
        is APIResult.Success -> rows.value = result.data.vouchers.sortedByDescending { it.voucherNumber }
        is APIResult.Error -> error.value = result.message
        else -> error.value = "Unable to load Payment Vouchers."
    }
    loading.value = false
}

/**
 * Display title for a status code. Any other code, including All, is returned unchanged.
 */
fun String.paymentVoucherStatusTitle(): String = when (this) {
    "PAID" -> "Paid"
    "VOID" -> "Void"
    "RECONCILED" -> "Reconciled"
    "READY_FOR_PAYMENT" -> "Ready for Payment"
    else -> this
}

// The theme names this file was written against, on the shared theme.
private val BodyStrongTextStyle get() = TextStyles.bodyStrongStyle
/**
 * These are getters, so each use reads the current TextStyles and ThemeSpacing values rather than
 * a value captured once.
 */
private val CaptionTextStyle get() = TextStyles.captionStyle
private val SectionLabelTextStyle get() = TextStyles.overlineStyle
private val TitleTextStyle get() = TextStyles.titleStyle
private val ScreenHorizontalPadding get() = ThemeSpacing.screenPadding
private val SectionSpacing get() = ThemeSpacing.section
@Composable private fun errorColor() = ColorTokens.critical
@Composable private fun onAccentColor() = ColorTokens.accentOn
@Composable private fun screenBackgroundColor() = ColorTokens.paper
@Composable private fun sectionLabelColor() = ColorTokens.inkSoft

/** Which reversal the voucher's reversal dialog performs. */
enum class ClaimDataHolder { UNDO_PAYMENT, VOID }

/**
 * Used under this name by the detail screen and the dialog. Any value other than VOID makes the
 * dialog call undoPaymentVoucher.
 */
typealias PaymentVoucherReversal = ClaimDataHolder

/** The three ways a voucher's PDF is handed on. */
enum class VoucherExportFormat(val action: PdfAction) { PDF(PdfAction.OPEN), PRINT(PdfAction.PRINT), SHARE(PdfAction.SHARE) }

/** Downloads the voucher's PDF into the cache and opens, prints or shares it; false when that fails. */
suspend fun FinanceApi.exportPaymentVoucher(voucherId: String, format: VoucherExportFormat, context: Context, voucherNumber: String): Boolean {
    // The id is form-encoded with URLEncoder so it stays one path segment: a slash becomes %2F and
    // a space becomes a plus sign.
    val result = apiClient.downloadBytes("/api/payment-vouchers/${URLEncoder.encode(voucherId, "UTF-8")}/pdf")
    // Any non-success result, whether an error, a network failure or unauthorized, returns false
    // before anything is written.
    if (result !is APIResult.Success) return false
    val file = withContext(Dispatchers.IO) {
        runCatching {
            // Saved under the cache's reports folder, created if missing. Every character outside
            // letters, digits, dot, underscore and hyphen becomes an underscore, so PV 12/3 gives
            // PV_12_3.pdf, and a later export of the same number overwrites that file. Any IO
            // exception becomes null, which returns false.
            File(File(context.cacheDir, "reports").apply { mkdirs() }, voucherNumber.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".pdf")
                .apply { writeBytes(result.data) }
        }.getOrNull()
    } ?: return false
    // format.action chooses open, print or share. Any exception thrown while handing the file on
    // becomes false.
    return runCatching { openReportFile(context, file, format.action) }.isSuccess
}

/** The church's accounts a voucher can be paid from. */
suspend fun FinanceApi.listPaymentAccounts(): APIResult<List<PaymentAccount>> = when (val result = listAccounts()) {
    is APIResult.Success -> APIResult.Success(result.data.accounts)
    is APIResult.Error -> result
    is APIResult.NetworkError -> result
    is APIResult.Unauthorized -> result
}

/** Opens the form for a new payment. */
@Composable
fun CreatePaymentVoucherButton(onClick: () -> Unit) {
    // The label uses the on-accent colour to match the accent-filled button.
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = accentColor())) {
        Text(localizedText("New payment"), color = onAccentColor())
    }
}

/**
 * A payment with no claim or withdrawal behind it: a direct payment, submitted for approval, whose
 * voucher then appears in the list. [onDone] leaves the form, after a submit or on back.
 */
@Composable
fun CreatePaymentVoucherScreen(repository: FinanceApi, onDone: () -> Unit) {
    // Back calls onDone, just as a successful submit does, so the caller cannot tell the two
    // apart.
    BackHandler { onDone() }
    val payee = remember { mutableStateOf("") }
    val purpose = remember { mutableStateOf("") }
    val amount = remember { mutableStateOf("") }
    // Transfer is the default payment method, so the bank fields show from the start.
    val transfer = remember { mutableStateOf(true) }
    val bankName = remember { mutableStateOf("") }
    val accountName = remember { mutableStateOf("") }
    val accountNumber = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // The amount is trimmed and parsed as a Double: " 12.50 " gives 12.5, 1e3 gives 1000.0, and
    // 12,50 gives null.
    val value = amount.value.trim().toDoubleOrNull()
    // Submit needs a non-blank payee and purpose and an amount above zero. The bank fields are
    // never required, even for a transfer.
    val ready = payee.value.isNotBlank() && purpose.value.isNotBlank() && value != null && value > 0.0
    Column(Modifier.fillMaxSize().background(screenBackgroundColor())) {
        Row(Modifier.fillMaxWidth().padding(8.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onDone) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            Text(localizedText("New payment"), style = TitleTextStyle)
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(payee.value, { payee.value = it }, Modifier.fillMaxWidth(), label = { Text(localizedText("Payee")) })
            OutlinedTextField(purpose.value, { purpose.value = it }, Modifier.fillMaxWidth(), label = { Text(localizedText("Purpose")) })
            OutlinedTextField(amount.value, { amount.value = it }, Modifier.fillMaxWidth(), label = { Text(localizedText("Amount")) })
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The button for the method already in use is disabled, and that is how the
                // current choice is shown.
                OutlinedButton(onClick = { transfer.value = true }, enabled = !transfer.value) { Text(localizedText("Transfer")) }
                OutlinedButton(onClick = { transfer.value = false }, enabled = transfer.value) { Text(localizedText("Cash")) }
            }
            // Bank fields are hidden for cash, but their text stays in state. The payload drops it
            // whenever transfer is off.
            if (transfer.value) {
                OutlinedTextField(bankName.value, { bankName.value = it }, Modifier.fillMaxWidth(), label = { Text(localizedText("Bank")) })
                OutlinedTextField(accountName.value, { accountName.value = it }, Modifier.fillMaxWidth(), label = { Text(localizedText("Account name")) })
                OutlinedTextField(accountNumber.value, { accountNumber.value = it }, Modifier.fillMaxWidth(), label = { Text(localizedText("Account number")) })
            }
            error.value?.let { Text(it, color = errorColor(), style = BodyTextStyle) }
            Button(
                onClick = {
                    scope.launch {
                        submitting.value = true
                        error.value = null
                        // Text fields are trimmed, and empty bank fields become null. Submit is
                        // enabled only when value is positive, so the 0.0 fallback only satisfies
                        // the nullable type.
                        val payload = DirectPaymentPayload(
                            action = "submit",
                            payeeName = payee.value.trim(),
                            payeeKind = "external",
                            purpose = purpose.value.trim(),
                            amount = value ?: 0.0,
                            paymentMethod = if (transfer.value) "transfer" else "cash",
                            payeeBankName = bankName.value.trim().takeIf { transfer.value && it.isNotEmpty() },
                            payeeBankAccountName = accountName.value.trim().takeIf { transfer.value && it.isNotEmpty() },
                            payeeBankAccountNumber = accountNumber.value.trim().takeIf { transfer.value && it.isNotEmpty() },
                        )
                        // On success onDone leaves the form and the list reloads. On failure the
                        // input stays so the user can retry.
                        when (val result = repository.createDirectPayment(payload)) {
                            is APIResult.Success -> onDone()
                            is APIResult.Error -> error.value = result.message
                            else -> error.value = "Unable to create this payment."
                        }
                        // Re-enables submit after a failure, as long as the form is still ready.
                        submitting.value = false
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = ready && !submitting.value,
                colors = ButtonDefaults.buttonColors(containerColor = accentColor()),
            ) { Text(localizedText(if (submitting.value) "Saving..." else "Submit for approval")) }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/*
 * Shows the bank statement lines that need a decision and sends the user's choices to FinanceApi.
 * For one line the user picks a category, subcategory, budget code and an optional open refund, or
 * the user keeps a batch of optional lines. BankReviewScreen holds all screen state in remembered
 * MutableState objects and hands them to loadBankReview. That loader fills them from
 * fetchBankReview on first composition and again after each successful decide or keep call.
 * Tapping a ReviewLineRow sets selectedLine, which opens ReviewLineCard; its onSave callback runs
 * the network call and reports back through a result lambda so the dialog can clear its saving
 * flag or show an error.
 */
package app.finance.ui3

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.BankReviewDecidePayload
import com.melvaza.churchos.finance.model.BankReviewKeepItem
import com.melvaza.churchos.finance.model.BankReviewKeepPayload
import com.melvaza.churchos.finance.model.BankReviewLine
import com.melvaza.churchos.finance.model.BankReviewOpenRefund
import com.melvaza.churchos.finance.model.BankReviewReturnOf
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi
import app.ui.theme.ThemeSpacing
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Fixed options for the category dropdown, sent as-is in the decide payload; 'Pemulangan Baki'
 * also makes the save handler attach a return-of reference, and it and 'Salah Pindahan' get
 * localized labels in categoryLabel.
 */
val CATEGORIES = listOf("Persembahan", "Persepuluhan", "Persembahan Khusus", "Persembahan Dana Jabatan", "Pemulangan Baki", "Salah Pindahan", "Geran", "Pendapatan Faedah", "Lain-lain")

/**
 * Dialog state is local and seeded from the line once, so edits survive recomposition but are
 * dropped when the dialog leaves composition. The caller must invoke the last onSave argument with
 * null or an error message, otherwise saving stays true and the save button stays disabled.
 */
@Composable
fun ReviewLineCard(
    line: BankReviewLine,
    language: String,
    openRefunds: List<BankReviewOpenRefund>,
    onDismiss: () -> Unit,
    onSave: (String, String, String, BankReviewOpenRefund?, String?, Boolean, (String?) -> Unit) -> Unit,
) {
    var refund by remember { mutableStateOf<BankReviewOpenRefund?>(null) }
    val categoryRequired = stringResource(R.string.bank_review_category_required)
    var category by remember {
        // Prefers the server suggestion, then the current category unless it is the 'Belum
        // Dikategori' placeholder, which becomes blank so a choice is forced; e.g. no suggestion
        // and category 'Geran' gives 'Geran', while 'Belum Dikategori' gives an empty string.
        mutableStateOf(line.suggestedCategory ?: (line.category.takeIf { it != "Belum Dikategori" } ?: ""))
    }
    var sub by remember { mutableStateOf(line.suggestedSubcategory ?: "") }
    // Falls back to the first original entry's budget code, then to an empty string.
    var budgetCode by remember { mutableStateOf(line.budgetCode ?: line.originals.firstOrNull()?.budgetCode ?: "") }
    // Null until the user types; the field shows it through orEmpty.
    var note by remember { mutableStateOf<String?>(null) }
    var applyToSimilar by remember { mutableStateOf(false) }
    var saving by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var categoryMenuOpen by remember { mutableStateOf(false) }
    val saveLabel = stringResource(R.string.action_save)

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(enabled = !saving, onClick = {
                if (category.isBlank()) {
                    // A blank category is rejected locally without calling onSave.
                    error = categoryRequired
                } else {
                    // Disables the confirm button until the completion callback runs, so the same
                    // decision cannot be submitted twice while a request is in flight.
                    saving = true
                    error = null
                    // The trailing lambda is the completion callback: null clears the error, a
                    // message re-enables saving and displays the message under the form.
                    onSave(category, sub, budgetCode, refund, note, applyToSimilar) { message ->
                        saving = false
                        error = message
                    }
                }
            }) { Text(saveLabel) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
        },
        title = { Text(reasonLabel(line)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing)) {
                // Grouped with two decimals in the device language, e.g. 1234.5 shows as 1,234.50
                // under an English locale.
                Text(String.format(Locale(language), "%,.2f", line.amount), style = MaterialTheme.typography.titleMedium)
                TextButton(onClick = { categoryMenuOpen = true }) {
                    Text(if (category.isBlank()) stringResource(R.string.bank_review_choose_category) else categoryLabel(category))
                }
                DropdownMenu(expanded = categoryMenuOpen, onDismissRequest = { categoryMenuOpen = false }) {
                    CATEGORIES.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(categoryLabel(option)) },
                            onClick = {
                                category = option
                                categoryMenuOpen = false
                            },
                        )
                    }
                }
                OutlinedTextField(
                    value = sub,
                    onValueChange = { sub = it },
                    label = { Text(stringResource(R.string.bank_review_subcategory)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = budgetCode,
                    onValueChange = { budgetCode = it },
                    label = { Text(stringResource(R.string.bank_review_budget_code)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                openRefunds.forEach { option ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Tapping the selected refund again clears it, so at most one refund is
                        // chosen and choosing none is allowed.
                        RadioButton(selected = refund == option, onClick = { refund = if (refund == option) null else option })
                        // Cents are divided by 100 for display, e.g. 12550 shows as 125.50.
                        Text(String.format(Locale(language), "%,.2f", option.amountCents / 100.0))
                    }
                }
                OutlinedTextField(
                    value = note.orEmpty(),
                    onValueChange = { note = it },
                    label = { Text(stringResource(R.string.bank_review_note)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = applyToSimilar, onCheckedChange = { applyToSimilar = it })
                    Text(stringResource(R.string.bank_review_apply_to_similar))
                }
                // Shows either the local blank-category message or the message passed back by the
                // caller.
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
    )
}

/**
 * The whole card is a button; the caller decides what a tap does, and in BankReviewScreen it opens
 * the decision dialog for that line.
 */
@Composable
fun ReviewLineRow(line: BankReviewLine, language: String, onApply: () -> Unit) {
    Button(modifier = Modifier.fillMaxWidth(), onClick = onApply) {
        Column(modifier = Modifier.padding(ThemeSpacing.itemSpacing)) {
            Text(reasonLabel(line), style = MaterialTheme.typography.titleSmall)
            Text(String.format(Locale(language), "%,.2f", line.amount), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Owns every piece of review state, so reloads and dialogs share the same MutableState objects
 * that loadBankReview writes into.
 */
@Composable
fun BankReviewScreen(repository: FinanceApi, authorization: Int, onBack: () -> Unit) {
    // System back runs the same callback as the on-screen back button.
    BackHandler(onBack = onBack)
    val ctx = LocalContext.current
    // Only the first configured locale's language code is used, for amount formatting.
    val lang = LocalConfiguration.current.locales[0].language
    val scope = rememberCoroutineScope()

    // Null means the first load has not finished and shows the progress indicator; loadBankReview
    // turns it into an empty list on failure so the spinner stops.
    val response = remember { mutableStateOf<List<BankReviewLine>?>(null) }
    // Only the size of this list and of weeklyCashWeeks is displayed.
    val sundayQrWeeks = remember { mutableStateOf<List<Any>>(emptyList()) }
    val weeklyCashWeeks = remember { mutableStateOf<List<Any>>(emptyList()) }
    val optional = remember { mutableStateOf<List<BankReviewLine>>(emptyList()) }
    val optionalExpanded = remember { mutableStateOf(false) }
    // An empty string means no kind filter is applied.
    val kindFilter = remember { mutableStateOf("") }
    val showOptionalConfirm = remember { mutableStateOf(false) }
    val prompt = remember { mutableStateOf<String?>(null) }
    val notice = remember { mutableStateOf<String?>(null) }
    val selectedLine = remember { mutableStateOf<BankReviewLine?>(null) }
    val refunds = remember { mutableStateOf<List<BankReviewOpenRefund>>(emptyList()) }

    // Runs the load once per authorization value; the remembered states are not reset when it
    // changes.
    LaunchedEffect(authorization) {
        loadBankReview(repository, authorization, ctx, response, optional, sundayQrWeeks, weeklyCashWeeks, refunds, prompt)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing),
    ) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.action_back)) }
                Text(stringResource(R.string.bank_review_title), style = MaterialTheme.typography.titleLarge)
            }
        }
        // Errors from loading or from the keep call appear here; notice shows success messages.
        prompt.value?.let { message -> item { Text(message, color = MaterialTheme.colorScheme.error) } }
        notice.value?.let { message -> item { Text(message, color = MaterialTheme.colorScheme.primary) } }
        val lines = response.value
        if (lines == null) {
            item { CircularProgressIndicator() }
        } else {
            items(lines) { line -> ReviewLineRow(line, lang) { selectedLine.value = line } }
        }
        item {
            Text(stringResource(R.string.bank_review_sunday_qr_weeks, sundayQrWeeks.value.size), style = MaterialTheme.typography.bodySmall)
        }
        item {
            Text(stringResource(R.string.bank_review_weekly_cash_weeks, weeklyCashWeeks.value.size), style = MaterialTheme.typography.bodySmall)
        }
        item {
            TextButton(onClick = { optionalExpanded.value = !optionalExpanded.value }) {
                Text(stringResource(R.string.bank_review_optional, optional.value.size))
            }
        }
        if (optionalExpanded.value) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing)) {
                    // One button per distinct kind among optional lines, in first-seen order;
                    // tapping the active kind clears the filter.
                    optional.value.map { it.kind }.distinct().forEach { kind ->
                        TextButton(onClick = { kindFilter.value = if (kindFilter.value == kind) "" else kind }) {
                            Text(kindLabel(kind))
                        }
                    }
                }
            }
            // The same predicate is used for the visible list, the confirmation count and the kept
            // set, so confirming keeps exactly the lines on screen.
            val visible = optional.value.filter { kindFilter.value.isBlank() || it.kind == kindFilter.value }
            items(visible) { line -> ReviewLineRow(line, lang) { selectedLine.value = line } }
            item {
                TextButton(onClick = { showOptionalConfirm.value = true }) {
                    Text(stringResource(R.string.bank_review_include_optional))
                }
            }
        }
    }

    if (showOptionalConfirm.value) {
        // A count of zero disables the confirm button, so an empty keep request is never sent.
        val optionalCount = optional.value.count { kindFilter.value.isBlank() || it.kind == kindFilter.value }
        AlertDialog(
            onDismissRequest = { showOptionalConfirm.value = false },
            confirmButton = {
                TextButton(enabled = optionalCount > 0, onClick = {
                    showOptionalConfirm.value = false
                    val chosen = optional.value.filter { kindFilter.value.isBlank() || it.kind == kindFilter.value }
                    scope.launch {
                        // Each chosen line is identified by statement and transaction id; after
                        // success the review is reloaded so all lists reflect the server's current
                        // state.
                        when (val result = repository.keepBankReviewLines(BankReviewKeepPayload(chosen.map { BankReviewKeepItem(it.statementId, it.transactionId) }))) {
                            is APIResult.Success<*> -> {
                                notice.value = ctx.getString(R.string.bank_review_saved)
                                loadBankReview(repository, authorization, ctx, response, optional, sundayQrWeeks, weeklyCashWeeks, refunds, prompt)
                            }
                            is APIResult.Error -> prompt.value = result.message
                            else -> prompt.value = ctx.getString(R.string.bank_review_load_failed)
                        }
                    }
                }) { Text(stringResource(R.string.action_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { showOptionalConfirm.value = false }) { Text(stringResource(R.string.action_cancel)) }
            },
            text = { Text(stringResource(R.string.bank_review_include_optional_message, optionalCount)) },
        )
    }

    // A non-null selectedLine keeps the decision dialog on screen; clearing it closes the dialog.
    selectedLine.value?.let { line ->
        // Open refunds not yet linked to a credit whose amount equals this line's amount
        val matches = refunds.value.filter { !it.creditLinked && it.amountCents == Math.round(line.amount * 100).toInt() }
        // The matches use Math.round, so an amount like 0.29, whose product with 100 is 28.999…,
        // still compares as 29 cents. Only unlinked refunds with exactly that cent value are
        // offered in the dialog.
        ReviewLineCard(line, lang, matches, onDismiss = { selectedLine.value = null }) { category, subcategory, budgetCode, refund, note, applyToSimilar, onResult ->
            scope.launch {
                // A return of a balance points at the line's first original entry; a linked refund
                // is sent by its id. The note has no field in the decision and stays on the form.
                val original = line.originals.firstOrNull()?.takeIf { category == "Pemulangan Baki" }
                val returnOf = original?.let { BankReviewReturnOf(it.sourceType, it.sourceId, it.voucherId) }
                // Blank subcategory and budget code are sent as null, and a chosen refund is sent
                // only by its id.
                val payload = BankReviewDecidePayload(line.statementId, line.transactionId, category, subcategory.ifBlank { null }, budgetCode.ifBlank { null }, returnOf, applyToSimilar, refund?.id)
                when (val result = repository.decideBankReview(payload)) {
                    is APIResult.Success<*> -> {
                        // The callback runs before the dialog is removed; the lists are then
                        // reloaded so the decided line reflects the server result.
                        onResult(null)
                        selectedLine.value = null
                        notice.value = ctx.getString(R.string.bank_review_saved)
                        loadBankReview(repository, authorization, ctx, response, optional, sundayQrWeeks, weeklyCashWeeks, refunds, prompt)
                    }
                    is APIResult.Error -> onResult(result.message)
                    else -> onResult(ctx.getString(R.string.bank_review_load_failed))
                }
            }
        }
    }
}

/** Loads the review into the given states; on failure the previously loaded lines are kept. */
suspend fun loadBankReview(
    repository: FinanceApi,
    authorization: Int,
    context: Context,
    lines: MutableState<List<BankReviewLine>?>,
    optional: MutableState<List<BankReviewLine>>,
    sundayQrWeeks: MutableState<List<Any>>,
    weeklyCashWeeks: MutableState<List<Any>>,
    openRefunds: MutableState<List<BankReviewOpenRefund>>,
    error: MutableState<String?>,
) {
    // Every branch ends with lines non-null, which is what stops the progress indicator.
    when (val st = repository.fetchBankReview(authorization)) {
        is APIResult.Success -> {
            // Success replaces all five lists together and clears any earlier error.
            lines.value = st.data.lines
            optional.value = st.data.optional
            sundayQrWeeks.value = st.data.sundayQrWeeks
            weeklyCashWeeks.value = st.data.weeklyCashWeeks
            openRefunds.value = st.data.openRefunds
            error.value = null
        }
        is APIResult.Error -> {
            // A first failed load turns null into an empty list; the other lists keep their
            // current values.
            lines.value = lines.value ?: emptyList()
            error.value = st.message
        }
        else -> {
            lines.value = lines.value ?: emptyList()
            error.value = context.getString(R.string.bank_review_load_failed)
        }
    }
}

/**
 * Only two categories have localized labels; every other value is shown as stored.
 */
@Composable
fun categoryLabel(value: String): String = when (value) {
    "Pemulangan Baki" -> stringResource(R.string.category_pemulangan_baki)
    "Salah Pindahan" -> stringResource(R.string.category_wrong_transfer)
    else -> value
}

/**
 * A QR line with no remark shows that reason regardless of its kind.
 */
@Composable
fun reasonLabel(line: BankReviewLine): String =
    if (line.qrNoRemark) stringResource(R.string.kind_qr_no_remark) else kindLabel(line.kind)

/**
 * Any kind not listed here shows the fallback label instead of failing.
 */
@Composable
fun kindLabel(kind: String): String = stringResource(
    when (kind) {
        "unclear_remark" -> R.string.kind_unclear_remark
        "sunday_above_threshold" -> R.string.kind_sunday_above_threshold
        "possible_return" -> R.string.kind_possible_return
        "possible_wrong_transfer" -> R.string.kind_possible_wrong_transfer
        else -> R.string.kind_fallback
    },
)

/**
 * Parses the first ten characters as an ISO yyyy-MM-dd date, so a value with a time part still
 * parses; Malay formatting is used only for 'ms', English otherwise, and any parse failure returns
 * the input unchanged.
 */
fun formatDate(iso: String, language: String): String = try {
    LocalDate.parse(iso.take(10)).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale(if (language == "ms") "ms" else "en")))
} catch (e: Throwable) { iso }

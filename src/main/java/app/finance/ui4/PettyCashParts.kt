/*
 * Builds the pieces of the petty cash screens: the receipt holders for request forms, a preview
 * for downloaded attachments, the annual report dialog, and the fund screen with its entry form.
 * Each composable reads its state from a FinanceApi or PettyCashViewModel and keeps its own dialog
 * state in remembered values. Saving, deleting and confirming top-ups run in a coroutine scope
 * tied to the composition. Their callbacks put any failure text into a local message, which is
 * shown ahead of the view model's error.
 */
package app.finance.ui4

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import app.finance.api.FinanceApi
import app.finance.viewmodel.PettyCashViewModel
import app.finance.viewmodel.ReceiptAttachments
import app.finance.viewmodel.TopUpCoroutine
import app.finance.viewmodel.savePettyCashEntry
import app.finance.viewmodel.deleteFundEntry
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.PettyCashFundEntry
import com.melvaza.churchos.finance.model.PettyCashFundEntryPayload
import com.melvaza.churchos.finance.model.PettyCashTahunanOverview
import com.melvaza.churchos.network.APIResult
import java.io.File
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.launch

// Parts of the petty cash screens (PettyCashScreens.kt): picked receipts, the attachment
// preview, the annual report and the fund.

/** The receipts picked in one request form; they go up with the request. */
@Composable
internal fun rememberReceiptAttachments(repository: FinanceApi): ReceiptAttachments = remember(repository) { ReceiptAttachments() }

/**
 * Amounts are shown with two decimals and no grouping. Locale.US keeps the decimal point a dot
 * whatever the device locale, so 1234.5 becomes "RM 1234.50".
 */
private fun money(amount: Double) = String.format(Locale.US, "RM %.2f", amount)

/** A downloaded attachment: images are shown, other files open in the app that handles their type. */
@Composable
internal fun AttachmentPreview(file: File, contentType: String?, fileName: String, onDismiss: () -> Unit) {
    // Needed for the FileProvider call and to start the viewer activity.
    val context = LocalContext.current
    // Decoded once per file and only for image types. A file the decoder cannot read yields null
    // and is handled like any other file.
    val bitmap = remember(file) {
        if (contentType?.startsWith("image/") == true) BitmapFactory.decodeFile(file.path) else null
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        dismissButton = {
            if (bitmap == null) {
                // Only non-image files, or images that failed to decode, offer Open.
                TextButton(onClick = {
                    runCatching {
                        // The authority is the package name plus ".files"; FileProvider needs a
                        // provider declared under that exact authority. runCatching swallows the
                        // failure when the file is not covered or no app can open it, so the
                        // dialog stays as it was.
                        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
                        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, contentType ?: "*/*")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The chooser is titled with the file name.
                        context.startActivity(Intent.createChooser(intent, fileName))
                    }
                }) { Text("Open") }
            }
        },
        title = { Text(fileName) },
        text = {
            if (bitmap != null) {
                // The image is capped at 420dp high so a tall receipt fits the dialog.
                Image(bitmap.asImageBitmap(), contentDescription = fileName, modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp))
            } else {
                // Without an image, the dialog shows only the content type, or nothing if the type
                // is unknown.
                Text(contentType ?: "", style = TextStyles.bodyMedium)
            }
        },
    )
}

/**
 * The year's petty cash per budget line: allocation, used and what is left. Choosing a line hands
 * the unit it files requests for to [onSelect] (the list then shows that unit's requests).
 */
@Composable
internal fun PettyCashReportDialog(repository: FinanceApi, onSelect: (String?) -> Unit, onDismiss: () -> Unit) {
    // Plain remember, so the overview is fetched afresh each time the dialog opens.
    val overview = remember { mutableStateOf<PettyCashTahunanOverview?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // One request per repository. A success fills the overview, an error keeps its message, and
    // any other result is reported as "Network unavailable".
    LaunchedEffect(repository) {
        when (val result = repository.getPettyCashAnnualOverview()) {
            is APIResult.Success -> overview.value = result.data
            is APIResult.Error -> error.value = result.message
            else -> error.value = "Network unavailable"
        }
    }
    // Data wins over an error, and the spinner shows until either one arrives.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text("Petty Cash Report") },
        text = {
            val data = overview.value
            when {
                // The year and the overall amount left come first, then one row per budget line.
                data != null -> LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    item { LabelValueRow("Year", data.year.toString()) }
                    // Only the left total is shown from the totals.
                    item { LabelValueRow("Left", money(data.totals.left)) }
                    // Tapping a line hands over its request unit, which may be null, and then
                    // closes the dialog.
                    items(data.lines) { line ->
                        Column(Modifier.fillMaxWidth().clickable { onSelect(line.requestUnitId); onDismiss() }.padding(vertical = 4.dp)) {
                            Text(line.name, style = TextStyles.bodyMedium, color = ColorTokens.onSurface)
                            // Each line reads "used / allocation · left", coloured as an error
                            // when the line is marked over.
                            Text(
                                "${money(line.used)} / ${money(line.allocation)} \u00b7 ${money(line.left)}",
                                style = TextStyles.labelSmall,
                                color = if (line.over) ColorTokens.error else ColorTokens.onSurfaceVariant,
                            )
                        }
                    }
                }
                // error.value is read again here, so orEmpty only guards the type.
                error.value != null -> Text(error.value.orEmpty(), color = ColorTokens.error)
                else -> CircularProgressIndicator()
            }
        },
    )
}

/**
 * The petty cash fund: its balance, its entries, recording money in or out (with receipts),
 * removing an entry with a reason, and confirming top-ups against the bank line they match.
 */
@Composable
internal fun PettyCashFundScreen(viewModel: PettyCashViewModel, canRecordFund: Boolean, onBack: () -> Unit) {
    // The entries may be null before loading; they are drawn as an empty list.
    val entries = viewModel.fundEntries.collectAsState()
    val totals = viewModel.fundTotals.collectAsState()
    val topUps = viewModel.topUpsToConfirm.collectAsState()
    val error = viewModel.error.collectAsState()
    // The failure of the last save or delete, shown instead of the view model's error while it is
    // set.
    val message = remember { mutableStateOf<String?>(null) }
    val showForm = remember { mutableStateOf(false) }
    // The entry whose removal dialog is open.
    val removing = remember { mutableStateOf<PettyCashFundEntry?>(null) }
    val scope = rememberCoroutineScope()
    // Loads the fund once each time the screen enters composition.
    LaunchedEffect(Unit) { viewModel.loadFundRequests() }

    Scaffold(topBar = { LabelRow("Petty Cash Fund", onBack) }) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Totals not yet loaded show as RM 0.00.
                        val t = totals.value
                        LabelValueRow("In", money(t?.fundIncome ?: 0.0))
                        LabelValueRow("Out", money(t?.fundExpense ?: 0.0))
                        LabelValueRow("Balance", money(t?.fundBalance ?: 0.0))
                    }
                }
            }
            // Without canRecordFund the screen only shows the fund and has no Record button.
            // Remove and the top-up confirmations are still offered.
            if (canRecordFund) {
                item { Button(onClick = { showForm.value = true }) { Text("Record Fund") } }
            }
            (message.value ?: error.value)?.let { item { Text(it, color = ColorTokens.error, style = TextStyles.bodyMedium) } }
            // Each top-up lists its candidate bank lines. Tapping one confirms the top-up against
            // that line's key, with no further prompt.
            items(topUps.value) { topUp ->
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("Top-up to confirm: ${topUp.description}", style = TextStyles.bodyMedium, color = ColorTokens.onSurface)
                        LabelValueRow(topUp.date, money(topUp.amount))
                        topUp.candidates.forEach { candidate ->
                            OutlinedButton(onClick = { scope.launch { TopUpCoroutine(viewModel, topUp.id, "confirm", candidate.key) } }) {
                                Text("${candidate.date} \u00b7 ${money(candidate.amount)}")
                            }
                        }
                    }
                }
            }
            // Expense entries get a leading minus; every other kind shows the amount as it is.
            items(entries.value.orEmpty()) { entry ->
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Row(Modifier.fillMaxWidth()) {
                        Column(Modifier.weight(1f)) {
                            Text(entry.description, style = TextStyles.bodyMedium, color = ColorTokens.onSurface)
                            Text(entry.date, style = TextStyles.labelSmall, color = ColorTokens.onSurfaceVariant)
                        }
                        Text(
                            (if (entry.kind == "expense") "-" else "") + money(entry.amount),
                            style = TextStyles.bodyMedium,
                            color = ColorTokens.onSurface,
                        )
                    }
                    // canChange is nullable, and only an explicit true offers Remove.
                    if (entry.canChange == true) {
                        TextButton(onClick = { removing.value = entry }) { Text("Remove") }
                    }
                }
            }
        }
    }

    // The form closes only when the save reports no failure; a failure keeps it open and shows the
    // text.
    if (showForm.value) {
        FundEntryForm(
            onDismiss = { showForm.value = false },
            onSave = { payload, files ->
                scope.launch {
                    // A null first argument and the form's payload and receipts go to the save,
                    // and the callback receives the failure text or null.
                    viewModel.savePettyCashEntry(null, payload, files) { failure ->
                        message.value = failure
                        if (failure == null) showForm.value = false
                    }
                }
            },
        )
    }
    // Confirming closes the dialog at once, before the delete finishes. Its outcome arrives later
    // through message.
    removing.value?.let { entry ->
        val reason = remember(entry.id) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { removing.value = null },
            confirmButton = {
                TextButton(enabled = reason.value.isNotBlank(), onClick = {
                    scope.launch { viewModel.deleteFundEntry(entry.id, reason.value) { message.value = it } }
                    removing.value = null
                }) { Text("Remove") }
            },
            dismissButton = { TextButton(onClick = { removing.value = null }) { Text("Cancel") } },
            title = { Text("Remove entry") },
            text = {
                OutlinedTextField(value = reason.value, onValueChange = { reason.value = it }, label = { Text("Reason") }, modifier = Modifier.fillMaxWidth())
            },
        )
    }
}

/** Money put into (income) or taken out of (expense) the fund, dated today by default, with receipts. */
@Composable
private fun FundEntryForm(onDismiss: () -> Unit, onSave: (PettyCashFundEntryPayload, List<app.finance.api.StatementFile>) -> Unit) {
    // Defaults to today in ISO form. The field is free text, and the only check is that it is not
    // blank.
    val date = remember { mutableStateOf(LocalDate.now().toString()) }
    val description = remember { mutableStateOf("") }
    val amountText = remember { mutableStateOf("") }
    val kind = remember { mutableStateOf("income") }
    // The receipts live only as long as the dialog; dismissing it drops them.
    val receipts = remember { ReceiptAttachments() }
    // A comma is read as the decimal point, so "12,50" becomes 12.5. Anything unparsable counts as
    // 0, and a grouped "1,234.5" becomes "1.234.5", which also fails to parse. Save needs an
    // amount above 0, a description and a date. The text values are trimmed on save, and the
    // receipts are copied into a new list.
    val amount = amountText.value.replace(",", ".").toDoubleOrNull() ?: 0.0
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                enabled = amount > 0.0 && description.value.isNotBlank() && date.value.isNotBlank(),
                onClick = { onSave(PettyCashFundEntryPayload(date.value.trim(), description.value.trim(), kind.value, amount), receipts.files.toList()) },
            ) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Record Fund") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The button for the kind already chosen is disabled, which marks the current
                // choice.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { kind.value = "income" }, enabled = kind.value != "income") { Text("In") }
                    OutlinedButton(onClick = { kind.value = "expense" }, enabled = kind.value != "expense") { Text("Out") }
                }
                OutlinedTextField(value = date.value, onValueChange = { date.value = it }, label = { Text("Date") }, singleLine = true)
                OutlinedTextField(value = description.value, onValueChange = { description.value = it }, label = { Text("Description") })
                OutlinedTextField(
                    value = amountText.value,
                    onValueChange = { amountText.value = it },
                    label = { Text("Amount (RM)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                )
                // Each picked file's bytes, name and type are added to this form's receipts.
                ReceiptPickerButton("Attach receipt", false) { bytes, name, type -> receipts.add(bytes, name, type) }
            }
        },
    )
}

/*
 * Shows a dialog where the fields extracted from a receipt can be reviewed and edited before they
 * are accepted. Each field is copied into its own remembered text state, keyed on result, and the
 * dialog's text fields edit that state. Continue builds a cleaned copy of result and hands it to
 * onConfirm, while Discard and any dismiss request only call onDismiss. receiptTextField is the
 * stateless single-line field used for every text entry, with its value owned by the caller.
 */
@file:JvmName("ReceiptDialogs")

package app.finance.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.melvaza.churchos.R
import app.finance.api.ReceiptExtractionResult

/**
 * Exposed to Java as a plain static field of the ReceiptDialogs class; it starts null.
 */
@JvmField var starBorderIcon: ImageVector? = null

@Composable
fun showReceiptDialog(
    result: ReceiptExtractionResult,
    onConfirm: (ReceiptExtractionResult) -> Unit,
    onDismiss: () -> Unit
) {
    // Known category keys are shown localized; any other key is shown as is.
    val categoryLabel = when (val category = result.suggestedCategory) {
        // A missing suggestion gives an empty label rather than null.
        null -> ""
        "Transport" -> stringResource(R.string.category_transport)
        "Fuel" -> stringResource(R.string.category_fuel)
        "Meals" -> stringResource(R.string.category_meals)
        "Stationery / Supplies" -> stringResource(R.string.category_stationery_supplies)
        "Parking / Toll" -> stringResource(R.string.category_parking_toll)
        else -> category
    }

    // Null fields start as empty strings so every text field has a value, and passing a different
    // result resets all of them to that result's values.
    val    merchant     = remember(result) { mutableStateOf(result.merchant ?: "") }
    val    date         = remember(result) { mutableStateOf(result.dateText ?: "") }
    val    amount       = remember(result) { mutableStateOf(result.totalAmountText ?: "") }
    val    currency     = remember(result) { mutableStateOf(result.currency ?: "") }
    val    tax          = remember(result) { mutableStateOf(result.taxAmountText ?: "") }
    val    receiptNo    = remember(result) { mutableStateOf(result.referenceNumber ?: "") }
    // Starts from the raw key, not the displayed label, and is keyed only on result, so a later
    // change of label text does not reset it.
    val    receiptCategory  = remember(result) { mutableStateOf(result.suggestedCategory ?: "") }

    // A dismiss request with the default DialogProperties, such as a back press or an outside tap,
    // calls onDismiss, so the edits are dropped just as with Discard.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties()) {
        Surface(
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 3.dp
        ) {
            // The scroll is applied inside the 560dp height cap, so content taller than that
            // scrolls within the dialog; the 20dp padding lies outside the cap.
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .heightIn(max = 560.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    "Confirm receipt details",
                    style = MaterialTheme.typography.titleLarge
                )

                Text(
                    "Raw totals are kept separately from any base-currency normalization.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )

                receiptTextField(
                    label = "Merchant",
                    value = merchant.value,
                    onValueChange = { merchant.value = it }
                )

                receiptTextField(
                    label = "Date",
                    value = date.value,
                    onValueChange = { date.value = it }
                )

                receiptTextField(
                    label = "Raw total",
                    value = amount.value,
                    onValueChange = { amount.value = it }
                )

                // Uppercases on every keystroke, so typing "eur" shows "EUR"; spaces are kept
                // until Continue trims them.
                receiptTextField(
                    label = "Currency code",
                    value = currency.value,
                    onValueChange = { currency.value = it.uppercase() }
                )

                receiptTextField(
                    label = "Tax in receipt currency",
                    value = tax.value,
                    onValueChange = { tax.value = it }
                )

                receiptTextField(
                    label = "Receipt / invoice number",
                    value = receiptNo.value,
                    onValueChange = { receiptNo.value = it }
                )

                // Whatever key the selector reports is stored as is; an empty string here makes
                // Continue fall back to result's own category.
                CategorySelector(
                    label = "Suggested category",
                    selectedId = receiptCategory.value,
                    onSelected = { category -> receiptCategory.value = category }
                )

                // Both buttons have weight 1f, so they split the row width equally with a 12dp gap
                // between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Calls onDismiss directly, so onConfirm is not called and the edited values
                    // are not returned.
                    FinanceActionButton(
                        text = "Discard",
                        variant = FinanceActionVariant.Secondary,
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f)
                    )

                    // Every text field is trimmed and a blank one becomes null, for example " eur
                    // " gives "EUR" and "  " gives null. Fields of result not listed here are
                    // carried over by copy. The category is passed through untrimmed, and stays
                    // as in result while none is selected.
                    FinanceActionButton(
                        text = "Continue",
                        variant = FinanceActionVariant.Primary,
                        onClick = {
                            onConfirm(
                                result.copy(
                                    merchant = merchant.value.trim().ifBlank { null },
                                    dateText = date.value.trim().ifBlank { null },
                                    totalAmountText = amount.value.trim().ifBlank { null },
                                    currency = currency.value.trim().uppercase().ifBlank { null },
                                    taxAmountText = tax.value.trim().ifBlank { null },
                                    referenceNumber = receiptNo.value.trim().ifBlank { null },
                                    suggestedCategory = receiptCategory.value.ifEmpty { result.suggestedCategory }
                                )
                            )
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Holds no state of its own; the caller passes the current value and stores each change, as
 * showReceiptDialog does with its remembered states. An empty value stands for a field the
 * extraction did not fill, which the placeholder text names.
 */
@Composable
fun receiptTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        placeholder = { Text("Not detected") },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true
    )
}

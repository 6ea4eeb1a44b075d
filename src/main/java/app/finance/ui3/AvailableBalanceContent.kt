/*
 * Renders the scrollable body of the petty-cash spending dialog. It shows the available amount in
 * MYR, a receipt picker, three text fields and some notices. Every entry value lives in a
 * MutableState that the caller owns, so this composable only reads and writes that state. Picking
 * a receipt stores the file and, when details come with it, fills the three fields. The
 * image-required warning and the download error appear only when the caller passes true or a
 * non-null reason.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.api.StatementFile
import app.finance.ui4.ReceiptPicker
import app.finance.ui4.ReceiptRow
import app.finance.ui4.formatCurrency
import app.ui.theme.ChurchColors
import app.ui.theme.FinanceTextStyle
import com.melvaza.churchos.R

/** Body of the petty-cash spending dialog: available balance, receipt and entry fields. */
@Composable
fun AvailableBalanceContent(
    amountMyr: Double,
    imageRequired: Boolean,
    downloadError: String?,
    title: MutableState<String>,
    description: MutableState<String>,
    category: MutableState<String>,
    receiptFile: MutableState<StatementFile?>,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(9.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The number style takes its font size, weight and line height from the footnote style, so
        // the figure matches footnote size and keeps the rest of the number style.
        val footnote = FinanceTextStyle.footnote
        Text(
            text = "Available ${amountMyr.formatCurrency("MYR")}",
            style = FinanceTextStyle.number.copy(
                fontSize = footnote.fontSize,
                fontWeight = footnote.fontWeight,
                lineHeight = footnote.lineHeight,
            ),
            color = ChurchColors.inkSoft,
        )
        // A picked receipt may also prefill the entry fields.
        ReceiptPicker(
            onPicked = { file, details ->
                if (details != null) {
                    // Details overwrite anything the user has already typed in all three fields.
                    // When details are null, the fields stay as they were and only the file is
                    // stored.
                    title.value = details.merchant
                    description.value = details.description
                    category.value = details.category
                }
                receiptFile.value = file
            },
        )
        // The row shows only while a file is held. Removing it clears the file but leaves any
        // values that the receipt put in the fields.
        receiptFile.value?.let { file ->
            ReceiptRow(file = file, onRemove = { receiptFile.value = null })
        }
        // Each field writes every keystroke straight into the caller's state, so that state always
        // holds the current text.
        OutlinedTextField(
            value = title.value,
            onValueChange = { title.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Who / where") },
        )
        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Description") },
        )
        OutlinedTextField(
            value = category.value,
            onValueChange = { category.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Category") },
        )
        // This warning depends only on the flag the caller passes in. Nothing in this body works
        // out whether an image is needed.
        if (imageRequired) {
            Text(
                text = stringResource(R.string.finance_reimbursement_image_required),
                style = FinanceTextStyle.counter,
                color = ChurchColors.critical,
            )
        }
        Text(
            text = stringResource(R.string.finance_foreign_currency_compression_notice),
            style = FinanceTextStyle.counter,
            color = ChurchColors.inkSoft,
        )
        // The error text appears only while the caller passes a non-null reason. It shows that
        // reason as given.
        downloadError?.let { reason ->
            Text(text = reason, style = FinanceTextStyle.counter, color = ChurchColors.critical)
        }
    }
}

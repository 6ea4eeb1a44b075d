/*
 * Renders a transfer form with a source-account radio list showing balances, a destination list,
 * and amount, description and reference fields. Below these come an optional message, a summary
 * and a footer. Taps and edits write straight into caller-owned MutableState, and Content reads
 * those values while composing, so changes trigger recomposition. fromRow, toRow and amount are
 * fixed constructor values, not derived here from the selections or the typed text. The summary
 * therefore reflects whatever the caller computed when it built this instance.
 */
package app.finance.ui3

import com.melvaza.churchos.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.ui4.formatCurrency
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.ManualAccountRow

/**
 * accountRows feeds both radio lists. message and footerNote are drawn only when non-null, and
 * showSummary gates the summary panel.
 */
class TransferAccountContent(
    private val accountRows: List<ManualAccountRow>,
    private val message: String?,
    private val showSummary: Boolean,
    private val footerNote: String?,
    private val selectedFromId: MutableState<String?>,
    private val selectedToId: MutableState<String?>,
    private val amountText: MutableState<String>,
    private val descriptionText: MutableState<String>,
    private val referenceText: MutableState<String>,
    private val fromRow: ManualAccountRow?,
    private val toRow: ManualAccountRow?,
    private val amount: Double,
) {
    @Composable
    fun Content() {
        // The column scrolls because the two account lists have no size limit and can push the
        // fields off screen.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(stringResource(R.string.ui_transfer_from_account), style = TextStyles.counterStyle, color = ColorTokens.inkSoft)
            Text(stringResource(R.string.ui_transfer_from_account_subtitle), style = TextStyles.bodyStrongStyle, color = ColorTokens.inkFaint)
            // The row click and the RadioButton click set the same id, so tapping anywhere on the
            // row selects it. Only one source can be selected because each button compares against
            // a single id.
            accountRows.forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { selectedFromId.value = row.id },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selectedFromId.value == row.id,
                        onClick = { selectedFromId.value = row.id }
                    )
                    Column {
                        Text(row.name, style = TextStyles.footnoteStyle)
                        // The balance is formatted in the row's own display currency. The number
                        // style borrows the counter style's size, weight and line height.
                        // "Available" is a literal here, unlike the other labels, which come from
                        // string resources.
                        Text(
                            "Available ${formatCurrency(row.balance, row.displayCurrency)}",
                            style = TextStyles.numberStyle.copy(
                                fontSize = TextStyles.counterStyle.fontSize,
                                fontWeight = TextStyles.counterStyle.fontWeight,
                                lineHeight = TextStyles.counterStyle.lineHeight
                            ),
                            color = ColorTokens.inkSoft
                        )
                    }
                }
            }
            Text(stringResource(R.string.ui_transfer_to_account), style = TextStyles.bodyStrongStyle, color = ColorTokens.inkFaint)
            // The source account is not offered as a destination.
            accountRows.filter { it.id != selectedFromId.value }.forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { selectedToId.value = row.id },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selectedToId.value == row.id,
                        onClick = { selectedToId.value = row.id }
                    )
                    Text(row.name, style = TextStyles.footnoteStyle)
                }
            }
            // The text is stored raw and never parsed here. Typing "12.5" changes amountText, but
            // the summary keeps showing the amount passed in.
            OutlinedTextField(
                value = amountText.value,
                onValueChange = { amountText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.ui_transfer_amount)) },
                singleLine = true
            )
            // The message sits directly under the amount field, ahead of the description.
            message?.let { Text(it, style = TextStyles.counterStyle, color = ColorTokens.accentColor) }
            OutlinedTextField(
                value = descriptionText.value,
                onValueChange = { descriptionText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.ui_transfer_description)) },
                singleLine = true
            )
            // Unlike the other two fields, reference is not singleLine, so it can wrap onto
            // several lines.
            OutlinedTextField(
                value = referenceText.value,
                onValueChange = { referenceText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.ui_transfer_reference)) }
            )
            if (showSummary) {
                ArrowUpSurface.iconSurface(Modifier.fillMaxWidth()) {
                    // fromRow and toRow may be null and are passed through unchanged. The
                    // descriptionText state itself is shared, so edits reach the summary too.
                    ManualAccountTransferContent(sourceRow = fromRow, targetRow = toRow, amount = amount, descriptionText = descriptionText).Content()
                }
            }
            // The footer note uses the same accent style as the message.
            footerNote?.let { Text(it, style = TextStyles.counterStyle, color = ColorTokens.accentColor) }
        }
    }
}

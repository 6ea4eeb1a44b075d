/*
 * Draws the editable fields of one weekly report row without holding any state. Every change
 * builds a new WeeklyReportRow with copy and passes it to onEdit, so the caller must store that
 * row for the edit to appear. Special offering lines are edited, added and removed by rebuilding
 * the whole list. A bank QR line is derived from the row for display only.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.DestinationPicker
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.SpecialOfferingLine
import com.melvaza.churchos.finance.model.WeeklyBankQr
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.R

/**
 * Editable fields of a weekly report row: tithe, offering, special offerings,
 * the bank QR line and the read-only meta fields.
 */
@Composable
fun WeeklyReportRowContent(row: WeeklyReportRow, onEdit: (WeeklyReportRow) -> Unit) {
    LabeledAmountField(stringResource(R.string.txt_invoke_298), row.tithe, { onEdit(row.copy(tithe = it)) })
    LabeledAmountField(stringResource(R.string.txt_invoke_296), row.offering, { onEdit(row.copy(offering = it)) })
    Text(stringResource(R.string.txt_invoke_297), color = ColorTokens.textSecondary(), style = TextStyles.labelStyle)
    // Lines are matched by identity (===), so editing one of two lines with equal values changes
    // only the line in this Row.
    row.specialOfferings.forEach { line ->
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The destination becomes required once the amount parses above zero. For example,
            // "12.50" makes it required, while "" or unparseable text counts as 0.0 and does not.
            DestinationPicker(
                line.destination,
                { destination ->
                    onEdit(row.copy(specialOfferings = row.specialOfferings.map { if (it === line) it.copy(destination = destination) else it }))
                },
                Modifier.weight(1f, true),
                required = (line.amount.toDoubleOrNull() ?: 0.0) > 0.0,
            )
            AmountTextField(
                line.amount,
                Modifier.width(112.dp),
                true,
                onValueChange = { amount ->
                    onEdit(row.copy(specialOfferings = row.specialOfferings.map { if (it === line) it.copy(amount = amount) else it }))
                },
            )
            // List minus drops the first element equal to line, comparing with equals rather than
            // by identity.
            IconButton(onClick = { onEdit(row.copy(specialOfferings = row.specialOfferings - line)) }) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
    // A new line starts with an empty destination and amount, so its destination is not yet
    // required.
    TextButton(onClick = { onEdit(row.copy(specialOfferings = row.specialOfferings + SpecialOfferingLine(destination = "", amount = ""))) }) {
        Icon(Icons.Default.Add, contentDescription = null)
    }

    // Bank QR line; falls back to the waiting text when there is no value.
    val qrLine = WeeklyBankQr.line(row, LocalConfiguration.current.locales[0].language == "ms")
    // The Malay variant is chosen only when the first configured locale's language code is "ms";
    // every other language uses the default.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(qrLine.label, Modifier.weight(1f, true), color = ColorTokens.textMuted(), style = TextStyles.labelStyle)
        Text(qrLine.value ?: qrLine.waiting ?: "", color = ColorTokens.textSecondary(), style = TextStyles.valueStyle)
    }

    // Date, weekly total and ID are only displayed and never passed to onEdit here.
    ReportDateField(row.date)
    ReadOnlyAmountField(stringResource(R.string.txt_weekly_summary), row.offeringTotal)
    ReportIdField(row.id)
}

/*
 * Renders the editable fields of one foreign-currency line inside a row scope. Every change copies
 * editableLines, replaces only the item at rowIndex and passes the new list to onEdit. The caller
 * therefore holds the state, and line must be the item at rowIndex. A remove mark drops that index
 * from the list.
 */
package app.finance.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine

/** Currency, quantity and amount fields of one foreign-currency line inside its PaperRow. */
@Composable
private fun RowScope.ForeignCurrencyRowContent(
    line: WeeklyForeignCurrencyLine,
    onEdit: (List<WeeklyForeignCurrencyLine>) -> Unit,
    editableLines: List<WeeklyForeignCurrencyLine>,
    rowIndex: Int,
    measuredScale: Float,
) {
    // Currency takes whatever row width the two fixed-width numeric fields leave.
    ChoiceComponents.SettingRow(
        value = line.currency,
        onValueChange = { value: String ->
            onEdit(editableLines.mapIndexed { index, item -> if (index == rowIndex) item.copy(currency = value) else item })
        },
        modifier = Modifier.weight(1f),
        placeholder = "USD",
    )

    // Quantity and amount widths scale with measuredScale: at 1.5 they are 42 × 1.5 = 63 dp and 50
    // × 1.5 = 75 dp.
    ChoiceComponents.SettingRow(
        value = line.quantity,
        onValueChange = { value: String ->
            onEdit(editableLines.mapIndexed { index, item -> if (index == rowIndex) item.copy(quantity = value) else item })
        },
        modifier = Modifier.width((42 * measuredScale).dp),
        numeric = true,
        textAlign = TextAlign.End,
        keyboardType = KeyboardType.Decimal,
        dense = true,
    )

    Spacer(Modifier.width(3.dp))

    ChoiceComponents.SettingRow(
        value = line.amount,
        onValueChange = { value: String ->
            onEdit(editableLines.mapIndexed { index, item -> if (index == rowIndex) item.copy(amount = value) else item })
        },
        modifier = Modifier.width((50 * measuredScale).dp),
        numeric = true,
        textAlign = TextAlign.End,
        keyboardType = KeyboardType.Decimal,
        placeholder = "0.00",
        dense = true,
    )

    // The remove mark appears only when there are two or more lines, so removing through it never
    // leaves the list empty.
    if (editableLines.size > 1) {
        ChoiceComponents.PaperLabel(
            text = "×",
            fontSize = 11f,
            modifier = Modifier
                .clickable(onClick = { onEdit(editableLines.filterIndexed { index, _ -> index != rowIndex }) })
                .padding(start = 3.dp),
            centered = true,
            color = ChoiceComponents.removeColor,
        )
    }
}

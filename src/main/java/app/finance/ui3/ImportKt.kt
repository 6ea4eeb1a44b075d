/*
 * Builds the Compose form for entering a weekly finance report, plus a compact summary bar for it.
 * ReportForm lays out Sections of CountRow and LabelRow inputs, each backed by OutlinedField, and
 * never edits the report itself. Every change goes to onReport as a function from the current
 * WeeklyReportRow to an updated copy, so the caller owns the state and recomposes with the new
 * report. Cash counts are kept as text keyed by the strings in denominations, and totalValue
 * multiplies them out for both the form's total line and WeeklySummary. adjustCount drives the
 * plus and minus buttons, turning a count text into the next one.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.finance.ui4.StringResources
import app.finance.ui4.formatCurrency
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.Minus
import com.composables.icons.lucide.Plus
import com.melvaza.churchos.finance.model.WeeklyReportRow

/**
 * Face values as text: they are the keys of cashCounts and, once parsed, the multipliers in
 * totalValue, so a key must match exactly (an entry stored under "0.5" is never counted).
 */
val denominations = listOf("100", "50", "20", "10", "5", "1", "0.50", "0.20", "0.10", "0.05")

/**
 * Card with the label above its content; spacedBy puts 10 dp between the label and each child the
 * content emits into this Column.
 */
@Composable
fun Section(
    label: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.surface, RoundedCornerShape(12.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            color = ColorTokens.ink,
            style = TextStyles.bodyStyle
        )
        content()
    }
}

/**
 * Count input with minus and plus buttons around it; the buttons pass adjustCount's result to
 * onValueChange, and typed text goes through OutlinedField's digit-only filter. An optional amount
 * shows at the end, and the label narrows from 104 to 62 dp to make room for its 78 dp column.
 * lastField selects the Done key, which ends keyboard focus at this row.
 */
@Composable
fun CountRow(
    label: String,
    value: String,
    amount: Double?,
    lastField: Boolean = false,
    onValueChange: (String) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.width(if (amount == null) 104.dp else 62.dp),
            color = ColorTokens.ink,
            style = TextStyles.smallLabelStyle
        )
        // The click lambda is remembered with value as a key, so it always adjusts the count
        // currently shown; for example, value "1" gives "" on minus.
        IconButton(
            onClick = remember(onValueChange, value) {
                { onValueChange(adjustCount(-1, value)) }
            },
            modifier = Modifier.size(40.dp)
        ) { Icon(imageVector = Lucide.Minus, contentDescription = null) }
        OutlinedField(
            value = value,
            modifier = Modifier.weight(1f),
            decimal = false,
            centered = true,
            lastField = lastField,
            onValueChange = { onValueChange(it) }
        )
        IconButton(
            onClick = remember(value, onValueChange) {
                { onValueChange(adjustCount(1, value)) }
            },
            modifier = Modifier.size(40.dp)
        ) { Icon(imageVector = Lucide.Plus, contentDescription = null) }
        if (amount != null) {
            Text(
                formatCurrency(amount, "MYR"),
                modifier = Modifier.width(78.dp),
                color = ColorTokens.ink,
                textAlign = TextAlign.End,
                maxLines = 1,
                style = TextStyles.numberStyle
            )
        }
    }
}

/**
 * Label takes the row's free width beside a fixed 160 dp decimal field; lastField is left at
 * false, so the keyboard always offers Next here.
 */
@Composable
fun LabelRow(
    label: String,
    value: String,
    onValueChange: (String) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = ColorTokens.ink,
            style = TextStyles.smallLabelStyle
        )
        OutlinedField(
            value = value,
            modifier = Modifier.width(160.dp),
            decimal = true,
            onValueChange = onValueChange
        )
    }
}

/**
 * Single-line numeric field that strips every character except digits, and '.' when decimal is
 * true, before calling onValueChange: with decimal, "12.5a" becomes "12.5", and without it "12.5"
 * becomes "125". The placeholder default is read from decimal. The IME action moves focus down or,
 * for lastField, clears it.
 */
@Composable
fun OutlinedField(
    value: String,
    modifier: Modifier,
    decimal: Boolean,
    centered: Boolean = false,
    lastField: Boolean = false,
    placeholder: String = if (decimal) "0.00" else "0",
    onValueChange: (String) -> Unit
) {
    // Read during composition so the keyboard action lambdas below, which run outside composition,
    // can use it.
    val focusManager = LocalFocusManager.current
    OutlinedTextField(
        value = value,
        onValueChange = remember(onValueChange, decimal) {
            { next: String ->
                onValueChange(
                    next.filter { it.isDigit() || (decimal && it == '.') }
                )
            }
        },
        modifier = modifier,
        textStyle = TextStyles.numberStyle.copy(
            color = ColorTokens.ink,
            textAlign = if (centered) TextAlign.Center else TextAlign.End
        ),
        placeholder = {
            Text(
                text = placeholder,
                textAlign = if (centered) TextAlign.Center else TextAlign.End
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = if (decimal) KeyboardType.Decimal else KeyboardType.Number,
            imeAction = if (lastField) ImeAction.Done else ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onNext = { focusManager.moveFocus(FocusDirection.Down) }
        ),
        singleLine = true
    )
}

/**
 * Read-only line with the label taking the free width and the amount, formatted as MYR, at the
 * end.
 */
@Composable
fun AmountRow(label: String, amount: Double) {
    Row(
        modifier = Modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = ColorTokens.ink,
            style = TextStyles.overlineStyle
        )
        Text(
            formatCurrency(amount, "MYR"),
            color = ColorTokens.ink,
            style = TextStyles.overlineStyle
        )
    }
}

/**
 * Two-column bar. The left figure is recomputed from cashCounts on every composition, while the
 * right shows offeringTotal as stored on the report, so the two come from different fields and
 * this code derives neither from the other.
 */
@Composable
fun WeeklySummary(
    report: WeeklyReportRow,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorTokens.surface, RectangleShape)
            .padding(horizontal = 18.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                StringResources.get(2131695921),
                color = ColorTokens.inkSoft,
                style = TextStyles.counterStyle
            )
            Text(
                formatCurrency(totalValue(report.cashCounts), "MYR"),
                color = ColorTokens.ink,
                style = TextStyles.numberStyle
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                StringResources.get(2131692259),
                color = ColorTokens.inkSoft,
                style = TextStyles.counterStyle
            )
            Text(
                formatCurrency(report.offeringTotal, "MYR"),
                color = ColorTokens.ink,
                style = TextStyles.numberStyle
            )
        }
    }
}

/**
 * The report is only read here; each field's callback hands onReport a transform such as {
 * it.copy(offeringCash = value) }, which the caller applies to its current report. content is
 * drawn last, inside a white rounded panel.
 */
@Composable
fun ReportForm(
    report: WeeklyReportRow,
    onReport: ((WeeklyReportRow) -> WeeklyReportRow) -> Unit,
    content: @Composable () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Section(StringResources.get(2131695920)) {
            // Each denomination writes its own key. Map plus replaces the entry for that key and
            // keeps the rest, so a cleared field stores an empty string rather than removing the
            // key. A missing key shows as an empty field through orEmpty.
            CountRow("RM 100", report.cashCounts["100"].orEmpty(), null) { value -> onReport { it.copy(cashCounts = it.cashCounts + ("100" to value)) } }
            CountRow("RM 50", report.cashCounts["50"].orEmpty(), null) { value -> onReport { it.copy(cashCounts = it.cashCounts + ("50" to value)) } }
            CountRow("RM 20", report.cashCounts["20"].orEmpty(), null) { value -> onReport { it.copy(cashCounts = it.cashCounts + ("20" to value)) } }
            CountRow("RM 10", report.cashCounts["10"].orEmpty(), null) { value -> onReport { it.copy(cashCounts = it.cashCounts + ("10" to value)) } }
            CountRow("RM 5", report.cashCounts["5"].orEmpty(), null) { value -> onReport { it.copy(cashCounts = it.cashCounts + ("5" to value)) } }
            CountRow("RM 1", report.cashCounts["1"].orEmpty(), null) { value -> onReport { it.copy(cashCounts = it.cashCounts + ("1" to value)) } }
            CountRow("50c", report.cashCounts["0.50"].orEmpty(), null) { value -> onReport { it.copy(cashCounts = it.cashCounts + ("0.50" to value)) } }
            CountRow("20c", report.cashCounts["0.20"].orEmpty(), null) { value -> onReport { it.copy(cashCounts = it.cashCounts + ("0.20" to value)) } }
            CountRow("10c", report.cashCounts["0.10"].orEmpty(), null) { value -> onReport { it.copy(cashCounts = it.cashCounts + ("0.10" to value)) } }
            // Only the last cash row passes lastField, so Next walks down through the coins and
            // Done on 5c closes the keyboard.
            CountRow("5c", report.cashCounts["0.05"].orEmpty(), amount = null, lastField = true) { value -> onReport { it.copy(cashCounts = it.cashCounts + ("0.05" to value)) } }
            HorizontalDivider(modifier = Modifier.padding(top = 4.dp))
            // Uses the same totalValue as WeeklySummary, so both show the same cash figure for the
            // same report.
            AmountRow("Total", totalValue(report.cashCounts))
        }
        Section(StringResources.get(2131695925)) {
            // The count is stored as an Int, and an empty or unparsable value becomes 0. Pressing
            // minus at "1" yields "" from adjustCount, which is stored as 0 and then shown as "0".
            CountRow("Ushers", report.usherCount.toString(), null, lastField = true) { value -> onReport { it.copy(usherCount = value.toIntOrNull() ?: 0) } }
        }
        Section(StringResources.get(2131695927)) {
            // Offering and expense figures stay as the filtered text from the field; nothing here
            // parses them.
            LabelRow("Cash", report.offeringCash) { value -> onReport { it.copy(offeringCash = value) } }
            LabelRow("Cheque", report.offeringCheque) { value -> onReport { it.copy(offeringCheque = value) } }
        }
        Section(StringResources.get(2131695919)) {
            LabelRow("Sunday", report.sundayExpenses) { value -> onReport { it.copy(sundayExpenses = value) } }
            LabelRow("Admin", report.adminExpenses) { value -> onReport { it.copy(adminExpenses = value) } }
        }
        Section(StringResources.get(2131695929)) {
            // The slip number uses the same decimal field, so only digits and dots can be entered.
            LabelRow("Slip number", report.bankingSlipNumber) { value -> onReport { it.copy(bankingSlipNumber = value) } }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

// Sums count times face value over all denominations; unparsable entries count as zero.
fun totalValue(counts: Map<String, String>): Double = denominations.sumOf { denomination ->
    val count = counts[denomination]?.toDoubleOrNull() ?: 0.0
    // With the list above, {"100" to "2", "0.50" to "3"} gives 2*100 + 3*0.5 = 201.5; keys outside
    // denominations are ignored, and a denomination that failed to parse would multiply by zero.
    count * (denomination.toDoubleOrNull() ?: 0.0)
}

// Adds delta to a count, never below zero; zero is shown as an empty field.
fun adjustCount(delta: Int, value: String): String {
    // Trimming lets " 4 " count as 4. Text that is not an integer counts as 0, so "abc" plus one
    // gives "1", and "" minus one clamps to 0.
    val next = maxOf(0, (value.trim().toIntOrNull() ?: 0) + delta)
    // Returning "" rather than "0" leaves the field empty so its placeholder shows for zero.
    return if (next == 0) "" else next.toString()
}

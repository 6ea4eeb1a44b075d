/*
 * Renders one year's income estimates as a Compose form: a header, an optional lock warning, one
 * block per draft line, a running total and, when editable, add and save buttons. All input lives
 * in MutableState holders passed in by the caller, so the screen keeps no state of its own beyond
 * each line's menu flag. Every edit replaces the whole draftLines list, through updateItemAt,
 * filtering or appending, which makes Compose recompose with the new value. While expanded is
 * true, the add, remove and save buttons are disabled. Save hands the state holders, client and
 * identifiers on to saveIncomeEstimates.
 */
package app.management.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.management.effects.DraftLine
import app.ui.theme.AppButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.headingWeight
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

/**
 * Holds everything one render needs. editable switches every line between input fields and
 * read-only text, and a null secondaryLabel drops the second figure from each line's summary. The
 * MutableState parameters are shared with the caller, so writes made here are visible outside, and
 * outside writes recompose the screen.
 */
class IncomeEstimatesScreen(
    private val report: IncomeEstimates,
    private val editable: Boolean,
    private val startDate: MutableState<String>,
    private val endDate: MutableState<String>,
    private val draftLines: MutableState<List<DraftLine>>,
    private val totalLabel: String,
    private val secondaryLabel: String?,
    private val expanded: MutableState<Boolean>,
    private val context: Context,
    private val repository: CoroutineScope,
    private val apiClient: APIClient,
    private val userId: String,
    private val submitting: MutableState<Boolean>,
    private val donationId: String,
    private val fiscalYear: String
) {

    /**
     * Lets an instance be called like a composable function, as screen(), from inside a
     * composition.
     */
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Header
            Text(
                text = stringResource(R.string.income_estimates_for_year, report.year),
                style = TextStyles.body
            )
            Text(
                text = stringResource(R.string.income_estimates_description),
                color = ColorTokens.ink,
                style = TextStyles.caption
            )

            // Locked warning
            if (report.locked) {
                // The lock only adds this warning; whether fields can be edited depends on
                // editable alone.
                Text(
                    text = stringResource(R.string.income_estimates_locked),
                    color = ColorTokens.warning,
                    style = TextStyles.caption.copy(fontWeight = FontWeight.Medium)
                )
            }

            // Income lines
            val startValue = startDate.value
            val endValue = endDate.value
            // Both date states are read during composition, so a change to either one recomposes
            // the screen before noticeLines receives the new strings.
            noticeLines(startValue, endValue)

            // Each callback below captures the line's position at this composition; since every
            // edit rebuilds the list, positions are captured again on the next pass.
            draftLines.value.forEachIndexed { index, line ->
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Fixed kinds get a localized title, and an unrecognized kind falls back to a
                    // generic line title; only CUSTOM lines get a name field and picker, and only
                    // when editable.
                    if (line.kind != "CUSTOM") {
                        val label = when (line.kind) {
                            "TITHE" -> R.string.income_estimates_tithe
                            "OFFERING" -> R.string.income_estimates_offering
                            "OTHER" -> R.string.income_estimates_other
                            else -> R.string.income_estimates_line
                        }
                        Text(
                            text = stringResource(label),
                            style = TextStyles.label.copy(fontWeight = FontWeight.Medium)
                        )
                    } else if (editable) {
                        // Custom name field
                        OutlinedTextField(
                            value = line.label,
                            onValueChange = { value ->
                                updateItemAt({ it.copy(label = value) }, draftLines, index)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.income_estimates_custom_name)) },
                            placeholder = { Text(stringResource(R.string.income_estimates_custom_name_hint)) },
                            singleLine = true
                        )

                        // Name picker
                        val checked = remember(line.id) { mutableStateOf(false) }
                        // The picker and the name field both write label, so choosing a category
                        // overwrites whatever was typed above.
                        Box {
                            OutlinedButton(
                                onClick = { checked.value = !checked.value },
                                modifier = Modifier.fillMaxWidth(),
                                colors = AppButtonColors.outlined()
                            ) {
                                // The button text mirrors the current label, so an empty name
                                // gives an empty button.
                                Text(text = line.label)
                            }
                            DropdownMenu(
                                expanded = checked.value,
                                onDismissRequest = { checked.value = false }
                            ) {
                                // Each category replaces this line's label and then closes the
                                // menu; an empty categories list opens an empty menu.
                                report.categories.forEach { category ->
                                    DropdownMenuItem(
                                        text = { Text(category) },
                                        onClick = {
                                            updateItemAt({ it.copy(label = category) }, draftLines, index)
                                            checked.value = false
                                        }
                                    )
                                }
                            }
                        }
                    } else {
                        // A read-only CUSTOM line shows its stored name as its title.
                        Text(
                            text = line.label,
                            style = TextStyles.label.copy(fontWeight = FontWeight.Medium)
                        )
                    }

                    // Year summary
                    val amountStr = line.amount?.toLong()?.let { formatCents(it) } ?: "\u2014"
                    // amount goes through toLong before formatCents, so any fraction is dropped,
                    // and a null amount shows an em dash; for example, totalLabel "Budget" with no
                    // amount gives "Budget: —".
                    val primaryLine = "$totalLabel: $amountStr"
                    // A null secondaryLabel yields null here, and listOfNotNull below then leaves
                    // only the primary text.
                    val secondaryLine = secondaryLabel?.let { label ->
                        val secondaryStr = line.secondaryAmount?.toLong()?.let { formatCents(it) } ?: "\u2014"
                        "$label: $secondaryStr"
                    }
                    // With both labels present the parts join with a middle dot, as "Budget: — ·
                    // Actual: —"; otherwise only the primary text shows.
                    val summaryText = listOfNotNull(primaryLine, secondaryLine).joinToString(" \u00b7 ")
                    Text(
                        text = summaryText,
                        color = ColorTokens.ink,
                        style = TextStyles.caption
                    )

                    // Note
                    val note = line.note
                    if (editable) {
                        // The amount is kept as raw text in amountText; it becomes cents only
                        // later, through parseAmountCents, in the read-only view and in the total.
                        OutlinedTextField(
                            value = line.amountText,
                            onValueChange = { value ->
                                updateItemAt({ it.copy(amountText = value) }, draftLines, index)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyles.label.copy(textAlign = TextAlign.End),
                            label = { Text(stringResource(R.string.income_estimates_amount_label, report.year)) },
                            placeholder = { Text(stringResource(R.string.income_estimates_amount_hint)) },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                            singleLine = true
                        )
                        OutlinedTextField(
                            value = note,
                            onValueChange = { value ->
                                updateItemAt({ it.copy(note = value) }, draftLines, index)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.income_estimates_note)) }
                        )

                        // Remove
                        if (line.kind == "CUSTOM") {
                            // Only CUSTOM lines can be removed; the line is dropped by position,
                            // and every later line shifts down one index.
                            TextButton(
                                onClick = {
                                    draftLines.value = draftLines.value.filterIndexed { i, _ -> i != index }
                                },
                                enabled = !expanded.value,
                                colors = AppButtonColors.text()
                            ) {
                                Text(stringResource(R.string.income_estimates_remove))
                            }
                        }
                    } else {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = stringResource(R.string.this_year_actual_label, report.year),
                                modifier = Modifier.weight(1f),
                                color = ColorTokens.ink,
                                style = TextStyles.caption
                            )
                            // A null result from parseAmountCents, for example from empty text, is
                            // shown as zero.
                            val cents = line.parseAmountCents()
                            Text(
                                text = formatCents(cents ?: 0L),
                                style = TextStyles.label.copy(fontWeight = FontWeight.Medium)
                            )
                        }
                        // The note appears only when it has some non-whitespace character.
                        if (!note.isBlank()) {
                            Text(
                                text = note,
                                color = ColorTokens.ink,
                                style = TextStyles.caption
                            )
                        }
                    }
                }
                // A divider follows every line, including the last one, before the total row.
                HorizontalDivider(color = ColorTokens.divider)
            }

            // Total
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.offering_total, report.year),
                    modifier = Modifier.weight(1f),
                    style = TextStyles.label.copy(fontWeight = FontWeight.Bold)
                )
                // The sum counts null parses as zero and clamps negatives to zero; lines parsing
                // to 1500, null and -200 give a total of 1500. The total is recomputed from
                // draftLines on every composition.
                var sum = 0L
                val iterator = draftLines.value.iterator()
                while (iterator.hasNext()) {
                    val left = iterator.next().parseAmountCents() ?: 0L
                    sum += max(left, 0L)
                }
                // The test tag lets UI tests find the total text.
                Text(
                    text = formatCents(sum),
                    modifier = Modifier.testTag("incomeEstimatesTotal"),
                    style = TextStyles.heading.copy(fontWeight = headingWeight())
                )
            }

            // Add line and save buttons
            if (editable) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The new line has kind CUSTOM, with every other field at the DraftLine
                    // defaults, and it goes to the end of the list.
                    OutlinedButton(
                        onClick = { draftLines.value = draftLines.value + DraftLine(kind = "CUSTOM") },
                        enabled = !expanded.value,
                        colors = AppButtonColors.outlined()
                    ) {
                        Text(stringResource(R.string.income_estimates_add_line))
                    }
                    // The state holders themselves are passed, not their current values; note that
                    // endDate comes before startDate, unlike the constructor order.
                    Button(
                        onClick = {
                            saveIncomeEstimates(
                                context,
                                repository,
                                endDate,
                                startDate,
                                draftLines,
                                expanded,
                                apiClient,
                                userId,
                                donationId,
                                fiscalYear,
                                submitting
                            )
                        },
                        enabled = !expanded.value,
                        colors = AppButtonColors.primary()
                    ) {
                        Text(stringResource(R.string.income_estimates_save))
                    }
                }
            }

            // Footer
            Text(
                text = stringResource(R.string.income_estimates_donations_hint),
                color = ColorTokens.hint,
                style = TextStyles.footnote
            )
        }
    }

    companion object {
        // Replaces the line at the given index with the transformed copy.
        fun updateItemAt(
            transform: (DraftLine) -> DraftLine,
            state: MutableState<List<DraftLine>>,
            index: Int
        ) {
            // A new list is assigned instead of mutating the old one, which is what lets the state
            // notice the change; an index outside 0 until size matches no item, so every line is
            // copied unchanged.
            state.value = state.value.mapIndexed { i, item ->
                if (i == index) transform(item) else item
            }
        }
    }
}

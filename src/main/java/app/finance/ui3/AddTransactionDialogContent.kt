/*
 * Renders one of two form layouts over five caller-owned MutableState holders, and every edit
 * writes straight back into the holder it was read from, so the caller sees each change as it is
 * typed. The same holders mean different things per layout. With kind 0, all five hold strings,
 * and the radio row limits typeState to "income" or "expense". In the other layout, flagState
 * holds a Boolean toggled by a switch that reveals a date field, stored in typeState, and a venue
 * field. Each field casts its holder's value, so the caller must seed the holders with the types
 * the chosen layout expects.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.i18n.localized
import app.ui.theme.ColorTokens
import app.theme.Companion
import app.ui.theme.ThemeSpacing
import app.ui.ContentSectionTitle

/**
 * Dialog form body: kind 0 shows the transaction fields with an income/expense choice,
 * any other kind shows the AGM fields with an optional date and venue section.
 */
@Composable
fun AddTransactionDialogContent(
    kind: Int,
    yearState: MutableState<Any?>,
    titleState: MutableState<Any?>,
    flagState: MutableState<Any?>,
    typeState: MutableState<Any?>,
    venueState: MutableState<Any?>,
    subtitle: String?,
) {
    // Any kind other than 0, including negative values, falls through to the second layout.
    when (kind) {
        0 -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.fieldGap),
                horizontalAlignment = Alignment.Start,
            ) {
                // The cast throws if the holder is null or not a String, so the caller must give
                // it a String before this branch composes.
                val yearValue = yearState.value as String
                // remember with no keys builds the callback once for this call site and keeps it
                // across recompositions, so it keeps writing to the holder passed on the first
                // composition.
                val onYearChange = remember<(String) -> Unit> { { yearState.value = it } }
                OutlinedTextField(
                    value = yearValue,
                    onValueChange = onYearChange,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    label = CloseHelper.yearLabel,
                    singleLine = true,
                )
                val titleValue = titleState.value as String
                val onTitleChange = remember<(String) -> Unit> { { titleState.value = it } }
                OutlinedTextField(
                    value = titleValue,
                    onValueChange = onTitleChange,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    label = CloseHelper.titleLabel,
                    singleLine = true,
                )
                val flagValue = flagState.value as String
                val onFlagChange = remember<(String) -> Unit> { { flagState.value = it } }
                OutlinedTextField(
                    value = flagValue,
                    onValueChange = onFlagChange,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    label = CloseHelper.flagLabel,
                    singleLine = true,
                )
                Text(
                    text = stringResource(2131694925),
                    style = Companion.small,
                    color = ColorTokens.muted(),
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Selection is a plain string comparison: "income" selects the first button,
                    // "expense" the second, and any other string leaves both unselected until one
                    // is clicked.
                    val incomeSelected = (typeState.value as String) == "income"
                    val onIncomeClick = remember<() -> Unit> { { typeState.value = "income" } }
                    RadioButton(selected = incomeSelected, onClick = onIncomeClick)
                    Text(
                        text = stringResource(2131693734), style = Companion.body,
                    )

                    Spacer(Modifier.width(6.dp))
                    val expenseSelected = (typeState.value as String) == "expense"
                    val onExpenseClick = remember<() -> Unit> { { typeState.value = "expense" } }
                    RadioButton(selected = expenseSelected, onClick = onExpenseClick)
                    Text(
                        text = stringResource(2131693578), style = Companion.body,
                    )
                }

                // Like year and title, venue holds a String in both layouts, so a caller can seed
                // it the same way whichever kind is shown.
                val venueValue = venueState.value as String
                val onVenueChange = remember<(String) -> Unit> { { venueState.value = it } }
                OutlinedTextField(
                    value = venueValue,
                    onValueChange = onVenueChange,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    label = CloseHelper.venueLabel,
                    singleLine = true,
                )
                // In this layout the subtitle appears as its own error-coloured line below the
                // fields; a null subtitle adds nothing.
                if (subtitle != null) {
                    Text(
                        text = subtitle, style = Companion.small, color = ColorTokens.error(),
                    )
                }
            }
        }

        else -> {
            // The text field callbacks in this layout are not wrapped in remember, so each one
            // refers to the holder passed in the current call.
            Column(
                modifier = Modifier.padding(ThemeSpacing.screenPadding),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                ContentSectionTitle(localized("AGM YEAR")) {
                    OutlinedTextField(
                        value = yearState.value as String,
                        onValueChange = { yearState.value = it },
                        modifier = Modifier.fillMaxWidth(1.0f),
                        singleLine = true,
                    )
                }
                ContentSectionTitle("TITLE") {
                    // The subtitle text is not shown in this layout; a non-null subtitle only
                    // switches the title field to its error styling.
                    OutlinedTextField(
                        value = titleState.value as String,
                        onValueChange = { titleState.value = it },
                        modifier = Modifier.fillMaxWidth(1.0f),
                        isError = subtitle != null,
                        singleLine = true,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(2131694629),
                        style = Companion.title.copy(fontWeight = FontWeight.Bold),
                    )
                    // Here flagState must hold a Boolean, unlike the String it holds in the kind 0
                    // layout, or the cast throws.
                    val checked = flagState.value as Boolean
                    val onCheckedChange = remember<(Boolean) -> Unit> { { flagState.value = it } }
                    Switch(
                        checked = checked, onCheckedChange = onCheckedChange,
                    )
                }
                // Turning the switch off only hides the date and venue fields; typeState and
                // venueState keep whatever was typed, so it reappears when the switch is turned
                // back on.
                if (flagState.value as Boolean) {
                    // The date is kept as raw text in typeState; nothing in this function checks
                    // it against the format named in the label.
                    ContentSectionTitle(localized("DATE & TIME (ISO 8601, e.g. 2026-11-30T14:00:00Z)")) {
                        OutlinedTextField(
                            value = typeState.value as String,
                            onValueChange = { typeState.value = it },
                            modifier = Modifier.fillMaxWidth(1.0f),
                            singleLine = true,
                        )
                    }
                    ContentSectionTitle(localized("VENUE / LOCATION")) {
                        OutlinedTextField(
                            value = venueState.value as String,
                            onValueChange = { venueState.value = it },
                            modifier = Modifier.fillMaxWidth(1.0f),
                            singleLine = true,
                        )
                    }
                }
            }
        }
    }
}

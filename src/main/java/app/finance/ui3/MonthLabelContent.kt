/*
 * Composables for a month header row and for a name field with a character counter, both reading
 * and writing Compose state passed in by the caller. The header formats a year-month string for
 * the device locale. When asked, it shows a button whose click runs a SetValueAndErrorAction built
 * from the month and two states. The field writes each edit into name, clears the error state at
 * the same time, and shows the error text below the counter only while that text is non-null.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R.string
import app.ui.theme.ButtonTokens
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@Composable
internal fun MonthLabelContent(
    month: String,
    showAction: Boolean,
    needFlag: State<Boolean>,
    actionTarget: MutableState<String?>,
    actionStatus: MutableState<String?>,
) {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first configured locale decides the language of the month name.
        val locale = LocalConfiguration.current.locales[0]
        // Falls back to the raw value when it is not a valid year-month.
        val monthLabel = runCatching {
            // Parses ISO year-month text and formats it as the full stand-alone month name
            // followed by the year. runCatching catches any parse or format failure.
            YearMonth.parse(month).format(DateTimeFormatter.ofPattern("LLLL yyyy", locale))
        }.getOrDefault(month)
        Text(
            text = monthLabel,
            modifier = Modifier.weight(1f),
            color = ColorTokens.ink,
            style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.SemiBold),
        )
        if (showAction) {
            // The button is disabled while needFlag is true.
            Button(
                enabled = !needFlag.value,
                colors = ButtonTokens.subtleColors(),
                onClick = remember(month) { SetValueAndErrorAction(2, month, actionTarget, actionStatus) },
            ) {
            }
        }
    }
}

@Composable
internal fun MonthCounterField(
    expanded: Boolean,
    month: String,
    name: MutableState<String>,
    capacity: State<Boolean>,
    error: MutableState<String?>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = stringResource(string.TERM_OR_CAMPAIGN),
            color = ColorTokens.inkSecondary,
            style = TextStyles.footnoteStyle,
        )
        OutlinedTextField(
            value = name.value,
            onValueChange = {
                name.value = it
                error.value = null
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !capacity.value,
            label = { Text(text = stringResource(string.SETTINGS_NAME_LABEL)) },
            minLines = 3,
        )
        // When not expanded, the counter gets the name length and 10, so a four-letter name passes
        // 4 and 10. When expanded, it gets only the length and uses the success colour.
        Text(
            text = if (expanded) {
                stringResource(
                    string.SETTINGS_NAME_COUNTER,
                    name.value.length,
                )
            } else {
                stringResource(
                    string.SETTINGS_NAME_COUNTER_OF,
                    name.value.length,
                    10,
                )
            },
            color = if (expanded) ColorTokens.success else ColorTokens.muted,
            style = TextStyles.counterStyle,
        )
        error.value?.let { errorText ->
            Text(
                text = errorText,
                color = ColorTokens.critical,
                style = TextStyles.footnoteStyle,
            )
        }
    }
}

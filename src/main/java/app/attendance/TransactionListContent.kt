/*
 * Renders one of two views chosen by mode. Mode 0 shows a radio list built from items, with the
 * first value as key and the second as label, plus a note field, a fixed hint and an optional
 * error. Any other mode shows a single empty-state message. The three state holders change meaning
 * with mode. In mode 0 they hold the selected key, the note String and the error. In other modes
 * they hold the search text, a List and a filter name.
 */
package app.attendance

import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R

@Composable
fun TransactionListContent(
    mode: Int,
    items: java.util.ArrayList<kotlin.Pair<String, String>>,
    keyState: MutableState<String>,
    valueState: MutableState<Any?>,
    extraState: MutableState<String?>,
) {
    when (mode) {
        0 -> {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items.forEach { pair ->
                    val key = pair.first
                    val label = pair.second
                    // Tapping anywhere on the row, or on its radio button, stores this row's key,
                    // so only the one whose key equals keyState shows as selected. Rows sharing a
                    // key show as selected together.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                keyState.value = key
                            }, verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = keyState.value == key,
                            onClick = { keyState.value = key }
                        )
                        Text(
                            label,
                            color = ColorTokens.getInk(),
                            style = TextStyles.bodyStyle
                        )
                    }
                }
                // The cast needs valueState to hold a String in this mode; every edit writes the
                // raw text back unchanged.
                OutlinedTextField(
                    value = valueState.value as String,
                    onValueChange = { valueState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Note") },
                )
                Text(
                    stringResource(R.string.txt_transaction_list_content),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle
                )
                // Read once into a local so the null check can smart-cast it for Text.
                val error = extraState.value
                if (error != null) {
                    Text(error, color = ColorTokens.getError(), style = TextStyles.counterStyle)
                }
            }
        }
        else -> {
            // Checks run in order and the first match wins: non-blank search text, then a
            // non-empty valueState list with filter "Income", "Expenses" or "Transfers", then an
            // empty items. For example, blank search, a list of three and "Income" gives the
            // income message. Blank search, filter "All" and empty items gives the no-activity
            // message. The List cast runs only once the search text is blank.
            val message = if (!keyState.value.isBlank()) "No transactions match this search." else if ((!(valueState.value as List<*>).isEmpty()) && extraState.value == "Income"
            ) "No income transactions found." else if ((!(valueState.value as List<*>).isEmpty()) && extraState.value == "Expenses"
            ) "No expense transactions found." else if ((!(valueState.value as List<*>).isEmpty()) && extraState.value == "Transfers"
            ) "No transfer transactions found." else if (items.isEmpty()) "No account activity yet. Manual entries will appear here when recorded." else "Linked statement activity could not be displayed. Try again."
            Text(
                message,
                modifier = Modifier
                    .padding(ThemeSpacing.medium),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.counterStyle
            )
        }
    }
}

/*
 * Draws a list of (value, label) pairs as clickable rows with dividers between them, and shows a
 * check icon on the row whose value equals selectedState. Any nonzero kind uses one layout, where
 * each row's click handler is a SessionActionLambda with code 5 and only the "system" label is
 * localized. Kind 0 uses a second layout, where FinanceActionLambda gets selectedState too and
 * every label is localized. Because selectedState is read while the rows are drawn, changing it
 * recomposes the list and moves the check mark.
 */
package app.finance.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.notifications.SessionViewModel
import app.ui.AuthStatusScreen
import app.ui.LocalizationRuntime
import app.ui.MenuItemKt
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

class OptionListContent(
    val items: List<Pair<String, String>>,
    val viewModel: SessionViewModel,
    val selectedState: MutableState<String?>,
    val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only kind 0 takes the else branch, so every other value, including negatives, gets this
        // layout.
        if (this.kind != 0) {
            Column {
                var index: Int = 0
                for (item in items) {
                    val value: String = item.first
                    var label: String = item.second
                    // Only the "system" entry has a label that goes through localization
                    if (value == "system") {
                        label = LocalizationRuntime.getString(label)
                    }
                    // Keyed on viewModel and value, so each row keeps the same click handler
                    // across recompositions and builds a new one only when either key changes.
                    val onClick = remember(viewModel, value) { SessionActionLambda(viewModel, 5, value) }
                    Row(
                        modifier = Modifier.fillMaxWidth(1.0f)
                            .clickable(onClick = onClick)
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = label,
                            color = ColorTokens.getInk(),
                            style = TextStyles.getButtonAliasStyle().copy(fontWeight = FontWeight.Medium)
                        )
                        // The check compares the raw value, not the shown label. A null selection
                        // matches no row, so no icon appears.
                        if (selectedState.value == value) {
                            Icon(
                                imageVector = AuthStatusScreen.getCheckIcon(),
                                contentDescription = LocalizationRuntime.getString("Selected"),
                                modifier = Modifier.size(18.dp),
                                tint = ColorTokens.getAccent()
                            )
                        }
                    }
                    // Dividers go only between rows. With three items they follow index 0 and 1
                    // but not 2, and an empty list draws an empty column.
                    if (index < items.size - 1) {
                        HorizontalDivider(color = ColorTokens.getLine())
                    }
                    index += 1
                }
            }
        } else {
            Column {
                var index: Int = 0
                for (item in items) {
                    val value: String = item.first
                    val label: String = item.second
                    // The keys are only value and viewModel, so selectedState does not cause the
                    // handler to be rebuilt.
                    val onClick = remember(value, viewModel) {
                        FinanceActionLambda(value, viewModel, selectedState, 0)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(1.0f)
                            .clickable(onClick = onClick)
                            .padding(horizontal = 14.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = LocalizationRuntime.getString(label),
                            color = ColorTokens.getInk(),
                            style = TextStyles.getOverlineStyle()
                        )
                        if (selectedState.value == value) {
                            Icon(
                                imageVector = MenuItemKt.getCheckCircleIcon(),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = ColorTokens.getAccent()
                            )
                        }
                    }
                    if (index < items.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.padding(start = 16.dp),
                            color = ColorTokens.getLine()
                        )
                    }
                    index += 1
                }
            }
        }
    }
}

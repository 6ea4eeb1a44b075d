/*
 * Lists recurring records as tappable rows showing the title, the frequency or "paused", and the
 * amount in the ledger's currency. Tapping a row writes that record into the shared editing state,
 * which the owning screen reads. This list only sets that state and never clears it.
 */
package app.finance.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.PFSnapshot
import app.finance.model.RecurringRecord
import app.finance.model.formatMoney
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ComposableContent

/**
 * The bills screen's "All recurring" rows (called there as DebtListContent, a name that
 * app/finance/screens/DebtListContent.kt gives to another list); a tap opens the item's editor.
 */
class RecurringListContent(
    private val items: List<RecurringRecord>,
    private val editing: MutableState<RecurringRecord?>,
    private val ledger: PFSnapshot,
) : ComposableContent() {

    @Composable
    override fun Content() {
        Column {
            items.forEachIndexed { index, item ->
                Row(
                    Modifier.fillMaxWidth().clickable { editing.value = item }.padding(horizontal = 14.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column {
                        Text(item.title, color = ColorTokens.textPrimary(), style = TextStyles.body)
                        // For an active record, the lowercased name of parseFrequency's result is
                        // the text passed to localized. An inactive record shows "paused" whatever
                        // its frequency.
                        val state = if (item.active) item.parseFrequency().name.lowercase() else "paused"
                        Text(localized(state), color = ColorTokens.textSecondary(), style = TextStyles.caption)
                    }
                    Text(formatMoney(item.amountMinor, ledger.currencyCode), color = ColorTokens.textPrimary(), style = TextStyles.body)
                }
                // The divider goes between rows only, so the last row has none.
                if (index < items.lastIndex) HorizontalDivider(Modifier.padding(start = 16.dp), color = ColorTokens.divider())
            }
        }
    }
}

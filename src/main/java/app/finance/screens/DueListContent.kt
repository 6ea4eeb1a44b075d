/*
 * Shows the due rows of recurring items as one column: each row has the item's title, the due
 * date, the amount in the ledger's currency, and Pay and Skip buttons. Both buttons go through
 * handle, which makes a single store.update. In that update the matching recurring record gets its
 * lastHandledDate set to the row's date, and Pay also appends a new entry built from the record.
 * The ledger passed in is used only for its currency code, while the update works on the snapshot
 * that store.update hands in.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.PFSnapshot
import app.finance.model.PFEntry
import app.finance.model.formatMoney
import app.finance.ui4.DateUtils
import app.finance.update.LedgerRepository
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ComposableContent

/**
 * The bills screen's "Due now" rows: each due date of a recurring item with Pay, which records the
 * entry on that date, and Skip; either marks the date handled.
 */
class DueListContent(
    private val rows: List<DueRow>,
    private val ledger: PFSnapshot,
    private val store: LedgerRepository,
) : ComposableContent() {

    @Composable
    override fun Content() {
        Column {
            // The index is used only to decide whether a divider follows the row. An empty list
            // draws nothing.
            rows.forEachIndexed { index, row ->
                Column(Modifier.padding(horizontal = 14.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Column {
                            Text(row.item.title, color = ColorTokens.textPrimary(), style = TextStyles.body)
                            Text(DateUtils.dateOf(row.date).toString(), color = ColorTokens.textSecondary(), style = TextStyles.caption)
                        }
                        Text(formatMoney(row.item.amountMinor, ledger.currencyCode), color = ColorTokens.textPrimary(), style = TextStyles.body)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Pay and Skip differ only in the flag, so Skip marks the date handled
                        // without recording any money.
                        Button(onClick = { handle(row, pay = true) }) { Text(localized("Pay")) }
                        OutlinedButton(onClick = { handle(row, pay = false) }) { Text(localized("Skip")) }
                    }
                }
                // Dividers go only between rows.
                if (index < rows.lastIndex) HorizontalDivider(Modifier.padding(start = 16.dp), color = ColorTokens.divider())
            }
        }
    }

    /**
     * The record is matched by id against the current snapshot. Its other fields come from that
     * snapshot, not from row.item.
     */
    private fun handle(row: DueRow, pay: Boolean) {
        val item = row.item
        store.update { snapshot ->
            val handled = snapshot.recurring.map { if (it.id == item.id) it.copy(lastHandledDate = row.date) else it }
            // The entry is dated on the due date, not today, and takes the title as its note. The
            // recurringId ties the entry back to its record.
            val entry = PFEntry(
                date = row.date, kind = item.kind, amountMinor = item.amountMinor, category = item.category,
                subcategory = item.subcategory, note = item.title, accountId = item.accountId,
                toAccountId = item.toAccountId, recurringId = item.id,
            )
            // The handled mark and the new entry are written in one copy, so they land in the same
            // update.
            snapshot.copy(recurring = handled, entries = if (pay) snapshot.entries + entry else snapshot.entries)
        }
    }
}

/*
 * Draws one of three vertical lists for a finance screen. It picks the layout from the integer
 * kind and casts the untyped item list to the matching row type. Due rows get Pay and Skip buttons
 * that pass the row to the navigator. Debt rows show an owed figure taken from the account
 * balance. Linked accounts are listed by date and note. The formatter supplies the currency code
 * and, for debts, a month count used in the balance call.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.model.CurrencyFormat
import app.finance.model.Debt
import app.finance.model.LinkedAccount
import app.finance.model.accountBalance
import app.finance.model.asCurrencyMinor
import app.finance.navigation.Navigator
import app.finance.ui4.TileRow
import app.finance.ui4.formatDate
import app.ui.localized
import app.ui.primaryButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import kotlin.math.max

/**
 * Renders one list of rows chosen by [kind]: 0 shows due rows with two actions,
 * 1 shows debts with the amount owed, anything else shows linked accounts.
 */
class DebtListContent(
    val items: List<Any>,
    val formatter: CurrencyFormat,
    val navigator: Navigator,
    val kind: Int
) {
    /**
     * Fixes kind to 2, which falls into the else branch, so items given here must be LinkedAccount
     * values.
     */
    constructor(
        items: List<Any>,
        navigator: Navigator,
        formatter: CurrencyFormat
    ) : this(items = items, formatter = formatter, navigator = navigator, kind = 2)

    /**
     * As an operator, invoke lets a caller write content() to render the list; it must run inside
     * a composable context.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The cast only checks that items is a List, so an element that is not a DueRow
                // fails with ClassCastException when row.item is first read, not here.
                @Suppress("UNCHECKED_CAST")
                val rows = items as List<DueRow>
                Column {
                    rows.forEachIndexed { index, row ->
                        Column(
                            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Title and date sit on the left and the amount on the right, with
                            // SpaceBetween pushing them to opposite edges.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {
                                Column {
                                    Text(
                                        row.item.title,
                                        color = ColorTokens.textPrimary(),
                                        style = TextStyles.rowTitle
                                    )
                                    Text(
                                        formatDate(row.date),
                                        color = ColorTokens.textSecondary(),
                                        style = TextStyles.rowCaption
                                    )
                                }
                                // amountMinor is in minor units and is formatted with the
                                // formatter's currency code. The style keeps the amount font but
                                // takes the body size and line height so the figure lines up with
                                // the title.
                                Text(
                                    row.item.amountMinor.asCurrencyMinor(formatter.currencyCode),
                                    color = ColorTokens.textPrimary(),
                                    style = TextStyles.amount.copy(
                                        fontSize = TextStyles.body.fontSize,
                                        fontWeight = FontWeight.SemiBold,
                                        lineHeight = TextStyles.body.lineHeight
                                    )
                                )
                            }
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Both buttons hand the whole DueRow to the navigator; this list
                                // keeps no state of its own about paid or skipped rows.
                                Button(
                                    onClick = { navigator.markPaid(row) },
                                    colors = primaryButtonColors(ColorTokens.accent()),
                                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                                ) {
                                    Text("Pay")
                                }
                                OutlinedButton(
                                    onClick = { navigator.skip(row) },
                                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                                ) {
                                    Text("Skip")
                                }
                            }
                        }
                        // Dividers go only between rows: none for a single row, and nothing at all
                        // for an empty list since the loop never runs.
                        if (index < rows.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 16.dp),
                                color = ColorTokens.divider()
                            )
                        }
                    }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val debts = items as List<Debt>
                Column {
                    // Owed is the negated balance clamped at zero, so a balance of -12500 shows
                    // 12500 owed and a positive balance of 3000 shows 0 rather than a negative
                    // amount.
                    debts.forEachIndexed { index, debt ->
                        val owed = max(0L, -accountBalance(debt, formatter.emergencyFundTargetMonths, null)).asCurrencyMinor(formatter.currencyCode)
                        // The formatted amount is placed in the string before it is passed to
                        // localized.
                        val owedCopy = localized("Owed $owed · from your card account")
                        // The empty trailing lambda leaves the row with no trailing content;
                        // highlighted is always false here.
                        TileRow(
                            title = debt.name,
                            subtitle = owedCopy,
                            highlighted = false,
                            trailing = {
                            }
                        )
                        if (index < debts.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 16.dp),
                                color = ColorTokens.divider()
                            )
                        }
                    }
                }
            }

            else -> {
                // Every element must be a LinkedAccount, which is also what the secondary
                // constructor produces.
                @Suppress("UNCHECKED_CAST")
                val sweeps = items as List<LinkedAccount>
                Column {
                    // Each row is titled by its formatted date, and an empty note is passed as
                    // null instead of an empty string.
                    sweeps.forEachIndexed { index, sweep ->
                        TileRow(
                            title = formatDate(sweep.date),
                            subtitle = sweep.note.ifEmpty { null },
                            highlighted = false,
                            trailing = {
                            }
                        )
                        if (index < sweeps.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 16.dp),
                                color = ColorTokens.divider()
                            )
                        }
                    }
                }
            }
        }
    }
}

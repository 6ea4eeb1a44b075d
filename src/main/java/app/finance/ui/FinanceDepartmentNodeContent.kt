/*
 * Lays out a finance department's detail screen as one scrolling column. It shows an optional
 * message, a summary card for the node, three amount tiles, then child funds and matched entries.
 * Each list, with its header, appears only when it has items. Clicks are not handled here: each
 * child card and entry row passes its own item to the caller's callback, so the caller decides
 * what opens next.
 */
package app.finance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.ui4.FinanceDepartmentInfoAmountTileInternal
import app.finance.ui4.FinanceDepartmentInfoHeaderInternal
import app.finance.ui4.FinanceDepartmentTransactionRowCompactInternal
import app.ui.ArrowUpSurface
import app.ui.theme.ColorTokens
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.finance.model.FinanceDepartmentTransaction

/**
 * The body of a finance department's detail screen: its balance, the year's opening balance,
 * income and expenses, then its child funds (for a group) and its matched church-bank entries.
 */
@Composable
fun FinanceDepartmentNodeContent(
    node: FinanceDepartmentNode,
    onTransactionClick: (FinanceDepartmentTransaction) -> Unit,
    onNodeClick: (FinanceDepartmentNode) -> Unit,
    submenuMessage: String?,
    modifier: Modifier = Modifier,
) {
    // verticalScroll comes before padding, so the 16 dp padding scrolls with the content rather
    // than framing a fixed viewport.
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        submenuMessage?.let { Text(it, color = ColorTokens.textSecondary()) }
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            // The same-named ui3 function draws the card; this call passes 1, while child cards
            // below pass 0.
            app.finance.ui3.FinanceDepartmentNodeContent(node, 1)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each tile has weight 1, so the three share the row's width equally.
            FinanceDepartmentInfoAmountTileInternal("Opening", node.openingBalance, ColorTokens.textPrimary(), Modifier.weight(1f))
            FinanceDepartmentInfoAmountTileInternal("Income", node.income, ColorTokens.accent(), Modifier.weight(1f))
            FinanceDepartmentInfoAmountTileInternal("Expenses", node.expenses, ColorTokens.textSecondary(), Modifier.weight(1f))
        }
        if (node.children.isNotEmpty()) {
            // The header shows the child count as text, for example "3" for three funds.
            FinanceDepartmentInfoHeaderInternal("Funds", "${node.children.size}")
            for (child in node.children) {
                // Each iteration's lambda captures its own child, so a click reports the fund that
                // was tapped.
                ArrowUpSurface(modifier = Modifier.fillMaxWidth(), onClick = { onNodeClick(child) }) {
                    app.finance.ui3.FinanceDepartmentNodeContent(child, 0)
                }
            }
        }
        if (node.transactions.isNotEmpty()) {
            // As with funds, the header's count is the size of the transactions list.
            FinanceDepartmentInfoHeaderInternal("Entries", "${node.transactions.size}")
            for (transaction in node.transactions) {
                FinanceDepartmentTransactionRowCompactInternal(transaction) { onTransactionClick(transaction) }
            }
        }
    }
}

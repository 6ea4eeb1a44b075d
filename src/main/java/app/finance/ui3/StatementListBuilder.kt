/*
 * Builds the lazy list for a parsed statement in a fixed order, which is also the on-screen order.
 * The summary and totals cards come first, then the optional duplicate warning and title notice,
 * and then the action button. An optional retry button follows, then a shared transactions header,
 * and finally one row per transaction.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import app.finance.api.EncodedPayload
import app.finance.api.ServerParsedStatement
import app.finance.api.ServerStatementResponse
import app.finance.api.ServerStatementSummary
import app.finance.ui.StatementSummaryItem
import app.finance.ui.StatementTotalsItem
import app.finance.ui.cards.DuplicateWarningItem
import app.finance.ui.forms.TitleNoticeItem
import app.ui.common.ActionButtonItem

class StatementListBuilder(
    val summary: ServerStatementResponse,
    val title: String?,
    val showDetails: Boolean,
    val statement: ServerParsedStatement,
    val header: EncodedPayload?,
    val totals: ServerStatementSummary?,
    val isLoading: Boolean,
    val actions: () -> Unit,
    val onRetry: () -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyListScope: LazyListScope) {
        val summaryItem = StatementSummaryItem(statement, header, summary, 17)
        lazyListScope.item { summaryItem(this) }
        val totalsItem = StatementTotalsItem(statement, 18, totals)
        lazyListScope.item { totalsItem(this) }
        // Only show the duplicate warning when at least one duplicate flag is set
        val duplicates = summary.duplicates?.takeIf {
            it.fileDuplicate || it.periodOverlap || it.transactionOverlap
        }
        if (duplicates != null) {
            val warningItem = DuplicateWarningItem(26, duplicates)
            lazyListScope.item { warningItem(this) }
        }
        if (title != null) {
            val titleItem = TitleNoticeItem(title, 28)
            lazyListScope.item { titleItem(this) }
        }
        val actionItem = ActionButtonItem(isLoading, 5, actions)
        lazyListScope.item { actionItem(this) }
        // The retry button shares isLoading with the action button and is added only when
        // showDetails is true.
        if (showDetails) {
            val retryItem = ActionButtonItem(isLoading, 6, onRetry)
            lazyListScope.item { retryItem(this) }
        }
        lazyListScope.item(content = StatementListSingletons.transactionsHeader)
        val transactions = statement.transactions
        val keyOf = IndexedCallback(8)
        val size = transactions.size
        val key = ItemKeySelector(16, keyOf, transactions)
        val contentType = ItemTypeSelector(15, transactions)
        val renderer = ListItemRenderer(6, transactions)
        // Rows are supplied by count and index, and the key selector, type selector and renderer
        // all read the same transactions list. That way, index i refers to the same transaction
        // for the key, the content type and the drawn row.
        lazyListScope.items(size, key, contentType) { index -> renderer(this, index) }
    }
}

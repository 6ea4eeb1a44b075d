/*
 * Builds the opening-balance history screen as lazy list content, in this order: a payload header,
 * a table title, one row per mapping table entry, an optional hint, an adjustment section with a
 * finance item, optional preview rows, and a closing action item. The class implements a function
 * of LazyListScope, so an instance can be passed where a list-content lambda is expected. All
 * content comes from constructor values fixed when the instance is created.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.attendance.ListItemContent
import app.attendance.ReportSectionContent
import app.finance.api.EncodedPayload
import app.finance.ui.OpeningHistoryHeader

class OpeningHistoryContent(
    private val mapping: Mapping,
    private val showHint: Boolean,
    private val payload: EncodedPayload,
    private val extra: Map<String, Any?>,
    private val title: String,
    private val titleContent: (Any?) -> Unit,
    private val subtitle: String,
    private val subtitleContent: (Any?) -> Unit,
    private val detailsContent: String,
    private val amount: (Any?) -> Unit,
    private val amountContent: String,
    private val isHighlighted: (Any?) -> Unit,
    private val highlighted: Boolean,
    private val actionContent: (Any?) -> Unit,
    private val onAction: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(it: LazyListScope) {
        it.item {
            OpeningHistoryHeader(payload)
        }
        it.item {
            OpeningHistoryTableTitle()
        }
        val rows = mapping.table.rows
        // Each row is keyed by openingHistoryRowKey so that item state follows its row when the
        // list changes. Two rows with the same key make the lazy list throw.
        it.items(rows, key = { row -> openingHistoryRowKey(row) }) { row ->
            LazyListItemContent(row, extra)
        }
        // The hint is shown only when showHint is false. The same flag also goes to the final
        // action item.
        if (!showHint) {
            it.item {
                OpeningHistoryHint()
            }
        }
        it.item {
            OpeningAdjustmentTitle()
        }
        it.item {
            FinanceItemContent(
                title,
                titleContent,
                subtitle,
                subtitleContent,
                detailsContent,
                amount,
                amountContent,
                isHighlighted,
                highlighted,
                actionContent
            )
        }
        // Both a null suggestion and an empty preview list skip the preview title and the preview
        // section together.
        val previewRows = mapping.suggested?.previewRows ?: emptyList()
        if (previewRows.isNotEmpty()) {
            it.item {
                PreviewRowsTitle()
            }
            it.item {
                ReportSectionContent(previewRows)
            }
        }
        it.item {
            ListItemContent(onAction, showHint)
        }
    }
}

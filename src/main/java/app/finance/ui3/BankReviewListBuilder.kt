/*
 * Builds the bank review lazy list by emitting items into a LazyListScope in a fixed order. First
 * comes an action row wired to onRetry, then up to two error rows from state and loading, then
 * sections for non-empty lines and matchedLines. After those come the entries block and a filtered
 * review-lines block. Every branch reads MutableState values, so each rebuild reflects what those
 * states hold at call time.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.BankReviewLine
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

private class BankReviewListBuilder(
    private val onRetry: () -> Unit,
    private val state: MutableState<String?>,
    private val loading: MutableState<String?>,
    private val lines: MutableState<List<BankReviewLine>>,
    private val label: String,
    private val matchedLines: MutableState<List<BankReviewLine>>,
    private val entries: MutableState<List<BankReviewLine>?>,
    private val visible: MutableState<Boolean>,
    private val reviewLines: MutableState<List<BankReviewLine>>,
    private val kindFilter: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val nextDate: Int,
    private val selected: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = ActionBody(0, this.onRetry))
        this.state.value?.let { error ->
            scope.item(content = ClaimListContent(error, 2))
        }
        this.loading.value?.let { error ->
            scope.item(content = ClaimListContent(error, 3))
        }
        if (!this.lines.value.isEmpty()) {
            scope.item(content = ReviewLinesSection(this.lines, this.label, 0))
        }
        if (!this.matchedLines.value.isEmpty()) {
            scope.item(content = ReviewLinesSection(this.matchedLines, this.label, 1))
        }
        val value = this.entries.value
        // Three cases: a null list shows the pending item, an empty list shows
        // ScreenContentLambda, and a non-empty list emits one keyed row per entry.
        if (value == null) {
            scope.item(content = ComposableLambdas.pendingItem)
        } else if (value.isEmpty()) {
            scope.item(content = ScreenContentLambda(3, this.lines, this.matchedLines))
        } else {
            val size = value.size
            scope.items(size, ItemKeyAt(ItemIndexFunction(1), 15, value), ListIndexAccessor(11, value), ItemRowRenderer(0, this.label, value, this.visible, this.state))
        }
        // Lines of the selected kind; a blank filter keeps every line.
        val result = mutableListOf<BankReviewLine>()
        val entryIterator = this.reviewLines.value.iterator()
        while (entryIterator.hasNext()) {
            val value = entryIterator.next()
            if (!this.kindFilter.value.isBlank() && value.kind != this.kindFilter.value) {
                continue
            }
            result.add(value)
        }
        // The header is gated on the unfiltered list, so it still appears when the filter removes
        // every line. For example, kindFilter "x" over lines of other kinds leaves result empty,
        // but LazyMenuItems is still emitted with kindFilter.
        if (!this.reviewLines.value.isEmpty()) {
            scope.item(content = LazyMenuItems(result, this.expanded, this.nextDate, this.reviewLines, this.kindFilter, this.selected))
        }
        // Filtered rows appear only while expanded is true, and they use the same result list the
        // header received.
        if (this.expanded.value) {
            val size = result.size
            scope.items(size, ItemKeyAt(ItemIndexFunction(2), 16, result), LineContentType(result, 3), ItemRowRenderer(1, this.label, result, this.visible, this.state))
        }
    }
}

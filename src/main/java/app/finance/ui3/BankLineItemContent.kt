/*
 * Renders one lazy-list row: the string at the given index is wrapped in a full-width
 * ArrowUpSurface whose content is a MonthLabelContent built from that string plus the shared flag
 * and selection states.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.ArrowUpSurface

private class BankLineItemContent(
    private val lines: List<String>,
    private val line: Boolean,
    private val splitAmount: MutableState<Boolean>,
    private val selectedLine: MutableState<String?>,
    private val selectedSplitLine: MutableState<String?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index comes from the lazy list and must lie within lines, or get throws.
        val line = this.lines.get(index)
        ArrowUpSurface(
            modifier = Modifier.fillMaxWidth(),
            content = MonthLabelContent(line,
                this.line,
                this.splitAmount,
                this.selectedLine,
                this.selectedSplitLine),
        )
    }
}

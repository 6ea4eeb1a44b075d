/*
 * Thin wrappers: one forwards its arguments unchanged to the foundation lazy layout, and the other
 * turns a date into text.
 */
package app.finance.ui4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import java.time.LocalDate

object LazyListComponents {
    /**
     * The arguments keep the library's order, so content is the measure block that receives the
     * constraints and returns the measured result.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyReportList(
        items: () -> LazyLayoutItemProvider,
        modifier: Modifier,
        state: LazyLayoutPrefetchState?,
        content: LazyLayoutMeasureScope.(Constraints) -> MeasureResult
    ) {
        // The library's lazy layout reads the latest items through the provider lambda instead of
        // restarting when the list changes.
        LazyLayout(items, modifier, state, content)
    }

    /**
     * LocalDate.toString gives the ISO-8601 year-month-day form with zero-padded month and day, so
     * strings with four-digit years sort in date order.
     */
    fun isoDateString(date: LocalDate): String = date.toString()
}

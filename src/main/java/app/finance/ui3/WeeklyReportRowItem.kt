/*
 * Fills the available space with a lazy column on the theme background, inset by pad. It forwards
 * every argument unchanged to weeklyReportRowContent, which emits the items.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.WeeklyReportRow
import app.finance.api.FinanceApi
import app.theme.backgroundColor

@Composable
private fun WeeklyReportRowItem(
    pad: PaddingValues,
    row: WeeklyReportRow,
    selected: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onClick: Boolean,
    onOpen: () -> Unit,
    repository: FinanceApi,
    onAction: () -> Unit,
) {
    // Because padding comes after background, the background covers the whole area, including the
    // pad inset. The content sits a further 16dp inside, with 12dp between items.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(backgroundColor()).padding(pad),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Runs in the LazyColumn's list scope, so whatever it adds becomes lazily composed items.
        weeklyReportRowContent(row, selected, onEdit, onDelete, onClick, onOpen, repository, onAction)
    }
}

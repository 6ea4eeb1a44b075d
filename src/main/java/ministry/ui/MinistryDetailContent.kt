/*
 * Builds composable content lambdas for a ministry detail screen's rundown rows and checklist
 * items. Each builder captures one item, its index in the list, the view model and departmentId,
 * and returns a lambda to be called from composable code. Reorder and toggle actions call the view
 * model's move and toggle methods and are shown only when response.can.manage is true. Inactive
 * items are drawn with dimmed colours and struck-through titles.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ministry.MinistryViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.ministry.model.AturcaraTemplateRow
import com.melvaza.churchos.ministry.model.ChecklistTemplateItem
import com.melvaza.churchos.ministry.model.MinistryDetailResponse

// Content of one rundown row: reorder/toggle actions for managers, title with time, then PIC and notes.
fun aturcaraRowContent(
    response: MinistryDetailResponse,
    index: Int,
    items: List<AturcaraTemplateRow>,
    inactive: Boolean,
    viewModel: MinistryViewModel,
    departmentId: String,
    row: AturcaraTemplateRow,
    expandedState: MutableState<Boolean>,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (response.can.manage) {
            // Up is allowed when index > 0, and down when index < items.size - 1. With three
            // items, index 0 gives up=false and down=true, and index 2 gives down=false; a single
            // item gets neither. The toggle passes the current inactive value, and the fourth
            // argument is the negation of expandedState.
            ItemRowActions(
                index > 0,
                index < items.size - 1,
                inactive,
                !expandedState.value,
                { viewModel.moveAturcaraRow(departmentId, row, true) },
                { viewModel.moveAturcaraRow(departmentId, row, false) },
                { viewModel.toggleAturcaraRow(departmentId, row, inactive) },
            )
        }
        // SpaceBetween pushes the time caption to the far end of the row, away from the title.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When inactive is true, only the title is dimmed and struck through; the time
            // keeps its secondary colour.
            Text(
                text = row.perkara,
                color = if (inactive) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                style = TextStyles.itemTitle.copy(
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = if (inactive) TextDecoration.LineThrough else null,
                ),
            )
            // A null or blank time hides the caption. The ?: "" only satisfies the nullable type.
            if (!row.time.isNullOrBlank()) {
                Text(
                    text = row.time ?: "",
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.caption.copy(fontWeight = FontWeight.Medium),
                )
            }
        }
        // The second line is added only when pic or catatan is non-blank, so rows with neither get
        // no empty line.
        if (!row.pic.isNullOrBlank() || !row.catatan.isNullOrBlank()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each caption checks its own field, so a row can show PIC alone, the notes alone
                // or both side by side.
                if (!row.pic.isNullOrBlank()) {
                    Text(
                        text = "PIC: ${row.pic}",
                        color = ColorTokens.accent(),
                        style = TextStyles.caption,
                    )
                }
                // The notes are prefixed with a bullet and two spaces, which sets them apart from
                // the PIC caption on the same line.
                if (!row.catatan.isNullOrBlank()) {
                    Text(
                        text = "\u2022  ${row.catatan}",
                        color = ColorTokens.textMuted(),
                        style = TextStyles.caption,
                    )
                }
            }
        }
    }
}

// Content of one checklist item: check icon, title and, for managers, reorder/toggle actions.
fun checklistItemContent(
    inactive: Boolean,
    item: ChecklistTemplateItem,
    response: MinistryDetailResponse,
    index: Int,
    items: List<ChecklistTemplateItem>,
    viewModel: MinistryViewModel,
    departmentId: String,
    expandedState: MutableState<Boolean>,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so it has no content description. Only its tint reacts to
        // inactive.
        Icon(
            imageVector = Icons.Filled.CheckCircleOutline,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (inactive) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.outline,
        )
        // weight(1f) makes the title take all width left over, which keeps the icon at the start
        // and the actions at the end.
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            color = if (inactive) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
            style = TextStyles.itemTitle.copy(
                textDecoration = if (inactive) TextDecoration.LineThrough else null,
            ),
        )
        // The actions sit in the same row after the title rather than above it as in the rundown
        // row. The enable rules are the same: index 0 cannot move up, the last index cannot move
        // down, and the toggle receives the current inactive value.
        if (response.can.manage) {
            ItemRowActions(
                index > 0,
                index < items.size - 1,
                inactive,
                !expandedState.value,
                { viewModel.moveChecklistItem(departmentId, item, true) },
                { viewModel.moveChecklistItem(departmentId, item, false) },
                { viewModel.toggleChecklistItem(departmentId, item, inactive) },
            )
        }
    }
}

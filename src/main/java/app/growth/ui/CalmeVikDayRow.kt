/*
 * Draws one reading-plan day as a row made of a tappable summary and up, down and delete buttons.
 * The caller owns both MutableStates and passes in the row's index. Tapping the summary marks this
 * day as the expanded one. Each button builds a new list from dayList.value by position and
 * assigns it back, so the caller sees the change and redraws the rows.
 */
package app.growth.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.i18n.localized
import app.theme.AppSpacing
import app.theme.AppTypography
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import com.melvaza.churchos.growth.model.CalmeVikDay

// One day of a reading plan with controls to reorder or remove it.
@Composable
internal fun CalmeVikDayRow(
    day: CalmeVikDay,
    dayIndex: Int,
    expandedDay: MutableState<CalmeVikDay?>,
    dayList: MutableState<List<CalmeVikDay>>,
) {
    Row(
        modifier = Modifier.padding(AppSpacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes all width left over after the three buttons; a tap stores this day object in
        // expandedDay and does not change the list.
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable(
                    onClick = { expandedDay.value = day },
                ),
        ) {
            Text(
                text = "${localized("Day")} ${day.dayNumber}: ${day.title}",
                color = primaryTextColor(),
                style = AppTypography.body.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            )
            // Only the first scripture reference is shown as a caption; a day with no references
            // shows the title line alone.
            day.scriptureReferences.firstOrNull()?.let {
                Text(
                    text = it,
                    color = secondaryTextColor(),
                    style = AppTypography.caption,
                )
            }
        }
        // Moves the day one slot earlier: in [A, B, C] at index 2, removing C leaves [A, B], and
        // inserting it at 1 gives [A, C, B]. The button is disabled at index 0, so the insert
        // index is never negative.
        IconButton(
            onClick = {
                val reordered = dayList.value.toMutableList()
                reordered.add(dayIndex - 1, reordered.removeAt(dayIndex))
                dayList.value = reordered
            },
            enabled = dayIndex > 0,
        ) {
            Icon(Icons.Default.KeyboardArrowUp, contentDescription = null)
        }
        // Moves the day one slot later: in [A, B, C] at index 0, removing A leaves [B, C], and
        // inserting at 1 gives [B, A, C]. The button is disabled on the last row, so after the
        // removal the insert index is at most the list's new size.
        IconButton(
            onClick = {
                val reordered = dayList.value.toMutableList()
                reordered.add(dayIndex + 1, reordered.removeAt(dayIndex))
                dayList.value = reordered
            },
            enabled = dayIndex < dayList.value.size - 1,
        ) {
            Icon(Icons.Default.KeyboardArrowDown, contentDescription = null)
        }
        // Removes the day by its position rather than by equality. The remaining days keep their
        // dayNumber values unchanged.
        IconButton(
            onClick = {
                dayList.value = dayList.value.filterIndexed { index, _ -> index != dayIndex }
            },
        ) {
            Icon(Icons.Default.Delete, contentDescription = null)
        }
    }
}

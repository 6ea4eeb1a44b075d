/*
 * Shows the chosen financial year as a tappable pill that opens a menu of years. The caller owns
 * the year: this code only draws `selectedYear` and reports a pick through `onYearSelected`, so
 * the label changes only after the caller passes a new value back. The menu's open flag is the
 * only state held here. Tapping the pill sets it, and either a pick or a dismiss clears it.
 */
@file:JvmMultifileClass
@file:JvmName("FormComponentsKt")

package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R

@Composable
fun YearSelector(
    selectedYear: Int,
    onYearSelected: (Int) -> Unit,
    availableYears: List<Int>,
    modifier: Modifier = Modifier,
) {
    // The menu starts closed on each new composition, because this state is held by remember only.
    var expanded by remember { mutableStateOf(false) }
    // Read once and reused as the calendar icon's content description.
    val calendarLabel = localized("Financial Year")

    // The Box gives the DropdownMenu an anchor, so the menu opens against the pill rather than the
    // parent layout.
    Box(modifier = modifier) {
        // Clip comes before background and clickable, so the fill and the touch feedback both take
        // the circle shape. Padding comes after clickable, so the whole padded pill responds to
        // taps.
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .background(ColorTokens.accentSoft)
                .clickable { expanded = true }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.CalendarToday,
                contentDescription = calendarLabel,
                modifier = Modifier.size(14.dp),
                tint = ColorTokens.accent
            )
            // The pill's label comes from a string resource with `selectedYear` as its format
            // argument, while the menu items below build "FY $year" directly.
            Text(
                text = stringResource(R.string.txt_history_row_composable_1_s, selectedYear),
                style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                color = ColorTokens.accent
            )
        }
        // A tap outside the menu or a back press only closes it; the selection stays as it was.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Years are listed newest first. Duplicates in availableYears are kept, and an empty
            // list opens an empty menu.
            availableYears.sorted().reversed().forEach { year ->
                DropdownMenuItem(
                    text = { Text("FY $year") },
                    onClick = {
                        expanded = false
                        onYearSelected(year)
                    },
                    leadingIcon = {
                        if (year == selectedYear) {
                            // The checked icon marks each item equal to `selectedYear`, so
                            // duplicate years are all marked. If `selectedYear` is not in
                            // `availableYears`, no item is marked.
                            Icon(
                                Icons.Filled.RadioButtonChecked,
                                contentDescription = "Selected",
                                tint = ColorTokens.accent,
                                modifier = Modifier.size(16.dp)
                            )
                        } else {
                            // Unselected items still get a 16dp icon, so every item's text starts
                            // at the same position.
                            Icon(
                                Icons.Filled.RadioButtonUnchecked,
                                contentDescription = "Not selected",
                                tint = ColorTokens.divider,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                )
            }
        }
    }
}

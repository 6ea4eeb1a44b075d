/*
 * Draws a CalendarEventRow in one of three layouts picked by an integer. It is a class that
 * implements the composable function type, so an instance can go wherever a composable lambda is
 * expected and be called with (). The optional startAt and location fields are each drawn only
 * when non-null, so a missing value removes its text or row instead of leaving a blank. The start
 * time is trimmed the same way in two branches, so a change to one should be repeated in the
 * other.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.common.calendarMonthIcon
import app.ui.common.locationIcon
import app.ui.theme.C
import app.ui.theme.S
import app.ui.theme.Ty
import com.melvaza.churchos.management.model.CalendarEventRow

/**
 * Composable content for a calendar event.
 * Variant 0 is the card body, 1 the title only, any other the date and location lines.
 */
class CalendarEventContent(
    val event: CalendarEventRow,
    val variant: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only 0 and 1 are matched; every other value, negatives included, takes the else branch.
        when (variant) {
            0 -> {
                Row(
                    Modifier.padding(S.s),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(calendarMonthIcon(), contentDescription = null, tint = C.accent)
                    Column(modifier = Modifier) {
                        Text(event.title, style = Ty.label.copy(fontWeight = FontWeight.Bold))
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // For a string laid out as yyyy-MM-ddTHH:mm:ss, take(16) stops after
                            // the minutes and the result reads yyyy-MM-dd HH:mm. Shorter strings
                            // are kept whole, and every T is replaced, not just the separator.
                            event.startAt?.let { start ->
                                // First 16 characters of the timestamp, with the 'T' separator shown as a space.
                                val formatted = start.take(16).replace("T", " ")
                                Text(formatted, style = Ty.caption, color = C.ink)
                            }
                            // The dot separates the location from the time, so when startAt is
                            // null this line starts with a bare dot.
                            event.location?.let {
                                Text("· $it", style = Ty.caption, color = C.ink)
                            }
                        }
                    }
                }
            }
            1 -> {
                Text(event.title)
            }
            else -> {
                // With both startAt and location null this column is empty.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    event.startAt?.let { start ->
                        // First 16 characters of the timestamp, with the 'T' separator shown as a space.
                        val formatted = start.take(16).replace("T", " ")
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(calendarMonthIcon(), contentDescription = null, tint = C.accent)
                            Text(formatted)
                        }
                    }
                    event.location?.let {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(locationIcon(), contentDescription = null, tint = C.accent)
                            Text(it)
                        }
                    }
                }
            }
        }
    }
}

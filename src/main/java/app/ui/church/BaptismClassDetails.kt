/*
 * Shows a baptism class record in one of two forms chosen by kind. Kind 0 is a single plain "Apply
 * — title" text with no theme color or style. Any other kind is a padded column of labelled lines:
 * class date, location and status are always present, while baptism date and instructor appear
 * only when they are non-null.
 */
package app.ui.church

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.formatIntegerString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.membership.model.BaptismClassRecord

/**
 * Takes the class record to display and an Int kind that picks between the short heading and the
 * full detail column.
 */
class BaptismClassDetails(
    val record: BaptismClassRecord,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Only 0 gets the heading; every other value renders the detail column.
        when (kind) {
            0 -> {
                var title: String = record.title
                Text(
                    text = formatIntegerString("Apply \u2014 " + title)
                )
            }
            else -> {
                Column(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    var classDate: String = record.classDate
                    // take(10) shortens an ISO timestamp to its yyyy-MM-dd part, and a shorter
                    // string passes through unchanged; the baptism date below is cut the same way.
                    var classDateLine: String = "Class date: " + classDate.take(10)
                    Text(
                        text = formatIntegerString(classDateLine),
                        color = ColorTokens.getInk(),
                        style = TextStyles.footnoteStyle
                    )
                    // A class with no baptism date set yet simply omits this line rather than
                    // showing a blank.
                    var baptismDate: String? = record.baptismDate
                    if (baptismDate != null) {
                        Text(
                            text = formatIntegerString(
                                "Baptism date: " + baptismDate.take(10)
                            ),
                            color = ColorTokens.getInk(),
                            style = TextStyles.footnoteStyle
                        )
                    }
                    var location: String = record.location
                    Text(
                        text = formatIntegerString("Location: " + location),
                        color = ColorTokens.getInk(),
                        style = TextStyles.footnoteStyle
                    )
                    var instructorPastor: String? = record.instructorPastor
                    if (instructorPastor != null) {
                        Text(
                            text = formatIntegerString(
                                "Instructor: " + instructorPastor
                            ),
                            color = ColorTokens.getInk(),
                            style = TextStyles.footnoteStyle
                        )
                    }
                    // Status uses the softer ink and counter style, so it reads as secondary to
                    // the date and location lines.
                    var status: String = record.status
                    Text(
                        text = formatIntegerString("Status: " + status),
                        color = ColorTokens.getInkSoft(),
                        style = TextStyles.counterStyle
                    )
                }
            }
        }
    }
}

/*
 * Renders one section of a report detail, picked by an integer index. Indexes 0, 2 and 3 and any
 * other value each show a single padded footnote paragraph of one text field. Index 1 shows a
 * column of label/value rows. A null text field in a paragraph section renders as empty text and
 * is not skipped. In the rows column, a row appears only when its value is present. Labels pass
 * through localized, while values are shown as stored.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.finance.ui4.StringResources
import com.melvaza.churchos.ministry.model.ReportDetail
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import androidx.compose.ui.text.font.FontWeight
import app.ui.localized

@Composable
internal fun ReportDetailSection(detail: ReportDetail, section: Int) {
    // The mapping is 0 for follow-up actions, 1 for the rows column, 2 for summary and 3 for
    // highlights. Every other index, including negatives and 5 or above, falls to challenges, so
    // an out-of-range section still draws text.
    when (section) {
        0 -> Text(
            detail.followUpActions.orEmpty(),
            modifier = Modifier.padding(ThemeSpacing.contentPadding),
            style = TextStyles.footnoteStyle,
        )

        1 -> Column(
            modifier = Modifier.padding(ThemeSpacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Null and whitespace-only dates both drop the whole row, so the column never shows a
            // label with an empty value.
            if (!detail.startDate.isNullOrBlank()) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(localized("Date"), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
                    Text(detail.startDate, color = ColorTokens.ink, style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold))
                }
            }
            if (!detail.location.isNullOrBlank()) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(localized("Location"), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
                    Text(detail.location, color = ColorTokens.ink, style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold))
                }
            }
            // Only null is filtered here, so a count of 0 still shows a row reading "0
            // participants".
            if (detail.attendanceActual != null) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(localized("Attendance"), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
                    // Only the word is localized and the count is put in front of it, so 45 gives
                    // "45 participants".
                    Text("${detail.attendanceActual} ${localized("participants")}", color = ColorTokens.accent, style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold))
                }
            }
            if (!detail.createdByName.isNullOrBlank()) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(localized("Prepared By"), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
                    Text(detail.createdByName, color = ColorTokens.ink, style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold))
                }
            }
        }

        // Each paragraph section uses the same padding and style, so switching index changes only
        // which field is read.
        2 -> Text(
            detail.summary.orEmpty(),
            modifier = Modifier.padding(ThemeSpacing.contentPadding),
            style = TextStyles.footnoteStyle,
        )

        3 -> Text(
            detail.highlights.orEmpty(),
            modifier = Modifier.padding(ThemeSpacing.contentPadding),
            style = TextStyles.footnoteStyle,
        )

        else -> Text(
            detail.challenges.orEmpty(),
            modifier = Modifier.padding(ThemeSpacing.contentPadding),
            style = TextStyles.footnoteStyle,
        )
    }
}

/*
 * Renders the body of one report card, picking the layout from the ReportSection value and reading
 * the untyped items list as whatever element type that section expects. Most card-style sections
 * draw the same header row (a tinted icon, a caption title and a trailing icon pushed to the far
 * edge), then show either the first one to three items or an empty-state string. The CHECKED_IN,
 * TOTAL, RECORDS, CONFLICTS and SUMMARY sections instead show a count, a currency sum, joined text
 * rows, a warning list or a chart. Any section not matched falls through to a divided list of
 * label and value pairs.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.attendance.SummaryRow
import app.ui.ServingIcon
import app.ui.SummaryChart
import app.ui.WarningIcon
import app.ui.core.AnnouncementIcon
import app.ui.core.ChannelIcon
import app.ui.core.EventsIcon
import app.ui.core.TrailingIcon
import app.ui.translate
import app.ui.translateText
import app.ui.formatCurrency
import app.ui.localizedLabel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.ministry.model.VolunteerConflict
import dashboard.model.DashboardAnnouncementItem
import dashboard.model.DashboardEventItem
import dashboard.model.DashboardPostItem
import dashboard.model.MyServingItem
import com.melvaza.churchos.R

/**
 * The Suppress covers the casts from List<*> to a typed List. Those casts are not checked when
 * they run, so a wrong element type only fails with a ClassCastException when an element is read.
 * The single-item casts with as are checked and fail at once.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ReportSectionContent(
    items: List<*>,
    section: ReportSection,
) {
    // The when is used only as a statement, so each branch simply emits its own composable. The
    // else branch catches every ReportSection value not listed here.
    when (section) {
        // The announcements card shows just one announcement's body under the header, with a gap
        // of 6 dp instead of the 8 dp used by the other cards.
        ReportSection.ANNOUNCEMENTS -> Column(
            modifier = Modifier.padding(ThemeSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // SpaceBetween on a full-width row keeps the icon and title group at the start and
            // sends the trailing icon to the end, whatever the title's length.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services skip it and read only the title text beside it.
                    Icon(
                        imageVector = AnnouncementIcon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ColorTokens.getAccent(),
                    )
                    Text(
                        stringResource(R.string.txt_report_section_content),
                        color = ColorTokens.getAccent(),
                        style = TextStyles.captionStyle.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                    )
                }
                Icon(
                    imageVector = TrailingIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.getMuted(),
                )
            }
            // items is a non-null parameter, so this check only tests whether the list is empty.
            if (!items.isNullOrEmpty()) {
                // Only the first element is read and any later ones are ignored. It must be a
                // DashboardAnnouncementItem or the checked cast throws.
                val ann = items.first() as DashboardAnnouncementItem
                // A null body becomes an empty string, so an announcement without a body draws a
                // blank line instead of the empty-state text. Longer bodies are cut off after two
                // lines.
                Text(
                    ann.body.orEmpty(),
                    color = ColorTokens.getInk(),
                    maxLines = 2,
                    style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold)
                )
            } else {
                Text(
                    stringResource(R.string.txt_report_section_content_3),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.bodyStyle
                )
            }
        }

        // The channel card previews only the first post, showing its author above at most two
        // lines of its content.
        ReportSection.CHANNEL -> Column(
            modifier = Modifier.padding(ThemeSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = ChannelIcon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ColorTokens.getAccent(),
                    )
                    Text(
                        stringResource(R.string.txt_report_section_content_7),
                        color = ColorTokens.getAccent(),
                        style = TextStyles.captionStyle.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                    )
                }
                Icon(
                    imageVector = TrailingIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.getMuted(),
                )
            }
            if (!items.isNullOrEmpty()) {
                val post = items.first() as DashboardPostItem
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // When a post has no author name, the translated fallback label is shown
                    // instead, so the author line never disappears.
                    Text(
                        post.authorName ?: translate("Church Member"),
                        color = ColorTokens.getInk(),
                        style = TextStyles.captionStyle.copy(fontWeight = FontWeight.Bold)
                    )
                    // The content is cut to two lines with an ellipsis, which keeps every preview
                    // the same height whatever the post's length.
                    Text(
                        post.content,
                        color = ColorTokens.getInkSoft(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyles.bodyStyle
                    )
                }
            } else {
                Text(
                    stringResource(R.string.txt_report_section_content_4),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.bodyStyle
                )
            }
        }

        // The serving card lists at most two assignments. Unlike the other headers, its title uses
        // the muted color while its icon keeps the accent tint.
        ReportSection.PERSONAL -> Column(
            modifier = Modifier.padding(ThemeSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = ServingIcon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ColorTokens.getAccent(),
                    )
                    Text(
                        stringResource(R.string.txt_report_section_content_2),
                        color = ColorTokens.getMuted(),
                        style = TextStyles.captionStyle.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                    )
                }
                Icon(
                    imageVector = TrailingIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.getMuted(),
                )
            }
            // take(2) runs before the cast, so with five items only two rows are built and only
            // those two elements are ever read as MyServingItem.
            if (!items.isNullOrEmpty()) {
                (items.take(2) as List<MyServingItem>).forEach { servingItem ->
                    Column {
                        // The event title is shown in bold above a caption that holds the role and
                        // the shortened date.
                        Text(
                            servingItem.eventTitle,
                            color = ColorTokens.getInk(),
                            style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.Bold)
                        )
                        // Only the first 10 characters (the date part) are shown
                        val date = (servingItem.slotAt ?: servingItem.eventStartAt).take(10)
                        // The role and the shortened date are joined with a middle dot.
                        // slotAt wins and eventStartAt is used only when it is null.
                        Text(
                            translateText("${servingItem.roleLabel} \u00b7 $date"),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.captionStyle
                        )
                    }
                }
            } else {
                Text(
                    stringResource(R.string.txt_report_section_content_6),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.bodyStyle
                )
            }
        }

        // The events card lists at most three events. Each event row has a title and description
        // on the left and a start date on the right.
        ReportSection.EVENTS -> Column(
            modifier = Modifier.padding(ThemeSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = EventsIcon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ColorTokens.getAccent(),
                    )
                    Text(
                        stringResource(R.string.txt_report_section_content_8),
                        color = ColorTokens.getAccent(),
                        style = TextStyles.captionStyle.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
                    )
                }
                Icon(
                    imageVector = TrailingIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.getMuted(),
                )
            }
            if (!items.isNullOrEmpty()) {
                (items.take(3) as List<DashboardEventItem>).forEach { event ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the text column all the width the date leaves over, so
                        // a long title is ellipsized rather than pushing the date off the row.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                event.title,
                                color = ColorTokens.getInk(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold)
                            )
                            // A null or whitespace-only description skips the line completely, so
                            // that event's row is one line shorter.
                            if (!event.description.isNullOrBlank()) {
                                Text(
                                    event.description,
                                    color = ColorTokens.getInkSoft(),
                                    maxLines = 1,
                                    style = TextStyles.captionStyle
                                )
                            }
                        }
                        // The date is drawn only when startAt holds text. take(10) keeps its first
                        // ten characters, and a value shorter than that is shown whole.
                        if (!event.startAt.isNullOrBlank()) {
                            Text(
                                event.startAt.orEmpty().take(10),
                                color = ColorTokens.getInkSoft(),
                                style = TextStyles.captionStyle.copy(fontWeight = FontWeight.Medium)
                            )
                        }
                    }
                }
            } else {
                Text(
                    stringResource(R.string.txt_report_section_content_5),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.bodyStyle
                )
            }
        }

        // Only items.size is used here and no element is ever read, so any element type works. An
        // empty list shows a count of zero.
        ReportSection.CHECKED_IN -> Column(modifier = Modifier.padding(ThemeSpacing.medium)) {
            SummaryRow(
                translate("CHECKED IN"),
                items.size,
                ColorTokens.getHighlight(),
                Modifier.fillMaxWidth()
            )
        }

        // This row uses a fixed padding of 14 dp instead of the theme spacing, with the label at
        // the start and the amount at the end.
        ReportSection.TOTAL -> Row(
            modifier = Modifier.padding(14.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                translate("TOTAL"),
                color = ColorTokens.getMuted(),
                style = TextStyles.labelStyle
            )
            // Every element must be a StewardshipRecord, since each one is cast on its own while
            // summing. An empty list sums to zero, so the formatted zero amount is shown.
            val total = items.sumOf { (it as StewardshipRecord).amount }
            Text(
                formatCurrency(total),
                color = ColorTokens.getAccent(),
                style = TextStyles.numberStyle.copy(fontWeight = FontWeight.SemiBold)
            )
        }

        ReportSection.RECORDS -> Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Each record is itself a list whose values are joined with " | " by calling toString
            // on each, so [a, 3, null] becomes "a | 3 | null". The row is cut to one line.
            items.forEach { record ->
                Text(
                    (record as List<*>).joinToString(" | "),
                    color = ColorTokens.getInkSoft(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.captionStyle
                )
            }
        }

        // Every conflict is listed with no cap, so the card's height grows with the list. There is
        // no empty-state text either: an empty list shows just the header with a count of zero.
        ReportSection.CONFLICTS -> Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = WarningIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.getWarning(),
                )
                // The count is put into the text before translation, so three conflicts send
                // "SERVING CONFLICTS DETECTED (3)" to translateText as one string.
                Text(
                    translateText("SERVING CONFLICTS DETECTED (" + items.size + ")"),
                    color = ColorTokens.getWarning(),
                    style = TextStyles.captionStyle.copy(fontWeight = FontWeight.Bold)
                )
            }
            (items as List<VolunteerConflict>).forEach { conflict ->
                Column {
                    // The member's name is shown in bold above the line that lists their clashing
                    // roles.
                    Text(
                        conflict.memberName,
                        color = ColorTokens.getInk(),
                        style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.Bold)
                    )
                    // The roles are joined with " & ", so roles A and B on a given date give
                    // "Assigned to A & B on " followed by that date, which is then passed to
                    // translateText as a whole.
                    Text(
                        translateText("Assigned to " + conflict.roles.joinToString(" & ") + " on " + conflict.date),
                        color = ColorTokens.getInkSoft(),
                        style = TextStyles.captionStyle
                    )
                }
            }
        }

        // The whole list is passed to SummaryChart unchanged, so what it contains is left for the
        // chart to interpret.
        ReportSection.SUMMARY -> SummaryChart(
            items,
            modifier = Modifier.fillMaxWidth().padding(ThemeSpacing.medium)
        )

        else -> Column(modifier = Modifier.padding(vertical = 4.dp)) {
            // Each element is destructured as a Pair of two Strings. The index is used only to
            // decide where a divider goes.
            items.forEachIndexed { index, item ->
                val (label, value) = item as Pair<String, String>
                // Each pair fills the full width, with a localized label over a localized value,
                // padded 12 dp at the sides and 10 dp at the top and bottom.
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp)) {
                    Text(
                        localizedLabel(label),
                        color = ColorTokens.getInk(),
                        style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold)
                    )
                    Text(
                        localizedLabel(value),
                        color = ColorTokens.getInkSoft(),
                        style = TextStyles.captionStyle
                    )
                }
                // Divider between rows, not after the last one
                if (index < items.lastIndex) {
                    // The divider is inset 12 dp from the start, matching the text padding, so it
                    // lines up under the label and value rather than running edge to edge.
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 12.dp),
                        color = ColorTokens.getDivider()
                    )
                }
            }
        }
    }
}

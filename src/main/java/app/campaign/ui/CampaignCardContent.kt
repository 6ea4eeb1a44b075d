/*
 * Renders one outreach campaign record as the body of a card, with a layout chosen by kind. Source
 * shows only the title. Activity and FollowUp share a header row with the title and a status
 * badge, followed by optional detail lines. Any other kind gets a compact row with the title, a
 * subtitle and a trailing chevron. The function holds no state and only reads the record.
 */
package app.campaign.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.showStatusBadge
import app.ui.icons.chevronRightIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.reach.model.OutreachCampaignRecord

/**
 * Card content for an outreach campaign record; [kind] selects which of the
 * record's fields are shown.
 */
@Composable
fun campaignCardContent(
    record: OutreachCampaignRecord,
    kind: CampaignCardKind,
) {
    // The else branch catches every kind not named here, so a new kind falls into the compact row
    // layout.
    when (kind) {
        CampaignCardKind.Source -> {
            Text(record.title, style = TextStyles.overlineStyle)
        }
        CampaignCardKind.Activity -> {
            Column(
                modifier = Modifier.padding(ThemeSpacing.cardPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The status badge follows the title, and the title takes the weight, so the badge
                // stays at the right edge however long the title is.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // weight(1f) gives the title all width the badge leaves free; without it a
                    // long title could squeeze the badge.
                    Text(
                        text = record.title,
                        style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.SemiBold),
                        modifier = Modifier.weight(1f),
                    )
                    // Only a null status becomes "planned". An empty or blank status string is
                    // passed to the badge unchanged.
                    showStatusBadge(record.status ?: "planned")
                }
                // The location line is hidden when the location is null, empty or only whitespace,
                // so "  " shows nothing.
                if (!record.location.isNullOrBlank()) {
                    Text("Location: ${record.location}", style = TextStyles.footnoteStyle, color = ColorTokens.inkSoft)
                }
            }
        }
        CampaignCardKind.FollowUp -> {
            Column(
                modifier = Modifier.padding(ThemeSpacing.cardPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = record.title,
                        style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.SemiBold),
                        modifier = Modifier.weight(1f),
                    )
                    showStatusBadge(record.status ?: "planned")
                }
                // The type label falls back to the raw campaign type.
                if (record.typeLabel != null || record.campaignType != null) {
                    // With typeLabel null and campaignType "Door", this shows "Door". A blank
                    // label is still drawn, unlike the blank checks on location and summary.
                    Text(
                        text = record.typeLabel ?: record.campaignType ?: "",
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium),
                        color = ColorTokens.accent,
                    )
                }
                if (!record.location.isNullOrBlank()) {
                    Text("Location: ${record.location}", style = TextStyles.footnoteStyle, color = ColorTokens.inkSoft)
                }
                if (!record.summary.isNullOrBlank()) {
                    // orEmpty yields a non-null String for Text. The guard above already drops
                    // null and blank summaries.
                    Text(record.summary.orEmpty(), style = TextStyles.counterStyle, color = ColorTokens.inkSoft)
                }
            }
        }
        else -> {
            // The compact row centres the text column and the chevron vertically.
            Row(
                modifier = Modifier.fillMaxWidth().padding(ThemeSpacing.cardPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        record.title,
                        style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.SemiBold),
                        color = ColorTokens.ink,
                    )
                    // Unlike the other branches, a blank but non-null location wins here. A
                    // location of "" gives an empty subtitle instead of falling back to unitName.
                    Text(
                        text = record.location ?: record.unitName ?: "Reach Campaign",
                        style = TextStyles.counterStyle,
                        color = ColorTokens.inkSoft,
                    )
                }
                // contentDescription is null, so accessibility services treat the chevron as
                // decoration.
                Icon(
                    imageVector = chevronRightIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.inkFaint,
                )
            }
        }
    }
}

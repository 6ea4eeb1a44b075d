/*
 * Renders one of two screen sections from a single class whose constructors store differently
 * typed values in shared untyped fields and tag them with kind. invoke switches on kind and casts
 * each field back to the type its constructor stored, so each constructor's field assignments must
 * stay in step with the casts in its branch. In the campaign branch, the status buttons send the
 * chosen status to the view model along with onAction. In the reading branch, onAction goes to the
 * reading card, and the share callback is built from the stored context and member key.
 */
package app.campaign.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.reach.model.OutreachCampaignRecord
import components.ReadingPreferencesCard
import components.ReadingPreferencesSummary
import components.StatusChip
import components.TodayReadingCard
import icons.ReadingIcon
import app.ui.dialogs.ReadingPreferences
import app.ui.dialogs.TodayReading
import share.shareReading
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.campaign.CampaignViewModel

/**
 * Campaign detail content: kind 0 shows the campaign details with its status
 * controls, any other kind shows the reading section.
 */
class CampaignDetailContent {
    /**
     * The campaign constructor sets 0 and the reading constructor sets 1; invoke treats any
     * non-zero value as the reading branch.
     */
    val kind: Int
    /**
     * Holds an OutreachCampaignRecord for kind 0 and a TodayReading for kind 1.
     */
    val primary: Any
    /**
     * For kind 0, a MutableState<Boolean> whose true value shows the status controls; for kind 1,
     * the ReadingPreferences.
     */
    val secondary: Any
    /**
     * For kind 0, the CampaignViewModel; for kind 1, the member key String.
     */
    val tertiary: Any
    /**
     * Kind 0 passes this to updateCampaignStatus, and kind 1 passes it to TodayReadingCard.
     */
    val onAction: () -> Unit
    /**
     * For kind 0, a MutableState<Boolean> that disables every status button while true; for kind
     * 1, the Context used for sharing.
     */
    val quaternary: Any

    constructor(
        record: OutreachCampaignRecord,
        campaignsState: MutableState<Boolean>,
        campaignViewModel: CampaignViewModel,
        onAction: () -> Unit,
        state: MutableState<Boolean>,
    ) {
        kind = 0
        primary = record
        secondary = campaignsState
        tertiary = campaignViewModel
        this.onAction = onAction
        quaternary = state
    }

    /**
     * Parameter order differs from slot order: memberKey goes into tertiary and context into
     * quaternary, matching the casts in the else branch.
     */
    constructor(
        reading: TodayReading,
        onAction: () -> Unit,
        preferences: ReadingPreferences,
        context: Context,
        memberKey: String,
    ) {
        kind = 1
        primary = reading
        this.onAction = onAction
        secondary = preferences
        quaternary = context
        tertiary = memberKey
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The column scrolls vertically, so long summaries or goal notes do not push the
                // status row off screen.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(2131694763),
                            color = ColorTokens.textSecondary(),
                            style = TextStyles.body,
                        )
                        val c = primary as OutreachCampaignRecord
                        // A null status is displayed as "planned".
                        StatusChip(c.status ?: "planned")
                    }
                    // The cast is repeated because the one inside the Row lambda is scoped to that
                    // lambda.
                    val c = primary as OutreachCampaignRecord
                    // The label is shown whenever typeLabel is non-blank; campaignType is the
                    // fallback when typeLabel is null or blank.
                    if (!c.campaignType.isNullOrBlank() || !c.typeLabel.isNullOrBlank()) {
                        Text(
                            text = "Type: ${c.typeLabel?.takeIf { it.isNotBlank() } ?: c.campaignType}",
                            color = ColorTokens.accent(),
                            style = TextStyles.caption,
                        )
                    }
                    // Location, lead, summary and goals each render only when non-blank, so
                    // missing fields leave no empty rows.
                    if (!c.location.isNullOrBlank()) {
                        Text(
                            text = "Location: ${c.location}",
                            color = ColorTokens.textPrimary(),
                            style = TextStyles.caption,
                        )
                    }
                    if (!c.leadName.isNullOrBlank()) {
                        Text(
                            text = "Lead: ${c.leadName}",
                            color = ColorTokens.textSecondary(),
                            style = TextStyles.caption,
                        )
                    }
                    if (!c.summary.isNullOrBlank()) {
                        // The check above already excludes null, so the elvis only satisfies the
                        // String parameter type.
                        Text(
                            text = c.summary ?: "",
                            color = ColorTokens.textPrimary(),
                            style = TextStyles.body,
                        )
                    }
                    if (!c.goalNotes.isNullOrBlank()) {
                        Text(
                            text = "Goals: ${c.goalNotes}",
                            color = ColorTokens.textSecondary(),
                            style = TextStyles.body,
                        )
                    }
                    // Unchecked cast; when the value is false, the divider, the section label and
                    // all status buttons are omitted.
                    val campaignsState = secondary as MutableState<Boolean>
                    if (campaignsState.value) {
                        HorizontalDivider(color = ColorTokens.divider())
                        Text(
                            text = stringResource(2131694967),
                            color = ColorTokens.textMuted(),
                            style = TextStyles.label,
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // Only these three targets are offered; "planned" cannot be chosen
                            // from here.
                            val statuses = listOf("active", "completed", "cancelled")
                            for (status in statuses) {
                                // Matching ignores case, so a stored "Active" selects the active
                                // button, while a null status matches none and leaves all three
                                // enabled when no update is running.
                                val selected = (c.status ?: "").equals(status, ignoreCase = true)
                                // Status buttons are locked while an update runs and for the current status.
                                val enabled = !(quaternary as MutableState<Boolean>).value && !selected
                                // The selected button uses accent colors and the others use
                                // surface colors, although the selected one is also disabled.
                                val containerColor =
                                    if (selected) ColorTokens.accent() else ColorTokens.surfaceVariant()
                                val contentColor =
                                    if (selected) ColorTokens.onAccent() else ColorTokens.textPrimary()
                                val campaignViewModel = tertiary as CampaignViewModel
                                // Each button has weight 1f, so the three split the row width
                                // equally, and a click passes the record, that button's status and
                                // onAction to the view model.
                                Button(
                                    onClick = {
                                        campaignViewModel.updateCampaignStatus(c, status, onAction)
                                    },
                                    modifier = Modifier.weight(1f),
                                    enabled = enabled,
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = containerColor,
                                        contentColor = contentColor,
                                    ),
                                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 6.dp),
                                ) {
                                    Text(text = status)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // The reading branch uses card padding instead of scrolling.
                Column(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = ReadingIcon,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = ColorTokens.accent(),
                        )
                        Text(
                            text = stringResource(2131692629),
                            style = TextStyles.title,
                            color = ColorTokens.textPrimary(),
                            modifier = Modifier.weight(1f),
                        )
                        // The pill look comes from the order of modifiers: clip to a circle, then
                        // fill the background, then pad inside it.
                        Text(
                            text = stringResource(2131692619),
                            style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold),
                            color = ColorTokens.textSecondary(),
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(ColorTokens.surfaceVariant())
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                        )
                    }
                    val r = primary as TodayReading
                    // Receives the reading, a fixed true flag and the onAction callback from the
                    // reading constructor.
                    TodayReadingCard(r, true, onAction)
                    val context = quaternary as Context
                    val memberKey = tertiary as String
                    val prefs = secondary as ReadingPreferences
                    // The trailing lambda captures the stored context and member key, so sharing
                    // uses the values given at construction.
                    ReadingPreferencesCard(prefs, true) { shareReading(context, memberKey) }
                    ReadingPreferencesSummary(prefs)
                }
            }
        }
    }
}

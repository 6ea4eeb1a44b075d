/*
 * Shows three stat cards in a padded row: the total from the campaigns state list, and the active
 * and completed counts. The total reads campaignsState.value inside invoke, so it follows changes
 * to the list, while the active and completed counts stay at the values given when the object was
 * built.
 */
package app.campaign.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.melvaza.churchos.reach.model.OutreachCampaignRecord
import app.finance.ui4.StatCard
import app.ui.theme.ThemeSpacing

/**
 * Campaign statistics content with campaign count, active and completed counts.
 */
class CampaignStatsContent(
    val activeCount: Int,
    val campaignsState: MutableState<List<OutreachCampaignRecord>>,
    val completedCount: Int,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            StatCard("Campaigns", campaignsState.value.size.toString())
            StatCard("Active", activeCount.toString())
            StatCard("Completed", completedCount.toString())
        }
    }
}

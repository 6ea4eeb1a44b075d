/*
 * Five objects, each holding one accessor that returns a fixed filled Material icon; none of them
 * keeps state.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Group
import androidx.compose.ui.graphics.vector.ImageVector

/** The reach overview's card icons (create, campaigns, team, activities, outcomes), as its tab bar shows them. */
object MembershipCardScreens {
    /**
     * Callers reach each icon through its object's name as it stands, for example
     * MembershipCardScreens.getAddCircleIcon().
     */
    fun getAddCircleIcon(): ImageVector = Icons.Filled.AddCircle
}

object LanguageSettingsScreen {
    fun getCampaignIcon(): ImageVector = Icons.Filled.Campaign
}

object CardStyle {
    fun getTeamIcon(): ImageVector = Icons.Filled.Group
}

object IconHelper {
    fun getActivitiesIcon(): ImageVector = Icons.Filled.Event
}

object DispatcherProvider {
    fun getOutcomesIcon(): ImageVector = Icons.Filled.Assessment
}

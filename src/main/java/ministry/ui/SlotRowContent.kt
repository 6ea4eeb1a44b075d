/*
 * Renders one volunteer serving slot as a padded column. A header row holds the role and the event
 * and unit on the left and the staffing tally on the right. When the slot has assignments, a
 * divider follows, then one row per assigned member. Every value comes from the passed
 * VolunteerServingSlot, and no state is kept. Event, vacancy and status text pass through
 * translated or rotaStatusLabel, while the bold role label and the counts are shown as they are.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.VolunteerServingSlot
import java.util.Locale
import localization.rotaStatusLabel
import localization.translated
import app.ui.theme.ColorTokens
import theme.Spacing
import app.ui.theme.TextStyles

/**
 * Title line for a serving slot, built from its role label.
 */
@Composable
private fun SlotRoleTitle(slot: VolunteerServingSlot) {
    // The role label is placed into the rota_slot_role_line format string and is not run through
    // translated first.
    Text(stringResource(R.string.rota_slot_role_line, slot.roleLabel))
}

/**
 * One serving slot: role, event and unit, confirmed-vs-needed count (fully staffed or
 * not), open vacancies, and the assigned members with their status.
 */
@Composable
private fun SlotRow(slot: VolunteerServingSlot) {
    Column(modifier = Modifier.padding(Spacing.cardPadding), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the left column take all the spare width, so the tally column keeps
            // its natural width and stays at the end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    slot.roleLabel,
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    translated("${slot.eventTitle} \u00B7 ${slot.unitName}"),
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.caption,
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                // For example, 2 confirmed of 3 needed shows "2/3". The colour follows the slot's
                // isFullyStaffed flag rather than comparing the two numbers here.
                Text(
                    "${slot.confirmedCount}/${slot.neededCount}",
                    style = TextStyles.caption.copy(fontWeight = FontWeight.SemiBold),
                    color = if (slot.isFullyStaffed) ColorTokens.success() else ColorTokens.accent(),
                )
                // A vacancy count of zero or less shows no line. A count of 1 builds the English
                // text "1 vacant" before translated is applied.
                if (slot.vacancies > 0) {
                    Text(
                        translated("${slot.vacancies} vacant"),
                        style = TextStyles.caption.copy(fontWeight = FontWeight.Bold),
                        color = ColorTokens.danger(),
                    )
                }
            }
        }

        // With no assignments, both the divider and the member rows are skipped, so only the
        // header row shows.
        if (slot.assignments.isNotEmpty()) {
            HorizontalDivider(color = ColorTokens.divider())
            slot.assignments.forEach { assignment ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("\u2022 ${assignment.memberName}", color = ColorTokens.textPrimary(), style = TextStyles.caption)
                    // This is an exact, case-sensitive match, so any other status text gets the
                    // accent colour.
                    val confirmed = assignment.status == "confirmed"
                    // For example, "on_hold" becomes "On hold". Locale.ROOT keeps the upper-casing
                    // the same whatever the device language.
                    Text(
                        // Stored status with underscores as spaces and the first letter upper-cased.
                        rotaStatusLabel(assignment.status.replace("_", " ").replaceFirstChar { it.uppercase(Locale.ROOT) }),
                        color = if (confirmed) ColorTokens.success() else ColorTokens.accent(),
                        style = TextStyles.caption.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }
    }
}

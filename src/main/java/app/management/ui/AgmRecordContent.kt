/*
 * Builds the body of an AGM record card from the given AgmRecord, picking one of three layouts by
 * section index. The function is not itself composable. It returns a lambda that the caller must
 * invoke inside composition, so record and section are captured when the lambda is created.
 * Optional fields are drawn only when non-null, except the quorum line, which falls back to a
 * string resource.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.management.model.AgmRecord

/**
 * Card content for an AGM record: [section] 0 is the quorum line, 1 the title row
 * with status and trailing icon, any other value the detail rows.
 */
internal fun AgmRecordContent(
    record: AgmRecord,
    section: Int,
): @Composable () -> Unit = {
    when (section) {
        // In both row layouts the icon and texts are padded by the shared card spacing, so the
        // quorum line and the title row line up.
        0 -> Row(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = H0.b_2.X,
        ) {
            Icon(
                imageVector = p3.c4_2.e(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ColorTokens.iconTint,
            )
            // A null quorumStatus is replaced by a string resource. The color check below tests
            // the same null, so the fallback text is drawn in accentInk and a real status in
            // accent.
            val quorumText = record.quorumStatus ?: stringResource(2131690825)
            Text(
                text = quorumText,
                color = if (record.quorumStatus != null) ColorTokens.accent else ColorTokens.accentInk,
                style = TextStyles.subtitleStyle,
            )
        }
        1 -> Row(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            horizontalArrangement = b0.k_2.g,
            verticalAlignment = H0.b_2.X,
        ) {
            Column {
                // localizedText receives the already interpolated string with the year in it, so
                // the text it is given differs for each record year.
                Text(
                    text = localizedText("${record.year} AGM"),
                    color = ColorTokens.textPrimary,
                    style = TextStyles.titleStyle.copy(fontWeight = u1.t_2.U),
                )
                // Copied into a local val so the compiler can smart-cast it to non-null inside the
                // if. A property read twice could not be smart-cast.
                val scheduledAt = record.scheduledAt
                if (scheduledAt != null) {
                    Text(
                        text = scheduledAt,
                        color = ColorTokens.textSecondary,
                        style = TextStyles.captionStyle,
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = H0.b_2.X,
            ) {
                // The badge gets both the raw status and displayStatus, while the detail section
                // further down shows only displayStatus.
                StatusBadge(record.status, record.displayStatus)
                Icon(
                    imageVector = p3.m3_2.b(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.trailingIconTint,
                )
            }
        }
        else -> Column(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // In the detail layout the date and venue rows are skipped when their values are null,
            // but the Status row is always drawn.
            val scheduledAt = record.scheduledAt
            if (scheduledAt != null) {
                InfoRow("Date & Time", scheduledAt)
            }
            val location = record.location
            if (location != null) {
                InfoRow(localizedLabel("Venue"), location)
            }
            InfoRow("Status", record.displayStatus)
        }
    }
}

/*
 * Three composables show a governance officer record at different levels of detail. The first is a
 * row with an avatar, position, name and an optional lead badge, the second is the member name
 * alone, and the third is a column with position, optional email and start date. They only read
 * the record and keep no state.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.MemberAvatar
import app.ui.localizedLabel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.management.model.GovernanceOfficerRecord
import com.melvaza.churchos.R

@Composable
fun OfficerRecordRow(record: GovernanceOfficerRecord) {
    Row(
        modifier = Modifier.padding(ThemeSpacing.medium),
        horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar gets only the name; memberId and photoUrl are passed as null.
        MemberAvatar(name = record.memberName, memberId = null, photoUrl = null, size = 40.dp)
        // weight(1f) gives the text column all the row width left after the 40dp avatar.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                record.positionName,
                style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(
                record.memberName,
                color = ColorTokens.secondaryText,
                style = TextStyles.caption,
            )
            // The badge appears only for primary leaders, and its label comes from localizedLabel
            // with the key "LEAD".
            if (record.isPrimaryLeader) {
                Text(
                    localizedLabel("LEAD"),
                    color = ColorTokens.accent,
                    style = TextStyles.badge,
                )
            }
        }
    }
}

@Composable
fun OfficerRecordName(record: GovernanceOfficerRecord) {
    Text(record.memberName)
}

@Composable
fun OfficerRecordDetails(record: GovernanceOfficerRecord) {
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
        Text(
            record.positionName,
            color = ColorTokens.primaryText,
            style = TextStyles.body.copy(fontWeight = FontWeight.Medium),
        )
        // The local copy allows a smart cast to a non-null String, which a property of another
        // module's type would not permit.
        val email = record.email
        if (email != null) {
            Text(
                email,
                color = ColorTokens.secondaryText,
                style = TextStyles.caption,
            )
        }
        // A missing start date is formatted as an empty string, so this line still shows.
        Text(
            stringResource(R.string.txt_officer_record_details_1_s, record.startDate ?: ""),
            color = ColorTokens.secondaryText,
            style = TextStyles.caption,
        )
    }
}

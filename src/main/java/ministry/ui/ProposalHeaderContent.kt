package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.MinistryOverviewResponse
import java.util.Locale
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing as Spacing
import app.ui.theme.TextStyles

/**
 * Hint text: a fixed message while [query] is not blank, otherwise a message naming
 * [name], worded for a member-scoped overview or for the full one.
 */
@Composable
private fun OverviewHint(
    query: String,
    name: String,
    data: MinistryOverviewResponse?,
) {
    // A non-blank query wins even when the data is member-scoped. Null data gets the full-overview
    // wording.
    Text(
        if (query.isNotBlank()) {
            stringResource(R.string.txt_overview_hint)
        } else if (data != null && data.scopedToMember) {
            stringResource(R.string.txt_overview_hint_1_s, name)
        } else {
            stringResource(R.string.txt_overview_hint_1_s_2, name)
        },
    )
}

/**
 * The top of a proposal: the kind title, then the department names, or a fallback
 * label when there are none.
 */
@Composable
private fun ProposalHeader(
    kind: String,
    departmentName: String,
    departments: List<String>?,
) {
    Column(modifier = Modifier.padding(Spacing.cardPadding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Only the exact string "church" gives the church label and accent colour. Any other kind
        // is treated as a department. Upper-casing with Locale.ROOT keeps the name the same
        // whatever the device locale.
        Text(
            if (kind == "church") "CHURCH PROPOSAL" else "DEPARTMENT PROPOSAL \u00B7 ${departmentName.uppercase(Locale.ROOT)}",
            style = TextStyles.label,
            color = if (kind == "church") ColorTokens.accent() else ColorTokens.success(),
        )
        // Null and empty lists both fall back to the all-departments label. Otherwise ["Music",
        // "Youth"] shows as "Music · Youth".
        Text(
            departments?.takeIf { it.isNotEmpty() }?.joinToString(" \u00B7 ") ?: stringResource(R.string.rota_all_departments),
            style = TextStyles.caption,
            color = ColorTokens.textSecondary(),
        )
    }
}

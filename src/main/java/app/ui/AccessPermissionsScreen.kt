/*
 * Renders the "My access" screen from an optional OrganizationResolvedAccess. AccessDetails turns
 * it into sorted role assignments, grants grouped by module, and three counts, and shows them in a
 * count card, a Roles section and a Permissions section. Each module group goes to
 * PermissionSummary, which shortens that module's actions to a single line. moduleDisplayName
 * turns module keys into section titles. checklistIcon builds a checklist vector once and keeps it
 * in a file-level variable for later calls.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melvaza.churchos.network.OrganizationResolvedAccess
import com.melvaza.churchos.network.PermissionGrant
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

@Composable
private fun PermissionSummary(
    title: String,
    grants: List<PermissionGrant>,
) {
    // Keyed on the grants list, so the list is rebuilt only when a new list arrives. distinct()
    // drops repeated actions and sorted() gives an alphabetical order that stays the same between
    // recompositions.
    val actions = remember(grants) { grants.map { it.action }.distinct().sorted() }
    // For actions [approve, create, delete, read, update], this keeps the first three and extra is
    // 2, so the summary reads "Approve · Create · Delete · +2". With three or fewer actions there
    // is no "+N" suffix.
    val first = actions.take(3)
    val extra = actions.size - first.size
    val summary = first.joinToString(" \u00b7 ") { it.replaceFirstChar { c -> c.uppercase() } } +
        if (extra > 0) " \u00b7 +$extra" else ""

    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = title,
                color = ColorTokens.Ink,
                style = TextStyles.Subtitle,
            )
            // groupBy never makes an empty group, so from AccessDetails this is always true. The
            // check only matters when an empty list is passed in directly.
            if (actions.isNotEmpty()) {
                Text(
                    text = summary,
                    color = ColorTokens.InkSoft,
                    style = TextStyles.InputStyle,
                )
            }
        }
    }
}

@Composable
fun AccessDetails(
    access: OrganizationResolvedAccess?,
    onBack: () -> Unit,
) {
    // A null access produces empty lists, which leads to the empty Roles card and zero counts.
    // Assignments are ordered by positionName.
    val assignments = remember(access) { access?.roleAssignments?.sortedBy { it.positionName } ?: emptyList() }
    // Keyed on access, so a new access object re-derives grants, and through them modules and
    // totalPermissions.
    val grants = remember(access) { access?.grants ?: emptyList() }
    // Module groups are sorted by raw module key, not by display title. So "bible" (Discipleship)
    // comes before "finance" (Finance), even though the titles would sort differently.
    val modules = remember(grants) { grants.groupBy { it.module }.toList().sortedBy { it.first } }
    // Distinct module.action pairs across all grants.
    val totalPermissions = remember(grants) { grants.map { "${it.module}.${it.action}" }.toSet().size }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextButton(onClick = onBack) {
                    Text("Back", color = ColorTokens.Accent)
                }
                Text("My access", color = ColorTokens.Ink, style = TextStyles.TitleStyle)
            }
        },
        containerColor = ColorTokens.Background,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The counts come from different sources: Assignments is the size of the sorted list,
            // Permissions counts distinct module.action strings, and Scopes comes from assignment
            // departments only.
            AppCard(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    CountBadge("Assignments", assignments.size)
                    CountBadge("Permissions", totalPermissions)
                    // Scopes counts distinct departments (church-wide counts as one) across role assignments, not across
                    // grants.
                    CountBadge("Scopes", assignments.map { it.departmentName }.distinct().size)
                }
            }

            SectionTitle("Roles")
            // When there are no assignments, the placeholder card replaces the role list. The
            // Permissions section still shows its title even if there are no grants to list.
            if (assignments.isEmpty()) {
                AppCard(modifier = Modifier.fillMaxWidth()) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("No role assignment yet", color = ColorTokens.Ink, style = TextStyles.Subtitle)
                        Text(
                            "A church admin must promote this membership before you have access.",
                            color = ColorTokens.InkSoft,
                            style = TextStyles.InputStyle,
                        )
                    }
                }
            } else {
                assignments.forEach { assignment ->
                    AppCard(modifier = Modifier.fillMaxWidth()) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(assignment.positionName, color = ColorTokens.Ink, style = TextStyles.Subtitle)
                            // orEmpty() turns a null department into a blank line, so the card
                            // keeps its two-row layout.
                            Text(
                                assignment.departmentName.orEmpty().replaceFirstChar { it.uppercase() },
                                color = ColorTokens.InkSoft,
                                style = TextStyles.InputStyle,
                            )
                        }
                    }
                }
            }

            SectionTitle("Permissions")
            // Each entry is a (module key, grants) pair from the sorted grouping. The key becomes
            // the card title and the grants become the summary.
            modules.forEach { (module, moduleGrants) ->
                PermissionSummary(
                    title = module.moduleDisplayName(),
                    grants = moduleGrants,
                )
            }
        }
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        color = ColorTokens.Line,
        style = TextStyles.OverlineStyle.copy(
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.6.sp,
        ),
    )
}

@Composable
private fun CountBadge(label: String, count: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            label,
            color = ColorTokens.Line,
            style = TextStyles.OverlineStyle.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold),
        )
        Text(
            count.toString(),
            color = ColorTokens.Accent,
            style = TextStyles.TitleStyle.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * Matching is exact and case-sensitive. Any key not listed, such as "events", falls through and
 * only has its first letter capitalized, becoming "Events".
 */
private fun String.moduleDisplayName(): String = when (this) {
    "organization" -> "Church Administration"
    "ministry" -> "Ministry"
    "bible" -> "Discipleship"
    "outreach" -> "Mission & Outreach"
    "communications" -> "Communications"
    "membership" -> "Membership"
    "finance" -> "Finance"
    "governance" -> "Governance"
    "leadership" -> "Leadership"
    else -> replaceFirstChar { it.uppercase() }
}

/**
 * Starts null and is set by the first call to checklistIcon. After that, every call returns that
 * same ImageVector instance.
 */
private var ChecklistIconCache: ImageVector? = null

/**
 * Returns the cached vector when there is one. Otherwise it builds a 24×24 icon with one
 * black-filled path, stores it, and returns it.
 */
fun checklistIcon(): ImageVector {
    val cached = ChecklistIconCache
    if (cached != null) return cached
    val iconResult = ImageVector.Builder(
        name = "Filled.Checklist",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            // The two subpaths starting here draw two bars, from x 13 to 22, covering y 7–9 and y
            // 15–17.
            moveTo(22f, 7f); horizontalLineToRelative(-9f)
            verticalLineToRelative(2f)
            horizontalLineToRelative(9f)
            verticalLineTo(7f)
            close()
            moveTo(22f, 15f); horizontalLineToRelative(-9f)
            verticalLineToRelative(2f)
            horizontalLineToRelative(9f)
            verticalLineTo(15f)
            close()
            // The two subpaths starting here draw check marks at the left, one beside each bar.
            // Each is the same shape moved down by 8 units.
            moveTo(5.54f, 11f); lineTo(2f, 7.46f); lineToRelative(1.41f, -1.41f)
            lineToRelative(2.12f, 2.12f)
            lineToRelative(4.24f, -4.24f)
            lineToRelative(1.41f, 1.41f)
            lineTo(5.54f, 11f)
            close()
            moveTo(5.54f, 19f); lineTo(2f, 15.46f); lineToRelative(1.41f, -1.41f)
            lineToRelative(2.12f, 2.12f)
            lineToRelative(4.24f, -4.24f)
            lineToRelative(1.41f, 1.41f)
            lineTo(5.54f, 19f)
            close()
        }
    }.build()
    ChecklistIconCache = iconResult
    return iconResult
}

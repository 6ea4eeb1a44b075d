/*
 * Supplies localized titles for solutions and their tabs, plus an attach-file vector icon built on
 * first use. Both title lookups match an id string exactly against a fixed table, pick a string
 * resource id and read it with stringResource, so they must run inside composition and follow the
 * current locale. The icon is built on the first read of attachFileIcon and stored in a private
 * field that later reads return.
 */
package app.ui

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.domain.model.SolutionDefinition
import com.melvaza.churchos.domain.model.SolutionTab
import com.melvaza.churchos.R

/**
 * Title lookups for solutions and their tabs, plus the attach-file icon.
 */
object SolutionResources {
    /**
     * Null until attachFileIcon is first read. After that it holds the built vector, so the path
     * is not rebuilt on each access or recomposition.
     */
    private var cachedAttachFileIcon: ImageVector? = null

    internal val attachFileIcon: ImageVector
        get() {
            // Returns the cached vector when present, so only the first read falls through to the
            // builder below.
            cachedAttachFileIcon?.let { return it }
            // The 24dp default size equals the 24-unit viewport, so one path unit draws as one dp
            // at default size. autoMirror = false keeps the shape unflipped in right-to-left
            // layouts.
            return ImageVector.Builder(
                name = "Filled.AttachFile",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
            ).apply {
                // A single black-filled path in viewport coordinates. The built result is stored
                // in the cache by also before it is returned.
                path(fill = SolidColor(Color.Black)) {
                    moveTo(16.5f, 6.0f)
                    verticalLineToRelative(11.5f)
                    curveToRelative(0.0f, 2.21f, -1.79f, 4.0f, -4.0f, 4.0f)
                    reflectiveCurveToRelative(-4.0f, -1.79f, -4.0f, -4.0f)
                    verticalLineTo(5.0f)
                    curveToRelative(0.0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f)
                    reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f)
                    verticalLineToRelative(10.5f)
                    curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                    reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f)
                    verticalLineTo(6.0f)
                    horizontalLineTo(10.0f)
                    verticalLineToRelative(9.5f)
                    curveToRelative(0.0f, 1.38f, 1.12f, 2.5f, 2.5f, 2.5f)
                    reflectiveCurveToRelative(2.5f, -1.12f, 2.5f, -2.5f)
                    verticalLineTo(5.0f)
                    curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f)
                    reflectiveCurveTo(7.0f, 2.79f, 7.0f, 5.0f)
                    verticalLineToRelative(12.5f)
                    curveToRelative(0.0f, 3.04f, 2.46f, 5.5f, 5.5f, 5.5f)
                    reflectiveCurveToRelative(5.5f, -2.46f, 5.5f, -5.5f)
                    verticalLineTo(6.0f)
                    horizontalLineToRelative(-1.5f)
                    close()
                }
            }.build().also { cachedAttachFileIcon = it }
        }

    /**
     * Picks a resource id by exact, case-sensitive match on definition.id. For example, "finance"
     * gives txt_finance, while "Finance" or any unlisted id falls to txt_get_solution_title.
     */
    @Composable
    fun getSolutionTitle(definition: SolutionDefinition): String {
        val resId = when (definition.id) {
            "management" -> R.string.txt_management
            "ministry" -> R.string.txt_ministry_2
            "membership" -> R.string.txt_membership
            "finance" -> R.string.txt_finance
            "one" -> R.string.txt_one
            "reach" -> R.string.txt_reach
            else -> R.string.txt_get_solution_title
        }
        // stringResource resolves against the current composition's configuration, which is why
        // this function is @Composable.
        return stringResource(resId)
    }

    // Unknown tab ids (and "home") fall back to the generic tab title.
    @Composable
    fun SolutionTab.getTabTitle(): String {
        // This is a member extension declared inside the object, so callers need SolutionResources
        // in scope as a receiver, for example with(SolutionResources) { tab.getTabTitle() }. Keys
        // are exact: "team" and "teams" map to different resources, and "Home" takes the fallback.
        val resId = when (id) {
            "accounts" -> R.string.txt_accounts
            "journey" -> R.string.txt_journey
            "budget" -> R.string.txt_budget
            "church" -> R.string.txt_church_4
            "create" -> R.string.txt_create
            "people" -> R.string.txt_people
            "meetings" -> R.string.txt_meetings
            "profile" -> R.string.txt_profile
            "ministries" -> R.string.txt_ministries
            "newcomers" -> R.string.txt_newcomers
            "campaigns" -> R.string.txt_campaigns
            "feed" -> R.string.txt_feed
            "home" -> R.string.txt_home
            "team" -> R.string.txt_team
            "outcomes" -> R.string.txt_outcomes
            "bible" -> R.string.txt_bible
            "plans" -> R.string.txt_plans
            "saved" -> R.string.txt_saved
            "teams" -> R.string.txt_teams
            "governance" -> R.string.txt_governance
            "departments" -> R.string.txt_departments
            "families" -> R.string.txt_families
            "reports" -> R.string.txt_reports
            "devotion" -> R.string.txt_devotion
            "organization" -> R.string.txt_organization
            "leadership" -> R.string.txt_leadership
            "attendance" -> R.string.txt_attendance
            "transactions" -> R.string.txt_transactions
            "activities" -> R.string.txt_activities
            else -> R.string.txt_home
        }
        return stringResource(resId)
    }
}

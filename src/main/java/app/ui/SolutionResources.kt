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

/**
 * Title lookups for solutions and their tabs, plus the attach-file icon.
 */
object SolutionResources {
    /**
     * Holds the icon after its first build so later reads reuse the same ImageVector instead of
     * rebuilding the path.
     */
    private var cachedAttachFileIcon: ImageVector? = null

    /**
     * Built on first read, not when the object is initialised, so the path is only constructed
     * once the icon is actually used.
     */
    internal val attachFileIcon: ImageVector
        get() {
            cachedAttachFileIcon?.let { return it }
            return ImageVector.Builder(
                name = "Filled.AttachFile",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
            ).apply {
                // Coordinates are in the 24 by 24 viewport set above, so one unit is 1dp at the
                // default size.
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
     * Unknown solution ids fall through to the else resource rather than failing, so every
     * definition gets some title.
     */
    @Composable
    fun getSolutionTitle(definition: SolutionDefinition): String {
        // Ids are matched exactly and case-sensitively; an id such as "Finance" gets the fallback
        // title.
        val resId = when (definition.id) {
            "management" -> 2131695709
            "ministry" -> 2131695715
            "membership" -> 2131695712
            "finance" -> 2131695703
            "one" -> 2131695718
            "reach" -> 2131695721
            else -> 2131695706
        }
        return stringResource(resId)
    }

    // Unknown tab ids (and "home") fall back to the generic tab title.
    @Composable
    fun SolutionTab.getTabTitle(): String {
        // Matching is exact and case-sensitive. Each tab id needs its own branch here, or it shows
        // the fallback title.
        val resId = when (id) {
            "accounts" -> 2131695753
            "journey" -> 2131695769
            "budget" -> 2131695757
            "church" -> 2131695759
            "create" -> 2131695760
            "people" -> 2131695777
            "meetings" -> 2131695771
            "profile" -> 2131695779
            "ministries" -> 2131695772
            "newcomers" -> 2131695773
            "campaigns" -> 2131695758
            "feed" -> 2131695764
            "home" -> 2131695767
            "team" -> 2131695782
            "outcomes" -> 2131695776
            "bible" -> 2131695756
            "plans" -> 2131695778
            "saved" -> 2131695781
            "teams" -> 2131695783
            "governance" -> 2131695765
            "departments" -> 2131695761
            "families" -> 2131695763
            "reports" -> 2131695780
            "devotion" -> 2131695762
            "organization" -> 2131695775
            "leadership" -> 2131695770
            "attendance" -> 2131695755
            "transactions" -> 2131695784
            "activities" -> 2131695754
            else -> 2131695767
        }
        return stringResource(resId)
    }
}

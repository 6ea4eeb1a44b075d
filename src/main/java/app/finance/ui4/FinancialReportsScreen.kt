package app.finance.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.FinancialReportsStats
import com.melvaza.churchos.finance.model.WeeklyReport
import data.FinanceRepository
import theme.ThemeColors
import app.ui.theme.ThemeSpacing
import theme.ThemeTypography
import ui.PendingTasksSection
import app.ui.TitledHeader
import ui.iconSurface
import app.ui.localized

/**
 * Holds the vector built on the first read of RemoveIcon, so later reads return the same instance.
 */
private var cachedRemoveIcon: ImageVector? = null

@Composable
fun FinancialReportsScreen(
    repository: FinanceRepository,
    memberId: Int,
    onBack: () -> Unit
) {
    var isLoading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    var stats by remember { mutableStateOf(FinancialReportsStats()) }
    var reports by remember { mutableStateOf(emptyList<WeeklyReport>()) }

    // Keyed on memberId, so a new member cancels the running load and starts again. Stats load
    // before reports, and if the stats call throws, reports keeps its previous value and is not
    // fetched.
    LaunchedEffect(memberId) {
        try {
            isLoading = true
            error = null
            stats = repository.getFinancialReportsStats(memberId)
            reports = repository.getWeeklyReports(memberId)
        } catch (e: Exception) {
            // Exceptions without a message still show text, so the error branch never renders
            // blank.
            error = e.message ?: "Unable to load financial reports."
        } finally {
            // This runs on success and failure alike, so the spinner always clears once the effect
            // finishes.
            isLoading = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing)
    ) {
        TitledHeader(
            title = localized("Financial Reports"),
            eyebrow = "FINANCIAL REPORT",
            subtitle = localized("Weekly collection reports and pending financial tasks.")
        )
        // Sits outside the loading and error branches, so pending tasks load and show whatever
        // happens to the reports.
        PendingTasksSection(loadTasks = { repository.getPendingTasks() })

        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = ThemeColors.accent)
            }
        } else if (error != null) {
            iconSurface {
                // error is a delegated state property, which Kotlin cannot smart-cast after the
                // null check, so orEmpty() supplies the non-null String.
                Text(text = error.orEmpty(), color = ThemeColors.textPrimary)
            }
        } else {
            // Summary cards, two per row; the grid does not scroll on its own
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.height(180.dp),
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing),
                horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing),
                userScrollEnabled = false
            ) {
                // Four cards at two per column make two rows, which the fixed 180dp height has to
                // fit, since the enclosing Column scrolls and cannot give the grid unbounded
                // height.
                item { StatCard(label = "Collected This Week", value = "${stats.totalCollectedThisWeek}") }
                item { StatCard(label = "Collected This Month", value = "${stats.totalCollectedThisMonth}") }
                item { StatCard(label = "Pending Approvals", value = "${stats.pendingApprovals}") }
                item { StatCard(label = "Discrepancies", value = "${stats.outstandingDiscrepancies}") }
            }

            Text(
                text = localized("Recent Weekly Reports"),
                color = ThemeColors.textPrimary,
                style = ThemeTypography.sectionTitle
            )

            if (reports.isEmpty()) {
                iconSurface {
                    Text(text = localized("No weekly reports yet."), color = ThemeColors.textPrimary)
                }
            } else {
                iconSurface(contentPadding = 0.dp) {
                    reports.forEach { report ->
                        Text(text = report.toString(), color = ThemeColors.textPrimary)
                    }
                }
            }
        }
    }
}

@Composable
fun StatCard(
    label: String,
    value: String,
    color: Color = ThemeColors.textPrimary
) {
    // The color argument tints only the value, and the label always uses textPrimary.
    iconSurface {
        Text(text = label, color = ThemeColors.textPrimary)
        Text(text = value, color = color, style = ThemeTypography.sectionTitle)
    }
}

val RemoveIcon: ImageVector
    get() {
        cachedRemoveIcon?.let { return it }
        val imageVector = ImageVector.Builder(
            name = "Filled.Remove", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false
        ).apply {
            val fillColor = SolidColor(Color(0xFF000000))
            val nodes = ArrayList<PathNode>(32).apply {
                // Traces a 14x2 bar centred in the 24x24 viewport: (19,13) to (5,13), up to
                // (5,11), across to (19,11), then down and closed.
                add(PathNode.MoveTo(19f, 13f))
                add(PathNode.HorizontalTo(5f))
                add(PathNode.RelativeVerticalTo(-2f))
                add(PathNode.RelativeHorizontalTo(14f))
                add(PathNode.RelativeVerticalTo(2f))
                add(PathNode.Close)
            }
            addPath(nodes, pathFillType = DefaultFillType, fill = fillColor)
        }.build()
        return imageVector.also { cachedRemoveIcon = it }
    }

package app.finance.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui3.FinancialReportsLoader
import com.melvaza.churchos.finance.model.FinancialReportRow
import com.melvaza.churchos.finance.model.FinancialReportsStats
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.TitledHeader
import app.ui.iconSurface
import app.ui.localized

/**
 * Holds the RemoveIcon vector once it has been built. It stays null until RemoveIcon is first
 * read, and every later read returns this same instance.
 */
private var cachedRemoveIcon: ImageVector? = null

/**
 * The finance module's "reports" section (ReportMenuHandler's reports flag): the year's weekly
 * report figures and the requests still waiting, from FinancialReportsLoader, over the recent
 * weekly reports.
 */
@Composable
fun FinancialReportsScreen(
    repository: FinanceApi,
    year: Int,
    onBack: () -> Unit
) {
    // These four holders are created once per composition and are not keyed on year. A change of
    // year therefore starts with whatever an earlier load left in them.
    val isLoading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val stats = remember { mutableStateOf<FinancialReportsStats?>(null) }
    val reports = remember { mutableStateOf<List<FinancialReportRow>?>(null) }

    // Keyed on the year, so picking another year cancels the running load and starts again.
    LaunchedEffect(year) {
        // The loader gets the holders themselves, not their values. Whatever it writes into them
        // is what the branches below read on the next recomposition.
        FinancialReportsLoader(year, repository, isLoading, error, stats, reports)
    }
    // Both system back and the arrow button at the top call the same onBack callback.
    BackHandler(onBack = onBack)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing)
    ) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = localized("Back")) }
        TitledHeader(
            title = localized("Financial Reports"),
            eyebrow = "FINANCIAL REPORT",
            subtitle = localized("Weekly collection reports and pending financial tasks.")
        )

        val current = stats.value
        // The spinner appears only while nothing is held in stats. If stats are already present,
        // loading keeps the cards on screen with no spinner.
        if (isLoading.value && current == null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = ColorTokens.accent())
            }
        } else if (error.value != null) {
            iconSurface {
                // Inside this branch the error is non-null, so orEmpty only turns the nullable
                // type into a String for Text.
                Text(text = error.value.orEmpty(), color = ColorTokens.textPrimary())
            }
        }
        // The title, cards and list all depend on stats. If only reports have arrived, nothing
        // below is drawn.
        if (current != null) {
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
                // height. A missing count or total reads as zero; a count above zero takes the
                // warning colour.
                val pendingClaims = current.pendingClaims ?: 0
                // Both pending counts are read once here, so the same number decides the text and
                // the colour of each card. For example, 3 shows "3" in the warning colour, and 0
                // or null shows "0" in the primary colour.
                val pendingPetty = current.pendingPetty ?: 0
                item { StatCard(label = localized("WEEKLY REPORTS"), value = "${current.weeklyReportCount ?: 0}") }
                item { StatCard(label = localized("LATEST OFFERING"), value = formatCurrency(current.latestOfferingTotal ?: 0.0, "MYR")) }
                item { StatCard(label = localized("PENDING CLAIMS"), value = "$pendingClaims", color = if (pendingClaims > 0) ColorTokens.warning() else ColorTokens.textPrimary()) }
                item { StatCard(label = localized("PENDING PETTY"), value = "$pendingPetty", color = if (pendingPetty > 0) ColorTokens.warning() else ColorTokens.textPrimary()) }
            }

            Text(
                text = localized("Recent Weekly Reports"),
                color = ColorTokens.textPrimary(),
                style = TextStyles.sectionTitle
            )

            // A null reports list is treated like an empty one. While stats are present but
            // reports are not, the empty message shows.
            val rows = reports.value.orEmpty()
            if (rows.isEmpty()) {
                iconSurface {
                    Text(text = localized("No weekly reports yet."), color = ColorTokens.textPrimary())
                }
            } else {
                // Zero padding on the surface lets the dividers run edge to edge, while each row
                // adds its own 16dp and 12dp padding.
                iconSurface(padding = 0.dp) {
                    Column {
                        // One row per report, headed by its week label, else its date, else "Report",
                        // with a divider between rows.
                        rows.forEachIndexed { index, row ->
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column {
                                    Text(row.weekLabel ?: row.date ?: localized("Report"), color = ColorTokens.textPrimary())
                                    // The caption shows only when a date is present, under
                                    // whichever title was chosen above.
                                    row.date?.let { Text(it, color = ColorTokens.textSecondary(), style = TextStyles.caption) }
                                }
                                // A missing total is formatted as 0.0, the same way as the
                                // latest-offering card.
                                Text(formatCurrency(row.offeringTotal ?: 0.0, "MYR"), color = ColorTokens.textPrimary(), fontWeight = FontWeight.SemiBold)
                            }
                            // For three rows, lastIndex is 2, so dividers follow the rows at index
                            // 0 and 1 and none follows the last.
                            if (index < rows.lastIndex) HorizontalDivider(color = ColorTokens.divider())
                        }
                    }
                }
            }
        }
    }
}

/**
 * A card with the label in the primary colour above the value in the section-title style. Callers
 * pass color only to mark a value, as the pending cards do.
 */
@Composable
fun StatCard(
    label: String,
    value: String,
    color: Color = ColorTokens.textPrimary()
) {
    iconSurface {
        Column {
            Text(text = label, color = ColorTokens.textPrimary())
            Text(text = value, color = color, style = TextStyles.sectionTitle)
        }
    }
}

/**
 * Builds a 24dp Filled.Remove vector on its first read and reuses it afterwards through
 * cachedRemoveIcon.
 */
val RemoveIcon: ImageVector
    get() {
        cachedRemoveIcon?.let { return it }
        val imageVector = ImageVector.Builder(
            name = "Filled.Remove", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false
        ).apply {
            val fillColor = SolidColor(Color(0xFF000000))
            // 32 is only the starting capacity of the list, and six nodes are added.
            val nodes = ArrayList<PathNode>(32).apply {
                // The path starts at (19,13), runs left to x 5, up 2 to y 11, right 14 to x 19,
                // and down 2 back to the start. That closes a 14 by 2 bar centred in the 24 by 24
                // viewport.
                add(PathNode.MoveTo(19f, 13f))
                add(PathNode.HorizontalTo(5f))
                add(PathNode.RelativeVerticalTo(-2f))
                add(PathNode.RelativeHorizontalTo(14f))
                add(PathNode.RelativeVerticalTo(2f))
                add(PathNode.Close)
            }
            addPath(nodes, pathFillType = DefaultFillType, fill = fillColor)
        }.build()
        // The vector is stored in the cache before it is returned, so the builder runs only while
        // the cache is still null.
        return imageVector.also { cachedRemoveIcon = it }
    }

/*
 * Renders one year's budget overview and the full-screen drill-downs reached from it, all fed by a
 * ChurchBudgetViewModel. BudgetScreen collects the view model's flows and reloads the budget
 * whenever the year changes. It then draws the management screen, one overlay held in local state,
 * or the scrolling overview of stat cards and group cards, in that order of priority. Overlays
 * form a small stack: a group opens its sections, a section opens its lines, and the unmatched
 * list opens the tagging screen. Line taps go to openItemEditor, and a line detail dialog is drawn
 * over whichever view is showing while the view model holds a detail.
 */
@file:JvmName("BudgetScreens")

package app.finance.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.CategorySubcategories
import app.finance.api.ReportSchema
import com.melvaza.churchos.finance.model.BudgetLineDetailResponse
import com.melvaza.churchos.finance.model.FinanceBudgetItem
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction
import app.ui.AppCard as ContentCard
import app.ui.ScreenHeader as PageHeader
import app.ui.CurrencyFormatter.formatAmount
import app.ui.tr
import app.ui.tr as trText
import app.ui.theme.TextStyles as AppType
import app.ui.theme.ThemeSpacing as Spacing
import app.ui.theme.dangerColor
import app.ui.theme.textStrongColor as headingColor
import app.ui.theme.mutedTextColor
import app.ui.theme.textSecondaryColor as secondaryTextColor
import app.ui.theme.successColor
import app.finance.viewmodel.ChurchBudgetViewModel
import app.finance.viewmodel.HierarchicalBudgetCategory as BudgetGroup
import app.finance.viewmodel.HierarchicalBudgetSubSection as BudgetSection
import app.finance.viewmodel.TransactionCategories.extractCategoryCode as findBudgetCode
import ui.BudgetOverlay
import java.util.Locale
import com.melvaza.churchos.R

/**
 * Cache for getPublicIcon: null until the first call builds the vector, then holding that same
 * instance for all later calls.
 */
private var publicIcon: ImageVector? = null

/**
 * Collapsible card for one budget group: the header shows spent against total, and tapping it
 * flips the local expansion flag. When expanded, every item of categoryGroups is listed as a
 * BudgetItemRow that forwards its tap to onItemClick. A Details button calling onAction appears
 * only when budgetEntries is not empty, so groups without subsections offer no drill-down.
 */
@Composable
fun BudgetProgressBar(
    title: String,
    total: Double,
    spent: Double,
    categoryGroups: List<FinanceBudgetItem>,
    budgetEntries: List<BudgetSection>,
    initiallyExpanded: Boolean,
    onItemClick: (FinanceBudgetItem) -> Unit,
    onAction: () -> Unit
) {
    // Expansion follows the caller's default again whenever that default changes
    val expanded = remember(initiallyExpanded) { mutableStateOf(initiallyExpanded) }
    ContentCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
            // The whole header row is the toggle target; the title takes the spare width so the
            // amounts stay at the right edge.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title, modifier = Modifier.weight(1f), style = AppType.label)
                // The currency code is fixed to MYR for both figures, e.g. spent 1500 and total
                // 2000 show as the two formatted amounts joined by a slash.
                Text(formatCurrency(spent, "MYR") + " / " + formatCurrency(total, "MYR"), style = AppType.caption)
            }
            if (expanded.value) {
                // Rows come in the order categoryGroups holds them; no sorting happens here,
                // unlike the all-lines list.
                categoryGroups.forEach { item -> BudgetItemRow(item, onClick = { onItemClick(item) }) }
                if (budgetEntries.isNotEmpty()) {
                    TextButton(onClick = onAction) { Text(tr("Details")) }
                }
            }
        }
    }
}

/**
 * Full-screen list of every budget line across all groups, merged and ordered by code, under a
 * back bar.
 */
@Composable
fun YearChipRow(groups: List<BudgetGroup>, onBack: () -> Unit, onItemClick: (FinanceBudgetItem) -> Unit) {
    // Flattening and sorting are remembered per groups instance, so they rerun only when a new
    // list arrives, not on every recomposition.
    val allItems = remember(groups) {
        groups.flatMap { it.items }.sortedWith(compareBy { it.code })
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(Spacing.screen),
        contentPadding = PaddingValues(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(Spacing.small)
    ) {
        // The bar is the first lazy item, so it scrolls away with the lines instead of staying
        // pinned.
        item { TopBar(title = tr("All budget lines"), onBack = onBack) }
        items(allItems) { item -> BudgetItemRow(item, onClick = { onItemClick(item) }) }
    }
}

/**
 * Dialog for one line's detail; both the Close button and an outside dismiss call onDismiss. While
 * isLoading it shows only a spinner; otherwise the response is printed through its toString.
 */
@Composable
fun BudgetLineDetailSheet(
    response: BudgetLineDetailResponse,
    isLoading: Boolean,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(tr("Close")) }
        },
        title = { Text(tr("Budget line")) },
        text = {
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                Text(response.toString())
            }
        }
    )
}

/**
 * One tappable line row. The left column stacks code and name, then the section and remark when
 * they have text; the right column shows the actual amount and, below it, the allocated amount
 * through a string resource.
 */
@Composable
fun BudgetItemRow(item: FinanceBudgetItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // Code and name are joined with a middle dot before translation, so the lookup
            // receives the combined text.
            Text(
                trText(item.code + " \u00b7 " + item.name),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppType.label
            )
            // The local copy lets the null and blank checks run once; a null or blank section adds
            // no line.
            val section = item.section
            if (section != null && section.isNotBlank()) {
                Text(tr(item.section ?: ""), color = mutedTextColor(), style = AppType.caption)
            }
            // An empty or whitespace-only remark adds no line.
            if (item.remark.isNotBlank()) {
                Text(item.remark, color = secondaryTextColor(), style = AppType.caption)
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            // displayActual drives both the text and the overspend check, while amount is the
            // allocation it is compared against.
            val displayActual = formatCurrency(item.displayActual, "MYR")
            // The amount style is resized to the label's font size and line height so the figure
            // lines up with the code and name on the left.
            val actualStyle = AppType.amount.copy(
                fontSize = AppType.label.fontSize,
                fontWeight = FontWeight.SemiBold,
                lineHeight = AppType.label.lineHeight
            )
            // Spending above the allocated amount is highlighted
            val actualColor = if (item.displayActual > item.amount) {
                // E.g. actual 1200 against amount 1000 picks the danger color; exactly 1000 stays
                // on the normal surface color.
                dangerColor()
            } else {
                MaterialTheme.colorScheme.onSurface
            }
            Text(displayActual, color = actualColor, style = actualStyle)
            // The formatted MYR allocation fills the string resource's placeholder.
            val amount = stringResource(R.string.txt_amount_1_s, formatCurrency(item.amount, "MYR"))
            val amountStyle = AppType.amount.copy(
                fontSize = AppType.caption.fontSize,
                fontWeight = AppType.caption.fontWeight,
                lineHeight = AppType.caption.lineHeight
            )
            Text(amount, color = mutedTextColor(), style = amountStyle)
        }
    }
}

/**
 * Full-screen list of one section's line items in their stored order, each row forwarding its tap
 * to onItemClick, under a back bar titled with the section name.
 */
@Composable
fun CategoryCard(section: BudgetSection, onBack: () -> Unit, onItemClick: (FinanceBudgetItem) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(Spacing.screen),
        contentPadding = PaddingValues(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(Spacing.small)
    ) {
        item { TopBar(title = section.name, onBack = onBack) }
        items(section.lineItems) { item -> BudgetItemRow(item, onClick = { onItemClick(item) }) }
    }
}

/**
 * Entry screen for a year's budget. Each collectAsState read recomposes this function when the
 * view model emits, and the local flags showManage and overlay decide which single view is drawn.
 */
@Composable
fun BudgetScreen(
    viewModel: ChurchBudgetViewModel,
    year: Int,
    onYearSelected: (Int) -> Unit,
    availableYears: List<Int>,
    modifier: Modifier = Modifier,
    flag: Boolean = false
) {
    // flag is copied into the view model's canEdit each time it changes, so editing permission
    // follows the caller; the same flag decides below whether unmatched expenses can be tapped.
    LaunchedEffect(flag) { viewModel.canEdit = flag }
    val groups by viewModel.groups.collectAsState()
    // totalBudget stays a State rather than a delegated value and is read through readDouble,
    // which needs its value to be numeric.
    val totalBudget = viewModel.totalBudget.collectAsState()
    val totalActual by viewModel.totalActual.collectAsState()
    viewModel.items.collectAsState()
    val lineCount by viewModel.lineCount.collectAsState()
    val unmatchedCount by viewModel.unmatchedCount.collectAsState()
    val unmatchedTransactions by viewModel.unmatchedTransactions.collectAsState()
    val lineDetail by viewModel.lineDetail.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isDetailLoading by viewModel.isProcessing.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    // Screens at least 600 dp wide get the wider outer padding.
    val isWide = LocalConfiguration.current.screenWidthDp >= 600
    // showManage, overlay and expandAll live only in this composition, so they reset when the
    // screen leaves it.
    var showManage by remember { mutableStateOf(false) }
    var overlay by remember { mutableStateOf<BudgetOverlay?>(null) }
    // Starts true, so every group card opens expanded until the user collapses them.
    val expandAll = remember { mutableStateOf(true) }
    // Runs on first composition and again on every year change; the Retry button calls the same
    // load for the current year.
    LaunchedEffect(year) { viewModel.reloadBudget(year) }

    if (showManage) {
        // The management screen is the overload taking year, view model and a back callback;
        // returning right after it keeps the overview and overlays from composing beneath it.
        BudgetScreen(year, viewModel, onBack = { showManage = false })
        return
    }

    // An open overlay replaces the overview entirely
    val currentOverlay = overlay
    // Reading overlay into a local val lets the when smart-cast it, and each nested callback
    // captures the overlay it was created from.
    if (currentOverlay != null) {
        // Section detail stores its parent group overlay, so back from a section returns to that
        // group's list instead of the overview.
        when (currentOverlay) {
            is BudgetOverlay.GroupDetail -> BudgetLineCard(
                group = currentOverlay.group,
                onBack = { overlay = null },
                onSectionClick = { section -> overlay = BudgetOverlay.SectionDetail(currentOverlay, section) }
            )
            is BudgetOverlay.SectionDetail -> CategoryCard(
                section = currentOverlay.section,
                onBack = { overlay = currentOverlay.parent },
                onItemClick = { item -> viewModel.openItemEditor(year, item) }
            )
            // Item taps here and in section detail go to openItemEditor with the current year, the
            // same handler the group cards use.
            BudgetOverlay.AllLines -> YearChipRow(
                groups = groups,
                onBack = { overlay = null },
                onItemClick = { item -> viewModel.openItemEditor(year, item) }
            )
            // Tapping a transaction replaces this list with a Tagging overlay; finishing or
            // leaving tagging clears the overlay, which returns to the overview rather than to
            // this list.
            BudgetOverlay.UnmatchedList -> UnmatchedList(
                entries = unmatchedTransactions,
                year = year,
                canTag = flag,
                onAction = { overlay = null },
                onItemClick = { transaction -> overlay = BudgetOverlay.Tagging(transaction) }
            )
            is BudgetOverlay.Tagging -> UnmatchedTransactionCard(
                viewModel = viewModel,
                transaction = currentOverlay.transaction,
                year = year,
                onAction = { overlay = null }
            )
        }
        // The detail dialog is drawn over the overlay as well, since the early return below skips
        // the one at the end of the overview.
        lineDetail?.let { detail ->
            BudgetLineDetailSheet(detail, isDetailLoading, onDismiss = { viewModel.closeLineDetail() })
        }
        return
    }

    // The overview scrolls as one column: header, four stat cards, unmatched banner, list
    // controls, any error, then the groups.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(if (isWide) Spacing.screenWide else Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.large)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The second argument is passed untranslated, unlike the title and subtitle.
                PageHeader(
                    tr("Budget"),
                    "DEPARTMENT BUDGETS",
                    tr("Allocated budgets, actual spending, and variances."),
                    Modifier.weight(1f)
                )
                YearSelector(year, onYearSelected, availableYears)
            }
            // Opens the management screen by setting showManage; its back callback clears the flag
            // and brings this overview back.
            TextButton(onClick = { showManage = true }, modifier = Modifier.height(36.dp)) {
                Text(tr("Manage"))
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.Top
            ) {
                val allocationLabel = tr("ANNUAL ALLOCATION")
                // Example: a total budget of 10000 over 40 lines shows the formatted 10000, with
                // lineCount filling the caption's placeholder.
                val allocationValue = formatAmount(readDouble(totalBudget))
                val allocationCaption = stringResource(R.string.txt_allocation_caption_1_s, lineCount)
                StatCard(
                    allocationLabel,
                    allocationValue,
                    MaterialTheme.colorScheme.onSurface,
                    allocationCaption,
                    modifier = Modifier.weight(1f)
                )
                val actualLabel = tr("ACTUAL")
                val actualValue = formatAmount(totalActual)
                // Falls back to 0.0 when the budget is zero or negative, so no division by zero
                // happens; e.g. budget 10000 and actual 2500 give 25.0.
                val usedPercent = if (readDouble(totalBudget) > 0.0) {
                    totalActual / readDouble(totalBudget) * 100
                } else {
                    0.0
                }
                // String.format without a Locale uses the device's default locale, so the decimal
                // separator follows it; the doubled percent sign prints a literal percent.
                val actualCaption = String.format(tr("%.1f%% used"), usedPercent)
                StatCard(actualLabel, actualValue, dangerColor(), actualCaption, modifier = Modifier.weight(1f))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.Top
            ) {
                val remainingLabel = tr("REMAINING")
                // Remaining is budget minus actual and can go negative: budget 10000 with actual
                // 12000 gives -2000.
                val remainingValue = formatAmount(readDouble(totalBudget) - totalActual)
                // The same example gives a caption of -20.0% available; with no positive budget
                // the caption is an em dash instead of a percentage.
                val remainingCaption = if (readDouble(totalBudget) > 0.0) {
                    String.format(
                        tr("%.1f%% available"),
                        (readDouble(totalBudget) - totalActual) / readDouble(totalBudget) * 100
                    )
                } else {
                    "\u2014"
                }
                // Zero remaining still counts as within budget and gets the success color; only an
                // overspend turns it to the danger color.
                val remainingColor = if (readDouble(totalBudget) - totalActual >= 0.0) {
                    successColor()
                } else {
                    dangerColor()
                }
                StatCard(
                    remainingLabel,
                    remainingValue,
                    remainingColor,
                    remainingCaption,
                    modifier = Modifier.weight(1f)
                )
                val unmatchedLabel = tr("UNMATCHED EXPENSES")
                val unmatchedValue = unmatchedCount.toString()
                val unmatchedCaption = tr("Needs code tag")
                StatCard(
                    unmatchedLabel,
                    unmatchedValue,
                    secondaryTextColor(),
                    unmatchedCaption,
                    modifier = Modifier.weight(1f)
                )
            }
        }
        // The banner appears only when at least one unmatched expense exists, and tapping it opens
        // the unmatched list overlay.
        if (unmatchedCount > 0) {
            ContentCard(
                modifier = Modifier.fillMaxWidth().clickable { overlay = BudgetOverlay.UnmatchedList }
            ) {
                Text(tr("Unmatched expenses") + ": " + unmatchedCount, color = dangerColor())
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            TextButton(onClick = { overlay = BudgetOverlay.AllLines }) {
                Text(tr("All budget lines"))
            }
            // Toggling expandAll changes the remember key inside every group card, so each card
            // drops its own toggled state and takes the new value.
            TextButton(onClick = { expandAll.value = !expandAll.value }) {
                Text(if (expandAll.value) tr("Collapse all") else tr("Expand all"))
            }
        }
        // An error message stays on the overview beside any groups already loaded, with a retry
        // that reloads the current year.
        error?.let { message ->
            Column {
                Text(message, color = dangerColor(), style = AppType.body)
                TextButton(onClick = { viewModel.reloadBudget(year) }) {
                    Text(tr("Retry"))
                }
            }
        }
        // The spinner shows only for a load with nothing loaded yet; during a reload the existing
        // groups stay on screen.
        if (isLoading && groups.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxWidth().height(120.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (groups.isEmpty()) {
            // Reached only when not loading and the year has no groups.
            ContentCard(modifier = Modifier.fillMaxWidth()) {
                Text(String.format(tr("No budget for %d"), year), color = mutedTextColor())
            }
        } else {
            // Each group becomes one collapsible card; its Details action opens the group overlay
            // listing its subsections.
            groups.forEach { group ->
                BudgetProgressBar(
                    title = group.name,
                    total = group.totalBudget,
                    spent = group.totalActual,
                    categoryGroups = group.items,
                    budgetEntries = group.subSections,
                    initiallyExpanded = expandAll.value,
                    onItemClick = { item -> viewModel.openItemEditor(year, item) },
                    onAction = { overlay = BudgetOverlay.GroupDetail(group) }
                )
            }
        }
    }
    // Shown over the overview whenever the view model holds a line detail; dismissing asks the
    // view model to close it rather than clearing local state.
    lineDetail?.let { detail ->
        BudgetLineDetailSheet(detail, isDetailLoading, onDismiss = { viewModel.closeLineDetail() })
    }
}

/** One figure of the budget overview: its label, the value in [color] and a caption under it. */
@Composable
private fun StatCard(label: String, value: String, color: Color, caption: String, modifier: Modifier = Modifier) {
    ContentCard(modifier = modifier) {
        Text(label, color = mutedTextColor(), style = AppType.caption)
        Text(value, color = color, style = AppType.amount)
        Text(caption, color = secondaryTextColor(), style = AppType.caption)
    }
}

/**
 * Reads a State whose value is any Number and widens it to Double, so Int or Long totals work too;
 * a null or non-numeric value makes the cast throw.
 */
fun readDouble(state: State<*>): Double = (state.value as Number).toDouble()

/**
 * Back bar shared by the full-screen lists: an auto-mirrored back arrow, which flips for
 * right-to-left layouts, and the title filling the remaining width. backLabel is the arrow's
 * accessibility description and defaults to the translated Back.
 */
@Composable
fun TopBar(title: String, onBack: () -> Unit, backLabel: String = tr("Back")) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = backLabel)
        }
        Text(text = title, modifier = Modifier.weight(1f), color = headingColor(), style = AppType.title)
    }
}

/**
 * Lists one group's subsections as tappable labels, none checked or muted, each tap handing the
 * section to onSectionClick; the group's own items are not listed here.
 */
@Composable
fun BudgetLineCard(group: BudgetGroup, onBack: () -> Unit, onSectionClick: (BudgetSection) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(Spacing.screen),
        contentPadding = PaddingValues(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium)
    ) {
        item { TopBar(title = group.name, onBack = onBack) }
        items(group.subSections) { section ->
            SectionLabel(section.name, showCheck = false, muted = false, enabled = true, onClick = { onSectionClick(section) })
        }
    }
}

/**
 * Lists unmatched transactions by id. System back and the top bar's back both call onAction, and
 * rows are tappable only when canTag is true, so without it the list is read-only.
 */
@Composable
fun UnmatchedList(
    entries: List<UnmatchedBudgetTransaction>,
    year: Int,
    canTag: Boolean,
    onAction: () -> Unit,
    onItemClick: (UnmatchedBudgetTransaction) -> Unit
) {
    BackHandler(onBack = onAction)
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(Spacing.screen),
        contentPadding = PaddingValues(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(Spacing.small)
    ) {
        item { TopBar(title = tr("Unmatched expenses"), onBack = onAction) }
        items(entries) { transaction ->
            SectionLabel(
                transaction.id,
                showCheck = false,
                muted = false,
                enabled = canTag,
                onClick = { onItemClick(transaction) }
            )
        }
    }
}

/**
 * Tagging screen for one unmatched transaction: it loads the year's codes, filters them by the
 * typed query, and once the user picks a code and confirms, asks the view model to assign it. The
 * screen closes through onAction only when the assignment reports success.
 */
@Composable
fun UnmatchedTransactionCard(
    viewModel: ChurchBudgetViewModel,
    transaction: UnmatchedBudgetTransaction,
    year: Int,
    onAction: () -> Unit
) {
    val availableCodes by viewModel.categories.collectAsState()
    val isSaving by viewModel.isSaving.collectAsState()
    // Category and subcategory selections are keyed on the transaction id, so another transaction
    // starts them empty; the query, chosen code and dialog flag are kept across transactions.
    val selectedCategory = remember(transaction.id) { mutableStateOf<String?>(null) }
    val selectedSubcategory = remember(transaction.id) { mutableStateOf<String?>(null) }
    val codeQuery = remember { mutableStateOf("") }
    val selectedCode = remember { mutableStateOf<String?>(null) }
    val showConfirm = remember { mutableStateOf(false) }
    // Codes are reloaded whenever the year changes; until then availableCodes holds whatever the
    // view model last published.
    LaunchedEffect(year) { viewModel.loadAvailableCodes(year) }
    // While saving this handler is disabled, so system back is not routed to onAction; the top
    // bar's back is guarded the same way.
    BackHandler(enabled = !isSaving, onBack = onAction)
    // Trimming and lower-casing with Locale.ROOT keeps matching independent of the device locale,
    // e.g. " Ab " becomes "ab".
    val query = codeQuery.value.trim().lowercase(Locale.ROOT)
    // Codes without a catalog entry are shown with a translated label
    val codeLabels = availableCodes.associateWith { code ->
        if (findBudgetCode(code) == null) tr(code) else code
    }
    // An empty query keeps every code; otherwise a code stays when either its raw text or its
    // shown label contains the query, so translated labels are searchable too.
    val filteredCodes = if (query.isEmpty()) {
        availableCodes
    } else {
        availableCodes.filter { code ->
            code.lowercase(Locale.ROOT).contains(query) ||
                codeLabels.getValue(code).lowercase(Locale.ROOT).contains(query)
        }
    }
    // Codes found in the catalog are listed first and the rest after them, each part keeping its
    // filtered order.
    val knownCodes = filteredCodes.filter { findBudgetCode(it) != null }
    val otherCodes = filteredCodes.filter { findBudgetCode(it) == null }
    // Remembered per onAction so the same callback reaches assignCode across recompositions. On
    // success it clears the chosen code and leaves the screen; on failure the screen stays open
    // and the second argument is ignored.
    val onResult: (Boolean, String?) -> Unit = remember(onAction) {
        { success, _ ->
            if (success) {
                selectedCode.value = null
                onAction()
            }
        }
    }
    // Subcategories are looked up from the view model's form data under the expense schema only
    // when a category is selected; with none the list is empty.
    val subcategories = selectedCategory.value?.let { category ->
        CategorySubcategories.findSubcategories(viewModel.formData, ReportSchema.EXPENSE, category)
    } ?: emptyList()
    // The box centers the list, whose width is capped at 680 dp so rows don't stretch across wide
    // screens.
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopCenter
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().widthIn(max = 680.dp).padding(horizontal = Spacing.screen),
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium)
        ) {
            // The bar's back is ignored while saving, matching the disabled system back handler.
            item { TopBar(title = tr("Tag expense"), onBack = { if (!isSaving) onAction() }) }
            item {
                OutlinedTextField(
                    value = codeQuery.value,
                    onValueChange = { codeQuery.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isSaving,
                    singleLine = true
                )
            }
            // Tapping a subcategory only marks it checked; it is not passed to the assignment call
            // below.
            items(subcategories) { subcategory ->
                SectionLabel(
                    subcategory,
                    showCheck = selectedSubcategory.value == subcategory,
                    muted = false,
                    enabled = !isSaving,
                    onClick = { selectedSubcategory.value = subcategory }
                )
            }
            // Catalog codes show as normal text and the others muted; tapping one records it as
            // the chosen code and opens the confirmation dialog.
            items(knownCodes + otherCodes) { code ->
                SectionLabel(
                    codeLabels.getValue(code),
                    showCheck = selectedCode.value == code,
                    muted = findBudgetCode(code) == null,
                    enabled = !isSaving,
                    onClick = {
                        selectedCode.value = code
                        showConfirm.value = true
                    }
                )
            }
        }
    }
    // Confirm hides the dialog before calling assignCode, so one choice is sent once; Cancel and
    // an outside tap hide it but keep the chosen code checked.
    if (showConfirm.value) {
        AlertDialog(
            onDismissRequest = { showConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm.value = false
                    selectedCode.value?.let { code -> viewModel.assignCode(year, transaction, code, onResult) }
                }) {
                    Text(tr("Assign"))
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirm.value = false }) { Text(tr("Cancel")) }
            },
            title = { Text(tr("Assign budget code")) },
            text = { Text(tr("Tag this expense with the selected code?")) }
        )
    }
}

/**
 * Card row used for sections, transactions, subcategories and codes. Only an enabled label gets a
 * click modifier, so a disabled one ignores taps; muted switches to the muted text color, and
 * showCheck adds a trailing check icon with no accessibility description.
 */
@Composable
fun SectionLabel(text: String, showCheck: Boolean, muted: Boolean, enabled: Boolean, onClick: () -> Unit) {
    ContentCard(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text,
                modifier = Modifier.weight(1f),
                color = if (muted) mutedTextColor() else MaterialTheme.colorScheme.onSurface
            )
            if (showCheck) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        }
    }
}

/**
 * Builds the 24 by 24 vector once, from a black-filled path in a 24-unit viewport, and caches it
 * in publicIcon; every later call returns the cached instance without rebuilding.
 */
fun getPublicIcon(): ImageVector {
    publicIcon?.let { return it }
    val icon = ImageVector.Builder(
        name = "Filled.Public",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).path(fill = SolidColor(Color.Black)) {
        // The path mixes absolute and relative commands in that viewport; each close ends one
        // sub-path.
        moveTo(12f, 2f)
        curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
        reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
        reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
        reflectiveCurveTo(17.52f, 2f, 12f, 2f)
        close()
        moveTo(11f, 19.93f)
        curveToRelative(-3.95f, -0.49f, -7f, -3.85f, -7f, -7.93f)
        curveToRelative(0f, -0.62f, 0.08f, -1.21f, 0.21f, -1.79f)
        lineTo(9f, 15f)
        verticalLineToRelative(1f)
        curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
        verticalLineToRelative(1.93f)
        close()
        moveTo(17.9f, 17.39f)
        curveToRelative(-0.26f, -0.81f, -1f, -1.39f, -1.9f, -1.39f)
        horizontalLineToRelative(-1f)
        verticalLineToRelative(-3f)
        curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
        lineTo(8f, 12f)
        verticalLineToRelative(-2f)
        horizontalLineToRelative(2f)
        curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
        lineTo(11f, 7f)
        horizontalLineToRelative(2f)
        curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
        verticalLineToRelative(-0.41f)
        curveToRelative(2.93f, 1.19f, 5f, 4.06f, 5f, 7.41f)
        curveToRelative(0f, 2.08f, -0.8f, 3.97f, -2.1f, 5.39f)
        close()
    }.build()
    // Storing the result is what lets the early return above serve later calls.
    publicIcon = icon
    return icon
}

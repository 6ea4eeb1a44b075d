/*
 * Draws the bank transaction list and the dialogs for editing one transaction or splitting it into
 * several allocated lines. BankTransactionsScreen collects the view model's state flows, filters
 * rows locally by type, month and search text, and hands the result to a lazy list. When the view
 * model's editingRow is non-null, BankTransactionEditDialog is shown; its split action closes that
 * editor and stores the row in local state, which fetches a split suggestion and then shows
 * SplitEditorDialog. Failures reported by save, delete, restore, review and split calls all write
 * one shared errorMessage state, which drives a single message dialog.
 */
@file:JvmName("BankTransactionScreenKt")

package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.api.CategoryLabels
import app.finance.api.SplitRules
import app.finance.api.WeeklyMatchCandidate
import app.finance.api.WeeklyMatchItem
import app.ui.localized
import app.finance.viewmodel.BankTransactionsViewModel
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.theme.accentColor
import app.ui.theme.ColorTokens.ink as bodyTextColor
import app.ui.theme.ColorTokens.chipBackground as chipBackgroundColor
import app.ui.theme.ColorTokens.expense as expenseColor
import app.ui.theme.ColorTokens.highlight as highlightColor
import app.ui.theme.ColorTokens.income as incomeColor
import app.ui.theme.mutedTextColor
import app.ui.theme.ColorTokens.onAccent as onAccentColor
import app.ui.theme.ColorTokens.secondaryText as secondaryTextColor
import app.ui.theme.warningColor
import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.finance.model.SplitDraft
import java.util.Locale
import kotlin.math.roundToLong
import com.melvaza.churchos.R

@JvmField
var cachedGraphic: androidx.compose.ui.graphics.vector.ImageVector? = null

/**
 * Stacks a label, passed through localized and drawn in the muted label style, above its value in
 * the body style.
 */
@Composable
fun LabelValue(label: String, value: String) {
    Column {
        Text(
            text = localized(label),
            color = mutedTextColor(),
            style = TextStyles.labelStyle
        )
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            style = TextStyles.bodyStyle
        )
    }
}

/**
 * Selection switches the background, text colour and weight together. Because clickable is applied
 * before padding, the padded area also responds to taps, so the whole pill is the touch target.
 */
@Composable
fun FilterPill(label: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(if (selected) highlightColor() else chipBackgroundColor())
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        Text(
            text = localized(label),
            color = if (selected) onAccentColor() else bodyTextColor(),
            style = TextStyles.captionStyle.copy(
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        )
    }
}

/**
 * Dialog for dividing one transaction into split lines, either from a matched candidate or by
 * hand. Selection, note, error and starting drafts are remembered per row. Totals are recomputed
 * from the editable drafts on every recomposition and feed canSave, which the confirm button
 * receives together with the shared state holders.
 */
@Composable
fun SplitEditorDialog(
    row: BankTransactionRow,
    budgetTargets: List<String>,
    isSaving: Boolean,
    onDismiss: () -> Unit,
    onApplyCandidate: (WeeklyMatchCandidate) -> Unit,
    suggestion: WeeklyMatchItem?,
    candidates: List<WeeklyMatchCandidate>,
    onSave: (List<SplitDraft>, WeeklyMatchCandidate?, String) -> Unit
) {
    // Only exact or difference matches preselect their first candidate.
    val selectedCandidate = remember(row) {
        // A null suggestion, any other status or an empty candidate list leaves the selection
        // null, which puts the dialog into manual mode, where at least two lines are needed.
        mutableStateOf(
            suggestion
                ?.takeIf { it.status == "exact" || it.status == "difference" }
                ?.candidates
                ?.firstOrNull()
        )
    }
    // Starts empty for each row. The confirm button and the content receive the same holder, so
    // text typed in the content is what the save path reads.
    val note = remember(row) { mutableStateOf("") }
    // A null value means no split error; the holder is shared by the confirm button and the
    // content.
    val splitError = remember(row) { mutableStateOf<String?>(null) }
    // Built once per row from whatever candidate was preselected at that moment. Choosing another
    // candidate later does not rebuild these starting lines.
    val initialDrafts = remember(row) {
        val candidate = selectedCandidate.value
        if (candidate != null) {
            toSplitDrafts(candidate)
        } else {
            // With no candidate, the row's own category seeds the first line, except that "Belum
            // Dikategori" is replaced by "Persembahan". Two empty lines for "Persepuluhan" and
            // "Persembahan Khusus" are added for redistribution. Locale.US with "%.2f" always
            // writes a period decimal, e.g. 150.5 becomes "150.50" whatever the device locale.
            val category = if (row.category == "Belum Dikategori") "Persembahan" else row.category
            listOf(
                SplitDraft(
                    id = "line-1",
                    category = category,
                    subcategory = row.subcategory,
                    amount = String.format(Locale.US, "%.2f", row.amount)
                ),
                SplitDraft(id = "line-2", category = "Persepuluhan", amount = ""),
                SplitDraft(id = "line-3", category = "Persembahan Khusus", amount = "")
            )
        }
    }
    // A snapshot list, so edits made in the content recompose this dialog and refresh the totals
    // and canSave below. It is filled from initialDrafts on first composition.
    val drafts = remember { mutableStateListOf<SplitDraft>().apply { addAll(initialDrafts) } }
    val saveLabel = stringResource(R.string.txt_save_label)

    // Amounts are compared in cents to avoid floating point drift.
    val amountCents = remember(row.amount) { (row.amount * 100.0).roundToLong() }
    // Each line is rounded to cents before summing, e.g. 100.00 and 50.25 give 10000 + 5025 =
    // 15025.
    val allocatedCents = drafts.sumOf { (it.numericAmount * 100.0).roundToLong() }
    // Positive means part of the amount is still unallocated; negative means the lines exceed it.
    val remainingCents = amountCents - allocatedCents
    // Notes are only checked when a candidate is selected. Then any line whose category and
    // subcategory SplitRules.requiresNote flags blocks saving, whatever that line's note holds.
    val notesSatisfied = selectedCandidate.value == null ||
        drafts.none { SplitRules.requiresNote(it.category, it.subcategory) }
    val canSave = allocatedCents == amountCents &&
        drafts.size >= (if (selectedCandidate.value != null) 1 else 2) &&
        drafts.all { it.numericAmount > 0.0 } &&
        !(suggestion != null && (suggestion.alreadySplit || suggestion.locked)) &&
        notesSatisfied

    // Dismissing by tapping outside and the cancel button both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            SplitEditorConfirmButton(
                selectedCandidate = selectedCandidate,
                onApplyCandidate = onApplyCandidate,
                note = note,
                splitError = splitError,
                label = saveLabel,
                onSave = onSave,
                canSave = canSave,
                isSaving = isSaving,
                drafts = drafts
            )
        },
        dismissButton = { DialogCancelButton(onClick = onDismiss) },
        title = { SplitEditorTitle(row = row) },
        text = {
            SplitEditorContent(
                suggestion = suggestion,
                drafts = drafts,
                note = note,
                splitError = splitError,
                selectedCandidate = selectedCandidate,
                allocatedCents = allocatedCents,
                remainingCents = remainingCents,
                candidates = candidates,
                budgetTargets = budgetTargets
            )
        }
    )
}

/**
 * Turns a candidate's lines into editable drafts with sequential ids "line-1", "line-2" and so on,
 * in the same order. Amounts use the same two-decimal Locale.US format as manual drafts. The list
 * is presized to the line count.
 */
fun toSplitDrafts(candidate: WeeklyMatchCandidate): ArrayList<SplitDraft> {
    return candidate.lines.mapIndexedTo(ArrayList(candidate.lines.size)) { index, line ->
        val keepNote = line.isManual || SplitRules.requiresNote(line.category, line.subcategory)
        SplitDraft(
            id = "line-${index + 1}",
            category = line.category,
            subcategory = if (line.isManual) null else line.subcategory,
            amount = String.format(Locale.US, "%.2f", line.amount),
            note = if (keepNote) line.note.orEmpty() else null
        )
    }
}

/**
 * Category editor for one row. Its state is remembered without keys, so it lives as long as the
 * dialog stays in composition and is seeded from the row only on entry. The save button, title and
 * content all share these holders.
 */
@Composable
fun BankTransactionEditDialog(
    row: BankTransactionRow,
    header: @Composable () -> Unit,
    budgetTargets: List<String>,
    incomeCategories: List<String>,
    expenseCategories: List<String>,
    specialOfferingTypes: List<String>,
    isSaving: Boolean,
    canEdit: Boolean,
    onDismiss: () -> Unit,
    onCategoryApplied: (String) -> Unit,
    onSave: (String, String, String, String) -> Unit,
    onDelete: () -> Unit,
    onRestore: () -> Unit,
    needsBudgetReview: Boolean,
    onBudgetReviewed: (Boolean, String) -> Unit,
    onOpenSplitEditor: () -> Unit
) {
    // Null optional fields on the row start as empty strings, so the save button and the fields
    // never handle null.
    val category = remember { mutableStateOf(row.category) }
    val subcategory = remember { mutableStateOf(row.subcategory ?: "") }
    val specialOfferingReference = remember { mutableStateOf(row.specialOfferingReference ?: "") }
    // A null budgetReviewed on the row counts as not reviewed.
    val budgetReviewed = remember { mutableStateOf(row.budgetReviewed == true) }
    val showReviewConfirmation = remember { mutableStateOf(false) }
    val categoryMenuExpanded = remember { mutableStateOf(false) }
    val subcategoryMenuExpanded = remember { mutableStateOf(false) }
    val categorySubcategory = remember { mutableStateOf(row.categorySubcategory ?: "") }
    val categorySubcategoryMenuExpanded = remember { mutableStateOf(false) }

    // Drawn alongside the editor while the flag is set. Both dismissing and the close button clear
    // only this flag, so the editor stays open.
    if (showReviewConfirmation.value) {
        AlertDialog(
            onDismissRequest = { showReviewConfirmation.value = false },
            confirmButton = {
                BudgetReviewConfirmButton(
                    onBudgetReviewed = onBudgetReviewed,
                    showReviewConfirmation = showReviewConfirmation,
                    budgetReviewed = budgetReviewed
                )
            },
            dismissButton = { DialogCloseButton(onClick = { showReviewConfirmation.value = false }) },
            title = { BudgetReviewConfirmTitle() },
            text = { BudgetReviewConfirmText() }
        )
    }

    // Income rows offer the income category list and all other rows the expense list.
    val categoryOptions = if (row.isIncome) incomeCategories else expenseCategories
    val isSpecialOffering = category.value == "Persembahan Khusus"
    // These three category names, plus "Persembahan Khusus", make a subcategory mandatory.
    val isOfficeFund = category.value == "Persembahan Dana Jabatan" ||
        category.value == "Operasi Jabatan" ||
        category.value == "Dana Jabatan"
    val requiresSubcategory = isSpecialOffering || isOfficeFund
    // For example, "Persembahan Khusus" with a blank subcategory gives false, and so does "Belum
    // Dikategori" whatever its subcategory. This value goes only to the title; the save button
    // receives the raw inputs instead.
    val canSave = category.value != "Belum Dikategori" &&
        (!requiresSubcategory || !subcategory.value.isBlank())

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            EditDialogSaveButton(
                onSave = onSave,
                requiresSubcategory = requiresSubcategory,
                isSpecialOffering = isSpecialOffering,
                isSaving = isSaving,
                canEdit = canEdit,
                category = category,
                subcategory = subcategory,
                specialOfferingReference = specialOfferingReference,
                categorySubcategory = categorySubcategory
            )
        },
        dismissButton = { DialogCancelButton(onClick = onDismiss) },
        title = { EditDialogTitle(canSave = canSave) },
        text = {
            EditDialogContent(
                row = row,
                canEdit = canEdit,
                isSaving = isSaving,
                onRestore = onRestore,
                onCategoryApplied = onCategoryApplied,
                requiresSubcategory = requiresSubcategory,
                isSpecialOffering = isSpecialOffering,
                needsBudgetReview = needsBudgetReview,
                onOpenSplitEditor = onOpenSplitEditor,
                header = header,
                onDelete = onDelete,
                categoryMenuExpanded = categoryMenuExpanded,
                category = category,
                categoryOptions = categoryOptions,
                categorySubcategory = categorySubcategory,
                categorySubcategoryMenuExpanded = categorySubcategoryMenuExpanded,
                subcategoryMenuExpanded = subcategoryMenuExpanded,
                subcategory = subcategory,
                specialOfferingTypes = specialOfferingTypes,
                specialOfferingReference = specialOfferingReference,
                budgetReviewed = budgetReviewed,
                onBudgetReviewed = onBudgetReviewed,
                showReviewConfirmation = showReviewConfirmation
            )
        }
    )
}

@Composable
fun BankTransactionRowItem(row: BankTransactionRow, searchQuery: String, onClick: () -> Unit) {
    // The search text is trimmed and lowercased with the root locale, e.g. "  ABC " becomes "abc",
    // so matching does not depend on the device language.
    val query = searchQuery.trim().lowercase(Locale.ROOT)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = ThemeSpacing.rowPaddingHorizontal,
                vertical = ThemeSpacing.rowPaddingVertical
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            Text(
                text = displayDescription(row.description),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold)
            )
            // Each detail is capped at one line, and the description is capped at two.
            for (detail in row.details) {
                // Details containing the search text are highlighted.
                val matches = !query.isBlank() && detail.lowercase(Locale.ROOT).contains(query)
                Text(
                    text = detail,
                    color = if (matches) highlightColor() else bodyTextColor(),
                    maxLines = 1,
                    style = TextStyles.captionStyle.copy(fontSize = 11.sp)
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Date and category label are joined by a middle dot. The label comes from
                // CategoryLabels using the category and its categorySubcategory.
                Text(
                    text = "${row.date} \u00b7 ${CategoryLabels.label(row.category, row.categorySubcategory)}",
                    color = secondaryTextColor(),
                    style = TextStyles.captionStyle
                )
                // Copied to a local so the null check smart-casts; the dot and the accent-coloured
                // subcategory appear only when it is non-blank.
                val subcategory = row.subcategory
                if (!subcategory.isNullOrBlank()) {
                    Text(
                        text = "\u00b7",
                        color = mutedTextColor(),
                        style = TextStyles.captionStyle
                    )
                    Text(
                        text = subcategory,
                        color = accentColor(),
                        style = TextStyles.captionStyle.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
                // Small tinted badges: a warning-coloured one for rows needing review and an
                // accent-coloured one for rows with a suggested split. Both can appear together.
                if (row.needsReview) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(warningColor().copy(alpha = 0.15f))
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                    ) {
                        Text(
                            text = localized("REVIEW"),
                            color = warningColor(),
                            style = TextStyles.captionStyle.copy(fontSize = 9.sp, fontWeight = FontWeight.Bold)
                        )
                    }
                }
                if (row.splitSuggested) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(accentColor().copy(alpha = 0.15f))
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                    ) {
                        Text(
                            text = localized("SPLIT SUGGESTED"),
                            color = accentColor(),
                            style = TextStyles.captionStyle.copy(fontSize = 9.sp, fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }
        }
        // The amount is drawn as a positive value, and the direction is shown only by the sign
        // prefix and the colour.
        val sign = if (row.isIncome) "+ " else "- "
        val amountColor = if (row.isIncome) incomeColor() else expenseColor()
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = sign + formatCurrency(row.amount, "MYR"),
                color = amountColor,
                style = TextStyles.amountStyle.copy(
                    fontSize = TextStyles.bodyStyle.fontSize,
                    fontWeight = FontWeight.Bold,
                    lineHeight = TextStyles.bodyStyle.lineHeight
                )
            )
            // The running balance line is omitted when the row has none.
            val balanceAfter = row.balanceAfter
            if (balanceAfter != null) {
                Text(
                    text = formatCurrency(balanceAfter, "MYR"),
                    color = secondaryTextColor(),
                    style = TextStyles.amountStyle.copy(
                        fontSize = TextStyles.captionStyle.fontSize,
                        fontWeight = TextStyles.captionStyle.fontWeight,
                        lineHeight = TextStyles.captionStyle.lineHeight
                    )
                )
            }
        }
    }
}

/**
 * Entry point of the screen. It wires view model flows to the list and to up to four overlapping
 * dialogs: edit, budget-review confirm, split and error message.
 */
@Composable
fun BankTransactionsScreen(
    viewModel: BankTransactionsViewModel,
    selectedYear: Int,
    onYearSelected: (Int) -> Unit,
    availableYears: List<Int>,
    canEdit: Boolean,
    modifier: Modifier = Modifier
) {
    val rows = viewModel.rows.collectAsState()
    val budgetTargets = viewModel.budgetTargets.collectAsState()
    val incomeCategories = viewModel.incomeCategories.collectAsState()
    val expenseCategories = viewModel.expenseCategories.collectAsState()
    val specialOfferingTypes = viewModel.specialOfferingTypes.collectAsState()
    val totalIncome = viewModel.totalIncome.collectAsState()
    val totalExpenses = viewModel.totalExpenses.collectAsState()
    // Recomputed on every recomposition from the two collected totals.
    val netAmount = totalIncome.value - totalExpenses.value
    val openingBalance = viewModel.openingBalance.collectAsState()
    val closingBalance = viewModel.closingBalance.collectAsState()
    // Pushes edit permission into the view model whenever it changes.
    LaunchedEffect(canEdit) {
        viewModel.setCanEdit(canEdit)
    }
    val filterType = viewModel.filterType.collectAsState()
    val filterMonth = viewModel.filterMonth.collectAsState()
    val monthOptions = viewModel.monthOptions.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    val editingRow = viewModel.editingRow.collectAsState()
    val isSaving = viewModel.isSaving.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val statusMessage = viewModel.statusMessage.collectAsState()
    val splitEditorRow = remember { mutableStateOf<BankTransactionRow?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Screens at least 600 dp wide get the wider padding.
    val isWideScreen = LocalConfiguration.current.screenWidthDp >= 600
    // Reloads data each time the selected year changes, and on first composition.
    LaunchedEffect(selectedYear) {
        viewModel.loadYear(selectedYear)
    }
    val pendingRowId = viewModel.pendingRowId.collectAsState()
    // Re-run whenever the pending id, the rows or the loading flag change, so a pending row can
    // still be opened after its rows finish loading.
    LaunchedEffect(pendingRowId.value, rows.value, isLoading.value) {
        viewModel.openPendingRow(pendingRowId.value, rows.value, isLoading.value)
    }
    // Counted only when the row list instance changes, not on every recomposition.
    val reviewCount = remember(rows.value) { rows.value.count { it.needsReview } }
    // Local copy of the search text that filtering reads. The effect below overwrites it whenever
    // the view model's query changes.
    val searchInput = remember { mutableStateOf(searchQuery.value) }
    LaunchedEffect(searchQuery.value) {
        searchInput.value = searchQuery.value
    }
    val showFilters = remember { mutableStateOf(false) }
    val expandedRowIds = remember { mutableStateOf(emptySet<String>()) }

    // Recomputed only when rows, either filter or the local search text change. All three
    // conditions must hold for a row to stay.
    val filteredRows = remember(rows.value, filterType.value, filterMonth.value, searchInput.value) {
        val query = searchInput.value.trim().lowercase(Locale.ROOT)
        rows.value.filter { row ->
            val matchesType = when (filterType.value.lowercase(Locale.ROOT)) {
                "review" -> row.needsReview
                "income" -> row.isIncome
                "expenses" -> !row.isIncome
                else -> true
            }
            // A month value other than "all" is matched as a prefix of row.date, so it must share
            // the date strings' leading format.
            val matchesMonth = filterMonth.value == "all" || row.date.startsWith(filterMonth.value)
            val matchesQuery = if (query.isEmpty()) {
                true
            } else {
                // The searchable fields are joined with spaces before matching. A query can
                // therefore span the end of one field and the start of the next. Null optional
                // fields are skipped.
                buildList {
                    add(displayDescription(row.description))
                    addAll(row.details)
                    add(row.category)
                    row.categorySubcategory?.let { add(it) }
                    row.subcategory?.let { add(it) }
                    row.specialOfferingReference?.let { add(it) }
                    row.reference?.let { add(it) }
                }.joinToString(" ").lowercase(Locale.ROOT).contains(query)
            }
            matchesType && matchesMonth && matchesQuery
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(if (isWideScreen) ThemeSpacing.screenPaddingWide else ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.listSpacing)
    ) {
        bankTransactionListItems(
            reviewCount = reviewCount,
            canEdit = canEdit,
            filteredRows = filteredRows,
            selectedYear = selectedYear,
            onYearSelected = onYearSelected,
            availableYears = availableYears,
            netAmount = netAmount,
            totalIncome = totalIncome,
            totalExpenses = totalExpenses,
            openingBalance = openingBalance,
            closingBalance = closingBalance,
            filterType = filterType,
            viewModel = viewModel,
            searchQuery = searchQuery,
            monthOptions = monthOptions,
            filterMonth = filterMonth,
            showFilters = showFilters,
            expandedRowIds = expandedRowIds,
            isSaving = isSaving,
            errorMessage = errorMessage,
            rows = rows,
            isLoading = isLoading,
            statusMessage = statusMessage
        )
    }

    // Shown while the view model holds an editing row. Every callback captures this row.
    val row = editingRow.value
    if (row != null) {
        // Expenses whose reference has not been reviewed yet still need a budget review.
        val reviewedReferences = viewModel.reviewedReferences.value
        // When reviewedReferences is null, no review is required. Otherwise a null or empty
        // reference on an unreviewed expense always requires review.
        val needsBudgetReview = if (reviewedReferences != null && !row.isIncome && row.budgetReviewed != true) {
            val reference = row.reference
            reference.isNullOrEmpty() || !reviewedReferences.contains(reference)
        } else {
            false
        }
        BankTransactionEditDialog(
            row = row,
            header = { BankTransactionEditHeader(row = row, viewModel = viewModel) },
            budgetTargets = budgetTargets.value,
            incomeCategories = incomeCategories.value,
            expenseCategories = expenseCategories.value,
            specialOfferingTypes = specialOfferingTypes.value,
            isSaving = isSaving.value,
            canEdit = canEdit,
            onDismiss = { viewModel.closeEditor() },
            onCategoryApplied = { viewModel.applyCategory(row, it) },
            onSave = { category, subcategory, reference, categorySubcategory ->
                viewModel.saveRow(row, category, subcategory, reference, categorySubcategory) {
                    // Error text from any of these view model calls opens the shared message
                    // dialog.
                    errorMessage.value = it
                }
            },
            onDelete = { viewModel.deleteRow(row) { errorMessage.value = it } },
            onRestore = { viewModel.restoreRow(row) { errorMessage.value = it } },
            needsBudgetReview = needsBudgetReview,
            onBudgetReviewed = { reviewed, note ->
                viewModel.markBudgetReviewed(row, reviewed, note) { errorMessage.value = it }
            },
            onOpenSplitEditor = {
                viewModel.closeEditor()
                splitEditorRow.value = row
            }
        )
    }

    val splitRow = splitEditorRow.value
    if (splitRow != null) {
        // All split state is keyed by originalId, so choosing a different row starts with no
        // suggestion and no candidates.
        val suggestion = remember(splitRow.originalId) { mutableStateOf<WeeklyMatchItem?>(null) }
        // Rows without a suggested split open the editor at once. Suggested rows wait until
        // suggestSplit returns, and the editor then opens whether or not a suggestion came back.
        val showSplitEditor = remember(splitRow.originalId) { mutableStateOf(!splitRow.splitSuggested) }
        val otherCandidates = remember(splitRow.originalId) { mutableStateOf<List<WeeklyMatchCandidate>>(emptyList()) }
        LaunchedEffect(splitRow.originalId) {
            val result = viewModel.suggestSplit(splitRow)
            suggestion.value = result
            // A null result leaves an empty candidate list.
            otherCandidates.value = result?.candidates.orEmpty()
            showSplitEditor.value = true
        }
        if (showSplitEditor.value) {
            SplitEditorDialog(
                row = splitRow,
                budgetTargets = budgetTargets.value,
                isSaving = isSaving.value,
                onDismiss = { splitEditorRow.value = null },
                onApplyCandidate = { candidate ->
                    viewModel.applySplitCandidate(splitRow, candidate, onDone = { splitEditorRow.value = null }) {
                        errorMessage.value = it
                    }
                },
                suggestion = suggestion.value,
                candidates = otherCandidates.value,
                onSave = { drafts, candidate, note ->
                    viewModel.saveSplits(splitRow, drafts, candidate, note, onDone = { splitEditorRow.value = null }) {
                        errorMessage.value = it
                    }
                }
            )
        }
    }

    // One message dialog for all reported errors; closing it clears the message.
    val message = errorMessage.value
    if (message != null) {
        AlertDialog(
            onDismissRequest = { errorMessage.value = null },
            confirmButton = { DialogCloseButton(onClick = { errorMessage.value = null }) },
            title = { MessageDialogTitle() },
            text = { Text(message) }
        )
    }
}

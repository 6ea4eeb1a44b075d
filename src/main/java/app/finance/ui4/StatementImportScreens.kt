/*
 * Builds the screen that reads a bank or card statement file, turns its lines into import
 * candidates for the user to review, and writes the chosen lines to the ledger.
 * renderStatementImportScreen holds all working state in remembered MutableState values. File
 * loading, account choice, column mapping, statement paging and year shifts each update that state
 * and then call rebuildCandidates, which recomputes the whole candidate list. Parsed statements
 * supply signed lines directly, while plain rows go through user-chosen columns and date parsing;
 * both paths key each line, flag duplicates against existing entries and assign categories. The
 * smaller composables draw sections and report edits through callbacks, and the import and undo
 * actions call the store and then reset the state or report in it.
 */
@file:JvmName("StatementImportScreens")

package app.finance.ui4

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.data.FinanceAccess
import app.finance.data.FinanceStore
import app.finance.data.readStatementFile
import app.finance.model.Account
import app.finance.model.AccountType
import app.finance.model.Categorizer
import app.finance.model.DescriptionNormalizer
import app.finance.model.DuplicateState
import app.finance.model.PFSnapshot
import app.finance.model.ImportCandidate
import app.finance.model.ImportGroup
import app.finance.model.PFEntry
import app.finance.model.ParsedStatement
import app.finance.model.StatementColumns
import app.finance.model.StatementUtils
import app.finance.model.TransactionKind
import app.finance.model.accountBalance
import app.finance.model.formatMinor
import app.ui.AppCard
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import app.ui.TitledHeader
import app.finance.ui4.DateUtils.localDateOf
import app.ui.primaryButtonColors as buttonColorsOf
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * Shows whether the selected account agrees with a parsed statement. It draws nothing without an
 * account. It draws a single success caption when both checks pass and an opening balance exists.
 * Otherwise it draws a warning block whose button reports the balance gap and the card flag
 * through onAction.
 */
@Composable
fun renderStatementCheck(
    statement: ParsedStatement,
    account: Account?,
    title: String,
    transactions: List<PFEntry>,
    onAction: (Account, Long, Boolean) -> Unit,
) {
    account ?: return
    // Earliest line date, or null when the statement has no rows; with no rows or no opening
    // balance the gap counts as zero. startDate - 1 asks accountBalance for the balance one time
    // unit before the earliest line. Example: opening 10000 and a balance of 9500 at that point
    // give mismatch 500, which the text below shows as the account being at 10000 − 500 = 9500.
    val startDate = statement.rows.minOfOrNull { it.date }
    // Compares the statement's opening balance with the account's balance
    // the day before the statement's first line.
    val mismatch = if (statement.openingMinor == null || startDate == null) 0L
    else statement.openingMinor - accountBalance(account, transactions, startDate - 1)
    // Set when the statement says it is a card but the account type is anything other than
    // CREDIT_CARD. This alone is enough to show the warning block, even when the balances agree.
    val cardMismatch = statement.isCard && account.accountType != AccountType.CREDIT_CARD
    // Early exit when neither check fails. The success caption appears only if there was an
    // opening balance to compare, so a statement without one shows nothing at all.
    if (mismatch == 0L && !cardMismatch) {
        if (statement.openingMinor != null) Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.CheckCircle, null, modifier = Modifier.size(14.dp), tint = ColorTokens.success)
            Text(
                localized("This account's balance matches the statement."),
                color = ColorTokens.success,
                style = TextStyles.caption,
            )
        }
        return
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Info, null, modifier = Modifier.size(16.dp), tint = ColorTokens.warning)
            Text(localized("Check this account's setup"), color = ColorTokens.warning, style = TextStyles.body)
        }
        if (cardMismatch) Text(
            localized(
                "This is a credit card statement, but the account is not a Credit card account. " +
                    "On a card, charges add to what you owe and a payment reduces it."
            ),
            color = ColorTokens.inkSoft,
            style = TextStyles.caption,
        )
        // Shown only for a real gap. The account's own figure is recovered as opening minus
        // mismatch rather than computed again.
        if (mismatch != 0L && statement.openingMinor != null) Text(
            localized(
                "The statement starts at ${formatMinor(statement.openingMinor, title)}, but this account is at " +
                    "${formatMinor(statement.openingMinor - mismatch, title)} just before these lines. Balances will not match until " +
                    "the opening balance is corrected."
            ),
            color = ColorTokens.inkSoft,
            style = TextStyles.numeric.copy(
                fontSize = TextStyles.caption.fontSize,
                fontWeight = TextStyles.caption.fontWeight,
                lineHeight = TextStyles.caption.lineHeight,
            ),
        )
        // The label follows the card check first, so when both problems exist it reads as the type
        // fix. The callback still receives both the gap and the flag, so the caller can handle
        // them together.
        Button(
            onClick = { onAction(account, mismatch, cardMismatch) },
            colors = buttonColorsOf(ColorTokens.accent),
        ) { Text(localized(if (cardMismatch) "Fix account type" else "Fix opening balance")) }
    }
}

/**
 * Draws one candidate as a row: include checkbox, description, date, warnings, a category menu and
 * the signed amount. Edits never change the candidate in place. The checkbox hands a copy with the
 * new include flag to change, and a category pick goes to categoryPicker, so the caller must
 * replace the row in its list for the display to update.
 */
@Composable
fun renderReviewRow(
    candidate: ImportCandidate,
    title: String,
    snapshot: PFSnapshot,
    change: (ImportCandidate) -> Unit,
    categoryPicker: (ImportCandidate, TransactionKind, String, String?) -> Unit,
) {
    // The menu flag is local to this row, so each row's dropdown opens and closes on its own.
    var menuOpen by remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Checkbox(candidate.include, { change(candidate.copy(include = it)) })
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                candidate.description,
                color = ColorTokens.ink,
                maxLines = 2,
                style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(DateUtils.dateOf(candidate.date).toString(), color = ColorTokens.inkSoft, style = TextStyles.caption)
            if (candidate.needsReview) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Warning, null, tint = ColorTokens.warning, modifier = Modifier.size(12.dp))
                    Text(localized("Check this line"), color = ColorTokens.warning, style = TextStyles.caption)
                }
            }
            // Any state other than NONE gets a caption. ALREADY_IMPORTED has its own text, and
            // every other duplicate state reads as a match with a hand-added entry.
            if (candidate.duplicate != DuplicateState.NONE) Text(
                localized(
                    if (candidate.duplicate == DuplicateState.ALREADY_IMPORTED) "Already imported"
                    else "Matches an entry you added"
                ),
                color = ColorTokens.warning,
                style = TextStyles.caption,
            )
            Box {
                TextButton(onClick = { menuOpen = true }, contentPadding = PaddingValues(0.dp)) {
                    Text(candidate.category, color = ColorTokens.accent, style = TextStyles.caption)
                }
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    // The menu lists categories for the row's current kind and passes that same
                    // kind back. Picking from it therefore changes the category and clears the
                    // subcategory, but never changes the kind.
                    CategoryMenuItems(snapshot, candidate.kind) { kind, category, subcategory ->
                        categoryPicker(candidate, kind, category, subcategory)
                        menuOpen = false
                    }
                }
            }
        }
        // amountMinor is unsigned, so the sign comes from isOutflow. Outflows get a minus sign
        // (U+2212) in ink colour, and inflows get a plus in the success colour.
        Text(
            (if (candidate.isOutflow) "−" else "+") + formatMinor(candidate.amountMinor, title),
            color = if (candidate.isOutflow) ColorTokens.ink else ColorTokens.success,
            style = TextStyles.numeric.copy(
                fontSize = TextStyles.body.fontSize,
                fontWeight = FontWeight.SemiBold,
                lineHeight = TextStyles.body.lineHeight,
            ),
        )
    }
}

/**
 * Draws a label with a dropdown over header names. The value shown is the name at the selected
 * index, or an em dash when nothing is chosen or the index falls outside options. Picking reports
 * the option's index, not its text.
 */
@Composable
fun renderColumnChoice(
    label: String,
    options: List<String>,
    selected: Int?,
    onSelect: (Int) -> Unit,
) {
    var open by remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(localized(label), color = ColorTokens.inkSoft, style = TextStyles.body)
        Box {
            TextButton(onClick = { open = true }) {
                Text(selected?.let { options.getOrNull(it) } ?: "\u2014", color = ColorTokens.accent, style = TextStyles.body)
            }
            DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
                options.forEachIndexed { index, name ->
                    DropdownMenuItem(text = { Text(name) }, onClick = {
                        onSelect(index)
                        open = false
                    })
                }
            }
        }
    }
}

/**
 * Summarises the candidate list and wires its controls to the callbacks by position. The switch
 * shows hasSource and reports toggles to openReview. The Select all button calls
 * importWithoutReview, Select none calls openMoneyIn, and the full-width import button calls
 * openMoneyOut. The screen passes, in that order, the totals flag and its setter, include-all,
 * include-none and the import action.
 */
@Composable
fun renderReviewSummary(
    candidates: List<ImportCandidate>,
    title: String,
    hasSource: Boolean,
    openReview: (Boolean) -> Unit,
    importWithoutReview: () -> Unit,
    openMoneyIn: () -> Unit,
    openMoneyOut: () -> Unit,
) {
    val included = candidates.filter { it.include }
    // Duplicates are counted over every candidate, selected or not, while checks count only
    // selected lines that need review.
    val duplicates = candidates.count { it.duplicate != DuplicateState.NONE }
    val checks = candidates.count { it.include && it.needsReview }
    // Totals cover selected lines only; because amountMinor is unsigned, the direction comes from
    // isOutflow. Example: selected lines of 500 out, 200 out and 1000 in give inflow 1000 and
    // outflow 700.
    val outflow = included.filter { it.isOutflow }.sumOf { it.amountMinor }
    val inflow = included.filter { !it.isOutflow }.sumOf { it.amountMinor }
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap)) {
        SectionTitle("Review")
        AppCard(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    localized("${included.size} of ${candidates.size} lines selected"),
                    color = ColorTokens.ink,
                    style = TextStyles.body,
                )
                Text(
                    "+" + formatMinor(inflow, title) + "  \u2212" + formatMinor(outflow, title),
                    color = ColorTokens.ink,
                    style = TextStyles.numeric,
                )
                if (duplicates > 0) Text(
                    localized("$duplicates lines match entries you already have"),
                    color = ColorTokens.warning,
                    style = TextStyles.caption,
                )
                if (checks > 0) Text(
                    localized("$checks selected lines need a check"),
                    color = ColorTokens.warning,
                    style = TextStyles.caption,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(localized("Show totals"), Modifier.weight(1f), color = ColorTokens.inkSoft, style = TextStyles.body)
                    Switch(hasSource, openReview)
                }
                Row {
                    TextButton(onClick = importWithoutReview) { Text(localized("Select all")) }
                    TextButton(onClick = openMoneyIn) { Text(localized("Select none")) }
                }
            }
        }
        // Disabled while nothing is selected, so this button never triggers an import of zero
        // lines.
        Button(
            onClick = openMoneyOut,
            modifier = Modifier.fillMaxWidth(),
            enabled = included.isNotEmpty(),
            colors = buttonColorsOf(ColorTokens.accent),
        ) { Text(localized("Import ${included.size} lines")) }
    }
}

/**
 * Thin wrapper over LazyVerticalGrid that forwards every argument and fixes reverseLayout to
 * false. The state and fling defaults are created within the composition of this call.
 */
@Composable
fun statementGrid(
    columns: GridCells,
    modifier: Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyGridScope.() -> Unit,
) {
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = false,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = content,
    )
}

/**
 * Lets the user map header columns to fields and set the two parsing switches. Each choice reports
 * a copy of columns with one index replaced, so the caller always receives the full mapping. The
 * indices are positions in the header list, and so cell positions in every data row.
 */
@Composable
fun renderColumnsSection(
    header: List<String>,
    columns: StatementColumns,
    dayFirst: Boolean,
    negate: Boolean,
    onColumns: (StatementColumns) -> Unit,
    onDayFirst: (Boolean) -> Unit,
    onNegate: (Boolean) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap)) {
        SectionTitle(localized("Columns"))
        AppCard(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                renderColumnChoice("Date", header, columns.date) { onColumns(columns.copy(date = it)) }
                renderColumnChoice("Description", header, columns.description) { onColumns(columns.copy(description = it)) }
                renderColumnChoice("Money out", header, columns.debit) { onColumns(columns.copy(debit = it)) }
                renderColumnChoice("Money in", header, columns.credit) { onColumns(columns.copy(credit = it)) }
                renderColumnChoice("Amount", header, columns.amount) { onColumns(columns.copy(amount = it)) }
                // These switches only report the new value; the effect shows after the caller
                // rebuilds candidates with it.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(localized("Day comes before month"), Modifier.weight(1f), color = ColorTokens.inkSoft, style = TextStyles.body)
                    Switch(dayFirst, onDayFirst)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(localized("Flip the sign of amounts"), Modifier.weight(1f), color = ColorTokens.inkSoft, style = TextStyles.body)
                    Switch(negate, onNegate)
                }
            }
        }
    }
}

/**
 * The whole import screen. All working state lives in the remembered values below, and callbacks
 * change them and then call rebuild. The candidate list therefore reflects the current account,
 * file, column mapping, statement page and year shift. Nothing is written to the store until the
 * import, fix, balance or undo actions run.
 */
@Composable
fun renderStatementImportScreen(store: FinanceStore, access: FinanceAccess, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snapshot = store.ledger
    // Non-archived accounts sorted by name, computed again only when the ledger snapshot object
    // changes.
    val accounts = remember(snapshot) {
        snapshot.accounts.filter { !it.archived }.sortedWith(compareBy { it.name })
    }
    // Defaults to the first account by name, but only on first composition; later changes to the
    // account list do not move the selection.
    val selectedAccountId = remember { mutableStateOf(accounts.firstOrNull()?.id) }
    var fileName by remember { mutableStateOf<String?>(null) }
    // True when the loaded file produced parsed statements. It decides whether rebuildCandidates
    // takes the statement path or the column path, and whether the columns section is shown.
    val pdfMode = remember { mutableStateOf(false) }
    // Kept between the first read and the password dialog so the same document can be opened again
    // with a password. It is cleared on success or cancel.
    var pendingUri by remember { mutableStateOf<Uri?>(null) }
    var showPassword by remember { mutableStateOf(false) }
    var password by remember { mutableStateOf("") }
    val csvRows = remember { mutableStateOf<List<List<String>>>(emptyList()) }
    val headerRow = remember { mutableStateOf(0) }
    val columns = remember { mutableStateOf(StatementColumns()) }
    val dayFirst = remember { mutableStateOf(true) }
    val negate = remember { mutableStateOf(false) }
    val statements = remember { mutableStateOf<List<ParsedStatement>>(emptyList()) }
    val statementIndex = remember { mutableStateOf(0) }
    // Whole years added to every statement line date before candidates are built. The statement
    // section sets it to -1, 0 or 1.
    val yearShift = remember { mutableStateOf(0) }
    val candidates = remember { mutableStateOf<List<ImportCandidate>>(emptyList()) }
    // Toggled by the review summary switch and set back to true after an import.
    var showTotals by remember { mutableStateOf(true) }
    var message by remember { mutableStateOf<String?>(null) }
    var messageIsError by remember { mutableStateOf(false) }
    // Non-null while the undo confirmation dialog is open for that group.
    var undoGroup by remember { mutableStateOf<ImportGroup?>(null) }
    var loading by remember { mutableStateOf(false) }

    // Passes the state holders themselves so rebuildCandidates can read and write them. The
    // accounts and snapshot come from store.ledger at call time, not from the snapshot value read
    // during this composition.
    fun rebuild() = rebuildCandidates(
        pdfMode, store.ledger.accounts.filter { !it.archived }, store.ledger, selectedAccountId, statements, statementIndex, candidates,
        yearShift, columns, csvRows, headerRow, dayFirst, negate,
    )

    // Reads the document on a coroutine, and the loading flag disables the file button in between.
    // A password request opens the dialog and keeps pendingUri, and an error shows as a red
    // message. A success resets every parsing setting to its default before rebuilding, so choices
    // made for the previous file never carry over.
    fun openFile(uri: Uri, filePassword: String?) {
        scope.launch {
            loading = true
            message = null
            val file = readStatementFile(context, uri, filePassword)
            loading = false
            when {
                file.needsPassword -> showPassword = true
                file.error != null -> {
                    message = file.error
                    messageIsError = true
                }
                else -> {
                    pendingUri = null
                    password = ""
                    fileName = file.name
                    // Statement mode is chosen purely by whether statements came back; rows are
                    // stored either way.
                    pdfMode.value = file.statements.isNotEmpty()
                    statements.value = file.statements
                    statementIndex.value = 0
                    yearShift.value = 0
                    csvRows.value = file.rows
                    headerRow.value = 0
                    columns.value = file.columns
                    dayFirst.value = true
                    negate.value = false
                    rebuild()
                }
            }
        }
    }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            pendingUri = uri
            openFile(uri, null)
        }
    }
    val currency = snapshot.currencyCode

    Column(Modifier.fillMaxSize().background(ColorTokens.background, RectangleShape)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp)) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = localized("Back"))
            }
        }
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = ThemeSpacing.screenPadding),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.blockGap),
        ) {
            TitledHeader("Import statement", "Add lines from your bank or card statement", "STEWARDSHIP")
            // With no active accounts only a hint is shown, and the picker, statement, review and
            // history sections are all skipped.
            if (accounts.isEmpty()) {
                AppCard(Modifier.fillMaxWidth()) {
                    Text(
                        localized("Add an account before importing a statement."),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.caption,
                    )
                }
            } else {
                renderAccountPicker(
                    accounts,
                    selectedAccountId.value,
                    { id ->
                        selectedAccountId.value = id
                        // Changing the account rebuilds, because the duplicate checks, the payment
                        // handling and the balance check all depend on the chosen account.
                        rebuild()
                    },
                    fileName,
                    loading,
                    { launcher.launch(arrayOf("*/*")) },
                )
                // Read into a local so the non-null check holds for the Text below; a delegated
                // var cannot be smart cast.
                val currentMessage = message
                if (currentMessage != null) Text(
                    localized(currentMessage),
                    color = if (messageIsError) ColorTokens.danger else ColorTokens.success,
                    style = TextStyles.body,
                )
                // Set only in statement mode and only while the index is within the list;
                // otherwise the statement section is skipped.
                val statement = if (pdfMode.value) statements.value.getOrNull(statementIndex.value) else null
                if (statement != null) {
                    renderStatementSection(
                        statement,
                        statements.value.size,
                        statementIndex.value,
                        { index ->
                            statementIndex.value = index
                            rebuild()
                        },
                        accounts.firstOrNull { it.id == selectedAccountId.value },
                        currency,
                        yearShift.value,
                        { years ->
                            yearShift.value = years
                            rebuild()
                        },
                        { account, mismatch, isCard ->
                            store.fixAccountSetup(account, mismatch, isCard)
                            // Rebuild after fixing the account, since the account type decides how
                            // payment lines are classed when the account has no explicit setting.
                            rebuild()
                        },
                        { account, balance -> store.setAccountBalance(account, balance) },
                        snapshot.entries,
                    )
                }
                if (candidates.value.isNotEmpty()) {
                    renderReviewSummary(
                        candidates.value,
                        currency,
                        showTotals,
                        { showTotals = it },
                        { candidates.value = candidates.value.map { it.copy(include = true) } },
                        { candidates.value = candidates.value.map { it.copy(include = false) } },
                        {
                            // The import uses the chosen account and only the included lines, and
                            // fileName.orEmpty() passes an empty name when none is set. Afterwards
                            // the candidates, file and statement state are cleared so those
                            // sections disappear, and the count returned by the store is shown.
                            val id = selectedAccountId.value
                            if (id != null) {
                                val count = store.importStatementLines(id, candidates.value.filter { it.include }, fileName.orEmpty())
                                message = "Imported $count lines"
                                messageIsError = false
                                candidates.value = emptyList()
                                fileName = null
                                csvRows.value = emptyList()
                                pdfMode.value = false
                                statements.value = emptyList()
                                showTotals = true
                            }
                        },
                    )
                }
                // The column mapping is only for row files. The header comes from row headerRow,
                // which this screen always sets to 0, and it is empty when the file has no rows.
                if (fileName != null && !pdfMode.value) {
                    renderColumnsSection(
                        csvRows.value.getOrNull(headerRow.value) ?: emptyList(),
                        columns.value,
                        dayFirst.value,
                        negate.value,
                        {
                            columns.value = it
                            rebuild()
                        },
                        {
                            dayFirst.value = it
                            rebuild()
                        },
                        {
                            negate.value = it
                            rebuild()
                        },
                    )
                }
                // Row edits replace the candidate with the same importKey. The occurrence counter
                // in rebuildCandidates keeps those keys distinct within one list, so only the
                // edited row changes.
                if (candidates.value.isNotEmpty()) {
                    renderLinesSection(
                        candidates.value,
                        currency,
                        snapshot,
                        { updated -> candidates.value = candidates.value.map { if (it.importKey == updated.importKey) updated else it } },
                        { candidate, kind, category, subcategory ->
                            candidates.value = candidates.value.map {
                                if (it.importKey == candidate.importKey) it.copy(kind = kind, category = category, subcategory = subcategory) else it
                            }
                        },
                    )
                }
                // Undo asks for confirmation through the dialog below rather than acting at once.
                renderPreviousImports(snapshot, { undoGroup = it })
            }
            Text(
                localized(
                    "The file is read on this device only and is never uploaded. PDF statements work for most Malaysian banks and cards (for example Maybank, BSN, AmBank, RHB); if yours is not read correctly, export a CSV from your bank instead."
                ),
                color = ColorTokens.muted,
                style = TextStyles.caption,
            )
            Spacer(Modifier.height(24.dp))
        }
    }

    // Confirm opens the kept document again with the typed password. Tapping outside drops the
    // document but keeps the typed text, while Cancel also clears the password.
    if (showPassword) {
        AlertDialog(
            onDismissRequest = {
                showPassword = false
                pendingUri = null
            },
            confirmButton = {
                TextButton(onClick = {
                    val uri = pendingUri
                    showPassword = false
                    if (uri != null) openFile(uri, password)
                }) { Text(localized("Open")) }
            },
            dismissButton = {
                TextButton(onClick = {
                    showPassword = false
                    pendingUri = null
                    password = ""
                }) { Text(localized("Cancel")) }
            },
            title = { Text(localized("This PDF is password protected")) },
            text = {
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    label = { Text(localized("Password")) },
                    singleLine = true,
                )
            },
        )
    }
    // Copied to a local val so the dialog's callbacks use a stable non-null group. Undo removes
    // the group through the store and reports it in the message line.
    val group = undoGroup
    if (group != null) {
        AlertDialog(
            onDismissRequest = { undoGroup = null },
            confirmButton = {
                TextButton(onClick = {
                    store.undoImport(group)
                    message = "Import undone"
                    messageIsError = false
                    undoGroup = null
                }) { Text(localized("Undo")) }
            },
            dismissButton = {
                TextButton(onClick = { undoGroup = null }) { Text(localized("Cancel")) }
            },
            title = { Text(localized("Undo this import?")) },
            text = { Text(localized("The lines added by this import will be removed.")) },
        )
    }
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Recomputes the candidate list from the screen state and writes it to candidates. It never reads
 * candidates, so include and category edits are replaced on every rebuild. Statement mode
 * classifies parsed signed lines, while row mode first parses dates and amounts from the mapped
 * columns. Both build keys from date, signed amount and description plus an occurrence counter,
 * and mark duplicates against the account's existing entries.
 */
fun rebuildCandidates(
    pdfMode: MutableState<Boolean>,
    accounts: List<Account>,
    snapshot: PFSnapshot,
    accountId: MutableState<String?>,
    statements: MutableState<List<ParsedStatement>>,
    statementIndex: MutableState<Int>,
    candidates: MutableState<List<ImportCandidate>>,
    yearShift: MutableState<Int>,
    columns: MutableState<StatementColumns>,
    rows: MutableState<List<List<String>>>,
    headerRow: MutableState<Int>,
    dayFirst: MutableState<Boolean>,
    negate: MutableState<Boolean>,
) {
    if (pdfMode.value) {
        val selected = accountId.value
        // The statement page to convert; an out-of-range index or a missing account id yields an
        // empty list.
        var statement = statements.value.getOrNull(statementIndex.value)
        if (selected == null || statement == null) {
            candidates.value = emptyList()
            return
        }
        // The shift goes through LocalDate, so month lengths are handled by java.time. Example:
        // with yearShift 1, a line on 15 March moves to 15 March of the next year, and 29 February
        // moves to 28 February when the next year has no leap day.
        if (yearShift.value != 0) {
            statement = statement.copy(
                rows = statement.rows.map {
                    it.copy(date = DateUtils.toEpochMillis(localDateOf(it.date).plusYears(yearShift.value.toLong())))
                }
            )
        }
        // An account id with no match in accounts falls back to treating payments as income.
        val account = accounts.firstOrNull { it.id == selected }
        // Without a setting on the account, payments count as income only on cards.
        val paymentIsIncome = if (account != null) {
            account.countsPaymentsAsIncome ?: (account.accountType == AccountType.CREDIT_CARD)
        } else {
            true
        }
        val rules = snapshot.rules
        // Entries on either side of a transfer count as existing for this account, both for
        // imported keys and for manual-match checks.
        val existing = snapshot.entries.filter { it.accountId == selected || it.toAccountId == selected }
        val importedKeys = existing.mapNotNull { it.importKey }.toSet()
        // Counts how many times each base key has appeared so far in this statement, so the first
        // occurrence gets suffix |1 and the second |2. Two identical lines on one day become key|1
        // and key|2, so reading the same statement again reproduces both keys and marks both as
        // already imported.
        val seen = LinkedHashMap<String, Int>()
        val result = ArrayList<ImportCandidate>()
        val lines = statement.rows
        for (line in lines) {
            val outflow = line.signedMinor < 0L
            val amount = abs(line.signedMinor)
            val kind: TransactionKind
            val category: String
            val subcategory: String?
            val ruleMatched: Boolean
            // Payment lines skip the categorizer. They become income under a fixed category when
            // paymentIsIncome holds, otherwise a transfer, and they never count as rule matches.
            if (line.isPayment) {
                if (paymentIsIncome) {
                    kind = TransactionKind.INCOME
                    category = "Payment received"
                } else {
                    kind = TransactionKind.TRANSFER
                    category = "Transfer"
                }
                subcategory = null
                ruleMatched = false
            } else {
                // The categorizer's result supplies the kind, the category and the subcategory,
                // and its third value tells whether a rule produced it.
                val match = Categorizer.categorize(line.description, outflow, rules)
                kind = match.first
                category = match.second
                subcategory = match.subcategory
                ruleMatched = match.third
            }
            // Forces a check on an inflow that is neither a payment nor a system line when the
            // bank name is not "Statement", the opening balance is zero or negative, and at least
            // one line has no running balance. A null opening balance counts as 1, so it never
            // triggers this. Otherwise the parser's own flag is kept.
            val needsReview =
                if (!outflow && !line.isPayment && !StatementUtils.isSystemLine(line.description) &&
                    statement.bank != "Statement" && (statement.openingMinor ?: 1L) <= 0L &&
                    lines.any { it.balanceMinor == null }
                ) true else line.needsReview
            val baseKey = StatementUtils.buildTransactionKey(line.date, line.signedMinor, line.description)
            val count = (seen[baseKey] ?: 0) + 1
            seen[baseKey] = count
            val key = "$baseKey|$count"
            // An exact key match wins. Otherwise a non-transfer line is matched against hand-added
            // entries (no importKey) with the same amount, the same local day and a kind fitting
            // its direction: expense or giving for money out, income for money in. The first such
            // entry is enough.
            var duplicate = DuplicateState.NONE
            if (key in importedKeys) {
                duplicate = DuplicateState.ALREADY_IMPORTED
            } else if (kind != TransactionKind.TRANSFER && existing.isNotEmpty()) {
                for (entry in existing) {
                    if (entry.importKey == null && entry.amountMinor == amount &&
                        localDateOf(entry.date) == localDateOf(line.date) &&
                        (if (outflow) entry.transactionKind == TransactionKind.EXPENSE || entry.transactionKind == TransactionKind.GIVING
                        else entry.transactionKind == TransactionKind.INCOME)
                    ) {
                        duplicate = DuplicateState.MATCHES_MANUAL_ENTRY
                        break
                    }
                }
            }
            // Lines flagged as duplicates start unselected; everything else starts selected.
            result.add(
                ImportCandidate(
                    date = line.date,
                    description = line.description,
                    kind = kind,
                    amountMinor = amount,
                    category = category,
                    subcategory = subcategory,
                    importKey = key,
                    duplicate = duplicate,
                    include = duplicate == DuplicateState.NONE,
                    needsReview = needsReview,
                    isOutflow = outflow,
                    merchantKey = DescriptionNormalizer.normalize(line.description),
                    fromRule = ruleMatched,
                )
            )
        }
        candidates.value = result
        return
    }
    val selected = accountId.value
    // Row mode needs an account and a complete column mapping; otherwise the list is emptied at
    // the end.
    if (selected != null && columns.value.hasRequiredColumns()) {
        val allRows = rows.value
        val header = headerRow.value
        val cols = columns.value
        val dayFirstValue = dayFirst.value
        val negateValue = negate.value
        val rules = snapshot.rules
        var result: List<ImportCandidate> = emptyList()
        if (cols.hasRequiredColumns() && cols.date != null) {
            // Here only entries whose accountId is this account are compared; entries where it is
            // the transfer target are not.
            val existing = snapshot.entries.filter { it.accountId == selected }
            val importedKeys = existing.mapNotNull { it.importKey }.toSet()
            val seen = LinkedHashMap<String, Int>()
            val list = ArrayList<ImportCandidate>()
            // Everything up to and including the header row is skipped, so with header 0 the data
            // starts at the second row.
            for (row in allRows.drop(header + 1)) {
                val text = StatementUtils.listItemOrEmpty(cols.date, row).trim()
                // Tries year-first, day-month-name, month-name-day and numeric dates in turn.
                val date: Long? = run {
                    // Each pattern allows a non-digit and anything after the date, such as a time.
                    // Example: "2024-03-05 10:00" gives 5 March 2024. A null result from
                    // toDateMillis falls through to the next pattern.
                    StatementUtils.matchGroups(text, "^(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2})(?:\\D.*)?$")?.let { groups ->
                        val year = groups[1].toIntOrNull()
                        val month = groups[2].toIntOrNull()
                        val day = groups[3].toIntOrNull()
                        if (year != null && month != null && day != null) {
                            StatementUtils.toDateMillis(year, month, day)?.let { return@run it }
                        }
                    }
                    // Month names of 3 to 9 letters are looked up in lowercase in monthByName, as
                    // in "05 Mar 2024" or "5-March-24". A name the map lacks falls through.
                    StatementUtils.matchGroups(text, "^(\\d{1,2})[-/. ]([A-Za-z]{3,9})[-/. ,]+(\\d{2,4})(?:\\D.*)?$")?.let { groups ->
                        val day = groups[1].toIntOrNull()
                        val month = StatementUtils.monthByName[groups[2].lowercase(Locale.ROOT)]
                        val year = groups[3].toIntOrNull()
                        if (day != null && month != null && year != null) {
                            StatementUtils.toDateMillis(year, month, day)?.let { return@run it }
                        }
                    }
                    // Month-name-first form such as "Mar 5, 2024"; this form needs a four-digit
                    // year.
                    StatementUtils.matchGroups(text, "^([A-Za-z]{3,9})[ .]+(\\d{1,2}),?[ ]+(\\d{4})(?:\\D.*)?$")?.let { groups ->
                        val month = StatementUtils.monthByName[groups[1].lowercase(Locale.ROOT)]
                        val day = groups[2].toIntOrNull()
                        val year = groups[3].toIntOrNull()
                        if (month != null && day != null && year != null) {
                            StatementUtils.toDateMillis(year, month, day)?.let { return@run it }
                        }
                    }
                    // Purely numeric dates are ambiguous, so dayFirst picks the order:
                    // "03/04/2024" is 3 April with dayFirst and 4 March without. Unlike the other
                    // patterns, this one returns its result even when that result is null.
                    StatementUtils.matchGroups(text, "^(\\d{1,2})[-/.](\\d{1,2})[-/.](\\d{2,4})(?:\\D.*)?$")?.let { groups ->
                        val first = groups[1].toIntOrNull()
                        val second = groups[2].toIntOrNull()
                        val year = groups[3].toIntOrNull()
                        if (first != null && second != null && year != null) {
                            return@run if (dayFirstValue) StatementUtils.toDateMillis(year, second, first)
                            else StatementUtils.toDateMillis(year, first, second)
                        }
                    }
                    null
                }
                // Rows whose date cannot be read, including blank rows, are dropped silently.
                if (date == null) continue
                val debitColumn = cols.debit
                // With no debit or credit column, one signed amount column is used and the negate
                // switch flips its sign. With either split column set, negate has no effect.
                val amount: Long? = if (debitColumn == null && cols.credit == null) {
                    StatementUtils.parseAmount(StatementUtils.listItemOrEmpty(cols.amount, row))?.let { if (negateValue) -it else it }
                } else {
                    // Split columns are read as magnitudes, with blank or unparseable cells
                    // counted as zero, and exactly one side must be non-zero. Example: out 1250
                    // and in 0 give -1250; out 0 and in 300 give 300; both non-zero or both zero
                    // give null, and the row is skipped.
                    val out = StatementUtils.parseAmount(StatementUtils.listItemOrEmpty(debitColumn, row))?.let { abs(it) } ?: 0L
                    val into = StatementUtils.parseAmount(StatementUtils.listItemOrEmpty(cols.credit, row))?.let { abs(it) } ?: 0L
                    if (out > 0L && into == 0L) -out
                    else if (into > 0L && out == 0L) into
                    else null
                }
                // Zero-amount rows are dropped along with unreadable ones.
                if (amount == null || amount == 0L) continue
                var description = StatementUtils.listItemOrEmpty(cols.description, row)
                // Blank descriptions become an em dash, so the key and the row text are never
                // empty.
                if (description.isEmpty()) description = "\u2014"
                val outflow = amount < 0L
                val match = Categorizer.categorize(description, outflow, rules)
                // The signed amount goes into the key, so money out and money in of the same size
                // and text on one day get different keys.
                val baseKey = StatementUtils.buildTransactionKey(date, amount, description)
                val count = (seen[baseKey] ?: 0) + 1
                seen[baseKey] = count
                val key = "$baseKey|$count"
                var duplicate = DuplicateState.NONE
                if (key in importedKeys) {
                    duplicate = DuplicateState.ALREADY_IMPORTED
                } else if (existing.isNotEmpty()) {
                    for (entry in existing) {
                        if (entry.importKey == null && entry.amountMinor == abs(amount) &&
                            localDateOf(entry.date) == localDateOf(date) &&
                            (if (outflow) entry.transactionKind == TransactionKind.EXPENSE || entry.transactionKind == TransactionKind.GIVING
                            else entry.transactionKind == TransactionKind.INCOME)
                        ) {
                            duplicate = DuplicateState.MATCHES_MANUAL_ENTRY
                            break
                        }
                    }
                }
                // needsReview is not set here, so row-mode candidates take the constructor's
                // default.
                list.add(
                    ImportCandidate(
                        date = date,
                        description = description,
                        kind = match.first,
                        amountMinor = abs(amount),
                        category = match.second,
                        subcategory = match.subcategory,
                        importKey = key,
                        duplicate = duplicate,
                        include = duplicate == DuplicateState.NONE,
                        isOutflow = outflow,
                        merchantKey = DescriptionNormalizer.normalize(description),
                        fromRule = match.third,
                    )
                )
            }
            result = list
        }
        candidates.value = result
        return
    }
    // No account or an incomplete mapping clears any earlier candidates.
    candidates.value = emptyList()
}

/**
 * Lists every candidate, selected or not, as review rows in one card, passing both callbacks
 * through unchanged.
 */
@Composable
fun renderLinesSection(
    candidates: List<ImportCandidate>,
    title: String,
    snapshot: PFSnapshot,
    change: (ImportCandidate) -> Unit,
    categoryPicker: (ImportCandidate, TransactionKind, String, String?) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap)) {
        SectionTitle(localized("Lines"))
        AppCard(Modifier.fillMaxWidth()) {
            Column {
                candidates.forEach { renderReviewRow(it, title, snapshot, change, categoryPicker) }
            }
        }
    }
}

/**
 * Lists past imports newest first with an Undo button each; tapping only reports the group to
 * onUndo. The groups are built again whenever the snapshot object changes.
 */
@Composable
fun renderPreviousImports(snapshot: PFSnapshot, onUndo: (ImportGroup) -> Unit) {
    val groups = remember(snapshot) {
        val result = ArrayList<ImportGroup>()
        // Batches are matched to entries by importBatchId. A batch with no remaining entries is
        // left out, and an empty file name becomes a null label.
        for (batch in snapshot.imports) {
            val ids = snapshot.entries.filter { it.importBatchId == batch.id }.map { it.id }
            if (ids.isNotEmpty()) {
                result.add(ImportGroup(batch.id, batch.id, batch.fileName.ifEmpty { null }, batch.date, batch.accountId, ids))
            }
        }
        // Imports made before batches existed are grouped by account and minute.
        val legacy = LinkedHashMap<String, MutableList<PFEntry>>()
        for (entry in snapshot.entries) {
            if (entry.importKey != null && entry.importBatchId == null) {
                // updatedAt divided by 60000 buckets entries into whole minutes. Entries of one
                // account updated at 12:00:10 and 12:00:50 share a group, and one updated at
                // 12:01:05 starts another.
                val minute = entry.updatedAt / 60000
                // Entries with neither account id fall into a shared "-" bucket for that minute.
                val account = entry.accountId ?: entry.toAccountId ?: "-"
                legacy.getOrPut("$account|$minute") { ArrayList() }.add(entry)
            }
        }
        for ((key, entries) in legacy) {
            val latest = entries.maxOf { it.updatedAt }
            val accountId = entries.first().accountId ?: entries.first().toAccountId
            // Legacy groups have no batch id and no label, and their time is the latest updatedAt
            // in the bucket.
            result.add(ImportGroup("legacy|$key", null, null, latest, accountId, entries.map { it.id }))
        }
        result.sortedWith(compareByDescending { it.time })
    }
    if (groups.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap)) {
        SectionTitle(localized("Previous imports"))
        AppCard(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                groups.forEach { group ->
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            // The label falls back to the account name, then to an em dash.
                            Text(
                                group.label ?: snapshot.accounts.firstOrNull { it.id == group.accountId }?.name ?: "\u2014",
                                color = ColorTokens.ink,
                                style = TextStyles.body,
                            )
                            Text(
                                localized("${group.entryIds.size} lines \u2022 ${DateUtils.dateOf(group.time)}"),
                                color = ColorTokens.inkSoft,
                                style = TextStyles.caption,
                            )
                        }
                        TextButton(onClick = { onUndo(group) }) { Text(localized("Undo")) }
                    }
                }
            }
        }
    }
}

/**
 * Account dropdown plus the file button. Choosing an account reports its id, and the file button
 * is disabled while loading.
 */
@Composable
fun renderAccountPicker(
    accounts: List<Account>,
    selectedId: String?,
    onSelect: (String) -> Unit,
    fileName: String?,
    loading: Boolean,
    onPick: () -> Unit,
) {
    var menuOpen by remember { mutableStateOf(false) }
    val selected = accounts.firstOrNull { it.id == selectedId }
    AppCard(Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Box {
                TextButton(onClick = { menuOpen = true }) {
                    Text(selected?.name ?: localized("Choose an account"), color = ColorTokens.accent, style = TextStyles.body)
                }
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    accounts.forEach { account ->
                        DropdownMenuItem(text = { Text(account.name) }, onClick = {
                            onSelect(account.id)
                            menuOpen = false
                        })
                    }
                }
            }
            Button(onClick = onPick, enabled = !loading, colors = buttonColorsOf(ColorTokens.accent)) {
                Text(localized(if (loading) "Reading\u2026" else "Choose file"))
            }
            if (fileName != null) Text(fileName, color = ColorTokens.inkSoft, style = TextStyles.caption)
        }
    }
}

/**
 * Shows one parsed statement with paging, a reconciliation warning, the account check, a
 * closing-balance shortcut and year-shift controls. Every action goes out through callbacks; only
 * the year-shift panel's visibility is held here.
 */
@Composable
fun renderStatementSection(
    statement: ParsedStatement,
    count: Int,
    index: Int,
    onIndex: (Int) -> Unit,
    account: Account?,
    title: String,
    yearShift: Int,
    onYearShift: (Int) -> Unit,
    onFix: (Account, Long, Boolean) -> Unit,
    onSetBalance: (Account, Long) -> Unit,
    entries: List<PFEntry>,
) {
    // How far the lines fall short of moving the opening balance to the closing one.
    val difference = if (statement.openingMinor != null && statement.closingMinor != null) {
        // Example: opening 1000, lines +500 and -200, and closing 1400 give 1400 − 1300 = 100. The
        // value is null when either balance is missing, and zero hides the warning.
        statement.closingMinor - (statement.openingMinor + statement.rows.sumOf { it.signedMinor })
    } else {
        null
    }
    var showDates by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap)) {
        SectionTitle(localized("Statement"))
        AppCard(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Paging appears only for files with several statements. The buttons are disabled
                // at either end so onIndex stays in range.
                if (count > 1) Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { onIndex(index - 1) }, enabled = index > 0) { Text("\u2039") }
                    Text(localized("Statement ${index + 1} of $count"), color = ColorTokens.inkSoft, style = TextStyles.caption)
                    TextButton(onClick = { onIndex(index + 1) }, enabled = index < count - 1) { Text("\u203a") }
                }
                Text(
                    "${statement.bank} \u2022\u2022\u2022\u2022 ${statement.accountLast4}",
                    color = ColorTokens.ink,
                    style = TextStyles.body,
                )
                if (difference != null && difference != 0L) Text(
                    localized("The lines differ from the closing balance by ${formatMinor(difference, title)}"),
                    color = ColorTokens.warning,
                    style = TextStyles.caption,
                )
                // The account check uses the full entry list and the same currency title.
                renderStatementCheck(statement, account, title, entries, onFix)
                val closing = statement.closingMinor
                // Sets the account balance straight from the statement's closing figure; unlike
                // the fix action, the screen does not rebuild after it.
                if (account != null && closing != null) {
                    TextButton(onClick = { onSetBalance(account, closing) }) {
                        Text(localized("Use the closing balance"))
                    }
                }
                TextButton(onClick = { showDates = !showDates }) { Text(localized("Dates in the wrong year?")) }
                // These pass absolute shifts, not increments, so pressing One year earlier twice
                // still gives -1.
                if (showDates) Row {
                    TextButton(onClick = { onYearShift(-1) }) { Text(localized("One year earlier")) }
                    TextButton(onClick = { onYearShift(0) }) { Text(localized("As read")) }
                    TextButton(onClick = { onYearShift(1) }) { Text(localized("One year later")) }
                }
            }
        }
    }
}

// Splits what is left of total after the gaps into count sizes; the first ones take the remainder.
fun splitEvenly(total: Int, count: Int, gap: Int): ArrayList<Int> {
    // Example: total 101, count 3 and gap 5 leave usable 91, base 30 and extra 1, giving [31, 30,
    // 30].
    val usable = total - (count - 1) * gap
    val base = usable / count
    val extra = usable % count
    val sizes = ArrayList<Int>(count)
    for (i in 0 until count) sizes.add((if (i < extra) 1 else 0) + base)
    return sizes
}

/** The categories of [kind] as menu items; a pick hands on the kind, the category and no subcategory. */
@Composable
fun CategoryMenuItems(snapshot: PFSnapshot, kind: TransactionKind, onPick: (TransactionKind, String, String?) -> Unit) {
    // categoryNamesFor supplies the names. The kind handed back is always the one passed in, so
    // callers receive the row's own kind unchanged.
    snapshot.categoryNamesFor(kind).forEach { category ->
        DropdownMenuItem(text = { Text(category) }, onClick = { onPick(kind, category, null) })
    }
}

/*
 * The Categorize page of Personal Finance's More tab: lines still in an "Other" category are
 * grouped by merchant, recognised automatically, or given a category a group at a time (which is
 * remembered as a rule); the saved rules are listed below. This is the readable form of the
 * categorize composables that the first commit keeps, lowered, in the companion of
 * com/google/crypto/tink/shaded/protobuf/o0.kt (a copy of a library's UTF-8 codec, left out of the
 * build).
 */
package app.finance.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.Categorizer
import app.finance.model.DescriptionNormalizer
import app.finance.model.PFSnapshot
import app.finance.model.MerchantGroup
import app.finance.model.TransactionKind
import app.finance.model.formatMoney
import app.finance.update.LedgerRepository
import app.ui.ActionButton
import app.ui.SectionCard
import app.ui.TitledHeader
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/** What the last action did, for the notice under the automatic panel. */
private sealed class AutoResult
private class Categorized(val count: Int) : AutoResult()
private object NothingRecognized : AutoResult()
private class Moved(val count: Int, val category: String, val rememberedFor: String) : AutoResult()

/**
 * Screen for giving uncategorized lines a category, by automatic recognition or by group, and for
 * reviewing the saved rules.
 */
@Composable
fun CategorizeScreen(store: LedgerRepository, onBack: () -> Unit) {
    // resultState starts null, so no message shows until an action sets a result.
    val resultState = remember { mutableStateOf<AutoResult?>(null) }
    val expensesExpanded = remember { mutableStateOf(false) }
    val incomeExpanded = remember { mutableStateOf(false) }
    val snapshot = store.ledger
    // Only lines still in an "Other" category are grouped.
    val expenseGroups = remember(snapshot) { Categorizer.groupEntries(snapshot.entries, TransactionKind.EXPENSE, Categorizer.otherCategories) }
    val incomeGroups = remember(snapshot) { Categorizer.groupEntries(snapshot.entries, TransactionKind.INCOME, Categorizer.otherCategories) }
    val rules = remember(snapshot) { snapshot.rules.sortedBy { it.pattern } }
    val onAssign = { group: MerchantGroup, kind: TransactionKind, category: String ->
        val count = store.countEntries(group, kind, category, null)
        resultState.value = Moved(count, category, DescriptionNormalizer.formatKey(group.key))
    }
    Column(Modifier.fillMaxSize().background(ColorTokens.background)) {
        Row(Modifier.fillMaxWidth().padding(8.dp)) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        }
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = ThemeSpacing.screenPadding),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap),
        ) {
            TitledHeader("Categorize", "Group similar lines and give them a category", "STEWARDSHIP")
            SectionCard(Modifier.fillMaxWidth()) {
                Text(localized("Let the app recognise lines it knows, using your rules first."), style = TextStyles.body)
                ActionButton("Categorize automatically", Modifier.fillMaxWidth(), onClick = {
                    val count = autoCategorize(store)
                    resultState.value = if (count > 0) Categorized(count) else NothingRecognized
                })
            }
            // The notice follows whatever the last auto-categorize or assign action wrote.
            when (val result = resultState.value) {
                is Categorized -> Notice(localized("${result.count} lines were given a category."))
                NothingRecognized -> Notice(localized("Nothing more could be recognised. Categorize the groups below."))
                is Moved -> Notice(localized("${result.count} lines moved to \u201c${result.category}\u201d. Remembered for ${result.rememberedFor}."))
                null -> {}
            }
            // The expenses section is always shown; the income section only when it has groups.
            GroupSection(localized("Expenses to categorize"), expenseGroups, TransactionKind.EXPENSE, expensesExpanded,
                localized("Every expense has a category."), snapshot, onAssign)
            if (incomeGroups.isNotEmpty()) {
                GroupSection(localized("Income to categorize"), incomeGroups, TransactionKind.INCOME, incomeExpanded, "", snapshot, onAssign)
            }
            Text(localized("Your rules"), color = ColorTokens.ink, style = TextStyles.title)
            SectionCard(Modifier.fillMaxWidth()) {
                if (rules.isEmpty()) {
                    Text(localized("No rules yet. Categorizing a group remembers it here."), style = TextStyles.body)
                }
                rules.forEach { rule ->
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text("${rule.pattern} \u2192 ${rule.category}", Modifier.weight(1f), style = TextStyles.body)
                        TextButton(onClick = { store.update { it.copy(rules = it.rules.filter { r -> r.id != rule.id }) } }) {
                            Text(localized("Delete"))
                        }
                    }
                }
            }
            if (rules.isNotEmpty()) {
                Text(localized("Deleting a rule does not change lines that already have a category."), style = TextStyles.caption)
            }
        }
    }
}

@Composable
private fun Notice(text: String) = Text(text, color = ColorTokens.accent, style = TextStyles.body)

/**
 * Section listing the groups of one kind. Shows the first 15 groups unless expanded, and
 * [emptyText] when there are none (nothing at all when it is empty).
 */
@Composable
private fun GroupSection(
    title: String,
    groups: List<MerchantGroup>,
    kind: TransactionKind,
    showAll: MutableState<Boolean>,
    emptyText: String,
    snapshot: PFSnapshot,
    onAssign: (MerchantGroup, TransactionKind, String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(title, color = ColorTokens.ink, style = TextStyles.title)
            if (groups.isNotEmpty()) Text(localized("${groups.size} merchants"), style = TextStyles.caption)
        }
        if (groups.isEmpty()) {
            if (emptyText.isNotEmpty()) SectionCard(Modifier.fillMaxWidth()) { Text(emptyText, style = TextStyles.body) }
        } else {
            SectionCard(Modifier.fillMaxWidth()) {
                val shown = if (showAll.value) groups else groups.take(15)
                shown.forEach { GroupRow(it, kind, snapshot, onAssign) }
            }
            if (groups.size > 15 && !showAll.value) {
                TextButton(onClick = { showAll.value = true }) { Text(localized("Show all")) }
            }
        }
    }
}

/** Row for one merchant group, with a menu for giving the group a category. */
@Composable
private fun GroupRow(
    group: MerchantGroup,
    kind: TransactionKind,
    snapshot: PFSnapshot,
    onAssign: (MerchantGroup, TransactionKind, String) -> Unit,
) {
    val menuOpen = remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(DescriptionNormalizer.formatKey(group.key), color = ColorTokens.ink, style = TextStyles.body)
            Text(
                localized("${group.entryIds.size} lines") + " \u00b7 " + formatMoney(group.totalMinor, snapshot.currencyCode),
                style = TextStyles.caption,
            )
        }
        Box {
            OutlinedButton(onClick = { menuOpen.value = true }) { Text(localized("Category")) }
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                snapshot.categoryNamesFor(kind).filter { it !in Categorizer.otherCategories }.forEach { category ->
                    DropdownMenuItem(text = { Text(category) }, onClick = {
                        menuOpen.value = false
                        onAssign(group, kind, category)
                    })
                }
            }
        }
    }
}

/**
 * Gives each line still in an "Other" category the kind and category that the rules or the
 * built-in keywords recognise; returns how many lines changed.
 */
private fun autoCategorize(store: LedgerRepository): Int {
    var count = 0
    store.update { snapshot ->
        count = 0
        snapshot.copy(entries = snapshot.entries.map { entry ->
            val kind = entry.transactionKind
            if (entry.category !in Categorizer.otherCategories || entry.note.isEmpty() || kind == TransactionKind.TRANSFER) return@map entry
            val suggestion = Categorizer.categorize(entry.note, kind != TransactionKind.INCOME, snapshot.rules)
            if (suggestion.second in Categorizer.otherCategories) return@map entry
            count += 1
            entry.copy(kind = suggestion.first.name, category = suggestion.second, subcategory = suggestion.subcategory)
        })
    }
    return count
}

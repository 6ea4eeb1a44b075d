/*
 * Builds the budget screen for one month and the dialog that adds, edits or deletes a single
 * budget. budgetMonthScreen reads the repository's ledger and computes spending per budget for the
 * chosen month. It also lets the user save a giving-goal percentage, and opens editBudget either
 * empty (Add) or for a tapped budget row. Both composables identify a budget by the string from
 * categoryKey, so the key set built on the screen is what editBudget uses to block duplicates. All
 * changes go back through store.update, and the dialogs close themselves through their onBack
 * callbacks.
 */
@file:JvmName("BudgetContent")

package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.PFBudget
import app.finance.model.TransactionKind
import app.finance.model.expensesByBudget
import app.finance.model.formatMinor
import app.finance.model.formatMoney
import app.finance.model.parseMinor
import app.finance.update.LedgerRepository
import androidx.compose.material.icons.filled.Add
import app.finance.update.AmountUpdate
import app.finance.update.GoalUpdate
import app.ui.ActionButton as PrimaryButton
import app.ui.ScreenHeader
import app.ui.SectionCard
import app.ui.localized
import app.ui.theme.CaptionStyle
import app.ui.theme.LabelStyle
import app.ui.theme.ThemeSpacing.screenPadding as ScreenHorizontalPadding
import app.ui.theme.ThemeSpacing.section as SectionSpacing
import app.ui.theme.backgroundColor
import app.ui.theme.textSecondaryColor as secondaryTextColor
import java.time.YearMonth

/**
 * Shows a dialog for a new budget when budget is null, or for editing that budget otherwise.
 * existingKeys must hold the categoryKey of every current budget so a new entry can be checked
 * against them. Saving and deleting each call store.update and then onBack, which the caller uses
 * to hide the dialog.
 */
@Composable
fun editBudget(
    store: LedgerRepository,
    budget: PFBudget?,
    existingKeys: Set<String>,
    onBack: () -> Unit
) {
    // Computed once per dialog instance, so categories added to the ledger while the dialog is
    // open are not picked up.
    val expenseCategories = remember { store.ledger.categoryNamesFor(TransactionKind.EXPENSE) }
    // A new budget starts on the first category that has no budget of its own yet
    val category = remember {
        // Example: with categories [Food, Rent] and existingKeys {"Food|"}, the first free one is
        // Rent. If every category already has a category-level budget, the last one is used, and
        // it then reads as a duplicate until a subcategory is picked. An empty category list
        // leaves an empty name.
        mutableStateOf(
            budget?.category
                ?: expenseCategories.firstOrNull { categoryKey(it, null) !in existingKeys }
                ?: expenseCategories.lastOrNull()
                ?: ""
        )
    }
    val subcategory = remember { mutableStateOf(budget?.subcategory) }
    // Recomputed on every recomposition from the current selection, and only for new budgets, so
    // an edited budget never counts as a duplicate of its own key.
    val duplicate = budget == null && categoryKey(category.value, subcategory.value) in existingKeys
    // Editing prefills the field with the stored limit formatted from minor units; a new budget
    // starts blank.
    val limitText = remember { mutableStateOf(budget?.let { formatMinor(it.limitMinor) } ?: "") }
    val deleting = remember { mutableStateOf(false) }
    // Null while the text cannot be parsed, which both marks the field as an error and disables
    // Save.
    val limitMinor = parseMinor(limitText.value)
    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = {
            TextButton(
                onClick = {
                    if (limitMinor != null) {
                        // An edit copies the existing budget so its other fields are kept and only
                        // category, subcategory and limit change; a new budget is built from the
                        // same three values.
                        store.update(GoalUpdate(budget?.copy(category = category.value, subcategory = subcategory.value, limitMinor = limitMinor)
                            ?: PFBudget(category = category.value, subcategory = subcategory.value, limitMinor = limitMinor), 0))
                        // The dialog closes only after an update is sent; if the limit does not
                        // parse, the click does nothing.
                        onBack()
                    }
                },
                enabled = limitMinor != null && !duplicate
            ) {
                Text("Save")
            }
        },
        dismissButton = {
            TextButton(onClick = onBack) {
                Text("Cancel")
            }
        },
        title = {
            Text(if (budget == null) "Add budget" else "Edit budget")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Category and subcategory can only be chosen for a new budget; an existing budget
                // shows its category as fixed text.
                if (budget == null) {
                    expenseCategories.forEach { name ->
                        Text(
                            text = name,
                            modifier = Modifier.fillMaxWidth().clickable {
                                category.value = name
                                // Switching category clears the subcategory so that a subcategory
                                // of the previous category is not kept with the new one.
                                subcategory.value = null
                            }
                        )
                    }
                    // The subcategory list follows the currently selected category and is queried
                    // from the ledger again on each recomposition.
                    store.ledger.subcategoriesFor(category.value, TransactionKind.EXPENSE).forEach { name ->
                        Text(
                            text = name,
                            modifier = Modifier.fillMaxWidth().clickable { subcategory.value = name }
                        )
                    }
                } else {
                    Text(budget.category)
                }
                OutlinedTextField(
                    value = limitText.value,
                    onValueChange = { limitText.value = it },
                    label = { Text("Monthly limit") },
                    isError = limitMinor == null,
                    singleLine = true
                )
                // Shown under the same condition that disables Save: a new budget whose key is
                // already taken.
                if (duplicate) {
                    Text("A budget for this category already exists.")
                }
                if (budget != null) {
                    TextButton(onClick = { deleting.value = true }) {
                        Text("Delete")
                    }
                }
            }
        }
    )
    // The confirmation is drawn on top of the edit dialog. Confirming sends the update, clears the
    // flag and closes the editor as well, while cancelling returns to the editor.
    if (deleting.value) {
        AlertDialog(
            onDismissRequest = { deleting.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (budget != null) {
                            store.update(GoalUpdate(budget, 1))
                        }
                        deleting.value = false
                        onBack()
                    }
                ) {
                    Text("Delete")
                }
            },
            dismissButton = {
                TextButton(onClick = { deleting.value = false }) {
                    Text("Cancel")
                }
            },
            title = {
                Text("Delete budget?")
            }
        )
    }
}

/**
 * Keeps its own UI state: the month being shown, the budget picked for editing, whether the add
 * dialog is open, and the giving-goal text, which stays null until the first effect fills it.
 */
@Composable
fun budgetMonthScreen(
    store: LedgerRepository,
    onBack: () -> Unit
) {
    val month = remember { mutableStateOf(monthStartMillis(YearMonth.now())) }
    val selected = remember { mutableStateOf<PFBudget?>(null) }
    val showAdd = remember { mutableStateOf(false) }
    val goalText = remember { mutableStateOf<String?>(null) }
    val ledger = store.ledger
    val currency = ledger.currencyCode
    val monthValue = month.value
    // remember keys are compared for equality, so the per-budget totals are recomputed only when
    // the ledger or the month differs from the previous composition.
    val rows = remember(ledger, monthValue) {
        expensesByBudget(ledger, month.value)
    }
    // Each budget becomes a key such as "Food|" or "Food|Fruit". The same set drives the duplicate
    // check in editBudget and the removable list below.
    val existingKeys = remember(ledger) {
        ledger.budgets.map { categoryKey(it.category, it.subcategory) }.toSet()
    }
    // Categories that still have no budget for themselves or for one of their subcategories
    val removable = remember(ledger) {
        // Example: Food with subcategory Fruit and keys {"Food|"} stays in the list because
        // "Food|Fruit" is still free; it drops out once both keys exist. An empty result disables
        // the Add budget button.
        ledger.categoryNamesFor(TransactionKind.EXPENSE).filter { category ->
            !(categoryKey(category, null) in existingKeys &&
                ledger.subcategoriesFor(category, TransactionKind.EXPENSE)
                    .all { categoryKey(category, it) in existingKeys })
        }
    }
    // Runs once when the screen enters composition, so later ledger changes do not overwrite what
    // the user has typed; a null goal becomes an empty field.
    LaunchedEffect(Unit) {
        goalText.value = ledger.givingGoalPercent?.toString().orEmpty()
    }
    val goalInput = goalText.value ?: ""
    // The giving goal is a percentage between 0 and 100; a comma is accepted as decimal separator
    val goalPercent = goalInput.trim().replace(",", ".").toDoubleOrNull()
        ?.takeIf { it in 0.0..100.0 && goalInput.length > 0 }
    // Empty input is valid and yields a null goal, so Save goal then sends null. "12,5" parses to
    // 12.5, while "150", "abc" or only spaces give null with non-empty text and mark the field
    // invalid.
    val goalValid = goalInput.length == 0 || goalPercent != null
    Column(
        modifier = Modifier.fillMaxSize().background(backgroundColor)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp, 8.dp)
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
        // imePadding keeps the scrolled content above the on-screen keyboard while the goal field
        // is focused.
        Column(
            modifier = Modifier.imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ScreenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(SectionSpacing)
        ) {
            ScreenHeader("Budgets", "STEWARDSHIP", "Monthly limits and your giving goal")
            // The navigator reports the newly chosen month, which changes the remember key for
            // rows and recomputes them.
            monthNavigator(month.value) { month.value = it }
            SectionCard(Modifier.fillMaxWidth()) {
                Text("Giving goal")
                OutlinedTextField(
                    value = goalInput,
                    onValueChange = { goalText.value = it },
                    label = { Text("Percent of income") },
                    isError = !goalValid,
                    singleLine = true
                )
                // Sends the parsed percentage, or null when the field is empty; the button is
                // disabled while the text is invalid.
                TextButton(
                    onClick = { store.update(AmountUpdate(goalPercent, 0)) },
                    enabled = goalValid
                ) {
                    Text("Save goal")
                }
            }
            PrimaryButton(
                "Add budget",
                Modifier.fillMaxWidth(),
                enabled = removable.isNotEmpty(),
                icon = Icons.Filled.Add,
                onClick = { showAdd.value = true }
            )
            if (rows.isEmpty()) {
                SectionCard(Modifier.fillMaxWidth()) {
                    Text("No budgets for this month.")
                }
            } else {
                SectionCard(Modifier.fillMaxWidth()) {
                    // Tapping a row stores its budget in selected, which opens editBudget for it
                    // below.
                    rows.forEach { row ->
                        Column(
                            modifier = Modifier.fillMaxWidth()
                                .clickable { selected.value = row.budget }
                                .padding(vertical = 8.dp)
                        ) {
                            // Shown as "Food / Fruit" when the budget has a subcategory, otherwise
                            // just the category.
                            Text(row.budget.subcategory?.let { "${row.budget.category} / $it" } ?: row.budget.category)
                            Text("${formatMoney(row.spentMinor, currency)} of ${formatMoney(row.budget.limitMinor, currency)}")
                        }
                    }
                }
                // Both totals are summed in minor units before formatting in the ledger currency.
                val totalLimit = rows.sumOf { it.budget.limitMinor }
                val totalSpent = rows.sumOf { it.spentMinor }
                Text(
                    text = localized(
                        "Across all budgets: " + formatMoney(totalSpent, currency) + " of " +
                            formatMoney(totalLimit, currency) + " used."
                    ),
                    color = secondaryTextColor(),
                    style = CaptionStyle.copy(
                        fontSize = LabelStyle.fontSize,
                        fontWeight = LabelStyle.fontWeight,
                        lineHeight = LabelStyle.lineHeight
                    )
                )
            }
            Spacer(Modifier.height(24.dp))
        }
    }
    // Both dialogs are drawn after the screen content, so they appear over it; each onBack resets
    // the state that opened it.
    if (showAdd.value) {
        editBudget(store, null, existingKeys, onBack = { showAdd.value = false })
    }
    selected.value?.let { budget ->
        editBudget(store, budget, existingKeys, onBack = { selected.value = null })
    }
}

fun categoryKey(category: String, subcategory: String?): String =
    category + "|" + (subcategory ?: "")

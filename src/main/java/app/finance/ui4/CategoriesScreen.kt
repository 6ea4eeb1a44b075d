/*
 * Builds a Compose screen that lists income, expense and giving categories and opens dialogs to
 * add, rename and delete custom categories and their subcategories. CategoriesScreen holds one
 * nullable state per dialog, and KindSection and CategoryItem only report taps back to it through
 * callbacks. A dialog is composed while its state is non-null, and confirming or dismissing it
 * sets that state back to null. Every change is written through store.update, either as a
 * snapshot-to-snapshot lambda (renameCategory, renameSubcategory, a filtered copy) or as a
 * CreateEntity value. One draftName buffer and one errorMessage state are shared by all the text
 * dialogs.
 */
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.CustomCategory
import app.finance.model.PFSnapshot
import app.finance.model.TransactionKind
import app.finance.screens.SubTarget
import app.finance.update.LedgerRepository
import app.ui.theme.TextStyles
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.text.font.FontWeight
import app.finance.update.CreateEntity
import app.ui.SectionCard
import app.ui.TitledHeader
import app.ui.localized

/**
 * Renders one kind's custom categories with an add button, then a collapsible list of that kind's
 * built-in categories. Every user action is forwarded to the caller, which pairs it with this
 * kind.
 */
@Composable
fun KindSection(kind: TransactionKind, snapshot: PFSnapshot, onAdd: () -> Unit, onRenameCategory: (CustomCategory) -> Unit, onDeleteCategory: (CustomCategory) -> Unit, onSubcategoryClick: (String) -> Unit, onSubcategoryEdit: (String, String) -> Unit, onSubcategoryDelete: (String, String) -> Unit) {
    // Belongs to this section only and starts collapsed, so each kind opens its built-in list on
    // its own.
    val builtInExpanded = remember { mutableStateOf(false) }
    // Holds the names whose subcategories are shown, for both the custom and the built-in list. A
    // custom category with the same name as a built-in one therefore opens and closes together
    // with it.
    val expandedNames = remember { mutableStateOf(emptySet<String>()) }
    // CustomCategory.kind is a string compared with the enum name, so only categories saved under
    // this kind's name appear here.
    val categories = snapshot.customCategories.filter { it.kind == kind.name }
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap)) {
        // The expense header uses a fixed word, and every other kind shows its own label.
        UppercaseLabel(if (kind == TransactionKind.EXPENSE) "Expenses" else kind.label)
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            // expanded = false makes CategoryItem show each custom name exactly as stored.
            categories.forEach { category ->
                CategoryItem(
                    name = category.name,
                    expanded = false,
                    subcategories = category.subcategories,
                    selected = category.name in expandedNames.value,
                    onClick = { toggleSelection(category.name, expandedNames) },
                    onEditClick = { onRenameCategory(category) },
                    onDeleteClick = { onDeleteCategory(category) },
                    onAddSubcategory = { onSubcategoryClick(category.name) },
                    onRenameSubcategory = { sub -> onSubcategoryEdit(category.name, sub) },
                    onDeleteSubcategory = { sub -> onSubcategoryDelete(category.name, sub) }
                )
            }
            // Only reports the tap, and the caller clears the draft and opens the add dialog for
            // this kind.
            TextButton(onClick = onAdd) {
                Text(text = localized("Add category"))
            }
        }
        // Tapping the label flips builtInExpanded, and the arrow below follows the new value on
        // the next composition.
        Row(
            modifier = Modifier.clickable { builtInExpanded.value = !builtInExpanded.value },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = if (builtInExpanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ColorTokens.inkMuted
            )
            Text(text = localized("Built-in"), color = ColorTokens.inkMuted, style = TextStyles.counterStyle)
        }
        if (builtInExpanded.value) {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                // Built-in rows pass null for edit and delete, so they get no buttons, but their
                // subcategories can still be added, renamed and removed. The subcategory list
                // comes from snapshot.subcategoriesFor for this kind.
                kind.builtInCategories.forEach { category ->
                    CategoryItem(
                        name = category,
                        expanded = true,
                        subcategories = snapshot.subcategoriesFor(category, kind),
                        selected = category in expandedNames.value,
                        onClick = { toggleSelection(category, expandedNames) },
                        onEditClick = null,
                        onDeleteClick = null,
                        onAddSubcategory = { onSubcategoryClick(category) },
                        onRenameSubcategory = { sub -> onSubcategoryEdit(category, sub) },
                        onDeleteSubcategory = { sub -> onSubcategoryDelete(category, sub) }
                    )
                }
            }
        }
    }
}

/**
 * Draws one category header and, when selected is true, its subcategory rows and an add row.
 * expanded only decides whether the name is passed through localized.
 */
@Composable
fun CategoryItem(name: String, expanded: Boolean, subcategories: List<String>, selected: Boolean, onClick: () -> Unit, onEditClick: (() -> Unit)?, onDeleteClick: (() -> Unit)?, onAddSubcategory: () -> Unit, onRenameSubcategory: (String) -> Unit, onDeleteSubcategory: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.rowGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the tappable name area take all width left over by the edit and delete
        // buttons, which stay at the end of the row.
        Row(
            modifier = Modifier.weight(1f).clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arrow and its spoken description both follow selected, not expanded.
            Icon(
                imageVector = if (selected) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = localized(if (selected) "Hides the subcategories" else "Shows the subcategories"),
                modifier = Modifier.size(16.dp),
                tint = ColorTokens.inkFaint
            )
            // Built-in names are translated, custom names are shown as typed
            Text(
                text = if (expanded) localized(name) else name,
                color = ColorTokens.ink,
                style = TextStyles.overlineStyle
            )
            // The count text is left out when there are no subcategories.
            if (subcategories.isNotEmpty()) {
                // The count is put in by text replacement after localizing, so "%d subcategories"
                // with 3 items becomes "3 subcategories".
                Text(
                    text = localized("%d subcategories").replace("%d", subcategories.size.toString()),
                    color = ColorTokens.inkFaint,
                    style = TextStyles.counterStyle
                )
            }
        }
        // A null callback removes the button entirely rather than showing a disabled one.
        if (onEditClick != null) {
            IconButton(onClick = onEditClick, modifier = Modifier.size(28.dp)) {
                Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
            }
        }
        if (onDeleteClick != null) {
            IconButton(onClick = onDeleteClick, modifier = Modifier.size(28.dp)) {
                Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
            }
        }
    }
    // The subcategory rows are emitted after the header row as its siblings in whatever layout the
    // caller provides, not nested inside it.
    if (selected) {
        subcategories.forEach { sc ->
            val subcategory = sc
            // The 38 dp start padding equals 14 dp row padding + 16 dp arrow + 8 dp gap, so
            // subcategory names line up under the category name.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 38.dp, top = 6.dp, end = 14.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the name and tapping the edit icon both open the rename dialog for this
                // subcategory.
                Text(
                    text = subcategory,
                    modifier = Modifier.weight(1f).clickable { onRenameSubcategory(subcategory) },
                    color = ColorTokens.ink,
                    style = TextStyles.footnoteStyle
                )
                IconButton(onClick = { onRenameSubcategory(subcategory) }, modifier = Modifier.size(28.dp)) {
                    Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
                }
                // Only reports the subcategory, and the caller opens a confirmation dialog before
                // anything is removed.
                IconButton(onClick = { onDeleteSubcategory(subcategory) }, modifier = Modifier.size(28.dp)) {
                    Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                }
            }
        }
        // clickable comes before padding, so the padded area around the icon and text also
        // responds to taps.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onAddSubcategory).padding(start = 38.dp, top = 8.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ColorTokens.accent
            )
            Text(
                text = localized("Add subcategory"),
                color = ColorTokens.accent,
                style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

/**
 * Owns all dialog state for the screen and draws the kind sections and then whichever dialogs are
 * active.
 */
@Composable
fun CategoriesScreen(store: LedgerRepository, onBack: () -> Unit) {
    // These nullable states each drive one dialog. When one is non-null, its dialog is shown, and
    // it is set back to null on confirm, cancel or dismiss.
    val addingKind = remember { mutableStateOf<TransactionKind?>(null) }
    val renamingCategory = remember { mutableStateOf<CustomCategory?>(null) }
    val deletingCategory = remember { mutableStateOf<CustomCategory?>(null) }
    // Shared by every text dialog, so each opener sets it first: empty for the add dialogs, and
    // the current name for the rename dialogs.
    val draftName = remember { mutableStateOf("") }
    // Shown as a separate dialog. The dialog that raised it stays open because its own state is
    // not cleared, so the user can correct the name.
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val addingSub = remember { mutableStateOf<SubTarget?>(null) }
    val renamingSub = remember { mutableStateOf<SubTarget?>(null) }
    val deletingSub = remember { mutableStateOf<SubTarget?>(null) }
    // The duplicate checks in the add and rename dialogs use this value read at composition. The
    // delete dialogs read store.ledger directly.
    val ledger = store.ledger
    // Fixes the order in which the sections appear: income, expense, giving.
    val kinds = listOf(TransactionKind.INCOME, TransactionKind.EXPENSE, TransactionKind.GIVING)
    Column(modifier = Modifier.fillMaxSize().background(ColorTokens.background)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp)) {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
        Column(
            modifier = Modifier.statusBarsPadding().verticalScroll(rememberScrollState()).padding(horizontal = ThemeSpacing.screenPadding),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap)
        ) {
            TitledHeader("Categories", "STEWARDSHIP", "Add your own beside the built-in ones")
            // Each section's callbacks only carry names, and the closures here pair them with this
            // kind to build SubTarget values.
            kinds.forEach { kind ->
                KindSection(
                    kind = kind,
                    snapshot = ledger,
                    onAdd = {
                        draftName.value = ""
                        addingKind.value = kind
                    },
                    onRenameCategory = { category ->
                        draftName.value = category.name
                        renamingCategory.value = category
                    },
                    onDeleteCategory = { category -> deletingCategory.value = category },
                    onSubcategoryClick = { parent ->
                        draftName.value = ""
                        addingSub.value = SubTarget(kind, parent, "")
                    },
                    onSubcategoryEdit = { parent, sub ->
                        renamingSub.value = SubTarget(kind, parent, sub)
                        draftName.value = sub
                    },
                    onSubcategoryDelete = { parent, sub -> deletingSub.value = SubTarget(kind, parent, sub) }
                )
            }
            Text(
                text = localized("Removing a category or subcategory does not change entries that already use it. Renaming one updates them all."),
                color = ColorTokens.inkFaint,
                style = TextStyles.counterStyle
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // Copying the state into a local lets the lambdas below use kindToAdd as non-null.
    val kindToAdd = addingKind.value
    if (kindToAdd != null) {
        AlertDialog(
            onDismissRequest = { addingKind.value = null },
            confirmButton = {
                TextButton(onClick = {
                    val name = draftName.value.trim()
                    if (ledger.customCategories.any { it.kind == kindToAdd.name && it.name.equals(name, ignoreCase = true) }) {
                        // The check compares names ignoring case among custom categories of the
                        // same kind, so "food" is refused when "Food" exists. Built-in names are
                        // not part of this list.
                        errorMessage.value = "This category already exists"
                    } else {
                        // The dialog is closed only after a successful add. On the duplicate path
                        // it stays open behind the error dialog.
                        store.addCategory(name, kindToAdd)
                        addingKind.value = null
                    }
                }) { Text(text = localized("Add")) }
            },
            dismissButton = {
                TextButton(onClick = { addingKind.value = null }) { Text(text = localized("Cancel")) }
            },
            title = { Text(text = localized("New category")) },
            text = {
                OutlinedTextField(
                    value = draftName.value,
                    onValueChange = { draftName.value = it },
                    label = { Text(text = kindToAdd.label) }
                )
            }
        )
    }

    val categoryToRename = renamingCategory.value
    if (categoryToRename != null) {
        AlertDialog(
            onDismissRequest = { renamingCategory.value = null },
            confirmButton = {
                TextButton(onClick = {
                    val name = draftName.value.trim()
                    if (name.isEmpty()) {
                        errorMessage.value = "Enter a name"
                    } else if (ledger.customCategories.any { it !== categoryToRename && it.kind == categoryToRename.kind && it.name.equals(name, ignoreCase = true) }) {
                        errorMessage.value = "This category already exists"
                    } else {
                        // renameCategory receives the old CustomCategory, so its former name is
                        // still known when the entries, recurring items and budgets that use it
                        // are rewritten in the same snapshot.
                        store.update { renameCategory(it, categoryToRename, name) }
                        renamingCategory.value = null
                    }
                }) { Text(text = localized("Save")) }
            },
            dismissButton = {
                TextButton(onClick = { renamingCategory.value = null }) { Text(text = localized("Cancel")) }
            },
            title = { Text(text = localized("Rename category")) },
            text = {
                OutlinedTextField(value = draftName.value, onValueChange = { draftName.value = it })
            }
        )
    }

    // Any dialog can set errorMessage, and clearing it with OK or dismiss leaves the dialog
    // underneath unchanged.
    val message = errorMessage.value
    if (message != null) {
        AlertDialog(
            onDismissRequest = { errorMessage.value = null },
            confirmButton = {
                TextButton(onClick = { errorMessage.value = null }) { Text(text = localized("OK")) }
            },
            title = { Text(text = localized("Cannot save")) },
            text = { Text(text = message) }
        )
    }

    val subToAdd = addingSub.value
    if (subToAdd != null) {
        AlertDialog(
            onDismissRequest = { addingSub.value = null },
            confirmButton = {
                TextButton(onClick = {
                    val name = draftName.value.trim()
                    if (name.isEmpty()) {
                        errorMessage.value = "Enter a name"
                    } else {
                        // The add path passes 1 with the parent and kind taken from the target.
                        // The delete dialog passes 0 with the same shape of arguments.
                        store.update(CreateEntity(name, subToAdd.parent, subToAdd.kind, 1))
                        addingSub.value = null
                    }
                }) { Text(text = localized("Add")) }
            },
            dismissButton = {
                TextButton(onClick = { addingSub.value = null }) { Text(text = localized("Cancel")) }
            },
            title = { Text(text = localized("New subcategory")) },
            text = {
                OutlinedTextField(
                    value = draftName.value,
                    onValueChange = { draftName.value = it },
                    label = { Text(text = subToAdd.parent) }
                )
            }
        )
    }

    val subToRename = renamingSub.value
    if (subToRename != null) {
        AlertDialog(
            onDismissRequest = { renamingSub.value = null },
            confirmButton = {
                TextButton(onClick = {
                    val name = draftName.value.trim()
                    if (name.isEmpty()) {
                        errorMessage.value = "Enter a name"
                    } else {
                        // The target still holds the old subcategory name, which renameSubcategory
                        // needs in order to find the records to rewrite.
                        store.update { renameSubcategory(it, subToRename, name) }
                        renamingSub.value = null
                    }
                }) { Text(text = localized("Save")) }
            },
            dismissButton = {
                TextButton(onClick = { renamingSub.value = null }) { Text(text = localized("Cancel")) }
            },
            title = { Text(text = localized("Rename subcategory")) },
            text = {
                OutlinedTextField(value = draftName.value, onValueChange = { draftName.value = it })
            }
        )
    }

    // The counts below are recomputed on each composition while the dialog is shown, and are only
    // displayed. Deleting does not touch these records.
    val subToDelete = deletingSub.value
    if (subToDelete != null) {
        val subcategory = subToDelete.name
        val parent = subToDelete.parent
        val kind = subToDelete.kind
        val kindName = kind.name
        // Records that still reference the subcategory; budgets only exist for expenses
        val entryCount = store.ledger.entries.count { it.kind == kindName && it.category == parent && it.subcategory == subcategory }
        // Like the entries, recurring items only count when kind, parent and subcategory all
        // match.
        val recurringCount = store.ledger.recurring.count { it.kind == kindName && it.category == parent && it.subcategory == subcategory }
        val budgetCount = if (kind == TransactionKind.EXPENSE) {
            store.ledger.budgets.count { it.category == parent && it.subcategory == subcategory }
        } else {
            0
        }
        // For example, 4 entries, 1 recurring item and 2 expense budgets give "7 records use it".
        // For income or giving the budget part is always 0.
        val affected = entryCount + recurringCount + budgetCount
        AlertDialog(
            onDismissRequest = { deletingSub.value = null },
            confirmButton = {
                TextButton(onClick = {
                    store.update(CreateEntity(subToDelete.name, subToDelete.parent, subToDelete.kind, 0))
                    deletingSub.value = null
                }) { Text(text = localized("Delete")) }
            },
            dismissButton = {
                TextButton(onClick = { deletingSub.value = null }) { Text(text = localized("Cancel")) }
            },
            title = { Text(text = subToDelete.name) },
            text = { Text(text = localized("%d records use it").replace("%d", affected.toString())) }
        )
    }

    // Same pattern as the subcategory delete dialog, but matching on the category name alone, so
    // records in any of its subcategories are counted.
    val categoryToDelete = deletingCategory.value
    if (categoryToDelete != null) {
        val entries = store.ledger.entries
        val name = categoryToDelete.name
        // This is the string kind stored on CustomCategory, which is why the budget test below
        // compares it with the literal "EXPENSE" rather than the enum.
        val kindName = categoryToDelete.kind
        val entryCount = entries.count { it.kind == kindName && it.category == name }
        val recurringCount = store.ledger.recurring.count { it.kind == kindName && it.category == name }
        val budgetCount = if (kindName == "EXPENSE") {
            store.ledger.budgets.count { it.category == name }
        } else {
            0
        }
        val affected = entryCount + recurringCount + budgetCount
        // Confirming removes only the entry with the matching id from customCategories. Entries,
        // recurring items and budgets keep the old category name.
        AlertDialog(
            onDismissRequest = { deletingCategory.value = null },
            confirmButton = {
                TextButton(onClick = {
                    store.update { it.copy(customCategories = it.customCategories.filterNot { c -> c.id == categoryToDelete.id }) }
                    deletingCategory.value = null
                }) { Text(text = localized("Delete")) }
            },
            dismissButton = {
                TextButton(onClick = { deletingCategory.value = null }) { Text(text = localized("Cancel")) }
            },
            title = { Text(text = categoryToDelete.name) },
            text = { Text(text = localized("%d records use it").replace("%d", affected.toString())) }
        )
    }
}

/**
 * Assigns a new set instead of changing the old one, so the state change is seen and the screen
 * recomposes. Toggling "Food" in {"Food", "Rent"} gives {"Rent"}, and toggling it again gives
 * {"Food", "Rent"}.
 */
fun toggleSelection(s: String, state: MutableState<Set<String>>) {
    state.value = if (state.value.contains(s)) state.value - s else state.value + s
}

// True unless the byte is a UTF-8 continuation byte (0x80..0xBF)
fun isUtf8LeadByte(b: Byte): Boolean {
    // Bytes are signed, so 0x80..0xBF map to -128..-65 and fail the test. For example, 0xC3 is -61
    // and returns true, 0xA9 is -87 and returns false, and every ASCII byte is 0 or more and
    // returns true.
    return b.toInt() > -65
}

/** Renames a custom category and every entry, recurring item and budget filed under its old name. */
internal fun renameCategory(s: PFSnapshot, category: CustomCategory, name: String): PFSnapshot = s.copy(
    customCategories = s.customCategories.map { if (it.id == category.id) it.copy(name = name) else it },
    entries = s.entries.map { if (it.kind == category.kind && it.category == category.name) it.copy(category = name) else it },
    recurring = s.recurring.map { if (it.kind == category.kind && it.category == category.name) it.copy(category = name) else it },
    budgets = s.budgets.map { if (category.kind == "EXPENSE" && it.category == category.name) it.copy(category = name) else it },
)

/** Renames a subcategory under its parent, and in every entry, recurring item and budget using it. */
internal fun renameSubcategory(s: PFSnapshot, target: SubTarget, name: String): PFSnapshot {
    // The inner call with the old name and 0 runs first, and the outer call with the new name and
    // 1 runs on its result. The parent's list ends up with the new name in place of the old one.
    val renamed = CreateEntity(name, target.parent, target.kind, 1)(CreateEntity(target.name, target.parent, target.kind, 0)(s))
    // A record matches only if kind, parent and old subcategory are all equal. A record with a
    // null subcategory never matches, because target.name is a non-null String.
    fun matches(kind: String, category: String, subcategory: String?) =
        kind == target.kind.name && category == target.parent && subcategory == target.name
    // The records are rewritten on top of the snapshot already changed above, so the list change
    // and the record updates are returned together as one snapshot. Budgets carry no kind, so only
    // expense targets update them.
    return renamed.copy(
        entries = renamed.entries.map { if (matches(it.kind, it.category, it.subcategory)) it.copy(subcategory = name) else it },
        recurring = renamed.recurring.map { if (matches(it.kind, it.category, it.subcategory)) it.copy(subcategory = name) else it },
        budgets = renamed.budgets.map { if (target.kind == TransactionKind.EXPENSE && it.category == target.parent && it.subcategory == target.name) it.copy(subcategory = name) else it },
    )
}

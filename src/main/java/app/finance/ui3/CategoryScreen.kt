/*
 * Shows a finance screen where the church's own income and expense categories and their
 * subcategories are listed, added and removed through FinanceApi. CategoriesScreen starts
 * loadCategories whenever the year changes. That call fills screen state with a subcategory
 * feature flag, the year's budget codes and a CategoryUsage built by buildSnapshot from the stored
 * JSON. TypeSection, CategoryGroup and CategoryRow render that state. A CategoryPickerState
 * supplies subcategory lookup and callbacks that only set dialog state in the screen. Each
 * confirmed dialog goes through runCategoryChange, which runs one change at a time under the busy
 * flag and then reloads the usage.
 */
package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.CategorySubcategories
import app.finance.api.FinanceApi
import app.finance.api.SnapshotParser
import app.finance.api.TransactionCategorizer
import app.finance.picker.CategoryPickerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandMore
import app.ui.addIcon
import app.ui.ScreenHeader
import app.ui.SectionCard
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Collapsible group of categories that can't be removed here (built-in ones or budget codes). */
@Composable
fun CategoryGroup(
    name: String,
    type: CategoryType,
    list: List<String>,
    builtIn: Boolean,
    state: CategoryPickerState,
    enabled: Boolean,
    busy: Boolean
) {
    // Open state is remembered per group with no keys and starts collapsed, so built-in and budget
    // code lists stay hidden until the header is tapped.
    val open = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.clickable { open.value = !open.value },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The chevron mirrors the open state: the expanded icon while open, the collapsed one
        // otherwise.
        val chevron = if (open.value) Icons.Filled.ExpandMore else Icons.Filled.ChevronRight
        Icon(
            imageVector = chevron,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ColorTokens.inkSoft
        )
        Text(
            text = StringResourceIds2.localized(name),
            color = ColorTokens.inkSoft,
            style = TextStyles.counterStyle
        )
    }
    // Rows in a group always get onRemove = null, so CategoryRow never shows a remove button for
    // them. Subcategory add and remove still follow state and enabled.
    if (open.value) {
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            for (category in list) {
                // Only built-in names are passed through localization. Budget codes arrive already
                // formatted as "code · name" and are shown as given.
                CategoryRow(
                    type = type,
                    name = category,
                    label = if (builtIn) StringResourceIds2.localized(category) else category,
                    state = state,
                    enabled = enabled,
                    busy = busy,
                    onRemove = null
                )
            }
        }
    }
}

/** One category with its subcategories, which unfold when tapped. */
@Composable
fun CategoryRow(
    type: CategoryType,
    name: String,
    label: String,
    state: CategoryPickerState,
    enabled: Boolean,
    busy: Boolean,
    onRemove: (() -> Unit)?
) {
    // Keyed by type and name, so a row that comes to show a different category starts collapsed
    // instead of inheriting the previous row's open flag.
    val open = remember(type, name) { mutableStateOf(false) }
    // Looked up through the state's lambda on every recomposition. In CategoriesScreen that lambda
    // reads the current snapshot.
    val subcategories = state.subcategories(type, name)
    val canAddSubcategories = state.canAddSubcategories
    // The row only unfolds when there is something to show or add.
    val expandable = !(subcategories.isEmpty() && !canAddSubcategories)
    // Requiring expandable here means a row whose open flag is still true hides its children once
    // it has nothing to show. For example, the last subcategory is removed while adding is off:
    // the list is empty and canAdd is false, so expandable is false.
    val showSubcategories = expandable && open.value
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = expandable) { open.value = !open.value }
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Non-expandable rows get no chevron, so there is no cue to tap a row that the clickable
        // above has disabled.
        if (expandable) {
            Icon(
                imageVector = if (showSubcategories) Icons.Filled.ExpandMore else Icons.Filled.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = ColorTokens.inkFaint
            )
        }
        // weight with fill = false lets a long label shrink instead of pushing the counter and
        // remove button off the row. The Spacer below takes the leftover width.
        Text(
            text = label,
            modifier = Modifier.weight(1f, fill = false),
            color = ColorTokens.ink,
            style = TextStyles.bodyStyle
        )
        if (subcategories.isNotEmpty()) {
            // The count is spliced into the localized template by replacing "%d". For example,
            // with 3 subcategories the English template reads "3 subcategories".
            Text(
                text = StringResourceIds2.localized("%d subcategories").replace("%d", subcategories.size.toString()),
                color = ColorTokens.inkFaint,
                style = TextStyles.counterStyle
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // The remove button appears only for rows given a callback, which are custom categories
        // from TypeSection, and only while editing is enabled. It is disabled while a change runs.
        if (onRemove != null && enabled) {
            IconButton(onClick = onRemove, modifier = Modifier.size(32.dp), enabled = !busy) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }
    // Subcategories are listed under the parent row with a deeper start padding. This happens only
    // while the row is both expandable and open.
    if (showSubcategories) {
        for (subcategory in subcategories) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 38.dp, top = 4.dp, end = 14.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = subcategory,
                    modifier = Modifier.weight(1f),
                    color = ColorTokens.ink,
                    style = TextStyles.footnoteStyle
                )
                // Removing a subcategory depends only on enabled, not on the feature flag, so
                // existing subcategories can be removed even when adding is off. The callback only
                // records the target; the screen asks for confirmation.
                if (enabled) {
                    IconButton(
                        onClick = { state.onRemoveSubcategory(type, name, subcategory) },
                        modifier = Modifier.size(32.dp),
                        enabled = !busy
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
        }
        // canAddSubcategories comes from the screen as enabled && the subcategory feature flag.
        if (canAddSubcategories) {
            // Tapping calls state.onAddSubcategory, which in the screen clears the draft name and
            // opens the new-subcategory dialog. It is blocked while busy.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !busy) { state.onAddSubcategory(type, name) }
                    .padding(start = 38.dp, top = 10.dp, end = 14.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = addIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.accent
                )
                Text(
                    text = StringResourceIds2.localized("Add subcategory"),
                    color = ColorTokens.accent,
                    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}

/** The church's own categories of one type, followed by the built-in ones and budget codes. */
@Composable
fun TypeSection(
    type: CategoryType,
    custom: List<String>,
    budgetCodes: List<String>,
    state: CategoryPickerState,
    enabled: Boolean,
    busy: Boolean,
    onAdd: () -> Unit,
    onRemove: (String) -> Unit
) {
    // Each section stacks a type heading, a card of custom categories, the built-in group and,
    // when present, the budget code group.
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap)) {
        // The heading is the localized type label in upper case.
        val typeName = StringResourceIds2.localized(type.label).uppercase()
        Text(
            text = typeName,
            color = ColorTokens.accentInk,
            style = TextStyles.captionStyle
        )

        // Each custom row gets a remove callback bound to its own name. TypeSection forwards that
        // name to onRemove, and the screen turns it into a confirmation dialog.
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            for (name in custom) {
                CategoryRow(
                    type = type,
                    name = name,
                    label = name,
                    state = state,
                    enabled = enabled,
                    busy = busy,
                    onRemove = { onRemove(name) }
                )
            }
            // The add button is shown only while editing is enabled and is disabled during a
            // running change. onAdd opens the new-category dialog.
            if (enabled) {
                TextButton(onClick = onAdd, enabled = !busy) {
                    Text(text = StringResourceIds2.localized("Add category"))
                }
            }
        }

        // The built-in group is always present and takes its list from type.builtIn. Its labels
        // are localized because builtIn is true.
        CategoryGroup(
            name = "Built-in",
            type = type,
            list = type.builtIn,
            builtIn = true,
            state = state,
            enabled = enabled,
            busy = busy
        )

        // The budget code group is omitted when empty. The screen only passes codes for EXPENSE,
        // so income sections never show it.
        if (budgetCodes.isNotEmpty()) {
            CategoryGroup(
                name = "Budget codes",
                type = type,
                list = budgetCodes,
                builtIn = false,
                state = state,
                enabled = enabled,
                busy = busy
            )
        }
    }
}

/**
 * Holds all of the screen's state in remembered MutableStates. Each nullable dialog target opens
 * its dialog while non-null, and the dialog closes by setting it back to null.
 */
@Composable
fun CategoriesScreen(
    repository: FinanceApi,
    year: Int,
    enabled: Boolean,
    onBack: () -> Unit
) {
    // Scope tied to this composition. runCategoryChange launches its work here, so that work is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // null means not loaded yet. Together with loadError it decides between spinner, error text
    // and content.
    val usage = remember { mutableStateOf<CategoryUsage?>(null) }
    val budgetCodes = remember { mutableStateOf<List<String>>(emptyList()) }
    val subcategoriesEnabled = remember { mutableStateOf(false) }
    val loadError = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    // Each of these targets opens its dialog while non-null. The pairs and the triple carry the
    // type, category and subcategory the dialog acts on.
    val addingType = remember { mutableStateOf<CategoryType?>(null) }
    val removingCategory = remember { mutableStateOf<Pair<CategoryType, String>?>(null) }
    val addingSubcategory = remember { mutableStateOf<Pair<CategoryType, String>?>(null) }
    val removingSubcategory = remember { mutableStateOf<Triple<CategoryType, String, String>?>(null) }
    // One draft is shared by both add dialogs. Each opener clears it first, so a name typed
    // earlier never carries over.
    val draftName = remember { mutableStateOf("") }
    // Set by runCategoryChange when the API returns an error. While non-null, the "Couldn't save"
    // dialog is shown.
    val actionError = remember { mutableStateOf<String?>(null) }
    // The system back gesture does the same as the header back button.
    BackHandler(onBack = onBack)
    // Keyed on year, so a new year reloads everything, and Compose cancels a load still running
    // for the previous year.
    LaunchedEffect(year) {
        loadCategories(repository, year, subcategoriesEnabled, budgetCodes, usage, loadError)
    }

    Column(modifier = Modifier.fillMaxSize().background(ColorTokens.background)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp)) {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
        // weight(1f) gives the scrolling area all height below the back row. The content column is
        // centered and capped at 680dp wide.
        Box(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier
                    .widthIn(max = 680.dp)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = ThemeSpacing.pageGutter),
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.stackGap)
            ) {
                ScreenHeader(
                    StringResourceIds2.localized("Categories"),
                    "FINANCE",
                    StringResourceIds2.localized("Add the church's own categories beside the built-in ones")
                )

                // Both values are read into locals so the branches below can smart-cast them.
                val snapshot = usage.value
                val errorMsg = loadError.value
                // An error wins over loading and content. The message is either the API's own text
                // or the fixed fallback from loadCategories, passed through localization.
                if (errorMsg != null) {
                    Text(
                        text = StringResourceIds2.localized(errorMsg),
                        color = ColorTokens.critical,
                        style = TextStyles.footnoteStyle
                    )
                } else if (snapshot == null) {
                    // The spinner shows while no snapshot has arrived and no error is recorded.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = ColorTokens.accent
                    )
                } else {
                    // The state is rebuilt on each recomposition of this branch, so its lookup
                    // lambda always reads the snapshot just shown. Adding subcategories requires
                    // both the screen's enabled flag and the feature flag.
                    val state = CategoryPickerState(
                        { type, name -> CategorySubcategories.findSubcategories(snapshot.snapshot, type.schema, name) },
                        enabled && subcategoriesEnabled.value,
                        { type, category ->
                            draftName.value = ""
                            addingSubcategory.value = type to category
                        },
                        { type, category, subcategory ->
                            removingSubcategory.value = Triple(type, category, subcategory)
                        }
                    )
                    // There is one section per CategoryType in declaration order. getValue always
                    // finds an entry because buildSnapshot fills custom for every entry.
                    for (type in CategoryType.entries) {
                        TypeSection(
                            type = type,
                            custom = snapshot.custom.getValue(type),
                            budgetCodes = if (type == CategoryType.EXPENSE) budgetCodes.value else emptyList(),
                            state = state,
                            enabled = enabled,
                            busy = busy.value,
                            onAdd = {
                                draftName.value = ""
                                addingType.value = type
                            },
                            onRemove = { name -> removingCategory.value = type to name }
                        )
                    }
                    // The note is shown once below all sections, whatever the flag.
                    Text(
                        text = StringResourceIds2.localized(
                            "New categories appear in every category picker, on the web and in the app. Removing one doesn't change transactions that already use it."
                        ),
                        color = ColorTokens.inkFaint,
                        style = TextStyles.counterStyle
                    )
                    // The explanation appears only while the subcategory flag is off, and adding
                    // stays hidden.
                    if (!subcategoriesEnabled.value) {
                        Text(
                            text = StringResourceIds2.localized(
                                "Adding subcategories becomes available once every Lanternfield app has been updated."
                            ),
                            color = ColorTokens.inkFaint,
                            style = TextStyles.counterStyle
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    // The type is captured in a local so the confirm lambda still knows it after addingType is
    // cleared.
    val addingFor = addingType.value
    if (addingFor != null) {
        AlertDialog(
            onDismissRequest = { addingType.value = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        val name = draftName.value.trim()
                        addingType.value = null
                        runCategoryChange(scope, busy, repository, usage, actionError) {
                            repository.addCategory(addingFor, name)
                        }
                    },
                    enabled = draftName.value.isNotBlank()
                ) {
                    Text(text = StringResourceIds2.localized("Add"))
                }
            },
            dismissButton = {
                TextButton(onClick = { addingType.value = null }) {
                    Text(text = StringResourceIds2.localized("Cancel"))
                }
            },
            title = { Text(text = StringResourceIds2.localized("New category")) },
            text = {
                OutlinedTextField(
                    value = draftName.value,
                    onValueChange = { draftName.value = it },
                    label = { Text(text = StringResourceIds2.localized(addingFor.label)) },
                    singleLine = true
                )
            }
        )
    }

    // The subcategory dialog stays open only while its target is set. Its type and category are
    // destructured once for the lambdas.
    val subcategoryFor = addingSubcategory.value
    if (subcategoryFor != null) {
        val (type, category) = subcategoryFor
        AlertDialog(
            onDismissRequest = { addingSubcategory.value = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        val name = draftName.value.trim()
                        addingSubcategory.value = null
                        runCategoryChange(scope, busy, repository, usage, actionError) {
                            repository.addSubcategory(type, category, name)
                        }
                    },
                    enabled = subcategoriesEnabled.value && draftName.value.isNotBlank()
                ) {
                    Text(text = StringResourceIds2.localized("Add"))
                }
            },
            dismissButton = {
                TextButton(onClick = { addingSubcategory.value = null }) {
                    Text(text = StringResourceIds2.localized("Cancel"))
                }
            },
            title = { Text(text = StringResourceIds2.localized("New subcategory")) },
            text = {
                OutlinedTextField(
                    value = draftName.value,
                    onValueChange = { draftName.value = it },
                    label = { Text(text = category) },
                    singleLine = true
                )
            }
        )
    }

    val categoryToRemove = removingCategory.value
    if (categoryToRemove != null) {
        val (type, name) = categoryToRemove
        // The key format matches buildSnapshot's category key, for example EXPENSE and "Rent" give
        // "EXPENSE|Rent". No usage or no entry counts as 0.
        val count = usage.value?.counts?.get(type.name + "|" + name) ?: 0
        AlertDialog(
            onDismissRequest = { removingCategory.value = null },
            confirmButton = {
                TextButton(onClick = {
                    removingCategory.value = null
                    runCategoryChange(scope, busy, repository, usage, actionError) {
                        repository.removeCategory(type, name)
                    }
                }) {
                    Text(text = StringResourceIds2.localized("Remove"))
                }
            },
            dismissButton = {
                TextButton(onClick = { removingCategory.value = null }) {
                    Text(text = StringResourceIds2.localized("Cancel"))
                }
            },
            title = { Text(text = name) },
            text = { UsageNote(count) }
        )
    }

    val subcategoryToRemove = removingSubcategory.value
    if (subcategoryToRemove != null) {
        val (type, category, subcategory) = subcategoryToRemove
        // CacheKeys.buildKey is the same builder buildSnapshot uses for subcategory counts, so the
        // lookup hits the counted entry.
        val count = usage.value?.counts?.get(CacheKeys.buildKey(type, category, subcategory)) ?: 0
        AlertDialog(
            onDismissRequest = { removingSubcategory.value = null },
            confirmButton = {
                TextButton(onClick = {
                    removingSubcategory.value = null
                    runCategoryChange(scope, busy, repository, usage, actionError) {
                        repository.removeSubcategory(type, category, subcategory)
                    }
                }) {
                    Text(text = StringResourceIds2.localized("Remove"))
                }
            },
            dismissButton = {
                TextButton(onClick = { removingSubcategory.value = null }) {
                    Text(text = StringResourceIds2.localized("Cancel"))
                }
            },
            title = { Text(text = category + " \u00b7 " + subcategory) },
            text = { UsageNote(count) }
        )
    }

    // The API's error message is shown as received, without localization. OK and dismiss both
    // clear it.
    val message = actionError.value
    if (message != null) {
        AlertDialog(
            onDismissRequest = { actionError.value = null },
            confirmButton = {
                TextButton(onClick = { actionError.value = null }) {
                    Text(text = StringResourceIds2.localized("OK"))
                }
            },
            title = { Text(text = StringResourceIds2.localized("Couldn't save")) },
            text = { Text(text = message) }
        )
    }
}

/** Builds the custom categories of each type and the transaction counts per category and subcategory from the stored JSON. */
fun buildSnapshot(snapshot: JSONObject): CategoryUsage {
    // LinkedHashMap keeps CategoryType entry order for custom and insertion order for counts.
    val custom = LinkedHashMap<CategoryType, List<String>>()
    for (type in CategoryType.entries) {
        // Each type reads its own field of the snapshot, named by snapshotField.key, and turns it
        // into a name list.
        custom[type] = CategorySubcategories.categoryNames(snapshot.opt(type.schema.listKey))
    }

    val subCounts = LinkedHashMap<String, Int>()
    // If there is no statements array, custom is still returned with empty counts, so every remove
    // dialog reports no usage.
    val statements = snapshot.optJSONArray("statements") ?: return CategoryUsage(snapshot, custom, subCounts)

    for (i in 0 until statements.length()) {
        // Statement or transaction entries that aren't JSON objects are skipped rather than
        // failing the whole count.
        val statement = statements.optJSONObject(i) ?: continue
        val transactions = statement.optJSONArray("transactions") ?: continue
        for (j in 0 until transactions.length()) {
            val transaction = transactions.optJSONObject(j) ?: continue
            // Only kind "income" counts as INCOME. Anything else, including a missing kind that
            // optString turns into "", is counted as EXPENSE.
            val type = if (transaction.optString("kind") == "income") CategoryType.INCOME else CategoryType.EXPENSE
            val category = transaction.optString("category")
            // Same "TYPE|category" format the remove dialog looks up. For example, an expense in
            // "Rent" increments "EXPENSE|Rent".
            val key = type.name + "|" + category
            subCounts[key] = (subCounts[key] ?: 0) + 1

            // A transaction with a subcategory is counted twice, once under its category key above
            // and once under its subcategory key. An empty or missing subcategory adds only the
            // first.
            val sub = transaction.optString("categorySubcategory", "")
            if (sub.length > 0) {
                val subKey = CacheKeys.buildKey(type, category, sub)
                subCounts[subKey] = (subCounts[subKey] ?: 0) + 1
            }
        }
    }

    return CategoryUsage(snapshot, custom, subCounts)
}

/** Shows how many transactions use a category. */
@Composable
fun UsageNote(count: Int) {
    // Only a positive count uses the template. For example, 5 replaces "%d" to read "5
    // transactions use it…". Zero gets the "No transactions" text.
    val text = if (count > 0) {
        val template = StringResourceIds2.localized("%d transactions use it. They keep the name; it just leaves the pickers.")
        template.replace("%d", count.toString())
    } else {
        StringResourceIds2.localized("No transactions use it yet.")
    }
    Text(
        text = text,
        color = ColorTokens.inkSoft,
        style = TextStyles.footnoteStyle
    )
}

/** Loads the categories, the subcategory feature flag and the year's budget codes from the API. */
suspend fun loadCategories(
    repository: FinanceApi,
    year: Int,
    flag: MutableState<Boolean>,
    lists: MutableState<List<String>>,
    usage: MutableState<CategoryUsage?>,
    errorState: MutableState<String?>
): Unit {
    // The financial reports response supplies the snapshot, the feature flags and the base for the
    // budget map.
    val response = repository.fetchFinanceState()
    // An Error keeps its message, and any other non-success result gets a fixed message. Both
    // return before touching usage, so the screen shows the error instead of the spinner.
    if (response !is APIResult.Success) {
        if (response is APIResult.Error) {
            errorState.value = response.message
            return
        }
        errorState.value = "Couldn't load. Check your connection and try again."
        return
    }

    val snapshot = SnapshotParser.unwrapSnapshot(JSONObject(response.data))
    val rawResponse = response.data
    // The flag is read from the top level of the raw response, not from the unwrapped snapshot.
    // Any failure reading it leaves subcategory adding off.
    val enabled = try {
        val features = JSONObject(rawResponse).optJSONObject("features")
        if (features != null) features.optBoolean("churchCategorySubcategories", false) else false
    } catch (e: Throwable) {
        false
    }

    flag.value = enabled

    // A failed budget request doesn't fail the load: lines become an empty list and the screen
    // shows no budget codes, or only what the map builds from the snapshot.
    val budgetResponse = repository.getBudgetLines(year)
    val lines = (budgetResponse as? APIResult.Success)?.data?.lines
    val workspaces = TransactionCategorizer.buildBudgetMap(snapshot, lines ?: emptyList(), year)
    // Only the workspace for the requested year is used. Each item becomes "code · name", and a
    // missing workspace gives an empty list.
    val workspace = workspaces[year]
    val codes = workspace?.items?.map { it.code + " \u00b7 " + it.name }
    lists.value = codes ?: emptyList()
    usage.value = buildSnapshot(snapshot)
    // A successful load clears any earlier load error so the content replaces the error text.
    errorState.value = null
}

/** Starts a category change unless one is already running, then refreshes the usage. */
fun runCategoryChange(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    repository: FinanceApi,
    usage: MutableState<CategoryUsage?>,
    error: MutableState<String?>,
    change: suspend () -> APIResult<*>
) {
    // Returns at once while a change is running, so a second confirmation is dropped, not queued.
    if (busy.value) return
    scope.launch {
        busy.value = true
        val result = change()
        // An Error records its message for the dialog and skips the reload. Any other result
        // counts as done and triggers a reload.
        if (result is APIResult.Error) {
            error.value = result.message
        } else {
            val reloaded = repository.fetchFinanceState()
            // If the reload fails, the previous usage stays on screen with no message.
            if (reloaded is APIResult.Success) {
                usage.value = buildSnapshot(SnapshotParser.unwrapSnapshot(JSONObject(reloaded.data)))
            }
        }
        // busy is cleared only after both the change and the reload finish, so the buttons stay
        // disabled for the whole round trip.
        busy.value = false
    }
}

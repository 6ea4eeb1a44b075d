/*
 * Shows one church budget as a scrollable list of line items grouped by section, with a running
 * total, and lets users who may manage the budget add, edit, remove or initialise lines.
 * BudgetScreen reads its data and flags from the view model's state flows and asks the view model
 * to reload whenever budgetId changes. Local state decides which dialog is open: the add/edit
 * form, the removal confirmation or the reason prompt. Edits and removals pass the view model a
 * callback that may hand back a ReturnedChangesInfo; storing it opens the reason dialog, and the
 * entered reason is passed to that info's onConfirm.
 */
@file:JvmName("BudgetComposables")

package app.finance.ui4

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors.screenBackground
import com.melvaza.churchos.finance.model.BudgetLineItem
import com.melvaza.churchos.finance.model.isValidActivatedLineReason
import app.finance.viewmodel.ChurchBudgetViewModel
import java.util.Locale
import com.melvaza.churchos.R

/**
 * Builds the budget screen and its dialogs from view model state; every mutating button is
 * disabled while busy so only one save runs at a time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BudgetScreen(
    budgetId: Int,
    viewModel: ChurchBudgetViewModel,
    onBack: () -> Unit,
) {
    // Each collectAsState recomposes the screen when its flow emits, so the list, buttons and
    // dialogs always reflect the latest view model values.
    val lines by viewModel.budgetLines.collectAsState()
    val canManage by viewModel.canManageBudget.collectAsState()
    val reloading by viewModel.isLoading.collectAsState()
    val busy by viewModel.isSaving.collectAsState()
    val message by viewModel.errorMessage.collectAsState()
    val canInitialize by viewModel.canInitializeBudget.collectAsState()
    val actionError by viewModel.actionError.collectAsState()

    // At most one of the add, edit and remove dialogs is driven by each of these; returnedInfo
    // opens the reason dialog independently of them.
    var addOpen by remember { mutableStateOf(false) }
    var editItem by remember { mutableStateOf<BudgetLineItem?>(null) }
    var deactivateItem by remember { mutableStateOf<BudgetLineItem?>(null) }
    var returnedInfo by remember { mutableStateOf<ReturnedChangesInfo?>(null) }

    // Keyed on budgetId, so the reload runs on first composition and again, with the previous run
    // cancelled, whenever a different budget is shown.
    LaunchedEffect(budgetId) { viewModel.reloadBudget(budgetId) }

    // Recomputed only when the list changes; for amounts 100.0 and 25.5 the header shows "Total:
    // 125.50", and Locale.US keeps the decimal point a period whatever the device locale.
    val total = remember(lines) { lines.sumOf { it.amount } }
    // Lines grouped by section, sections in name order
    val sectioned = remember(lines) {
        // Null sections fall into "Uncategorised"; the string sort is case-sensitive, so sections
        // "Staff", null and "Capital" appear as Capital, Staff, Uncategorised.
        lines.groupBy { it.section ?: "Uncategorised" }.toList().sortedBy { it.first }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Budget") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
        containerColor = screenBackground(),
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                Text(
                    text = "Total: " + "%.2f".format(Locale.US, total),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // Copied to a local val because a delegated state property cannot be smart-cast to
            // non-null.
            val currentMessage = message
            if (currentMessage != null) {
                item { Text(currentMessage, color = MaterialTheme.colorScheme.error) }
            }
            if (canManage) {
                item {
                    // Disabled during a reload as well as a save, so a new line is not added
                    // against a list that is being replaced.
                    Button(onClick = { addOpen = true }, enabled = !busy && !reloading) {
                        Text("Add line item")
                    }
                }
            }
            // An empty budget is started from last year's lines or from the default lines.
            if (canManage && canInitialize && lines.isEmpty() && !reloading) {
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The label uses budgetId minus one as the source, so budget 7 shows "Copy
                        // from 6"; the "copy" and "seed" strings pick which initialisation the
                        // view model performs.
                        TextButton(onClick = { viewModel.copyOrSeedBudgetLines(budgetId, "copy") {} }, enabled = !busy) { Text("Copy from ${budgetId - 1}") }
                        TextButton(onClick = { viewModel.copyOrSeedBudgetLines(budgetId, "seed") {} }, enabled = !busy) { Text("Seed default lines") }
                    }
                }
                // The action error is shown only while the initialise buttons are visible, next to
                // the action that produced it.
                actionError?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
            }
            sectioned.forEach { (section, sectionLines) ->
                item {
                    // Section headers go through categoryLabel, so "Uncategorised" and unknown
                    // names are shown unchanged.
                    Text(categoryLabel(section), style = MaterialTheme.typography.titleSmall)
                }
                // One row per line; a null name is shown as blank, and Edit and Remove only set
                // state that opens the matching dialog.
                items(sectionLines) { line ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(line.name ?: "", modifier = Modifier.weight(1f))
                        Text("%.2f".format(Locale.US, line.amount))
                        if (canManage) {
                            TextButton(onClick = { editItem = line }, enabled = !busy) { Text("Edit") }
                            TextButton(onClick = { deactivateItem = line }, enabled = !busy) { Text("Remove") }
                        }
                    }
                }
            }
        }
    }

    // The add dialog closes as soon as addLine is called, without waiting for the save to finish.
    if (addOpen) {
        LineItemRow(
            budgetId = budgetId,
            item = null,
            busy = busy,
            message = message,
            onDismiss = { addOpen = false },
            onAdd = { result ->
                viewModel.addLine(result)
                addOpen = false
            },
        )
    }

    // Captured in a local val so the edit callback keeps working on this item even after editItem
    // is reset to null.
    val editing = editItem
    if (editing != null) {
        // updateLine's callback receives a ReturnedChangesInfo when a reason is needed; storing it
        // opens the reason dialog below.
        LineItemRow(
            budgetId = budgetId,
            item = editing,
            busy = busy,
            message = message,
            onDismiss = { editItem = null },
            onEdit = { result ->
                viewModel.updateLine(budgetId, editing, result) { info -> returnedInfo = info }
                editItem = null
            },
        )
    }

    // Outside taps are ignored while busy, so the confirmation cannot be dismissed mid-save;
    // confirming closes it right after asking the view model to deactivate the line.
    val removing = deactivateItem
    if (removing != null) {
        AlertDialog(
            onDismissRequest = { if (!busy) deactivateItem = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.deactivateLine(budgetId, removing) { info -> returnedInfo = info }
                        deactivateItem = null
                    },
                    enabled = !busy,
                ) { Text("Remove") }
            },
            dismissButton = {
                TextButton(onClick = { deactivateItem = null }, enabled = !busy) { Text("Cancel") }
            },
            title = { Text("Remove Line Item") },
            text = { Text("Remove \"${removing.name ?: ""}\" from this budget?") },
        )
    }

    // The reason dialog stays open until returnedInfo is cleared; it cannot be dismissed while
    // busy.
    val info = returnedInfo
    if (info != null) {
        ReasonField(
            lineName = info.lineName,
            busy = busy,
            message = message,
            onDismiss = { if (!busy) returnedInfo = null },
            onConfirm = { reason -> info.onConfirm(reason) },
        )
    }
}

/**
 * Serves as both the add and the edit form: a null item means add, and the confirm button calls
 * onEdit or onAdd accordingly, doing nothing if that callback was not given.
 */
@Composable
private fun LineItemRow(
    budgetId: Int,
    item: BudgetLineItem?,
    busy: Boolean,
    message: String?,
    onDismiss: () -> Unit,
    onAdd: ((BudgetFormResult) -> Unit)? = null,
    onEdit: ((BudgetFormResult) -> Unit)? = null,
) {
    val isEdit = item != null
    // Keyed on item?.id so opening the form for a different line resets every field; in add mode
    // the key is null and the fields start empty.
    var name by remember(item?.id) { mutableStateOf(item?.name ?: "") }
    var amountText by remember(item?.id) {
        // An existing amount is prefilled with two decimals, for example 12.5 becomes "12.50".
        mutableStateOf(if (item != null) "%.2f".format(Locale.US, item.amount) else "")
    }
    var section by remember(item?.id) { mutableStateOf(item?.section ?: "") }
    var category by remember(item?.id) { mutableStateOf(item?.category ?: "") }

    // The empty string stands for no section or category and is shown as "None".
    val sections = listOf("", "Operating", "Ministry", "Administration", "Capital", "Reserve", "Mission", "Staff")
    val categories = listOf("", "Income", "Expense", "Capital")

    // Save needs a non-blank name and a positive parsable amount: "abc" and "1,5" do not parse,
    // "0" parses but is not above zero, and "12.5" is accepted.
    val amount = amountText.toDoubleOrNull()
    val canSave = name.isNotBlank() && amount != null && amount > 0.0

    // Outside taps are ignored while busy; the name is trimmed before it is handed back, while
    // section and category are passed exactly as chosen.
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    val result = BudgetFormResult(
                        budgetId = budgetId,
                        name = name.trim(),
                        amount = amount ?: 0.0,
                        section = section,
                        category = category,
                    )
                    if (isEdit) onEdit?.invoke(result) else onAdd?.invoke(result)
                },
                enabled = canSave && !busy,
            ) { Text(if (isEdit) "Save" else "Add") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !busy) { Text("Cancel") }
        },
        title = { Text(if (isEdit) "Edit Budget Line Item" else "Add Budget Line Item") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both fields are single-line; the amount is kept as raw text and converted only
                // for the canSave check and the result.
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("Name") },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = amountText,
                    onValueChange = { amountText = it },
                    label = { Text("Amount") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                // Each option is a button, and the current choice is shown in bold; the row
                // scrolls sideways when the options do not fit.
                Text("Section")
                Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                    sections.forEach { option ->
                        TextButton(onClick = { section = option }) {
                            Text(
                                text = if (option.isEmpty()) "None" else categoryLabel(option),
                                fontWeight = if (option == section) FontWeight.Bold else FontWeight.Normal,
                            )
                        }
                    }
                }
                // "Capital" appears in both lists, so it gets the same localised label in either
                // place.
                Text("Category")
                Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                    categories.forEach { option ->
                        TextButton(onClick = { category = option }) {
                            Text(
                                text = if (option.isEmpty()) "None" else categoryLabel(option),
                                fontWeight = if (option == category) FontWeight.Bold else FontWeight.Normal,
                            )
                        }
                    }
                }
                // Shows the view model's error inside the dialog, so a failed save is visible
                // without closing the form.
                if (message != null) {
                    Text(message, color = MaterialTheme.colorScheme.error)
                }
            }
        },
    )
}

/**
 * Asks for a reason before a returned change is confirmed; the text state lives only while the
 * dialog is composed, so each new prompt starts empty.
 */
@Composable
private fun ReasonField(
    lineName: String,
    busy: Boolean,
    message: String?,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    var text by remember { mutableStateOf("") }
    // Validity is checked on the raw text, while the confirm button passes on the trimmed text.
    val isValid = isValidActivatedLineReason(text)

    // Outside dismissal is passed straight to onDismiss here; BudgetScreen's handler is what
    // ignores it while busy.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(text.trim()) }, enabled = isValid && !busy) { Text("Confirm") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !busy) { Text("Cancel") }
        },
        title = { Text("Reason Required") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Names the affected line so the user knows which change needs the reason.
                Text(lineName)
                if (message != null) {
                    Text(message, color = MaterialTheme.colorScheme.error)
                }
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    label = { Text("Reason") },
                )
            }
        },
    )
}

// Localised label for a known section or category; other values are shown as they are
@Composable
private fun categoryLabel(value: String): String = when (value) {
    "Operating" -> stringResource(R.string.txt_operating)
    "Ministry" -> stringResource(R.string.txt_ministry)
    "Administration" -> stringResource(R.string.txt_administration)
    "Capital" -> stringResource(R.string.txt_capital)
    "Reserve" -> stringResource(R.string.txt_reserve)
    "Mission" -> stringResource(R.string.txt_mission)
    "Staff" -> stringResource(R.string.txt_staff)
    "Income" -> stringResource(R.string.txt_income)
    "Expense" -> stringResource(R.string.txt_expense)
    else -> value
}

private val PrintIcon: ImageVector
    get() {
        if (printIcon != null) {
            return printIcon!!
        }
        printIcon = materialIcon(name = "Filled.Print") {
            materialPath {
                moveTo(19.0f, 8.0f)
                lineTo(5.0f, 8.0f)
                curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(12.0f)
                verticalLineToRelative(-4.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(-6.0f)
                curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                close()
                moveTo(16.0f, 19.0f)
                lineTo(8.0f, 19.0f)
                verticalLineToRelative(-5.0f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(5.0f)
                close()
                moveTo(19.0f, 12.0f)
                curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f)
                reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
                reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f)
                close()
                moveTo(18.0f, 3.0f)
                lineTo(6.0f, 3.0f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(12.0f)
                lineTo(18.0f, 3.0f)
                close()
            }
        }
        return printIcon!!
    }

private var printIcon: ImageVector? = null

/** What the add/edit dialog hands back: the line's year ([budgetId]), name, amount, section and category. */
data class BudgetFormResult(val budgetId: Int, val name: String, val amount: Double, val section: String, val category: String)

/** A change to an activated line that the server returned for a reason: the line and what to run with one. */
class ReturnedChangesInfo(val lineName: String, val onConfirm: (String) -> Unit)

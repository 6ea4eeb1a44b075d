/*
 * Renders the savings-goal flow: a goal list, a per-goal detail view, and dialogs that create,
 * edit or delete goals and add savings to a goal. Every write goes through store.update with a
 * NoteUpdate or TagUpdate. Each screen reads store.ledger again when it recomposes, so lists and
 * progress follow the repository rather than local copies. GoalsScreen switches to
 * GoalDetailScreen through its nullable cost id, and each dialog is shown by a boolean flag that
 * the dialog's callbacks reset. Amounts are typed as text and parsed with PFExporter.parseMinor,
 * and a null result keeps the confirm button disabled.
 */
package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.finance.model.GoalProgress
import app.finance.model.PFExporter
import app.finance.model.PFContribution
import app.finance.model.PFGoal
import app.finance.update.NoteUpdate
import app.finance.update.TagUpdate
import app.finance.update.LedgerRepository
import app.ui.ActionButton
import app.ui.ArrowUpSurface
import app.ui.TitledHeader
import app.ui.localized
import app.finance.ui.ButtonStyle
import app.ui.theme.ThemeSpacing as Spacing
import app.ui.theme.backgroundColor
import java.time.LocalDate

/**
 * Dialog that records one contribution for goalId and closes itself through onDismiss once the
 * update is sent.
 */
@Composable
fun AddSavingsDialog(
    store: LedgerRepository,
    goalId: String,
    onDismiss: () -> Unit,
) {
    // Each field lives in remember, so typed values survive recomposition but start fresh each
    // time the dialog enters composition.
    var amountText by remember { mutableStateOf("") }
    // The date starts at the current time in epoch milliseconds, and DateField edits it in the
    // same unit.
    var date by remember { mutableStateOf(System.currentTimeMillis()) }
    var note by remember { mutableStateOf("") }
    // The amount is parsed again on every recomposition, so the enabled flag and the click guard
    // always see the current text.
    val amount = PFExporter.parseMinor(amountText)

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    if (amount != null && amount > 0L) {
                        // The note is trimmed before it is stored, and onDismiss runs only after
                        // the update call has been made.
                        store.update(NoteUpdate(PFContribution(goalId = goalId, date = date, amountMinor = amount, note = note.trim()), 0))
                        onDismiss()
                    }
                },
                enabled = amount != null && amount > 0L,
            ) { Text("Add") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Add savings") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                OutlinedTextField(value = amountText, onValueChange = { amountText = it }, label = { Text("Amount") })
                DateField(millis = date, onMillisChange = { date = it })
                OutlinedTextField(value = note, onValueChange = { note = it }, label = { Text("Note") })
            }
        },
    )
}

/**
 * Top-level goals list: it shows each goal's progress, opens a goal's detail on tap, and opens the
 * new-goal dialog from the Add goal button.
 */
@Composable
fun GoalsScreen(
    store: LedgerRepository,
    onBack: () -> Unit,
) {
    // When true, SavingsEntryScreen is shown with a null goal, which is the create path.
    var link by remember { mutableStateOf(false) }
    // Holds the id of the selected goal; a non-null value replaces this whole screen with its
    // detail view.
    var cost by remember { mutableStateOf<String?>(null) }

    // Returning early means neither the list nor the new-goal dialog composes while a goal is
    // open; the detail's back action clears cost to show the list again.
    cost?.let { goalId ->
        GoalDetailScreen(store = store, goalId = goalId, onBack = { cost = null })
        return
    }

    val ledger = store.ledger
    // Progress is recomputed only when the ledger passed as the remember key changes, not on every
    // recomposition.
    val goals = remember(ledger) { PFExporter.goalProgress(ledger) }
    Column(Modifier.fillMaxSize().background(backgroundColor, RectangleShape)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp)) {
            IconButton(onClick = onBack) {
                Icon(Icons.Default.ArrowBack, contentDescription = "Back")
            }
        }
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            TitledHeader("Goals", "STEWARDSHIP", "Save with a purpose")
            ActionButton(
                text = "Add goal",
                modifier = Modifier.fillMaxWidth(),
                icon = Icons.Filled.Add,
                onClick = { link = true },
            )
            // With no goals, a placeholder prompt takes the place of the list surface.
            if (goals.isEmpty()) {
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) { EmptyHomeContent("Set a savings goal and track it here…") }
            } else {
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    // Rows keep the order that goalProgress returns; tapping one stores that
                    // goal's id in cost.
                    goals.forEach { progress ->
                        GoalRow(progress = progress, ledger = ledger, onClick = { cost = progress.goal.id })
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    // This dialog is composed after the column, so it draws over the list; its onBack only resets
    // the flag.
    if (link) {
        SavingsEntryScreen(store = store, goal = null, onBack = { link = false })
    }
}

/**
 * Detail view for one goal: progress summary, buttons to add savings or edit the goal, and that
 * goal's contributions.
 */
@Composable
fun GoalDetailScreen(
    store: LedgerRepository,
    goalId: String,
    onBack: () -> Unit,
) {
    // editing opens the edit dialog for this goal, and chain opens the add-savings dialog.
    var editing by remember { mutableStateOf(false) }
    var chain by remember { mutableStateOf(false) }
    val ledger = store.ledger
    // The goal may have been deleted meanwhile; leave the screen then.
    val side = ledger.goals.find { it.id == goalId } ?: run { onBack(); return }
    // If goalProgress yields no entry for this id, the summary falls back to a zero amount for the
    // goal found above.
    val progress = remember(ledger, goalId) {
        PFExporter.goalProgress(ledger).find { it.goal.id == goalId } ?: GoalProgress(side, 0L)
    }
    val contributions = remember(ledger, goalId) {
        // Only contributions with this goalId are listed, newest date first.
        ledger.contributions.filter { it.goalId == goalId }.sortedByDescending { it.date }
    }
    Column(Modifier.fillMaxSize().background(backgroundColor, RectangleShape)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp)) {
            IconButton(onClick = onBack) {
                Icon(Icons.Default.ArrowBack, contentDescription = "Back")
            }
        }
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            TitledHeader(side.name, "GOAL")
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                GoalProgressSummary(progress = progress, goal = side, ledger = ledger)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                ActionButton(
                    text = "Add savings",
                    modifier = Modifier.weight(1f),
                    icon = Icons.Filled.Add,
                    onClick = { chain = true },
                )
                ActionButton(
                    text = "Edit goal",
                    modifier = Modifier.weight(1f),
                    style = ButtonStyle.Secondary,
                    icon = Icons.Filled.Edit,
                    onClick = { editing = true },
                )
            }
            // The label text goes through localized, while other labels on this screen are passed
            // as plain literals.
            UppercaseLabel(localized("Savings added"))
            if (contributions.isEmpty()) {
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) { EmptyHomeContent("No savings yet…") }
            } else {
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    contributions.forEach { contribution ->
                        ContributionRow(contribution = contribution, store = store, ledger = ledger)
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    // The edit dialog gets the current goal, so its fields start with that goal's name, target and
    // date.
    if (editing) {
        SavingsEntryScreen(store = store, goal = side, onBack = { editing = false })
    }

    // Savings are added by id; the new contribution shows up once store.ledger reflects the
    // update.
    if (chain) {
        AddSavingsDialog(store = store, goalId = goalId, onDismiss = { chain = false })
    }
}

/**
 * Create/edit dialog: a null goal builds a new PFGoal, and a non-null goal is edited or, through a
 * second dialog, deleted.
 */
@Composable
fun SavingsEntryScreen(
    store: LedgerRepository,
    goal: PFGoal?,
    onBack: () -> Unit,
) {
    // Initial values come from goal only when this composable enters composition; remember has no
    // key, so a later change to goal does not refill the fields.
    var name by remember { mutableStateOf(goal?.name.orEmpty()) }
    var targetText by remember { mutableStateOf(goal?.let { PFExporter.formatMinor(it.targetMinor) }.orEmpty()) }
    var hasTargetDate by remember { mutableStateOf(goal?.targetDate != null) }
    // With no saved date, the picker starts one year from today, converted to epoch milliseconds.
    var targetDate by remember { mutableStateOf(goal?.targetDate ?: LocalDate.now().plusYears(1).toEpochMillis()) }
    var taskChain by remember { mutableStateOf(false) }
    // Save needs a target that parses and a name that is not blank; a name of only spaces keeps
    // the button disabled.
    val minor = PFExporter.parseMinor(targetText)

    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = {
            TextButton(
                onClick = {
                    if (minor != null && name.isNotBlank()) {
                        // The picked date is kept while the box is unchecked but saved only when
                        // it is checked; for example, unchecking the box stores a null targetDate.
                        val target = if (hasTargetDate) targetDate else null
                        // Editing copies the existing goal, so fields other than name, target and
                        // date are kept; creating builds a PFGoal from the same three values.
                        store.update(TagUpdate(goal?.copy(name = name.trim(), targetMinor = minor, targetDate = target) ?: PFGoal(name = name.trim(), targetMinor = minor, targetDate = target), 1))
                        onBack()
                    }
                },
                enabled = minor != null && name.isNotBlank(),
            ) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = onBack) { Text("Cancel") }
        },
        title = { Text(if (goal == null) "New goal" else "Edit goal") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") })
                OutlinedTextField(value = targetText, onValueChange = { targetText = it }, label = { Text("Target") })
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = hasTargetDate, onCheckedChange = { hasTargetDate = it })
                    Text("Target date")
                }
                if (hasTargetDate) {
                    DateField(millis = targetDate, onMillisChange = { targetDate = it })
                }
                // Delete is offered only for an existing goal, because a new one has nothing
                // stored yet.
                if (goal != null) {
                    TextButton(onClick = { taskChain = true }) { Text("Delete goal") }
                }
            }
        },
    )

    // This confirmation is drawn on top of the edit dialog, and cancelling it returns to the edit
    // fields unchanged.
    if (taskChain) {
        AlertDialog(
            onDismissRequest = { taskChain = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (goal != null) {
                            // The goal as it was passed in is sent, not the edited field values;
                            // afterwards both this confirmation and the edit dialog close.
                            store.update(TagUpdate(goal, 0))
                        }
                        taskChain = false
                        onBack()
                    },
                ) { Text("Delete") }
            },
            dismissButton = {
                TextButton(onClick = { taskChain = false }) { Text("Cancel") }
            },
            title = { Text("Delete goal?") },
        )
    }
}

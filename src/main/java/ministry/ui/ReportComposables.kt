/*
 * Builds the form for a new ministry report and sends it through the view model as either a
 * submitted report or a draft. ReportScreen keeps every field in remembered Compose state, seeded
 * from an optional preset department and an optional linked proposal. It loads report metadata
 * once, then uses the returned departments to fill the department picker and to preselect a unit
 * when none is set. Budget lines are edited through BudgetLineRow, and the income, expense and
 * balance totals are recomputed on every recomposition. Both actions call createReport with the
 * same fields and differ only in the submit flag and in whether title and summary are checked
 * first.
 */
package ministry.ui

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ministry.MinistryViewModel
import app.ui.ArrowUpSurface
import app.ui.CurrencyFormatter
import app.ui.ScreenHeader
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.ministry.model.ReportBudgetLineInput
import com.melvaza.churchos.ministry.model.ReportLinkableProposal
import com.melvaza.churchos.ministry.model.ReportMetaResponse
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults

/**
 * Each pair holds the key that is stored and sent as proposalType, then the label shown in the
 * picker.
 */
private val proposalTypeOptions = listOf(
    "event" to "Event",
    "project" to "Project",
    "purchase" to "Purchase",
    "outreach" to "Outreach",
    "training" to "Training",
    "other" to "Other",
)

/**
 * Every edit builds a fresh ReportBudgetLineInput that keeps the line's kind, so a row can change
 * its label and amount but never switch between income and expense.
 */
@Composable
private fun BudgetLineRow(input: ReportBudgetLineInput, onChange: (ReportBudgetLineInput) -> Unit, onRemove: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OutlinedTextField(
            value = input.label,
            onValueChange = { label -> onChange(ReportBudgetLineInput(input.kind, label, input.amount)) },
            modifier = Modifier.weight(1f),
            singleLine = true,
        )
        // The field shows the text as typed while it still reads as the line's amount (a removed
        // line above shifts another amount into this row, shown then as a plain number).
        var typed by remember { mutableStateOf("") }
        // Worked case: typing "12." parses to 12.0, which matches the stored amount, so "12."
        // stays visible with its trailing dot instead of being reformatted mid-entry.
        val amountValue = if ((typed.toDoubleOrNull() ?: 0.0) == input.amount) typed else CurrencyFormatter.formatAmount(input.amount)
        OutlinedTextField(
            value = amountValue,
            onValueChange = { raw -> typed = raw; onChange(ReportBudgetLineInput(input.kind, input.label, raw.toDoubleOrNull() ?: 0.0)) },
            modifier = Modifier.width(90.dp),
            singleLine = true,
        )
        // Hands removal back to the caller, which drops this row's index from the list.
        IconButton(onClick = onRemove, modifier = Modifier.size(32.dp)) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * Shows title as a full-width text button that opens a dropdown of (value, text) pairs. Picking an
 * item passes its value to onAdd and closes the menu.
 */
@Composable
private fun BudgetLinesSection(title: String, lines: ArrayList<Pair<String, String>>, onAdd: (String) -> Unit) {
    // Held per call site, so the department picker and the type picker open and close
    // independently.
    var expanded by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded = true }, modifier = Modifier.fillMaxWidth()) { Text(title) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            lines.forEach { (value, text) ->
                DropdownMenuItem(text = { Text(text) }, onClick = { onAdd(value); expanded = false })
            }
        }
    }
}

/**
 * Form state lives only in this composable's remember slots, so it is lost when the screen leaves
 * composition. Only the metadata, loading and submitting flags come from the view model.
 */
@Composable
fun ReportScreen(
    viewModel: MinistryViewModel,
    selectedDepartmentId: String? = null,
    proposal: ReportLinkableProposal? = null,
    onBack: () -> Unit,
    onCreated: (String) -> Unit,
) {
    val meta by viewModel.reportMeta.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isCreatingReport by viewModel.submitting.collectAsState()
    // A preset department fixes the scope to "department". Without one, the scope starts at
    // "church".
    var scope by remember { mutableStateOf(if (selectedDepartmentId != null) "department" else "church") }
    // Takes the preset department first, then the linked proposal's unit, and otherwise starts
    // blank so the metadata effect can fill it in.
    var organizationUnitId by remember { mutableStateOf(selectedDepartmentId ?: proposal?.organizationUnitId.orEmpty()) }
    // Read-only after the first composition, so a report started from a proposal stays linked to
    // that proposal's id.
    val proposalId by remember { mutableStateOf(proposal?.id.orEmpty()) }
    // With a linked proposal titled "Youth Camp", the field starts as "Report: Youth Camp";
    // without one, it starts empty.
    var title by remember { mutableStateOf(proposal?.let { "Report: ${it.title}" }.orEmpty()) }
    var proposalType by remember { mutableStateOf(proposal?.proposalType ?: "event") }
    var summary by remember { mutableStateOf("") }
    var outcomes by remember { mutableStateOf("") }
    var challenges by remember { mutableStateOf("") }
    var nextSteps by remember { mutableStateOf("") }
    var startDate by remember { mutableStateOf(proposal?.startDate.orEmpty()) }
    var endDate by remember { mutableStateOf("") }
    var location by remember { mutableStateOf("") }
    var attendance by remember { mutableStateOf("") }
    var notes by remember { mutableStateOf("") }
    // Starts with one income line and three expense lines, all at 0.0, which the user can edit,
    // remove or add to.
    var lines by remember {
        mutableStateOf(
            listOf(
                ReportBudgetLineInput("income", "Church Allocation", 0.0),
                ReportBudgetLineInput("expense", "Venue & Equipment", 0.0),
                ReportBudgetLineInput("expense", "Food & Refreshments", 0.0),
                ReportBudgetLineInput("expense", "Materials & Printing", 0.0),
            )
        )
    }
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so the metadata request runs once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadReportMeta()
    }
    LaunchedEffect(meta) {
        // Preselect the first organization unit once the report metadata arrives.
        val units = (meta as ReportMetaResponse?)?.departments.orEmpty()
        // Only fills a blank id, so a preset department, a proposal's unit or a user's pick is
        // never overwritten when the metadata changes.
        if (organizationUnitId.isBlank() && units.isNotEmpty()) {
            organizationUnitId = units.first().id
        }
    }

    // Worked case: income 500.0 with expenses 200.0 and 150.0 gives a balance of 150.0. Spending
    // more than the income makes the balance negative.
    val incomeTotal = lines.filter { it.kind == "income" }.sumOf { it.amount }
    val expenseTotal = lines.filter { it.kind == "expense" }.sumOf { it.amount }
    val balance = incomeTotal - expenseTotal
    Column(
        modifier = Modifier.fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            ScreenHeader("New Ministry Report", "Ministry", "Record outcomes, final attendance, and actual spending.")
        }

        ArrowUpSurface(Modifier.fillMaxWidth()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons are disabled when the caller supplies a department, so the scope
                // cannot leave "department" in that case.
                TextButton(onClick = { scope = "church" }, enabled = selectedDepartmentId == null) { Text("Church") }
                TextButton(onClick = { scope = "department" }, enabled = selectedDepartmentId == null) { Text("Department") }
            }
        }
        // Set only by the Submit button's check, so it stays empty until a submit attempt.
        errorMessage?.let { Text(it, color = ColorTokens.error, style = TextStyles.footnoteStyle) }

        ArrowUpSurface(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(value = title, onValueChange = { title = it }, modifier = Modifier.fillMaxWidth(), singleLine = true, label = { Text("Title") })
                // The picker appears only when the user chose department scope themselves. A
                // preset department shows no picker.
                if (scope == "department" && selectedDepartmentId == null) {
                    val units = (meta as ReportMetaResponse?)?.departments.orEmpty()
                    // The button shows the chosen unit's name, or "Department" until one matches.
                    // Selecting an item stores that unit's id in organizationUnitId.
                    BudgetLinesSection(
                        title = units.firstOrNull { it.id == organizationUnitId }?.name ?: "Department",
                        lines = ArrayList(units.map { it.id to it.name }),
                        onAdd = { organizationUnitId = it },
                    )
                }
                // A type that is not in proposalTypeOptions, such as one carried over from a
                // proposal, is shown by its raw key.
                BudgetLinesSection(
                    title = proposalTypeOptions.firstOrNull { it.first == proposalType }?.second ?: proposalType,
                    lines = ArrayList(proposalTypeOptions),
                    onAdd = { proposalType = it },
                )
                OutlinedTextField(value = startDate, onValueChange = { startDate = it }, modifier = Modifier.fillMaxWidth(), singleLine = true, label = { Text("Start date") })
                OutlinedTextField(value = endDate, onValueChange = { endDate = it }, modifier = Modifier.fillMaxWidth(), singleLine = true, label = { Text("End date") })
                OutlinedTextField(value = location, onValueChange = { location = it }, modifier = Modifier.fillMaxWidth(), singleLine = true, label = { Text("Location") })
                OutlinedTextField(value = attendance, onValueChange = { attendance = it }, modifier = Modifier.fillMaxWidth(), singleLine = true, label = { Text("Attendance") })
            }
        }

        ArrowUpSurface(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(value = summary, onValueChange = { summary = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Summary") })
                OutlinedTextField(value = outcomes, onValueChange = { outcomes = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Outcomes") })
                OutlinedTextField(value = challenges, onValueChange = { challenges = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Challenges") })
                OutlinedTextField(value = nextSteps, onValueChange = { nextSteps = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Next steps") })
            }
        }

        ArrowUpSurface(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The callbacks capture the row's position, so each edit or removal acts on the
                // list as it was when that row was composed.
                lines.forEachIndexed { index, line ->
                    BudgetLineRow(
                        input = line,
                        onChange = { updated -> lines = lines.toMutableList().also { it[index] = updated } },
                        onRemove = { lines = lines.filterIndexed { i, _ -> i != index } },
                    )
                }
                // New lines are always expenses with a blank label and zero amount.
                TextButton(onClick = { lines = lines + ReportBudgetLineInput("expense", "", 0.0) }) { Text("Add line") }
                Text("Income: ${CurrencyFormatter.format(incomeTotal)}")
                Text("Expenses: ${CurrencyFormatter.format(expenseTotal)}")
                Text("Balance: ${CurrencyFormatter.format(balance)}")
            }
        }

        ArrowUpSurface(Modifier.fillMaxWidth()) {
            OutlinedTextField(value = notes, onValueChange = { notes = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Notes") })
        }

        // The buttons are hidden while metadata loads or a create call is pending, and a spinner
        // takes their place, so no second create call can start from this screen meanwhile.
        if (!isLoading && !isCreatingReport) {
            Button(
                onClick = {
                    errorMessage = when {
                        title.isBlank() -> "Title is required."
                        summary.isBlank() -> "Summary is required."
                        else -> null
                    }
                    if (errorMessage == null) {
                        // The preset department wins over the picked unit, and organizationUnitId
                        // is sent whatever the scope. onCreated is handed to the view model
                        // unchanged.
                        viewModel.createReport(
                            scope = scope,
                            organizationUnitId = selectedDepartmentId ?: organizationUnitId,
                            proposalId = proposalId,
                            title = title,
                            proposalType = proposalType,
                            summary = summary,
                            outcomes = outcomes,
                            challenges = challenges,
                            nextSteps = nextSteps,
                            startDate = startDate,
                            endDate = endDate,
                            location = location,
                            attendance = attendance,
                            notes = notes,
                            budgetLines = lines,
                            submit = true,
                            onCreated = onCreated,
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent),
            ) { Text("Submit Report") }
            // The draft path runs no title or summary check and leaves any earlier error message
            // on screen.
            TextButton(
                onClick = {
                    viewModel.createReport(
                        scope = scope,
                        organizationUnitId = selectedDepartmentId ?: organizationUnitId,
                        proposalId = proposalId,
                        title = title,
                        proposalType = proposalType,
                        summary = summary,
                        outcomes = outcomes,
                        challenges = challenges,
                        nextSteps = nextSteps,
                        startDate = startDate,
                        endDate = endDate,
                        location = location,
                        attendance = attendance,
                        notes = notes,
                        budgetLines = lines,
                        submit = false,
                        onCreated = onCreated,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Save as Draft") }
        } else {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ColorTokens.accent)
            }
        }
        // Adds room below the last control at the end of the scrolled column.
        Spacer(Modifier.height(16.dp))
    }
}

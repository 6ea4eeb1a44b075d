/*
 * Builds the screen for creating or editing a ministry proposal, plus a dropdown for picking an
 * organization unit and a dialog for reviewing fields extracted from a document. proposalForm
 * keeps every field as local Compose state seeded from the proposal being edited, reads option
 * lists and busy flags from MinistryViewModel flows, and asks the view model to reload budget
 * lines and re-preview the approval route as inputs change. On submit, handleSubmit validates the
 * fields, builds either an update or a create payload and launches the view model call. On success
 * any held attachment is uploaded before onCreated receives the proposal id. The review dialog
 * writes its edited values back into the form's state through its onSave callback.
 */
package ministry.ui

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope

import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.ministry.model.ClassifiedBudgetLine
import com.melvaza.churchos.ministry.model.ProposalDetailResponse
import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import com.melvaza.churchos.ministry.model.ProposalUpdatePayload

import app.ui.CurrencyFormatter
import app.ui.FileUploadButton
import app.ui.SectionCard
import app.ui.ScreenHeader

import kotlinx.coroutines.launch

import prilalio.ExtractionResult

import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing as Spacing
import app.ui.theme.TextStyles
import com.melvaza.churchos.network.APIResult
import java.net.URLConnection

import app.ministry.MinistryViewModel

/**
 * Pairs of stored key and display label for the proposal type chips. The key is what proposalForm
 * keeps in proposalType and sends in payloads, and the label is only shown. The list order is the
 * chip order on screen, and "event", the first key, is also the default type for new proposals.
 */
val proposalTypes = listOf(
    "event"    to "Event",
    "project"  to "Project",
    "purchase" to "Purchase",
    "outreach" to "Outreach",
    "training" to "Training",
    "other"    to "Other"
)

// ── Organization/Department Picker ───────────────────────────────────────────────────────

@Composable
fun departmentPicker(
    selectedLabel: String,
    orgUnits: List<OrgUnitItem>,
    onSelect: (String) -> Unit
) {
    // Open state is local to this picker, so each call site has its own menu. It closes on dismiss
    // and after any selection.
    var expanded by remember { mutableStateOf(false) }
    Box {
        // The button shows the caller's label rather than looking up the selected unit, so the
        // caller decides what text stands for no selection.
        OutlinedButton(
            onClick = { expanded = true },
            modifier = Modifier.fillMaxWidth()
        ) {
            // One line with an ellipsis keeps a long unit name from making the button taller.
            Text(selectedLabel,
                 maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // Items follow the list's order. With an empty list the menu opens with no entries and
        // nothing can be chosen.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // onSelect receives the unit id, not its name, so the caller must map the id back to a
            // name for display.
            orgUnits.forEach { u ->
                DropdownMenuItem(
                    text = { Text(u.name) },
                    onClick = { onSelect(u.id); expanded = false })
            }
        }
    }
}

// ── Budget-line editor (OCR result) ─────────────────────────────────────────────────

@Composable
fun budgetLineEditor(
    result: ExtractionResult,
    onDismiss: () -> Unit,
    onSave: (ExtractionResult) -> Unit
) {
    // Each field is seeded from result only when the dialog first enters composition. remember has
    // no key here, so a different result passed while the dialog stays shown keeps the earlier
    // values. Null fields start as empty text.
    var rawText    by remember { mutableStateOf(result.rawText ?: "") }
    var title      by remember { mutableStateOf(result.title ?: "") }
    var summary    by remember { mutableStateOf(result.summary ?: "") }
    var startDate  by remember { mutableStateOf(result.startDate ?: "") }
    var endDate    by remember { mutableStateOf(result.endDate ?: "") }
    var location   by remember { mutableStateOf(result.location ?: "") }
    // Numbers are edited as text and parsed back on save, so any text is accepted while typing.
    var expectedP  by remember { mutableStateOf(result.expectedParticipants?.toString() ?: "") }
    // The estimate is displayed through CurrencyFormatter. On save, commas are stripped before
    // parsing, so "25,000" comes back as 25000.0.
    var budget     by remember { mutableStateOf(result.budgetEstimate?.let { CurrencyFormatter.format(it.toDouble()) } ?: "") }
    // Starts unchecked whatever result holds.
    var outsideBud by remember { mutableStateOf(false) }

    // Platform default width is turned off so the Surface can span the screen width minus its own
    // 16dp padding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            // Scrolls vertically because the fifteen-line raw text field plus the other fields can
            // be taller than the dialog.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())
            ) {
                Text("Review Extracted Data", style = MaterialTheme.typography.titleMedium)

                // The raw text stays editable and is returned in the copied result on save.
                OutlinedTextField(
                    value = rawText, onValueChange = { rawText = it },
                    label = { Text("Raw Text Extracted") },
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 15
                )

                // Title, Summary
                OutlinedTextField(
                    value = title, onValueChange = { title = it },
                    placeholder = { Text("Event/programme title") }, label = { Text("Title") },
                    modifier = Modifier.fillMaxWidth()
                )

                OutlinedTextField(
                    value = summary, onValueChange = { summary = it },
                    placeholder = { Text("What this event is about") },
                    label = { Text("Summary / Description") },
                    maxLines = 4,
                    modifier = Modifier.fillMaxWidth()
                )

                // Logistics
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Dates are free text. The placeholder suggests a format, but nothing in this
                    // dialog checks it.
                    OutlinedTextField(
                        value = startDate, onValueChange = { startDate = it },
                        placeholder = { Text("YYYY-MM-DD") }, label = { Text("Start Date") },
                        modifier = Modifier.weight(1f)
                    )
                    OutlinedTextField(
                        value = endDate, onValueChange = { endDate = it },
                        placeholder = { Text("YYYY-MM-DD") }, label = { Text("End Date") },
                        modifier = Modifier.weight(1f)
                    )
                }

                OutlinedTextField(
                    value = location, onValueChange = { location = it },
                    placeholder = { Text("Address or venue name") }, label = { Text("Location") },
                    modifier = Modifier.fillMaxWidth()
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The number keyboard is only a hint. The value is still parsed with
                    // toIntOrNull on save, so "150 people" becomes null.
                    OutlinedTextField(
                        value = expectedP, onValueChange = { expectedP = it },
                        placeholder = { Text("150") }, label = { Text("Expected Participants") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        modifier = Modifier.weight(1f)
                    )
                    // Accepts grouped or plain amounts. Anything that fails to parse after commas
                    // are removed is returned as null.
                    OutlinedTextField(
                        value = budget, onValueChange = { budget = it },
                        placeholder = { Text("25,000 or 25000.00") }, label = { Text("Estimated Budget") },
                        modifier = Modifier.weight(1f)
                    )
                }

                // Budget allocation
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Toggles only this dialog's local state.
                    Checkbox(checked = outsideBud, onCheckedChange = { outsideBud = it })
                    Text("Outside department budget (requires higher approval)")
                }

                // Action buttons
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                ) {
                    // Save returns a copy of result with the edited fields replaced, and fields
                    // not shown here keep their original values. Trimmed participants parse as
                    // Int, and the budget parses after removing commas: "25,000" gives 25000.0 and
                    // "abc" gives null. Text fields go back exactly as entered, so a cleared field
                    // becomes an empty string rather than null. This button does not close the
                    // dialog; the caller's onSave does.
                    Button(
                        onClick = {
                            onSave(
                                result.copy(
                                    rawText = rawText,
                                    title = title,
                                    summary = summary,
                                    startDate = startDate,
                                    endDate = endDate,
                                    location = location,
                                    expectedParticipants = expectedP.trim().toIntOrNull(),
                                    budgetEstimate = budget.trim().replace(",", "").toDoubleOrNull()
                                )
                            )
                        },
                        modifier = Modifier.weight(1f)
                    ) { Text("Save to Budget Line", maxLines = 1) }

                    // Dismiss drops every edit made in the dialog. The caller only hides it.
                    OutlinedButton(
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f)
                    ) { Text("Dismiss") }
                }
            }
        }
    }
}

// ── Proposal Form ──────────────────────────────────────────────────────────────────

@Composable
fun proposalForm(
    viewModel: MinistryViewModel,
    initialScope: String = "department",
    editProposal: ProposalDetailResponse? = null,
    onBack: () -> Unit,
    onCreated: (String) -> Unit
) {
    // Edit mode depends only on whether editProposal was passed. It selects the update path in
    // handleSubmit and the header wording.
    val isEditMode: Boolean = editProposal != null
    // These flows are owned by the view model. This screen only reads them and recomposes when
    // they emit.
    val allOrgUnits: List<OrgUnitItem> by viewModel.orgUnits.collectAsState()
    val budgetLines: List<ClassifiedBudgetLine> by viewModel.budgetLines.collectAsState()
    val formLoading: Boolean by viewModel.formLoading.collectAsState()
    // Together with isUploading, this decides whether the action buttons or a spinner are shown.
    val isSaving: Boolean by viewModel.submitting.collectAsState()
    val isUploading: Boolean by viewModel.isUploading.collectAsState()

    // Child units only; falls back to every unit when none has a parent
    val orgUnits = remember(allOrgUnits) {
        // For example, units A (no parent), B and C (parent A) give [B, C]. If every unit lacks a
        // parent, the full list is used instead. The list is recomputed only when the collected
        // list changes.
        allOrgUnits.filter { item -> item.parentUnitId != null }.ifEmpty { allOrgUnits }
    }
    // Null for a new proposal. Every initial value below falls back to a default in that case.
    val proposal = editProposal?.proposal

    // Form state
    var proposalScope by remember { mutableStateOf(proposal?.proposalScope ?: initialScope) }
    // New proposals start with department funding.
    var fundingSource by remember { mutableStateOf(proposal?.fundingSource ?: "department") }
    var title by remember { mutableStateOf(proposal?.title ?: "") }
    // An empty string means no department is chosen. Validation and the preselection effect both
    // test for empty.
    var selectedDept by remember { mutableStateOf(proposal?.organizationUnitId ?: "") }
    var selectedBudgetId by remember {
        // The stored budget source id is reused only when the proposal also records a source type.
        // Otherwise no budget line starts selected.
        mutableStateOf(if (proposal?.budgetSourceType != null) proposal.budgetSourceId ?: "" else "")
    }
    // A card showing this text appears whenever it is non-null.
    var budgetHint by remember { mutableStateOf<String?>(null) }
    // Passed to every approval preview, and sent in a new proposal's payload when it is not blank.
    var approvalRoute by remember { mutableStateOf("") }
    // New proposals start with the first key in proposalTypes.
    var proposalType by remember { mutableStateOf(proposal?.proposalType ?: "event") }
    var summary by remember { mutableStateOf(proposal?.summary ?: "") }
    var objectives by remember { mutableStateOf(proposal?.objectives ?: "") }
    var startDate by remember { mutableStateOf(proposal?.startDate ?: "") }
    var endDate by remember { mutableStateOf(proposal?.endDate ?: "") }
    var location by remember { mutableStateOf(proposal?.location ?: "") }
    var expectedParticipants by remember { mutableStateOf(proposal?.expectedParticipants?.toString() ?: "") }
    // Existing estimates are shown formatted through CurrencyFormatter and parsed back with commas
    // stripped in handleSubmit.
    var budgetEstimate by remember {
        mutableStateOf(proposal?.budgetEstimate?.let { CurrencyFormatter.format(it.toDouble()) } ?: "")
    }
    var budgetNotes by remember { mutableStateOf(proposal?.budgetNotes ?: "") }
    var outsideBudget by remember { mutableStateOf(proposal?.outsideBudget ?: false) }
    var tentativeProgramme by remember { mutableStateOf(proposal?.tentativeProgramme ?: "") }
    var volunteersNeeded by remember { mutableStateOf(proposal?.volunteersNeeded ?: "") }
    var risks by remember { mutableStateOf(proposal?.risks ?: "") }
    // Either "structured" or "document". Only structured mode requires a summary, and only
    // document mode shows the attachment card.
    var formMode by remember { mutableStateOf("structured") }
    // Maps an org unit id to whether money may be edited for that unit. It is read only for new
    // department-scope proposals.
    val managerPolicies: Map<String, Boolean> by viewModel.managerPolicies.collectAsState()

    // Check if current user can edit money for a budget line
    val canEditMoney = if (editProposal != null) {
        // When editing, the flag supplied with the proposal decides, and a missing flag counts as
        // allowed.
        editProposal.can.editMoney ?: true
    } else if (proposalScope == "department") {
        // For a new department proposal, the policy of the chosen unit decides, and an unknown
        // unit or no selection counts as allowed. The value is recomputed on each recomposition,
        // so picking another department can show or hide the money fields.
        managerPolicies[selectedDept] ?: true
    } else {
        // Any new proposal outside department scope may edit money.
        true
    }

    // The picked document is held in memory until submit. Its name and MIME type are passed with
    // it to uploadAttachment.
    var attachmentBytes by remember { mutableStateOf<ByteArray?>(null) }
    var attachmentName by remember { mutableStateOf<String?>(null) }
    var attachmentMimeType by remember { mutableStateOf<String?>(null) }
    // Cleared at the start of each submit, then set by a failed validation or a failed save.
    var formError by remember { mutableStateOf<String?>(null) }
    // When true, a progress bar shows in the attachment card.
    var ocrInProgress by remember { mutableStateOf(false) }
    // When set, the attachment card offers a button that opens the review dialog for this result.
    var ocrExtractedResult by remember { mutableStateOf<ExtractionResult?>(null) }
    var showOcrResult by remember { mutableStateOf(false) }
    val ctx: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Load form options once
    LaunchedEffect(Unit) {
        // The Unit key runs this once each time the form enters composition. Passing the proposal
        // lets the view model load options for the edit.
        viewModel.loadProposalForm(proposal)
    }

    // Preselect the department when only one is available for a new proposal
    LaunchedEffect(orgUnits) {
        // This applies only to new department proposals with nothing chosen, and only when exactly
        // one unit is available. singleOrNull yields null for zero or several units, which leaves
        // the choice to the user. The effect reruns when orgUnits changes, so a list that arrives
        // later still triggers it.
        if (proposal == null && proposalScope == "department" && selectedDept.isEmpty()) {
            orgUnits.singleOrNull()?.let { selectedDept = it.id }
        }
    }

    // Decides whether the church-wide scope chip is offered.
    val scopeAccess: Boolean by viewModel.scopeAccess.collectAsState()

    // Refresh the approval preview whenever a routing input changes
    LaunchedEffect(
        proposalScope, selectedDept, fundingSource, selectedBudgetId,
        outsideBudget, budgetEstimate, startDate, approvalRoute, budgetLines
    ) {
        // budgetLines is also a key, so a newly loaded list reruns the preview with the selected
        // line resolved.
        viewModel.previewApprovalRoute(
            proposalScope,
            selectedDept,
            fundingSource,
            budgetLines.find { it.id == selectedBudgetId },
            outsideBudget,
            budgetEstimate,
            startDate,
            approvalRoute
        )
    }

    // Budget lines depend on the proposal's start date
    LaunchedEffect(startDate) {
        // Each change to the start-date text asks for budget lines again, keystroke by keystroke.
        // If startDate changes while this effect is still running, Compose cancels it and starts a
        // new one. The resulting list then reruns the preview effect, whose keys include
        // budgetLines.
        viewModel.loadBudgetLines(startDate)
    }

    // Also labels the department scope chip and the picker button. It reads "Department" until
    // selectedDept matches a unit in the filtered list.
    val departmentName = orgUnits.find { it.id == selectedDept }?.name ?: "Department"

    // ── Submit ──────────────────────────────────────────────────────────────────────

    fun handleSubmit(draft: Boolean) {
        // Validation and payloads use the trimmed title and summary, so leading and trailing
        // spaces are never sent.
        val trimmedTitle = title.trim()
        val trimmedSummary = summary.trim()

        // The checks run in order and stop at the first failure, so only one message shows at a
        // time.
        formError = null
        if (trimmedTitle.isEmpty()) { formError = "Title is required."; return }
        // Document mode skips this check, but the trimmed summary is still sent, possibly empty.
        if (formMode == "structured" && trimmedSummary.isEmpty()) { formError = "Summary is required."; return }
        // Church-scope proposals may have no department. selectedDept.ifBlank then sends null.
        if (proposalScope == "department" && selectedDept.isEmpty()) { formError = "Please select a department."; return }

        // Resolve selected budget source for the submission payload
        val selectedBudgetLine = if (canEditMoney) budgetLines.find { it.id == selectedBudgetId } else null

        // Captured at submit time. The completion callback also rereads attachmentBytes at the
        // time the call finishes.
        val hasAsset = attachmentBytes != null
        // Commas are removed before parsing: "25,000" gives 25000.0, "12,500.50" gives 12500.5,
        // and empty or non-numeric text gives null. When money may not be edited, the estimate is
        // null.
        val estimate = if (canEditMoney) budgetEstimate.trim().replace(",", "").toDoubleOrNull() else null

        // Money fields fall back to defaults when the user may not edit them
        if (!canEditMoney) {
            // These writes update the on-screen state as well as the values read below. Because
            // fundingSource is reset before the amounts are computed, a user who may not edit
            // money submits department funding with a null department amount and a 0.0 church
            // amount.
            budgetNotes = ""
            outsideBudget = false
            fundingSource = "department"
        }

        // A blank or non-numeric participant count becomes null.
        val participants = expectedParticipants.trim().toIntOrNull()

        // With an estimate of 25000.0, "church" gives church 25000.0 and department 0.0.
        // "department" gives 0.0 and 25000.0, and "mixed" gives 12500.0 to each. A null estimate
        // makes the funding side null while the other side stays 0.0, and in mixed mode both sides
        // become null.
        val churchAmount = when (fundingSource) {
            "church" -> estimate
            "mixed" -> estimate?.let { it / 2 }
            else -> 0.0
        }
        // Mirrors churchAmount, so the two amounts always cover the estimate between them whenever
        // it parses.
        val departmentAmount = when (fundingSource) {
            "department" -> estimate
            "mixed" -> estimate?.let { it / 2 }
            else -> 0.0
        }

        // The edit path updates the existing proposal and returns before the create path below.
        if (isEditMode) {
            // isEditMode means editProposal was passed, so proposal is non-null here.
            val proposalId = proposal!!.id
            // The arguments are positional, so their order must match the ProposalUpdatePayload
            // constructor. Unlike the create payload, it carries no scope, form mode, review
            // request or approval route. Blank optional text is sent as null.
            val editPayload = ProposalUpdatePayload(
                trimmedTitle,
                proposalType,
                trimmedSummary,
                objectives.trim().ifEmpty { null },
                startDate.trim().ifEmpty { null },
                endDate.trim().ifEmpty { null },
                location.trim().ifEmpty { null },
                participants,
                estimate,
                budgetNotes.trim().ifEmpty { null },
                tentativeProgramme.trim().ifEmpty { null },
                volunteersNeeded.trim().ifEmpty { null },
                risks.trim().ifEmpty { null },
                selectedDept.ifBlank { null },
                fundingSource,
                churchAmount,
                departmentAmount,
                outsideBudget,
                selectedBudgetLine?.source,
                selectedBudgetLine?.id
            )
            // On success this navigates with the id of the proposal being edited, not the value in
            // the result. A chosen document is uploaded first, with no review requested, and
            // onCreated then runs from the upload's completion callback.
            val onSaved: (Result<String>) -> Unit = { result ->
                result
                    .onSuccess {
                        // The bytes are read when the save completes, so the upload sends whatever
                        // document is held at that moment.
                        val bytes = attachmentBytes
                        if (bytes != null) {
                            viewModel.uploadAttachment(proposalId, bytes, attachmentName, attachmentMimeType, false) { onCreated(proposalId) }
                        } else {
                            onCreated(proposalId)
                        }
                    }
                    .onFailure { formError = it.message }
            }
            // Returns without feedback while the view model reports a save in progress, so a
            // repeated tap does not start another update.
            if (viewModel.saving.value) return
            // Launched in viewModelScope, so the update keeps running even if this screen leaves
            // composition, and its callback can still call onCreated.
            viewModel.viewModelScope.launch {
                viewModel.updateProposal(proposalId, editPayload, onSaved)
            }
            return
        }

        // From here: create new proposal
        val submitPayload = ProposalSubmitPayload(
            trimmedTitle,
            selectedDept.ifBlank { null },
            proposalScope,
            selectedBudgetLine?.source,
            selectedBudgetLine?.id,
            fundingSource,
            churchAmount,
            departmentAmount,
            proposalType,
            trimmedSummary,
            objectives.trim().ifEmpty { null },
            startDate.trim().ifEmpty { null },
            endDate.trim().ifEmpty { null },
            location.trim().ifEmpty { null },
            participants,
            estimate,
            budgetNotes.trim().ifEmpty { null },
            outsideBudget,
            tentativeProgramme.trim().ifEmpty { null },
            volunteersNeeded.trim().ifEmpty { null },
            risks.trim().ifEmpty { null },
            formMode,
            // With an attachment, review is requested only after the upload
            !hasAsset && !draft,
            approvalRoute.ifBlank { null }
        )
        // On success, the new id comes from the result. With an attachment, the upload requests
        // review unless this is a draft, and onCreated waits for the upload's callback. Without an
        // attachment, navigation happens immediately. Failure messages appear below the form.
        val onSubmitted: (Result<String>) -> Unit = { result ->
            result
                .onSuccess { proposalId ->
                    val bytes = attachmentBytes
                    // Both the attachment seen at submit and bytes present at completion are
                    // required. The bytes sent are the ones held when creation finishes.
                    if (hasAsset && bytes != null) {
                        // The last argument, !draft, is the review request. It was held back from
                        // the payload, so review begins only once the document is attached.
                        viewModel.uploadAttachment(
                            proposalId, bytes, attachmentName, attachmentMimeType, !draft
                        ) { onCreated(proposalId) }
                    } else {
                        onCreated(proposalId)
                    }
                }
                .onFailure { formError = it.message }
        }
        // Like the update, this runs in viewModelScope, so it outlives this screen.
        viewModel.viewModelScope.launch {
            viewModel.createProposal(submitPayload, onSubmitted)
        }
    }

    // The whole form scrolls as one column, with sections in SectionCards spaced by the theme's
    // section gap.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(Spacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.sectionGap)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Back calls onBack without saving anything.
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            // The header wording switches on edit mode.
            ScreenHeader(
                title      = if (isEditMode) "Edit Proposal" else "New Proposal",
                overline   = "Ministry",
                subtitle   = if (isEditMode) "Continue this draft and save your changes."
                            else "Submit a proposal for church leadership review."
            )
        }

        // While the form options load, a spinner replaces every section below it.
        if (formLoading) {
            Box(
                modifier = Modifier.fillMaxWidth().height(120.dp),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator() }
            // Column is inline, so this return leaves proposalForm itself. For this composition it
            // skips the rest of the form and the extracted-data dialog.
            return
        }

        // ── Proposal scope ──────────────────────────────────────────────────────────────
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Text("Scope", style = TextStyles.getFootnoteStyle())
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The department chip is labelled with the chosen unit's name, or "Department"
                // when none matches.
                FilterChip(
                    selected = proposalScope == "department",
                    onClick = { proposalScope = "department" },
                    label = { Text(departmentName) }
                )
                // The church-wide chip is offered only when scopeAccess is true. A scope that is
                // already "church" stays in effect even when the chip is hidden.
                if (scopeAccess) {
                    FilterChip(
                        selected = proposalScope == "church",
                        onClick = { proposalScope = "church" },
                        label = { Text("Church-wide") }
                    )
                }
            }
        }

        // ── Mode toggle ─────────────────────────────────────────────────────────────────
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(
                    selected = formMode == "structured",
                    onClick = { formMode = "structured" },
                    label = { Text("Structured form") }
                )
                // Reads as selected for any mode other than structured, and setting it switches to
                // "document".
                FilterChip(
                    selected = formMode != "structured",
                    onClick = { formMode = "document" },
                    label = { Text("Upload document") }
                )
            }
        }

        // ── Document attachment ─────────────────────────────────────────────────────────
        if (formMode != "structured") {
            // Shown only in document mode. Switching back to structured hides the card but keeps
            // any picked file in state, and handleSubmit still uploads it.
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                // Shows the picked file's name once one is chosen.
                Text(attachmentName ?: "No document attached", style = TextStyles.getFootnoteStyle())
                // The picked file is held until submit, which uploads it once the proposal is created.
                FileUploadButton("Choose document", onUploaded = {}) { bytes, name ->
                    attachmentBytes = bytes; attachmentName = name; attachmentMimeType = URLConnection.guessContentTypeFromName(name)
                    // Returning success tells FileUploadButton the pick was handled; no network
                    // call happens here. The MIME type is guessed from the file name's extension
                    // and is null when URLConnection does not recognise it.
                    APIResult.Success(Unit)
                }
                if (ocrInProgress) {
                    // Indeterminate, since no progress value is tracked.
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
                if (ocrExtractedResult != null) {
                    // Tapping opens the extracted-data dialog rendered after the main column.
                    TextButton(onClick = { showOcrResult = true }) { Text("Review extracted details") }
                }
            }
        }

        // Shown only while budgetHint has a value.
        if (budgetHint != null) {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Text(budgetHint ?: "", style = TextStyles.getFootnoteStyle())
            }
        }

        // ── Proposal details ────────────────────────────────────────────────────────────
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            OutlinedTextField(
                value = title, onValueChange = { title = it },
                placeholder = { Text("Enter title") },
                label = { Text("Title") },
                modifier = Modifier.fillMaxWidth()
            )

            Text("Type", style = TextStyles.getFootnoteStyle())
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.horizontalScroll(rememberScrollState())
            ) {
                // One chip per proposalTypes entry. Selecting a chip stores its key.
                proposalTypes.forEach { (key, label) ->
                    FilterChip(
                        selected = proposalType == key,
                        onClick = { proposalType = key },
                        label = { Text(label) }
                    )
                }
            }

            // The picker appears only in department scope. A church-wide proposal still sends any
            // selectedDept left from before, if it is not blank.
            if (proposalScope == "department") {
                // The button shows departmentName, the name matching selectedDept, or
                // "Department".
                departmentPicker(departmentName, orgUnits) { id ->
                    selectedDept = id
                }
            }

            // Allocation and budget-line chips appear only when money edits are allowed. When they
            // are not, handleSubmit ignores these values anyway.
            if (canEditMoney) {
                Text("Allocation", style = TextStyles.getFootnoteStyle())
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.horizontalScroll(rememberScrollState())
                ) {
                    // These keys match the cases in handleSubmit's amount split.
                    listOf(
                        "church" to "Church",
                        "department" to "Ministry (Department)",
                        "mixed" to "Mixed (Church + Ministry)"
                    ).forEach { (key, label) ->
                        FilterChip(
                            selected = fundingSource == key,
                            onClick = { fundingSource = key },
                            label = { Text(label) }
                        )
                    }
                }

                // Budget line selector
                if (budgetLines.isNotEmpty()) {
                    // Shown only when the view model has returned lines for the current start
                    // date.
                    Text("Ministry budget line", style = TextStyles.getFootnoteStyle())
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier.horizontalScroll(rememberScrollState())
                    ) {
                        // Selecting a chip sets the id, and no chip clears it. At submit the id is
                        // matched against the current list, so a line missing from a reloaded list
                        // is sent as no line.
                        budgetLines.forEach { bl ->
                            FilterChip(
                                selected = selectedBudgetId == bl.id,
                                onClick = { selectedBudgetId = bl.id },
                                label = { Text(bl.displayLabel, maxLines = 1) }
                            )
                        }
                    }
                }
            }

            // Required at submit in structured mode.
            OutlinedTextField(
                value = summary, onValueChange = { summary = it },
                placeholder = { Text("Describe the event or involvement ideas") },
                label = { Text("Summary / Description") },
                maxLines = 4,
                modifier = Modifier.fillMaxWidth()
            )

            OutlinedTextField(
                value = objectives, onValueChange = { objectives = it },
                placeholder = { Text("What are you hoping to achieve?") },
                label = { Text("Objectives") },
                maxLines = 4,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // ── Logistics ───────────────────────────────────────────────────────────────────
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                // Editing the start date reloads the budget lines and refreshes the approval
                // preview through the effects above.
                OutlinedTextField(
                    value = startDate, onValueChange = { startDate = it },
                    placeholder = { Text("YYYY-MM-DD") }, label = { Text("Start Date") },
                    modifier = Modifier.weight(1f)
                )
                OutlinedTextField(
                    value = endDate, onValueChange = { endDate = it },
                    placeholder = { Text("YYYY-MM-DD") }, label = { Text("End Date") },
                    modifier = Modifier.weight(1f)
                )
            }

            OutlinedTextField(
                value = location, onValueChange = { location = it },
                placeholder = { Text("Address or venue name") }, label = { Text("Location") },
                modifier = Modifier.fillMaxWidth()
            )

            // Parsed with toIntOrNull at submit.
            OutlinedTextField(
                value = expectedParticipants,
                onValueChange = { expectedParticipants = it },
                placeholder = { Text("150") }, label = { Text("Expected Participants") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Takes the place of the money section when money edits are not allowed.
        if (!canEditMoney) {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Text("Budget details can't be changed for this proposal.", style = TextStyles.getFootnoteStyle())
            }
        }

        // ── Budget allocation section ──────────────────────────────────────────────
        if (canEditMoney) {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                // Free text. Commas are stripped at submit, and each edit reruns the approval
                // preview with the raw text.
                OutlinedTextField(
                    value = budgetEstimate, onValueChange = { budgetEstimate = it },
                    placeholder = { Text("25,000 or 25000.00") }, label = { Text("Estimated Budget") },
                    modifier = Modifier.fillMaxWidth()
                )

                // Budget notes
                OutlinedTextField(
                    value = budgetNotes, onValueChange = { budgetNotes = it },
                    placeholder = { Text("Include any relevant budget details") },
                    label = { Text("Budget Notes") },
                    maxLines = 3,
                    modifier = Modifier.fillMaxWidth()
                )

                // Outside department budget checkbox
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Sent as outsideBudget. handleSubmit resets it to false when money may not be
                    // edited.
                    Checkbox(checked = outsideBudget, onCheckedChange = { outsideBudget = it })
                    Text("This expense is outside the current department budget")
                }
            }
        }

        // ── Planning ────────────────────────────────────────────────────────────────────
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            // The planning fields are optional, and blank text is sent as null.
            OutlinedTextField(
                value = tentativeProgramme, onValueChange = { tentativeProgramme = it },
                label = { Text("Tentative Programme") },
                maxLines = 4,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = volunteersNeeded, onValueChange = { volunteersNeeded = it },
                label = { Text("Volunteers Needed") },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = risks, onValueChange = { risks = it },
                label = { Text("Risks") },
                maxLines = 3,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Shows the first failed validation or the save error's message.
        if (formError != null) {
            Text(
                formError ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = ColorTokens.getCritical(),
                style = TextStyles.getFootnoteStyle()
            )
        }

        // ── Action buttons ────────────────────────────────────────────────────────
        if (!isSaving && !isUploading) {
            // The submit button uses the theme accent color.
            val submitColors = ButtonDefaults.buttonColors(containerColor = ColorTokens.getAccent())
            // Not a draft: a new proposal requests review in the payload when there is no
            // attachment, or in the upload when there is one.
            Button(
                onClick = { handleSubmit(draft = false) },
                modifier = Modifier.fillMaxWidth(),
                colors = submitColors
            ) { Text("Submit for Review") }

            // A draft never requests review on the create path, neither in the payload nor in the
            // upload.
            OutlinedButton(
                onClick = { handleSubmit(draft = true) },
                modifier = Modifier.fillMaxWidth()
            ) { Text("Save as Draft") }
        } else {
            // While saving or uploading, a spinner replaces both buttons, so neither can be tapped
            // again.
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator() }
        }

        Spacer(modifier = Modifier.height(16.dp))
    }

    // ── OCR budget-line editor overlay ───────────────────────────────────────────
    if (showOcrResult) {
        // Copied into a local so the null check below holds for the call.
        val extracted = ocrExtractedResult
        if (extracted != null) {
            // Only non-null edited values overwrite form fields. An empty string from the dialog
            // clears a field, while a number that failed to parse comes back null and leaves the
            // form's value. The estimate is reformatted through CurrencyFormatter, and the raw
            // text is not copied into the form.
            budgetLineEditor(
                result = extracted,
                onDismiss = { showOcrResult = false },
                onSave = { edited ->
                    edited.title?.let { title = it }
                    edited.summary?.let { summary = it }
                    edited.startDate?.let { startDate = it }
                    edited.endDate?.let { endDate = it }
                    edited.location?.let { location = it }
                    edited.expectedParticipants?.let { expectedParticipants = it.toString() }
                    edited.budgetEstimate?.let { budgetEstimate = CurrencyFormatter.format(it.toDouble()) }
                    showOcrResult = false
                }
            )
        }
    }
}

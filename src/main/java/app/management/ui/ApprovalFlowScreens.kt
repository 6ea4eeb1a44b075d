/*
 * Compose screens let a user pick an approval flow and then view, reorder, add, edit and delete
 * that flow's ordered steps through a LeadershipViewModel. FlowSelectionScreen lists the static
 * flow catalog and hands the chosen descriptor back through onSelectFlow, and FlowDetailScreen
 * then loads that flow's steps and renders them as a chain of StepItemContainer cards. Adding or
 * editing opens StepEditorCard, which keeps its form in local state and returns a flat key/value
 * payload to the view model's save call. The chip and label helpers turn stored keys into display
 * text, and the option lists at the end pair each stored key with its label for the dropdowns.
 */
package app.management.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.management2.LeadershipViewModel
import app.ui.ScreenHeader
import app.ui.SectionCard as SurfaceCard
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.management.model.ApproverPersonItem
import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.management.model.PositionOptionItem
import com.melvaza.churchos.management.model.WORKFLOW_FLOW_CATALOG
import com.melvaza.churchos.management.model.WorkflowFlowDescriptor
import com.melvaza.churchos.management.model.WorkflowStepItem
import java.util.Locale
import java.util.regex.Pattern
import com.melvaza.churchos.R

/**
 * Shows one tappable card per entry of WORKFLOW_FLOW_CATALOG and passes the tapped descriptor to
 * onSelectFlow; nothing here fetches the catalog, only the per-flow step counts.
 */
@Composable
fun FlowSelectionScreen(
    viewModel: LeadershipViewModel,
    onSelectFlow: (WorkflowFlowDescriptor) -> Unit,
    onBack: () -> Unit,
) {
    // Map from flow type to step count, filled by loadWorkflowFlowSummaries; until it arrives,
    // cards show no count.
    val summaries by viewModel.workflowFlowSummaries.collectAsState()

    // Keyed on Unit, so the summaries load once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadWorkflowFlowSummaries()
    }

    // The whole column scrolls, so a long catalog stays reachable on small screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            ScreenHeader(
                "Approval Flows",
                "GOVERNANCE · APPROVALS",
                "Configure multi-stage approval sequences and threshold policies.",
                Modifier.weight(1f),
            )
        }

        // Cards come from the fixed catalog, so every flow is listed even when the view model has
        // no summary for it.
        WORKFLOW_FLOW_CATALOG.forEach { flow ->
            SurfaceCard(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onSelectFlow(flow) },
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs)) {
                    Text(flow.label, style = TextStyles.sectionLabel)
                    Text(flow.module, color = ColorTokens.textSecondary())
                    // The count chip appears only when the summary map has an entry for this flow
                    // type; a missing key shows no chip rather than zero.
                    summaries[flow.flowType]?.let { StepCountLabel(it) }
                }
            }
        }
    }
}

/**
 * Loads and edits the steps of one flow, picking loading, unavailable, list or error content from
 * the view model's flows, and hosts the editor dialog and the delete confirmation.
 */
@Composable
fun FlowDetailScreen(
    viewModel: LeadershipViewModel,
    descriptor: WorkflowFlowDescriptor,
    onBack: () -> Unit,
) {
    // All the lists and flags below are shared view-model state, so they reflect whichever flow
    // was loaded last until loadWorkflowSteps for this flow replaces them.
    val steps by viewModel.workflowSteps.collectAsState()
    val positionOptions by viewModel.positionOptions.collectAsState()
    val parentOptions by viewModel.parentOptions.collectAsState()
    val memberOptions by viewModel.memberOptions.collectAsState()
    val isLoading by viewModel.isWorkflowLoading.collectAsState()
    val isUnavailable by viewModel.isWorkflowUnavailable.collectAsState()
    val workflowError by viewModel.workflowError.collectAsState()
    val isSaving by viewModel.isWorkflowSaving.collectAsState()

    // showEditor opens the editor; editingStep decides between add (null) and edit (the step), and
    // pendingDelete holds the step awaiting delete confirmation.
    var showEditor by remember { mutableStateOf(false) }
    var editingStep by remember { mutableStateOf<WorkflowStepItem?>(null) }
    var pendingDelete by remember { mutableStateOf<WorkflowStepItem?>(null) }

    // Keyed on the flow type, so moving to another flow with this screen still composed reloads
    // the steps.
    LaunchedEffect(descriptor.flowType) {
        viewModel.loadWorkflowSteps(descriptor.flowType)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            ScreenHeader(descriptor.label, "Approval Flows", descriptor.module, Modifier.weight(1f))
            // The add button is hidden while loading or when the flow can't be edited, and
            // disabled during a save; in the error state it stays visible.
            if (!isLoading && !isUnavailable) {
                IconButton(
                    onClick = {
                        editingStep = null
                        showEditor = true
                    },
                    enabled = !isSaving,
                ) {
                    Icon(Icons.Filled.Add, contentDescription = "Add step")
                }
            }
        }

        // The summary card shows steps.size from shared state, so while loading it can still show
        // the previous count.
        SurfaceCard(modifier = Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs)) {
                Text(descriptor.label, style = TextStyles.sectionLabel)
                Text(descriptor.module, color = ColorTokens.textSecondary())
                StepCountLabel(steps.size)
            }
        }

        // Branches are checked in order: loading wins over unavailable, which wins over the error,
        // so an error only shows once loading has finished and the flow is editable.
        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxWidth().height(160.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ColorTokens.accent())
            }
        } else if (isUnavailable) {
            // Shown when the view model reports the flow can't be edited here; no step actions are
            // offered.
            SurfaceCard(modifier = Modifier.fillMaxWidth()) {
                Text(
                    "Approval steps for ${descriptor.label} can't be edited here.",
                    color = ColorTokens.textSecondary(),
                )
            }
        } else if (workflowError == null) {
            // The empty prompt opens the editor in add mode, same as the header add button.
            if (steps.isEmpty()) {
                SurfaceCard(modifier = Modifier.fillMaxWidth()) {
                    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                        Text("No approval steps yet", style = TextStyles.sectionLabel)
                        TextButton(
                            onClick = {
                                editingStep = null
                                showEditor = true
                            },
                        ) {
                            Text("Add first step")
                        }
                    }
                }
            } else {
                // Heading uses a formatted string resource with the step count as its argument.
                Text(
                    stringResource(R.string.txt_flow_detail_screen_1_s, steps.size),
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.sectionLabel,
                )
                // Index 0 gets isActive, which disables its move-up button, and the last index
                // gets isLast, which disables move-down; isSaving is passed as isEditable, so
                // every button on every card is disabled while a save runs.
                steps.forEachIndexed { index, item ->
                    StepItemContainer(
                        item = item,
                        isActive = index == 0,
                        isLast = index == steps.lastIndex,
                        isEditable = isSaving,
                        onComplete = { viewModel.moveWorkflowStep(descriptor.flowType, item, -1) },
                        onEdit = { viewModel.moveWorkflowStep(descriptor.flowType, item, 1) },
                        onRemove = {
                            editingStep = item
                            showEditor = true
                        },
                        onClick = { pendingDelete = item },
                    )
                    // Between two steps a down arrow is drawn; after the last step a green
                    // completion marker is drawn instead, so each step is followed by exactly one
                    // of the two.
                    if (index < steps.lastIndex) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 32.dp, top = 2.dp, bottom = 2.dp),
                        ) {
                            Icon(Icons.Filled.ArrowDownward, contentDescription = null, tint = ColorTokens.accent())
                        }
                    } else {
                        Row(
                            modifier = Modifier.padding(start = 28.dp, top = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                Modifier
                                    .size(10.dp)
                                    .clip(CircleShape)
                                    .background(ColorTokens.success()),
                            )
                            Text(
                                localized("Final Approval · Request Completed"),
                                color = ColorTokens.success(),
                                style = TextStyles.chipLabel.copy(fontWeight = FontWeight.SemiBold),
                            )
                        }
                    }
                }
                // Footer note matches the drawing order above: the first card is the first
                // approval.
                SurfaceCard(modifier = Modifier.fillMaxWidth()) {
                    Text("Approvals run from top to bottom.", color = ColorTokens.textMuted())
                }
            }
        } else {
            // Error state shows the message text and a retry that reruns the same load used by the
            // LaunchedEffect.
            SurfaceCard(modifier = Modifier.fillMaxWidth()) {
                Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                    // The null branch was taken above, so orEmpty only guards the type; the
                    // message itself is shown.
                    Text(workflowError.orEmpty(), color = MaterialTheme.colorScheme.error)
                    TextButton(onClick = { viewModel.loadWorkflowSteps(descriptor.flowType) }) {
                        Text("Retry")
                    }
                }
            }
        }
    }

    if (showEditor) {
        // The next step goes after the highest existing order.
        val nextOrder = (steps.maxOfOrNull { it.stepOrder } ?: 0) + 1
        // Saving closes the editor at once after handing the payload to the view model, without
        // waiting for the save to finish; editingStep is passed unchanged so the view model can
        // tell add from edit.
        StepEditorCard(
            flowType = descriptor.flowType,
            item = editingStep,
            index = nextOrder,
            positions = positionOptions,
            parents = parentOptions,
            members = memberOptions,
            isValid = isSaving,
            onCancel = { showEditor = false },
            onSave = { payload ->
                viewModel.saveWorkflowStep(descriptor.flowType, editingStep, payload)
                showEditor = false
            },
        )
    }

    // The dialog exists only while pendingDelete is set, and both confirm and dismiss clear it, so
    // it closes either way.
    pendingDelete?.let { step ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.deleteWorkflowStep(descriptor.flowType, step)
                        pendingDelete = null
                    },
                ) {
                    Text("Delete")
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) {
                    Text("Cancel")
                }
            },
            title = { Text("Remove step?") },
            text = { Text("\"${step.name}\" will be removed from this flow.") },
        )
    }
}

/**
 * Dropdown button whose title argument is the currently selected key; the button shows that key's
 * label and onSelect receives the chosen key, never the label.
 */
@Composable
fun FlowSection(
    items: List<Pair<String, String>>,
    title: String,
    onSelect: (String) -> Unit,
) {
    // Local expanded flag; it is cleared on dismiss and after any pick, so the menu closes in both
    // cases.
    var selected by remember { mutableStateOf(false) }
    Box {
        OutlinedButton(onClick = { selected = true }, modifier = Modifier.fillMaxWidth()) {
            // Looks up the label for the selected key, falling back to the raw key: with items
            // [("d1","Youth")] and title "d1" it shows "Youth", and with title "" it shows an
            // empty label.
            Text(items.firstOrNull { it.first == title }?.second ?: title, modifier = Modifier.weight(1f))
            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }
        // Items are listed in the given order; a repeated key appears twice and both entries
        // report the same key.
        DropdownMenu(expanded = selected, onDismissRequest = { selected = false }) {
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.second) },
                    onClick = {
                        onSelect(item.first)
                        selected = false
                    },
                )
            }
        }
    }
}

/**
 * Maps a step kind key to a display name and colour for a pill-shaped chip.
 */
@Composable
fun FlowTypeChip(key: String) {
    // "single" and "approval" share one label; any unknown key is shown with its first character
    // uppercased using Locale.ROOT, so "review" becomes "Review" and an empty key stays empty.
    val (name, color) = when (key) {
        "quorum" -> "Quorum Vote" to ColorTokens.success()
        "single", "approval" -> "Single Approval" to ColorTokens.accent()
        "poll" -> "Committee Poll" to ColorTokens.info()
        "acknowledgement" -> "Acknowledgement" to ColorTokens.textMuted()
        else -> key.replaceFirstChar { it.uppercase(Locale.ROOT) } to ColorTokens.textMuted()
    }
    Text(
        name,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(color.copy(alpha = 0.15f))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = color,
        style = TextStyles.chipLabel.copy(fontWeight = FontWeight.Medium),
    )
}

/**
 * One step card showing order, name, kind and approver source chips and an optional threshold,
 * with four icon buttons whose actions all come from the caller.
 */
@Composable
fun StepItemContainer(
    item: WorkflowStepItem,
    isActive: Boolean,
    isLast: Boolean,
    isEditable: Boolean,
    onComplete: () -> Unit,
    onEdit: () -> Unit,
    onRemove: () -> Unit,
    onClick: () -> Unit,
) {
    // The text column takes the remaining width through weight, so the four buttons keep their
    // size and long names wrap.
    SurfaceCard(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs)) {
                // Shows the stored stepOrder, not the list position, so gaps in the stored orders
                // show as they are.
                Text("${item.stepOrder}. ${item.name}", style = TextStyles.sectionLabel)
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    FlowTypeChip(item.stepKind)
                    ApproverSourceLabel(item.approverSource)
                }
                // The threshold line appears only when parseThreshold finds a number in the step's
                // condition config.
                parseThreshold(item)?.let {
                    Text("Threshold: $it", color = ColorTokens.textMuted())
                }
            }
            // The up arrow runs onComplete and is disabled for the first card or whenever
            // isEditable is true; FlowDetailScreen wires it to a move by -1.
            IconButton(onClick = onComplete, enabled = !isActive && !isEditable) {
                Icon(Icons.Filled.KeyboardArrowUp, contentDescription = "Move up")
            }
            // The down arrow runs onEdit and is disabled for the last card or whenever isEditable
            // is true; FlowDetailScreen wires it to a move by +1.
            IconButton(onClick = onEdit, enabled = !isLast && !isEditable) {
                Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Move down")
            }
            // The pencil runs onRemove, which FlowDetailScreen uses to open the editor with this
            // step.
            IconButton(onClick = onRemove, enabled = !isEditable) {
                Icon(Icons.Filled.Edit, contentDescription = "Edit")
            }
            // The bin runs onClick, which FlowDetailScreen uses to set pendingDelete and ask for
            // confirmation.
            IconButton(onClick = onClick, enabled = !isEditable) {
                Icon(Icons.Filled.Delete, contentDescription = "Delete")
            }
        }
    }
}

/**
 * Turns an approver source key into chip text; unknown keys and "position" are shown as the raw
 * key.
 */
@Composable
fun ApproverSourceLabel(key: String) {
    val name = when (key) {
        "position" -> key
        "specific_member" -> "Specific Member"
        "parent_leader" -> "Parent Leader"
        "requesting_unit_leader" -> "Unit Leader"
        "church_wide_position" -> "Church-wide"
        else -> key
    }
    Text(
        name,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(ColorTokens.surfaceMuted())
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = ColorTokens.textMuted(),
        style = TextStyles.chipLabel,
    )
}

/**
 * Step-count chip whose text comes from a plural resource, with count passed both to choose the
 * plural form and as its format argument.
 */
@Composable
fun StepCountLabel(count: Int) {
    Text(
        pluralStringResource(R.plurals.flow_steps, count, count),
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(ColorTokens.surfaceMuted())
            .padding(horizontal = 7.dp, vertical = 2.dp),
        color = ColorTokens.textMuted(),
        style = TextStyles.chipLabel.copy(fontWeight = FontWeight.Medium),
    )
}

/**
 * Pulls the first "threshold" number out of the step's condition config text with a regex instead
 * of parsing it as JSON; a null config gives null.
 */
fun parseThreshold(item: WorkflowStepItem): String? {
    item.conditionConfig?.let { config ->
        val pattern = Pattern.compile("""\"threshold\"\s*:\s*([\d.]+)""")
        // Only an unquoted number of digits and dots matches: {"threshold": 500.5} gives "500.5",
        // while {"threshold": "500"} or a negative value gives no match and so null.
        val matcher = pattern.matcher(config)
        // find returns the first match only, so a config with several threshold keys yields the
        // earliest one.
        if (matcher.find()) return matcher.group(1)
    }
    // Reached when the config is null or holds no matching threshold.
    return null
}

/**
 * Modal form for adding or editing one step; the fields shown depend on the chosen step kind and
 * condition, and Save builds a flat payload map passed to onSave.
 */
@Composable
fun StepEditorCard(
    flowType: String,
    item: WorkflowStepItem?,
    index: Int,
    positions: List<PositionOptionItem>,
    parents: List<OrgUnitItem>,
    members: List<ApproverPersonItem>,
    isValid: Boolean,
    onCancel: () -> Unit,
    onSave: (Map<String, Any?>) -> Unit,
) {
    // Edit mode is decided only by whether a step was passed in; it changes the title, the button
    // text and where step_order comes from.
    val isEditing = item != null
    // Without a step, the name defaults to the first position's name plus " Approval", or empty
    // when there are no positions; like every field below, the default is read once when the
    // dialog first composes.
    var name by remember {
        mutableStateOf(item?.name ?: positions.firstOrNull()?.let { "${it.name} Approval" } ?: "")
    }
    // New steps start as a single approver chosen by position.
    var stepKind by remember { mutableStateOf(item?.stepKind ?: "single") }
    var approverSource by remember { mutableStateOf(item?.approverSource ?: "position") }
    // Defaults to the first position's id, or empty when none are loaded, which keeps Save
    // disabled for position-based steps until one is picked.
    var positionId by remember { mutableStateOf(item?.positionId ?: positions.firstOrNull()?.id ?: "") }
    // Stored as a set so ticking the same position twice can't duplicate it.
    var voterPositionIds by remember { mutableStateOf(item?.voterPositionIds?.toSet() ?: emptySet()) }
    // New steps start needing two approvals.
    var requiredApprovals by remember { mutableStateOf(item?.requiredApprovals ?: 2) }
    var approverMemberId by remember { mutableStateOf(item?.approverMemberId ?: "") }
    // The poll settings below always start at their defaults, even in edit mode.
    var voterMode by remember { mutableStateOf("positions") }
    var pollUnitId by remember { mutableStateOf("") }
    var pollMode by remember { mutableStateOf("simple") }
    var pollDeadlineHours by remember { mutableStateOf("72") }
    var pollInstructions by remember { mutableStateOf("") }
    // Edit mode keeps the step's condition kind; new steps default to always required.
    var conditionKind by remember { mutableStateOf(item?.conditionKind ?: "always") }
    var conditionValue by remember { mutableStateOf("") }
    var unitType by remember { mutableStateOf("department") }
    // Holds the last validation message; it is set or cleared only when Save is pressed.
    var formError by remember { mutableStateOf<String?>(null) }

    // Runs after the first composition, so for an edited step the threshold field is filled from
    // the condition config a frame after the dialog opens.
    LaunchedEffect(item) {
        if (item != null) {
            conditionValue = parseThreshold(item) ?: ""
        }
    }

    // Save readiness by kind: single, approval and acknowledgement need a member id or a position
    // id depending on the source; a poll voting by whole unit needs a unit; quorum and
    // position-based polls need at least two ticked positions, so one ticked position keeps Save
    // disabled.
    val canSave = if (stepKind != "quorum" && stepKind != "poll") {
        if (approverSource == "specific_member") approverMemberId.isNotBlank() else positionId.isNotBlank()
    } else if (stepKind == "poll" && voterMode == "unit") {
        pollUnitId.isNotBlank()
    } else {
        voterPositionIds.size >= 2
    }

    // usePlatformDefaultWidth is off so the card can span the screen width less its 16dp padding.
    Dialog(onDismissRequest = onCancel, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        SurfaceCard(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                // index is the order the new step would get, computed by the caller.
                Text(if (isEditing) "Edit Step" else "Add Step $index", style = TextStyles.sectionLabel)
                Text(flowType, color = ColorTokens.textMuted())
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("Step name") },
                    modifier = Modifier.fillMaxWidth(),
                )
                // The step kind decides which block of fields follows and which rule canSave
                // applies.
                FlowSection(flowTypeOptions, stepKind) { stepKind = it }

                // Quorum and poll steps pick voters; every other kind picks one approver source.
                if (stepKind == "quorum" || stepKind == "poll") {
                    if (stepKind == "poll") {
                        // Toggles between the two poll voter modes; the label shows the current
                        // mode.
                        TextButton(onClick = { voterMode = if (voterMode == "unit") "positions" else "unit" }) {
                            Text(if (voterMode == "unit") "Voters: whole unit" else "Voters: selected positions")
                        }
                    }
                    // Unit voting picks one unit from parents; otherwise each position gets a
                    // checkbox feeding voterPositionIds.
                    if (stepKind == "poll" && voterMode == "unit") {
                        FlowSection(parents.map { it.id to it.name }, pollUnitId) { pollUnitId = it }
                    } else {
                        // Checkboxes show only the loaded positions; an id in voterPositionIds
                        // that is not among them stays in the set without a checkbox.
                        positions.forEach { position ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(
                                    checked = position.id in voterPositionIds,
                                    onCheckedChange = { checked ->
                                        voterPositionIds = if (checked) {
                                            // Set add and remove make ticking idempotent: ticking
                                            // an already-present id leaves the set unchanged.
                                            voterPositionIds + position.id
                                        } else {
                                            voterPositionIds - position.id
                                        }
                                    },
                                )
                                Text(position.name)
                            }
                        }
                    }
                    // Quorum asks for a required count; polls ask for a deadline and instructions
                    // instead.
                    if (stepKind == "quorum") {
                        // Input that isn't an integer is dropped, so clearing the field keeps the
                        // previous number and the field never shows empty.
                        OutlinedTextField(
                            value = requiredApprovals.toString(),
                            onValueChange = { value -> value.toIntOrNull()?.let { requiredApprovals = it } },
                            label = { Text("Required approvals") },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    } else {
                        // The deadline is kept as raw text and sent unparsed.
                        OutlinedTextField(
                            value = pollDeadlineHours,
                            onValueChange = { pollDeadlineHours = it },
                            label = { Text("Deadline (hours)") },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        OutlinedTextField(
                            value = pollInstructions,
                            onValueChange = { pollInstructions = it },
                            label = { Text("Instructions") },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                } else {
                    // The approver source picks between a member dropdown and a position dropdown.
                    FlowSection(approverSourceOptions, approverSource) { approverSource = it }
                    // Only "specific_member" uses the member list; every other source uses a
                    // position id.
                    if (approverSource == "specific_member") {
                        FlowSection(members.map { it.memberId to it.memberName }, approverMemberId) { approverMemberId = it }
                    } else {
                        FlowSection(positions.map { it.id to it.name }, positionId) { positionId = it }
                    }
                }

                // Condition kind decides whether a threshold or a unit type is asked for; the
                // other kinds add no fields.
                FlowSection(conditionKindOptions, conditionKind) { conditionKind = it }
                // Both amount conditions share the threshold field, which Save checks as a number.
                if (conditionKind == "amount_gte" || conditionKind == "amount_gt") {
                    OutlinedTextField(
                        value = conditionValue,
                        onValueChange = { conditionValue = it },
                        label = { Text("Threshold") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                } else if (conditionKind == "org_unit_type") {
                    // Unit type options come from flowCategoryOptions.
                    FlowSection(flowCategoryOptions, unitType) { unitType = it }
                }

                // The message clears on the next Save that passes validation.
                formError?.let { Text(it, color = MaterialTheme.colorScheme.error) }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                ) {
                    TextButton(onClick = onCancel) {
                        Text("Cancel")
                    }
                    // The button is enabled only when canSave holds and isValid is false;
                    // FlowDetailScreen passes isSaving as isValid, so it is disabled during a
                    // save.
                    Button(
                        onClick = {
                            if ((conditionKind == "amount_gte" || conditionKind == "amount_gt") &&
                                conditionValue.toDoubleOrNull() == null
                            ) {
                                // Blocks save for amount conditions whose threshold isn't a
                                // number, such as "" or "1,000"; "1000" or "99.5" pass.
                                formError = "Enter a valid threshold"
                            } else {
                                formError = null
                                // Every field is sent whatever the step kind, including ones
                                // hidden for that kind, so the receiver has to pick out the ones
                                // that apply.
                                val payload: Map<String, Any?> = mapOf(
                                    "flow_type" to flowType,
                                    "step_order" to (item?.stepOrder ?: index),
                                    "name" to name.trim(),
                                    "step_kind" to stepKind,
                                    "approver_source" to approverSource,
                                    "position_id" to positionId,
                                    "approver_member_id" to approverMemberId,
                                    "voter_position_ids" to voterPositionIds.toList(),
                                    "voter_mode" to voterMode,
                                    "poll_unit_id" to pollUnitId,
                                    "poll_mode" to pollMode,
                                    "poll_deadline_hours" to pollDeadlineHours,
                                    "poll_instructions" to pollInstructions,
                                    "required_approvals" to requiredApprovals,
                                    "condition_kind" to conditionKind,
                                    "condition_value" to conditionValue,
                                    "org_unit_type" to unitType,
                                )
                                // The dialog doesn't close itself; the caller's onSave decides
                                // that.
                                onSave(payload)
                            }
                        },
                        enabled = canSave && !isValid,
                    ) {
                        Text(if (isEditing) "Save" else "Add")
                    }
                }
            }
        }
    }
}

/**
 * Key to label pairs for the step kind dropdown; the keys are what gets stored and what
 * FlowTypeChip reads.
 */
val flowTypeOptions = listOf(
    "single" to "Single Approver",
    "approval" to "Approval",
    "quorum" to "Quorum Vote",
    "poll" to "Committee Poll",
    "acknowledgement" to "Acknowledgement",
)

/**
 * Key to label pairs for the approver source dropdown; only "specific_member" switches the editor
 * to member selection.
 */
val approverSourceOptions = listOf(
    "position" to "Assigned Position",
    "parent_leader" to "Parent Unit Leader",
    "requesting_unit_leader" to "Requesting Unit Leader",
    "church_wide_position" to "Church-Wide Position",
    "specific_member" to "Specific Member",
)

/**
 * Key to label pairs for the condition dropdown; only the two amount keys ask for a threshold and
 * only "org_unit_type" asks for a unit type.
 */
val conditionKindOptions = listOf(
    "always" to "Always Required",
    "amount_gte" to "Amount ≥ Threshold",
    "amount_gt" to "Amount > Threshold",
    "org_unit_type" to "Unit Type",
    "available_budget_exceeded" to "Exceeds Approved Budget",
    "no_approved_budget" to "No Approved Budget",
    "above_church_threshold" to "Value above the church threshold",
)

/**
 * Unit type choices used when the condition is "org_unit_type"; the key is sent as org_unit_type
 * in the payload.
 */
val flowCategoryOptions = listOf(
    "department" to "Department",
    "ministry" to "Ministry",
    "cell_group" to "Cell Group",
    "committee" to "Committee",
    "other" to "Other",
)

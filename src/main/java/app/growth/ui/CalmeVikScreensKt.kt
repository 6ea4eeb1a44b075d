/*
 * Compose screens for managing reading plans: a status-filtered plan list, a PDF picker that
 * starts extraction, and an editor with a per-day edit dialog. PlanListScreen passes a
 * CalmeVikAction to onOpenEditor: CalmeVikAction.Manual, importSentinel, or EditPlanAction with a
 * plan id. ImportPdfScreen hands the picked file to PdfUploadCoroutine, which reports an
 * ImportReviewAction through onExtracted. PlanEditorScreen seeds its local state from the mode it
 * receives and edits days through DayEditorDialog. It then sends a CalmeVikUpsertPayload to
 * saveCalmeVik when a plan id is known, or to createCalmeVik when it is not. Status changes and
 * deletes go through the same view model, and success is reported through onChanged.
 */
package app.growth.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.growth.model.CalmeVikDay
import com.melvaza.churchos.growth.model.CalmeVikDayPayload
import com.melvaza.churchos.growth.model.CalmeVikUpsertPayload
import com.melvaza.churchos.network.APIResult
import app.calmevik.DevotionViewModel
import app.calmevik.createCalmeVik
import app.calmevik.deleteCalmeVik
import app.plan.ExtractedPlan
import app.ui.AppCard
import app.ui.ScreenHeader
import app.ui.localized as localizedText
import app.ui.primaryButtonColors
import app.ui.secondaryButtonColors
import app.ui.theme.AppColors
import app.ui.theme.ThemeSpacing
import app.ui.theme.AppTypography
import kotlinx.coroutines.launch

/** Import route that carries no extracted days. */
val importSentinel = ImportReviewAction(
    ExtractedPlan(
        title = "",
        description = null,
        days = emptyList(),
        requiresReview = false,
    ),
    null,
    "__import_sentinel__",
)

/** Dialog for editing a single day of a plan. */
@Composable
fun DayEditorDialog(day: CalmeVikDay, onDismiss: () -> Unit, onSave: (CalmeVikDay) -> Unit) {
    // Fields are captured from day once, when the dialog enters composition (remember has no key).
    // Typing changes only these local copies, and the day object is left untouched until Save
    // builds a copy.
    var dayNumber by remember { mutableStateOf(day.dayNumber) }
    var title by remember { mutableStateOf(day.title) }
    // References are edited as one comma-joined string. On save it is split on commas, trimmed and
    // stripped of empty entries, so "John 3:16, , Rom 8:28" becomes two references. A single
    // reference that itself contains a comma is also split into two.
    var references by remember { mutableStateOf(day.scriptureReferences.joinToString(", ")) }
    // orEmpty turns a null field into "" for the text field. On save, ifBlank turns it back to
    // null, so an untouched empty field stays null, and a whitespace-only one becomes null as
    // well.
    var readingContent by remember { mutableStateOf(day.readingContent.orEmpty()) }
    var reflection by remember { mutableStateOf(day.reflection.orEmpty()) }
    var prayerApplication by remember { mutableStateOf(day.prayerApplication.orEmpty()) }
    var notes by remember { mutableStateOf(day.notes.orEmpty()) }

    // Save returns a copy of day, so id and any field not edited here are kept. The dialog does
    // not close itself; the caller must clear its own state in onSave or onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onSave(
                    day.copy(
                        dayNumber = dayNumber,
                        title = title,
                        scriptureReferences = references.split(",").map { it.trim() }.filter { it.isNotEmpty() },
                        readingContent = readingContent.ifBlank { null },
                        reflection = reflection.ifBlank { null },
                        prayerApplication = prayerApplication.ifBlank { null },
                        notes = notes.ifBlank { null },
                    ),
                )
            }) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Edit Day") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Input that does not parse as an Int is ignored, so the field can never be
                // emptied. With "1" shown, deleting the digit yields "", which fails toIntOrNull,
                // so dayNumber stays 1 and the field still shows "1". A leading minus parses, so
                // negative numbers are accepted.
                OutlinedTextField(value = dayNumber.toString(), onValueChange = { value -> value.toIntOrNull()?.let { dayNumber = it } }, label = { Text("Day") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = title, onValueChange = { title = it }, label = { Text("Title") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = references, onValueChange = { references = it }, label = { Text("Scripture references") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = readingContent, onValueChange = { readingContent = it }, label = { Text("Reading") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = reflection, onValueChange = { reflection = it }, label = { Text("Reflection") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = prayerApplication, onValueChange = { prayerApplication = it }, label = { Text("Prayer & application") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(value = notes, onValueChange = { notes = it }, label = { Text("Notes") }, modifier = Modifier.fillMaxWidth())
            }
        },
    )
}

/**
 * Opens the system document picker limited to PDFs and runs the upload and extraction in a
 * coroutine. Progress and errors are shown on this screen, and onExtracted is used to move on.
 */
@Composable
fun ImportPdfScreen(
    viewModel: DevotionViewModel,
    onExtracted: (ImportReviewAction) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // These are kept as MutableState objects, not only as delegates, because the same objects are
    // passed to PdfUploadCoroutine, which writes them. The by-delegates below read those same
    // objects, so its updates recompose this screen.
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    val importErrorState = remember { mutableStateOf<String?>(null) }
    var importError by importErrorState
    // This scope belongs to the composition. Leaving the screen cancels it, along with any upload
    // launched from it.
    val scope = rememberCoroutineScope()

    // OpenDocument yields null when the user backs out of the picker. In that case busy and
    // importError are left as they were.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        scope.launch {
            // busy disables the button so a second pick can't start while an extraction is
            // running. PdfUploadCoroutine clears it after success and failure alike.
            busy = true
            // Clearing the previous error first means an old message never shows during a new
            // attempt.
            importError = null
            // It reads the file, parses and uploads it; a failure becomes the shown message
            // instead of propagating, and onExtracted runs only on success.
            PdfUploadCoroutine(context, uri, viewModel, onExtracted, busyState, importErrorState).run()
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.Background)
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.large),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            ScreenHeader(
                "Import PDF",
                "GROWTH",
                "Upload a Reading Plan PDF \u2014 we'll detect the days for you to review before publishing.",
            )
        }

        AppCard(Modifier.fillMaxWidth()) {
            // The MIME array restricts the picker to PDF documents. While busy, the button is
            // disabled and its label shows progress.
            Button(
                onClick = { launcher.launch(arrayOf("application/pdf")) },
                enabled = !busy,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(if (busy) "Extracting plan days\u2026" else "Choose PDF") }

            // The error stays under the button until the next pick clears it.
            importError?.let { msg ->
                Text(msg, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Shows the reading plans whose status matches the selected chip, starting with drafts. From here
 * the user can open a plan, create one by hand, or import one.
 */
@Composable
fun PlanListScreen(
    viewModel: DevotionViewModel,
    onOpenEditor: (CalmeVikAction) -> Unit,
    onBack: () -> Unit,
) {
    // This list comes from the view model's flow and updates whenever loadReadingPlans publishes
    // new data.
    val plans by viewModel.readingPlansReadOnly.collectAsState()
    var filter by remember { mutableStateOf("draft") }
    var menuExpanded by remember { mutableStateOf(false) }

    // Keyed on Unit, the load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadReadingPlans() }

    // Filtering is recomputed only when plans or filter changes. The match is an exact string
    // comparison, so a plan whose status is none of the three chip values appears under no chip.
    val filtered = remember(plans, filter) { plans.filter { it.status == filter } }

    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.Background)
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.medium),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            ScreenHeader("Manage Plans", "GROWTH", "Create, import, and publish Reading Plans.", Modifier.weight(1f))
            Box {
                IconButton(onClick = { menuExpanded = true }) {
                    Icon(Icons.Filled.Add, contentDescription = "New plan")
                }
                DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                    // The menu is closed before navigating, so it is not left expanded if this
                    // screen is shown again.
                    DropdownMenuItem(text = { Text("Create Manually") }, onClick = {
                        menuExpanded = false
                        onOpenEditor(CalmeVikAction.Manual)
                    })
                    // Import goes through the same onOpenEditor callback, carrying importSentinel,
                    // an ImportReviewAction with no days, instead of Manual.
                    DropdownMenuItem(text = { Text("Import PDF") }, onClick = {
                        menuExpanded = false
                        onOpenEditor(importSentinel)
                    })
                }
            }
        }

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each pair holds the stored status value, which must equal plan.status, and the label
            // shown on the chip.
            listOf("draft" to "Draft", "published" to "Published", "archived" to "Archived").forEach { (value, label) ->
                FilterChip(selected = filter == value, onClick = { filter = value }, label = { Text(label) })
            }
        }

        if (filtered.isEmpty()) {
            AppCard(Modifier.fillMaxWidth()) {
                // The raw filter value appears in the text, for example "No archived plans."
                Text("No $filter plans.", color = AppColors.TextMuted)
            }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                filtered.forEach { plan ->
                    AppCard(Modifier.fillMaxWidth().clickable { onOpenEditor(EditPlanAction(plan.id)) }) {
                        Text(plan.title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}

/**
 * Editor for a reading plan: details, the day list with add/edit/remove, status actions for a saved
 * plan, and the save-draft/publish bar.
 */
@Composable
fun PlanEditorScreen(
    viewModel: DevotionViewModel,
    mode: CalmeVikAction,
    onChanged: () -> Unit,
    onBack: () -> Unit,
) {
    // A null planId means the plan has not been saved yet. It is set from an EditPlanAction or
    // after a successful create. It decides whether save updates or creates, and whether the
    // status card is shown.
    var planId by remember { mutableStateOf<String?>(null) }
    var title by remember { mutableStateOf("") }
    // The Source field is what both payloads send as description.
    var source by remember { mutableStateOf("") }
    var language by remember { mutableStateOf("en") }
    var status by remember { mutableStateOf("draft") }
    var sourceType by remember { mutableStateOf("manual") }
    var description by remember { mutableStateOf<String?>(null) }
    var sourceFileName by remember { mutableStateOf<String?>(null) }
    var sourceDocumentKey by remember { mutableStateOf<String?>(null) }
    // The same flag gates saving for PDF imports and is sent as rightsConfirmed in every full
    // save.
    var reviewConfirmed by remember { mutableStateOf(false) }
    var days by remember { mutableStateOf<List<CalmeVikDay>>(emptyList()) }
    // Set from the extracted plan's requiresReview, this shows the warning card. It is never
    // cleared inside this screen.
    var mayBeIncomplete by remember { mutableStateOf(false) }
    var loading by remember { mutableStateOf(false) }
    // While saving is true, the action buttons are disabled and their labels change. Every save,
    // status and delete callback resets it, on success and failure alike.
    var saving by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    var editingDay by remember { mutableStateOf<CalmeVikDay?>(null) }
    var confirmArchive by remember { mutableStateOf(false) }
    var confirmUnpublish by remember { mutableStateOf(false) }
    var confirmDelete by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // An imported PDF can only be saved once the detected days have been confirmed.
    val needsReviewConfirmation = sourceType == "pdf_import" && !reviewConfirmed

    // Reassigns numbers by list position. With days numbered 1, 2, 3, removing the second leaves
    // 1, 3, which becomes 1, 2.
    fun renumber(list: List<CalmeVikDay>) = list.mapIndexed { i, day -> day.copy(dayNumber = i + 1) }

    // Builds the full payload from the current editor state. publish only picks the status, so
    // Save Draft on a published plan moves it back to draft.
    fun save(publish: Boolean) {
        saving = true
        message = null
        val newStatus = if (publish) "published" else "draft"
        // Days added with "Add Day" have an empty id. They are sent with id null, while loaded
        // days keep their ids.
        val payloadDays = days.map { day ->
            CalmeVikDayPayload(id = day.id.ifEmpty { null }, dayNumber = day.dayNumber, title = day.title, scriptureReferences = day.scriptureReferences, readingContent = day.readingContent, reflection = day.reflection, prayerApplication = day.prayerApplication, notes = day.notes)
        }
        val existingId = planId
        if (existingId != null) {
            // An update sends title, source, language, status, the review flag and all days, but
            // not the source type or document fields.
            viewModel.saveCalmeVik(existingId, CalmeVikUpsertPayload(title = title, description = source, contentLanguage = language, status = newStatus, rightsConfirmed = reviewConfirmed, days = payloadDays)) { ok, error ->
                saving = false
                // On success the caller is told to refresh and the editor closes. On failure the
                // editor stays open and shows the error in the message card.
                if (ok) {
                    status = newStatus
                    onChanged()
                    onBack()
                } else message = error
            }
            return
        }
        // Only creation sends sourceType, the uploaded document's key and sourceFileName; the
        // update call above does not.
        val payload = CalmeVikUpsertPayload(title = title, description = source, contentLanguage = language, status = newStatus, sourceType = sourceType, sourceDocumentKey = sourceDocumentKey, sourceDocumentName = sourceFileName, rightsConfirmed = reviewConfirmed, days = payloadDays)
        // createCalmeVik, like deleteCalmeVik below, is called inside scope.launch, while
        // saveCalmeVik is called directly.
        scope.launch {
            viewModel.createCalmeVik(payload) { ok, createdId, error ->
                saving = false
                if (ok) {
                    // planId and status are set before onBack. This matters only if the screen
                    // stays composed after navigation.
                    planId = createdId
                    status = newStatus
                    onChanged()
                    onBack()
                } else message = error
            }
        }
    }

    // Sends a payload that carries only the new status, and does nothing for an unsaved plan.
    // Unlike a full save, a successful change keeps the editor open and updates the shown status.
    fun setStatus(newStatus: String) {
        val existingId = planId ?: return
        saving = true
        viewModel.saveCalmeVik(existingId, CalmeVikUpsertPayload(status = newStatus)) { ok, error ->
            saving = false
            if (ok) {
                status = newStatus
                onChanged()
            } else message = error
        }
    }

    // Keyed on mode, this runs once per mode, so recomposition does not reload the plan or reset
    // the extracted days. Manual mode keeps all the defaults except sourceType.
    LaunchedEffect(mode) {
        when (mode) {
            is CalmeVikAction.Manual -> {
                sourceType = "manual"
            }
            is EditPlanAction -> {
                planId = mode.planId
                loading = true
                // While the plan loads, the spinner replaces the whole body, including the save
                // bar. On failure, the fields keep their previous values and the error shows in the
                // message card.
                val result = viewModel.repository.getCalmeVik(mode.planId)
                if (result is APIResult.Success) {
                    val plan = result.data.plan
                    title = plan.title
                    source = plan.description.orEmpty()
                    language = plan.contentLanguage
                    status = plan.status
                    sourceType = plan.sourceType
                    description = plan.description
                    // Days are sorted by dayNumber but not renumbered. Stored numbers 1, 3, 4 stay
                    // as they are until a removal renumbers them.
                    days = plan.days.sortedBy { it.dayNumber }
                } else {
                    // Any result that is neither Success nor Error gets the generic message.
                    message = (result as? APIResult.Error)?.message ?: "Unable to load this plan."
                }
                loading = false
            }
            is ImportReviewAction -> {
                // Marking the plan as an import, with reviewConfirmed false, makes
                // needsReviewConfirmation true. Both save buttons stay disabled until the checkbox
                // is ticked.
                sourceType = "pdf_import"
                title = mode.extracted.title
                source = mode.extracted.description.orEmpty()
                sourceFileName = mode.sourceDocumentName
                sourceDocumentKey = mode.sourceDocumentKey
                reviewConfirmed = false
                // Extracted days are numbered 1..n by position, whatever numbers extraction
                // produced.
                days = renumber(mode.extracted.days)
                mayBeIncomplete = mode.extracted.requiresReview
            }
        }
    }

    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = ThemeSpacing.screenPadding, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            // The heading follows the mode and is passed through localizedText before display.
            val heading = when (mode) {
                is CalmeVikAction.Manual -> "Create Manually"
                is EditPlanAction -> "Edit Plan"
                is ImportReviewAction -> "Import Preview"
            }
            Text(
                localizedText(heading),
                modifier = Modifier.weight(1f),
                style = AppTypography.Title.copy(fontWeight = FontWeight.Bold),
            )
        }

        // Only the body and the save bar are replaced by the spinner. The top row with Back stays
        // usable.
        if (loading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Accent)
            }
        } else {
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = ThemeSpacing.screenPadding),
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.medium),
            ) {
                // This shows the most recent error. save clears it before each attempt, but
                // setStatus and the dialogs do not.
                message?.let { text ->
                    AppCard(Modifier.fillMaxWidth()) { Text(text) }
                }
                if (mayBeIncomplete) {
                    AppCard(Modifier.fillMaxWidth()) {
                        Text("Some days may not have been detected. Review the list before saving.")
                    }
                }
                AppCard(Modifier.fillMaxWidth()) {
                    OutlinedTextField(value = title, onValueChange = { title = it }, label = { Text("Title") }, modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(8.dp))
                    OutlinedTextField(value = source, onValueChange = { source = it }, label = { Text("Source") }, modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(8.dp))
                    OutlinedTextField(value = language, onValueChange = { language = it }, label = { Text("Language") }, modifier = Modifier.fillMaxWidth())
                }
                // A loaded plan whose sourceType is "pdf_import" also shows this card and starts
                // unticked. Saving it therefore needs the tick again.
                if (sourceType == "pdf_import") {
                    AppCard(Modifier.fillMaxWidth()) {
                        sourceFileName?.let { Text(it, color = AppColors.TextMuted) }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = reviewConfirmed, onCheckedChange = { reviewConfirmed = it })
                            Text("I have reviewed the detected days.")
                        }
                    }
                }

                // Only exactly one day uses the singular. Zero gives "0 days detected".
                val count = days.size
                Text(
                    "$count ${if (count == 1) "day detected" else "days detected"}",
                    color = AppColors.TextMuted,
                    style = AppTypography.Label.copy(fontWeight = FontWeight.Bold),
                )

                // index is the card's position at the time of composition. Remove drops that
                // position and then renumbers the remaining days.
                days.forEachIndexed { index, day ->
                    AppCard(Modifier.fillMaxWidth()) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text("Day ${day.dayNumber}", style = MaterialTheme.typography.labelSmall, color = AppColors.Accent, fontWeight = FontWeight.Bold)
                            Text(day.title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
                            Text(day.scriptureReferences.joinToString(", "), style = MaterialTheme.typography.bodySmall, color = AppColors.TextMuted)
                            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                // The exact list object is handed to the dialog, so onSave can
                                // find it again by identity.
                                TextButton(onClick = { editingDay = day }) { Text("Edit") }
                                TextButton(onClick = { days = renumber(days.filterIndexed { i, _ -> i != index }) }) { Text("Remove") }
                            }
                        }
                    }
                }

                OutlinedButton(
                    onClick = {
                        editingDay = CalmeVikDay(id = "", dayNumber = days.size + 1, title = "Manual Day", scriptureReferences = emptyList(), readingContent = null, reflection = null, prayerApplication = null, notes = null)
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Add Day") }

                // Status actions appear only in edit mode once an id is known, never for a new or
                // imported plan.
                if (mode is EditPlanAction && planId != null) {
                    AppCard(Modifier.fillMaxWidth()) {
                        Text("Status: $status", style = AppTypography.Label)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Unpublishing asks for confirmation first. Publishing a draft or
                            // archived plan goes straight through setStatus.
                            if (status == "published") {
                                OutlinedButton(onClick = { confirmUnpublish = true }, enabled = !saving) { Text("Unpublish") }
                            } else {
                                OutlinedButton(onClick = { setStatus("published") }, enabled = !saving) { Text("Publish") }
                            }
                            OutlinedButton(onClick = { confirmArchive = true }, enabled = !saving) { Text("Archive") }
                        }
                        TextButton(onClick = { confirmDelete = true }, enabled = !saving) { Text("Delete Plan", color = AppColors.error) }
                    }
                }
                Spacer(Modifier.height(90.dp))
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.Surface)
                    .padding(horizontal = ThemeSpacing.screenPadding, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Save Draft needs a non-blank title, so "  " disables it, and it also needs the
                // review tick for imports. An empty day list is allowed.
                OutlinedButton(
                    onClick = { save(false) },
                    modifier = Modifier.weight(1f),
                    enabled = !saving && !title.isBlank() && !needsReviewConfirmation,
                    colors = secondaryButtonColors(),
                ) { Text(if (saving) "Saving..." else "Save Draft") }
                // Publishing has the same conditions and additionally requires at least one day.
                Button(
                    onClick = { save(true) },
                    modifier = Modifier.weight(1f),
                    enabled = !saving && !title.isBlank() && days.isNotEmpty() && !needsReviewConfirmation,
                    colors = primaryButtonColors(AppColors.Accent),
                ) { Text(if (saving) "Publishing..." else "Publish to Bible") }
            }
        }
    }

    // The edited day is matched by identity with the entry it was opened from. It replaces that
    // entry, or is appended when none matches. A day from "Add Day" is not yet in the list, so it
    // lands last.
    editingDay?.let { day ->
        DayEditorDialog(
            day = day,
            onDismiss = { editingDay = null },
            onSave = { updated ->
                val list = days.toMutableList()
                val index = list.indexOfFirst { it === day }
                if (index >= 0) list[index] = updated else list.add(updated)
                days = list
                editingDay = null
            },
        )
    }

    // The dialog closes before the request is sent. On success the editor is left without updating
    // status. On failure the error appears in the message card and the editor stays open.
    if (confirmArchive) {
        AlertDialog(
            onDismissRequest = { confirmArchive = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmArchive = false
                    val existingId = planId ?: return@TextButton
                    saving = true
                    viewModel.saveCalmeVik(existingId, CalmeVikUpsertPayload(status = "archived")) { ok, error ->
                        saving = false
                        if (ok) {
                            onChanged()
                            onBack()
                        } else message = error
                    }
                }) { Text("Archive") }
            },
            dismissButton = { TextButton(onClick = { confirmArchive = false }) { Text("Cancel") } },
            title = { Text("Archive this plan?") },
        )
    }

    // Unpublishing reuses setStatus("draft"), so on success the editor stays open and shows the
    // draft actions.
    if (confirmUnpublish) {
        AlertDialog(
            onDismissRequest = { confirmUnpublish = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmUnpublish = false
                    setStatus("draft")
                }) { Text("Unpublish") }
            },
            dismissButton = { TextButton(onClick = { confirmUnpublish = false }) { Text("Cancel") } },
            title = { Text("Move this plan back to draft?") },
        )
    }

    // Delete is confirmed first and, like archive, leaves the editor on success.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmDelete = false
                    val existingId = planId ?: return@TextButton
                    saving = true
                    scope.launch {
                        // On failure the error is shown and saving is cleared, so the buttons work
                        // again.
                        viewModel.deleteCalmeVik(existingId) { ok, error ->
                            saving = false
                            if (ok) {
                                onChanged()
                                onBack()
                            } else message = error
                        }
                    }
                }) { Text("Delete Plan") }
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text("Cancel") } },
            title = { Text("Delete this plan?") },
        )
    }
}

/*
 * Two Compose screens share one DevotionViewModel: a library that loads sermons, filters them by
 * search text and preacher, and passes the chosen SermonRecord to onSelectSermon, and a detail
 * screen that loads one sermon by id and shows its fields, references, media link and the user's
 * note. Both read view-model flows through collectAsState, so content fills in asynchronously and
 * each screen recomposes whenever a flow emits. Add, edit, delete, restore and the archived list
 * appear only while canManageSermons is true. Navigation stays with the caller through the
 * callback parameters; the screens only invoke them.
 */
package app.finance.ui4

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.calmevik.DevotionViewModel
import app.ui.ArrowUpSurface as CardSurface
import app.ui.TitledHeader
import app.ui.localizedDynamicText as localizedText
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.growth.model.SermonRecord
import java.util.Locale
import com.melvaza.churchos.R

/**
 * Renders one sermon. The header and back button show at once, and the body shows a spinner while
 * selectedSermon is null. Each content section is skipped when its value is null or blank.
 * onPrimaryAction is wired only to the Edit button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SermonDetailScreen(
    sermonId: String,
    viewModel: DevotionViewModel,
    onReferenceSelected: (String) -> Unit,
    onPrimaryAction: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Keyed on sermonId, so the load runs again when this composable is reused for a different id,
    // but not on ordinary recomposition.
    LaunchedEffect(sermonId) { viewModel.loadSermon(sermonId) }

    val sermon by viewModel.selectedSermon.collectAsState()
    val sermonNote by viewModel.sermonNote.collectAsState()
    val canManage by viewModel.canManageSermons.collectAsState()
    // Plain remembered UI flags: they survive recomposition but reset to false if the screen
    // leaves composition.
    var showNotesSheet by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }

    if (showDeleteDialog) {
        // On confirm, the flag is cleared first, then the delete is requested, then onBack runs
        // straight away without waiting for any result from the view model.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    viewModel.deleteSermon(sermonId)
                    onBack()
                }) { Text("Delete") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text("Cancel") }
            },
            text = { Text("Delete this sermon? This cannot be undone.") }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.section)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            // take(10) keeps at most the first ten characters of serviceDate, so a longer
            // timestamp is cut to its leading part. A shorter value is shown whole, and a null
            // sermon or date gives an empty caption.
            TitledHeader(
                title = sermon?.title ?: "Sermon",
                subtitle = "SUNDAY SERMON",
                caption = sermon?.serviceDate?.take(10) ?: "",
                modifier = Modifier.weight(1f)
            )
            // Management buttons need both permission and a loaded sermon. A sermon with
            // archivedAt set gets only Restore; any other gets Edit and Delete, so an archived
            // sermon cannot be edited or deleted from here.
            if (canManage && sermon != null) {
                if (sermon?.archivedAt != null) {
                    TextButton(onClick = { viewModel.restoreSermon(sermonId) }) { Text("Restore") }
                } else {
                    TextButton(onClick = onPrimaryAction) { Text("Edit") }
                    TextButton(onClick = { showDeleteDialog = true }) { Text("Delete") }
                }
            }
        }
        // Copying the delegated state into a local val lets Kotlin smart-cast it to non-null in
        // the else branch, which a delegated property does not allow.
        val item = sermon
        if (item == null) {
            Box(
                modifier = Modifier.fillMaxWidth().height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = ColorTokens.accent())
            }
        } else {
            // The display name wins whenever it is non-null, even if blank. A blank display name
            // hides the line even when preacherName has text.
            val preacher = item.preacherDisplayName ?: item.preacherName
            if (!preacher.isNullOrBlank()) {
                Text(
                    localizedText("Preacher: $preacher"),
                    color = ColorTokens.mutedText(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            // Only non-blank references become a tappable card. The same takeIf/let pattern below
            // shows the summary, outline, questions and media sections only when their text is
            // non-blank.
            item.mainReference?.takeIf { it.isNotBlank() }?.let { reference ->
                CardSurface(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onReferenceSelected(reference) }
                ) {
                    Text(reference)
                }
            }
            if (item.additionalReferences.isNotEmpty()) {
                // Section label for the additional references
                Text(
                    stringResource(R.string.txt_sermon_detail_screen),
                    color = ColorTokens.sectionLabel(),
                    style = TextStyles.sectionTitle
                )
                // The chip row scrolls sideways, so any number of references fits on one line.
                // Each chip passes its own text to onReferenceSelected.
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    item.additionalReferences.forEach { ref ->
                        Box(
                            Modifier
                                .clip(CircleShape)
                                .background(ColorTokens.chipBackground())
                                .clickable { onReferenceSelected(ref) }
                                .padding(horizontal = 12.dp, vertical = 6.dp)
                        ) {
                            Text(
                                ref,
                                color = ColorTokens.accent(),
                                style = TextStyles.small.copy(fontWeight = FontWeight.SemiBold)
                            )
                        }
                    }
                }
            }
            item.summary?.takeIf { it.isNotBlank() }?.let { summary ->
                Text(
                    stringResource(R.string.txt_governance_document_screen_2),
                    color = ColorTokens.sectionLabel(),
                    style = TextStyles.sectionTitle
                )
                CardSurface(modifier = Modifier.fillMaxWidth()) {
                    Text(summary)
                }
            }
            item.outline?.takeIf { it.isNotBlank() }?.let { outline ->
                Text(
                    stringResource(R.string.txt_sermon_detail_screen_2),
                    color = ColorTokens.sectionLabel(),
                    style = TextStyles.sectionTitle
                )
                CardSurface(modifier = Modifier.fillMaxWidth()) {
                    Text(outline)
                }
            }
            item.reflectionQuestions?.takeIf { it.isNotBlank() }?.let { questions ->
                Text(
                    stringResource(R.string.txt_sermon_detail_screen_3),
                    color = ColorTokens.sectionLabel(),
                    style = TextStyles.sectionTitle
                )
                CardSurface(modifier = Modifier.fillMaxWidth()) {
                    Text(questions)
                }
            }
            item.mediaUrl?.takeIf { it.isNotBlank() }?.let { media ->
                CardSurface(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        try {
                            // The URL string is parsed as-is and sent as an ACTION_VIEW intent, so
                            // the system chooses which installed app handles it.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(media)))
                        } catch (e: ActivityNotFoundException) {
                            // No installed app can open this link, so the tap does nothing.
                        }
                    }
                ) {
                    Text("Open sermon media")
                }
            }
            CardSurface(
                modifier = Modifier.fillMaxWidth(),
                onClick = { showNotesSheet = true }
            ) {
                // Shows the saved note when it has text, otherwise a prompt. Tapping opens the
                // note dialog below.
                Text(sermonNote?.note?.takeIf { it.isNotBlank() } ?: "Add a note")
            }
        }
    }

    if (showNotesSheet) {
        // These remember calls sit inside the if, so closing the dialog discards them and
        // reopening it reseeds the text from sermonNote and clears saveError. With no remember
        // key, a note that arrives after the dialog opened does not replace text already in the
        // field.
        var noteText by remember { mutableStateOf(sermonNote?.note ?: "") }
        var isSaving by remember { mutableStateOf(false) }
        var saveError by remember { mutableStateOf<String?>(null) }
        // The note is linked to the main reference, or to the title when there is none
        val reference = sermon?.mainReference?.takeIf { it.isNotBlank() } ?: sermon?.title ?: ""
        // Outside taps and back presses are ignored while a save is in flight, so the callback
        // below always finds the dialog still open.
        AlertDialog(
            onDismissRequest = { if (!isSaving) showNotesSheet = false },
            confirmButton = {
                TextButton(
                    enabled = !isSaving,
                    onClick = {
                        isSaving = true
                        saveError = null
                        viewModel.saveSermonNote(sermonId, reference, noteText) { error ->
                            isSaving = false
                            // The callback uses a null error to mean success and closes the
                            // dialog. A non-null message stays open and is shown under the field.
                            // isSaving is cleared in both cases, which re-enables Save and Cancel.
                            saveError = error
                            if (error == null) showNotesSheet = false
                        }
                    }
                ) { Text("Save") }
            },
            dismissButton = {
                TextButton(
                    enabled = !isSaving,
                    onClick = { showNotesSheet = false }
                ) { Text("Cancel") }
            },
            title = { Text("Sermon notes") },
            text = {
                Column {
                    OutlinedTextField(
                        value = noteText,
                        onValueChange = { noteText = it },
                        modifier = Modifier.fillMaxWidth()
                    )
                    saveError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }
}

/**
 * Lists the sermons with a text search, a preacher filter and, for managers, an optional archived
 * list. A tapped row is handed back whole to onSelectSermon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SermonLibraryScreen(
    viewModel: DevotionViewModel,
    onSelectSermon: (SermonRecord) -> Unit,
    onAdd: () -> Unit,
    onBack: () -> Unit
) {
    // The Unit key makes this load run once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadSermons() }

    val sermons by viewModel.sermons.collectAsState()
    val canManage by viewModel.canManageSermons.collectAsState()
    var searchText by remember { mutableStateOf("") }
    var selectedPreacher by remember { mutableStateOf<String?>(null) }
    var showArchived by remember { mutableStateOf(false) }
    val archivedSermons by viewModel.archivedSermons.collectAsState()

    // Keyed on showArchived, so each switch to true fetches the archived list again. Switching it
    // off only hides the list; archivedSermons keeps its last value.
    LaunchedEffect(showArchived) {
        if (showArchived) viewModel.loadArchivedSermons()
    }

    // For each sermon this takes the display name, or else preacherName, then drops blanks and
    // duplicates and sorts by plain String order, which is case-sensitive. For example, display
    // names "Ben" and "Ben" plus one null display name with preacherName "Ann" give ["Ann",
    // "Ben"]. It is recomputed only when the sermons list changes.
    val preachers = remember(sermons) {
        sermons.mapNotNull { it.preacherDisplayName ?: it.preacherName }.filter { it.isNotBlank() }.distinct().sorted()
    }

    val filtered = remember(sermons, searchText, selectedPreacher) {
        // The query is trimmed and lowercased with Locale.ROOT, and so are the fields below, so
        // matching ignores case the same way on any device locale. For example, "  grace " matches
        // the title "Amazing GRACE". An empty query matches every sermon.
        val query = searchText.trim().lowercase(Locale.ROOT)
        sermons.filter { sermon ->
            val preacherMatch = selectedPreacher == null || sermon.preacherDisplayName == selectedPreacher || sermon.preacherName == selectedPreacher
            val textMatch = query.isEmpty()
                || sermon.title.lowercase(Locale.ROOT).contains(query)
                || sermon.mainReference?.lowercase(Locale.ROOT)?.contains(query) == true
                || sermon.preacherDisplayName?.lowercase(Locale.ROOT)?.contains(query) == true
                || sermon.preacherName?.lowercase(Locale.ROOT)?.contains(query) == true
            // Both conditions must hold, so the search text narrows the preacher filter rather
            // than replacing it.
            preacherMatch && textMatch
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.section)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            TitledHeader(
                title = "Sermon Library",
                subtitle = "GROWTH",
                caption = "Browse previous Sunday Sermons.",
                modifier = Modifier.weight(1f)
            )
            // The add button shows only for managers; the caller decides what onAdd opens.
            if (canManage) {
                IconButton(onClick = onAdd) {
                    Icon(Icons.Default.Add, contentDescription = "Add")
                }
            }
        }
        OutlinedTextField(
            value = searchText,
            onValueChange = { searchText = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Search sermons") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            singleLine = true,
            shape = RoundedCornerShape(10.dp)
        )
        if (canManage) {
            // The chip toggles showArchived, which drives both the archived section below and the
            // load effect above.
            FilterChip(
                selected = showArchived,
                onClick = { showArchived = !showArchived },
                label = { Text("Archived") }
            )
        }
        // The archived section sits above the preacher chips and ignores the search text and
        // preacher filter. Its rows are placed directly in the Column, not in a lazy list.
        if (showArchived) {
            if (archivedSermons.isEmpty()) {
                // Shown when there are no archived sermons
                Text(
                    stringResource(R.string.txt_sermon_library_screen),
                    color = ColorTokens.mutedText(),
                    style = TextStyles.small
                )
            }
            archivedSermons.forEach { sermon ->
                CardSurface(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onSelectSermon(sermon) }
                ) {
                    Text(sermon.title)
                }
            }
        }
        if (preachers.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // "All" is selected whenever no preacher is chosen. Tapping it clears the filter.
                FilterChip(
                    selected = selectedPreacher == null,
                    onClick = { selectedPreacher = null },
                    label = { Text("All") }
                )
                preachers.forEach { preacher ->
                    FilterChip(
                        selected = selectedPreacher == preacher,
                        onClick = {
                            selectedPreacher = if (selectedPreacher == preacher) null else preacher
                        },
                        label = { Text(preacher, maxLines = 1) }
                    )
                }
            }
        }
        // This card also shows while sermons is still empty before the first load completes, not
        // only when the filters exclude everything.
        if (filtered.isEmpty()) {
            CardSurface(modifier = Modifier.fillMaxWidth()) {
                Text("No sermons")
            }
        } else {
            // The LazyColumn takes the space left below the controls in this non-scrolling Column.
            // navigationBarsPadding keeps the last rows clear of the system navigation bar.
            LazyColumn(
                modifier = Modifier.navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Rows come from the filtered list, so every search or chip change immediately
                // changes which sermons are shown.
                items(filtered) { sermon ->
                    CardSurface(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onSelectSermon(sermon) }
                    ) {
                        Text(sermon.title)
                    }
                }
            }
        }
    }
}

/*
 * Builds the private-area screens in Compose: a home list that opens each section (prayers,
 * journal, documents, reminders, backup, data location) in a full-screen dialog, with every
 * section reading and changing one shared PrayerRepository. Each screen keeps its UI state in
 * remembered MutableState objects. It passes those objects, with ready-made message strings, to
 * helper functions that do the real work and write their results back into the same states.
 * Dialogs are driven by nullable "target" states: a non-null value shows the dialog, and clearing
 * it closes it. A few plain helpers at the end map restore errors to messages, request
 * notification permission, pluralize counts and format stored timestamps.
 */
package app.screens

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import app.finance.update.LedgerRepository
import app.notifications.SessionViewModel
import app.finance.ui4.ReminderScheduler
import app.finance.ui.ButtonStyle
import app.ui.components.NavigationRow
import app.ui.ActionButton as PrimaryButton
import app.ui.SectionCard
import app.ui.localized
import app.finance.ui4.localizeFormat as localizedFormat
import app.ui.theme.accentColor
import app.ui.theme.bodyStyle
import app.ui.theme.captionStyle
import app.ui.theme.dangerColor as errorColor
import app.ui.theme.textMutedColor as mutedColor
import app.ui.theme.textPrimaryColor as onSurfaceColor
import app.ui.theme.dividerColor as outlineColor
import app.ui.theme.accentColor as primaryColor
import app.ui.theme.SpacingMedium as spacingMedium
import app.ui.theme.SpacingSmall as spacingSmall
import app.ui.theme.TextStyles.titleStyle
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.layout.ContentScale
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.VolunteerActivism
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.text.font.FontWeight
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.text.Normalizer
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Defaults to null, so a screen that reads it outside a provider gets no repository; HomeScreen
 * then returns without drawing anything.
 */
val LocalAppState: ProvidableCompositionLocal<PrayerRepository?> = staticCompositionLocalOf { null }

/**
 * Seven short day labels in Monday-first order.
 */
val weekdayNames: List<String> = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")

/**
 * Shared yes/no dialog; a null text leaves the body slot empty instead of showing an empty Text,
 * and Cancel runs the same onDismiss as tapping outside.
 */
@Composable
fun ConfirmDialog(title: String, text: String?, confirmLabel: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmLabel) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(localized("Cancel")) } },
        title = { Text(title) },
        text = text?.let { { Text(it) } },
    )
}

/**
 * Full-width outlined field; with isPassword set it masks the characters and asks for a password
 * keyboard, otherwise it uses the default keyboard and shows plain text.
 */
@Composable
fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    minLines: Int = 1,
    isPassword: Boolean = false,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = if (isPassword) KeyboardOptions(keyboardType = KeyboardType.Password) else KeyboardOptions.Default,
        // Only a one-line password field is forced to a single line.
        singleLine = minLines == 1 && isPassword,
        minLines = minLines,
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = accentColor(), unfocusedBorderColor = outlineColor()),
    )
}

/**
 * Lets the user make an encrypted backup file and restore one. The password is checked on every
 * recomposition, before any file is written. A restore first yields a preview and a temporary
 * file, which wait in pendingRestore until the user confirms or cancels.
 */
@Composable
fun BackupRestoreScreen(repository: PrayerRepository, session: SessionViewModel, ledger: LedgerRepository) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val password = remember { mutableStateOf("") }
    val confirmation = remember { mutableStateOf("") }
    val createdBackupName = remember { mutableStateOf<String?>(null) }
    val showPasswords = remember { mutableStateOf(false) }
    val includeFinance = remember { mutableStateOf(true) }
    // Shared by both sections and by the helpers, so a backup and a restore cannot be started at
    // the same time from this screen.
    val busy = remember { mutableStateOf(false) }
    val statusMessage = remember { mutableStateOf<String?>(null) }
    val statusIsError = remember { mutableStateOf(false) }
    val restoreSource = remember { mutableStateOf<Uri?>(null) }
    val restorePassword = remember { mutableStateOf("") }
    // Holds the decoded preview and its temporary file between opening a backup and confirming it;
    // whoever clears this state must also delete the file.
    val pendingRestore = remember { mutableStateOf<Pair<VaultImport, File>?>(null) }
    // Deletes the temporary file if the screen leaves composition while a restore is still
    // waiting, so the file is not left behind.
    DisposableEffect(Unit) {
        onDispose { pendingRestore.value?.second?.delete() }
    }

    // Words from the member's name, e-mail and churches that a password must not be built from.
    val member by session.currentMember.collectAsState()
    // Splits the name, the part of the e-mail before "@" and each church name into words of 3 or
    // more letters or digits; null names are dropped.
    val personalWords = listOfNotNull(member?.name, member?.email?.substringBefore("@")) +
        session.getChurchContexts().mapNotNull { it.name }

    // Both password and confirmation are NFC-normalized, so an accented letter typed as a base
    // letter plus combining mark counts as one code point and matches the precomposed form.
    val normalized = Normalizer.normalize(password.value, Normalizer.Form.NFC)
    // Length is counted in code points, not UTF-16 chars: 9 emoji plus one letter is 10 code
    // points and passes, although it is 19 chars long.
    val passwordProblem: PasswordProblem? = if (normalized.codePointCount(0, normalized.length) < 10) {
        PasswordProblem.TOO_SHORT
    } else {
        val lower = normalized.lowercase(Locale.ROOT)
        val lettersOnly = lower.filter { it.isLetter() }
        val personalParts = personalWords
            .flatMap { it.lowercase(Locale.ROOT).split(Regex("[^\\p{L}\\p{N}]+")) }
            .filter { it.length >= 3 }
            .toSet()
        when {
            // Fewer than 5 distinct characters fails ("abcabcabca" has 3). So does a password
            // whose letters alone form a common password or a personal word. For example,
            // "Maria12345!" with a member named "Anna-Maria" reduces to "maria", which is in
            // personalParts, so it is too simple.
            lower.toSet().size < 5 || lettersOnly in VaultCrypto.COMMON_PASSWORDS ||
                lettersOnly in personalParts || lower in personalParts -> PasswordProblem.TOO_SIMPLE
            // Reached only with 5 or more distinct characters; a password such as "0123456789"
            // still fails here because it is all digits.
            lower.all { it.isDigit() } -> PasswordProblem.TOO_SIMPLE
            // The mismatch check runs last, so length and simplicity problems are reported before
            // a differing confirmation.
            normalized != Normalizer.normalize(confirmation.value, Normalizer.Form.NFC) -> PasswordProblem.MISMATCH
            else -> null
        }
    }

    // Messages are looked up here, during composition, so the launcher callbacks below can take
    // them as plain strings.
    val backupDoneMessage = localized("Backup file made. Save it somewhere safe.")
    val backupFailedMessage = localized("The backup could not be made.")
    val wrongPasswordMessage = localized("The password is wrong, or the file is damaged.")
    val notBackupMessage = localized("This is not a Hearthline Personal backup file.")
    val restoredMessage = localized("Backup restored.")
    val restoreFailedMessage = localized("The backup could not be restored. Nothing on this phone was changed.")

    // The user picks where to save; the contract hands back the chosen URI, or null if the picker
    // is cancelled, and writeBackup receives the states it needs to report the result.
    val createLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
        writeBackup(
            uri, repository, ledger, scope, includeFinance, password, busy, statusMessage,
            backupDoneMessage, backupFailedMessage, context, confirmation, createdBackupName, showPasswords,
            statusIsError,
        )
    }
    // Choosing a file only records its URI and clears the old status message; RestoreSection asks
    // for the password and builds the preview.
    val openLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        restoreSource.value = uri
        statusMessage.value = null
    }

    // passwordProblem is passed down so the backup section can tell the user why a backup cannot
    // be made yet.
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        BackupSection(
            passwordProblem, repository, createLauncher, password, confirmation, createdBackupName, context,
            includeFinance, showPasswords, busy,
        )
    }
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        RestoreSection(
            openLauncher, restoreSource, context, scope, wrongPasswordMessage, notBackupMessage, restorePassword,
            busy, statusMessage, pendingRestore, statusIsError,
        )
    }
    if (busy.value) {
        CircularProgressIndicator(color = accentColor())
    }
    // One status line serves both backup and restore; statusIsError picks the error color or the
    // accent color.
    statusMessage.value?.let { message ->
        Text(
            message,
            color = if (statusIsError.value) errorColor() else accentColor(),
            style = bodyStyle,
        )
    }
    // The confirmation dialog stays up while a preview is pending. Dismissing it by tapping
    // outside or by Cancel deletes the temporary file and clears the state, the same as leaving
    // the screen.
    pendingRestore.value?.let { (preview, file) ->
        val data = preview.manifest.vault
        AlertDialog(
            onDismissRequest = {
                file.delete()
                pendingRestore.value = null
            },
            confirmButton = {
                RestoreConfirmButton(
                    scope, context, file, restoredMessage, restoreFailedMessage, ledger, pendingRestore, busy,
                    restoreSource, restorePassword, statusIsError, statusMessage, preview, data, repository,
                )
            },
            dismissButton = {
                TextButton(onClick = {
                    file.delete()
                    pendingRestore.value = null
                }) { Text(localized("Cancel")) }
            },
            title = { RestoreDialogTitle() },
            text = { RestoreSummary(data, preview) },
        )
    }
}

fun updateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Renders every page of a stored document as a full-width image. The page list and the failure
 * flag are keyed by document.id, so opening a different document starts over from the loading
 * state.
 */
@Composable
fun DocumentPreviewScreen(repository: PrayerRepository, document: PeribadiDocument) {
    val context = LocalContext.current
    val pages = remember(document.id) { mutableStateOf<List<Bitmap>?>(null) }
    val failed = remember(document.id) { mutableStateOf(false) }
    // Pages load in a coroutine tied to the document id; the effect is cancelled and restarted
    // when the id changes.
    LaunchedEffect(document.id) {
        loadDocumentPages(repository, document, context, failed, pages)
    }
    // Releases the loaded page bitmaps when the preview leaves composition or the id changes.
    DisposableEffect(document.id) {
        onDispose { releaseDocumentPages(context, pages) }
    }
    // Failure wins over loading: null pages show a spinner only while no failure has been set.
    if (failed.value) {
        Text(localized("The document could not be opened."), color = errorColor())
    } else if (pages.value == null) {
        CircularProgressIndicator(color = accentColor())
    } else {
        pages.value?.forEach { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

/**
 * Lists the stored photos and PDFs, adds new ones through two system pickers, and drives the
 * preview, rename and delete dialogs through three nullable target states.
 */
@Composable
fun DocumentsScreen(repository: PrayerRepository) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val openDocument = remember { mutableStateOf<PeribadiDocument?>(null) }
    val renameTarget = remember { mutableStateOf<PeribadiDocument?>(null) }
    val deleteTarget = remember { mutableStateOf<PeribadiDocument?>(null) }

    // The size texts here and in the usage line are fixed strings; the limits themselves are
    // applied wherever addPhoto and addPdf use these messages.
    val tooLargeMessage = localized("This file is larger than 20 MB.")
    val fullMessage = localized("My Documents is full (500 MB). Delete something first.")
    val unsupportedMessage = localized("Only photos and PDF files can be added.")
    val saveFailedMessage = localized("The document could not be saved.")
    val notPdfMessage = localized("This is not a PDF file.")
    val photoFailedMessage = localized("This photo could not be added.")
    val photoLabel = localized("Photo")

    // Photos come from GetContent and PDFs from OpenDocument; both callbacks pass on the URI,
    // which is null when the user backs out of the picker.
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        addPhoto(
            uri, scope, busy, photoFailedMessage, photoLabel, context, errorMessage, repository, tooLargeMessage,
            fullMessage, unsupportedMessage, saveFailedMessage,
        )
    }
    val pdfLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        addPdf(
            uri, context, tooLargeMessage, scope, errorMessage, busy, saveFailedMessage, notPdfMessage, repository,
            fullMessage, unsupportedMessage,
        )
    }

    Text(localized("Photos and PDFs, encrypted on this phone."), color = mutedColor(), style = captionStyle)
    // Sizes are summed as Long and shown in MiB with one decimal: 5,242,880 bytes gives "5.0 MB".
    val used = repository.data.documents.sumOf { it.size.toLong() }
    Text(
        localizedFormat(
            "%1\$s of %2\$s used \u00b7 up to %3\$s each",
            String.format(Locale.getDefault(), "%.1f MB", used / 1048576.0),
            "500 MB",
            "20 MB",
        ),
        color = mutedColor(),
        style = captionStyle,
    )
    Row(horizontalArrangement = Arrangement.spacedBy(spacingMedium)) {
        // Both add buttons need an unlocked repository and are disabled while an earlier add is
        // still busy.
        PrimaryButton(
            text = localized("Add photo"),
            style = ButtonStyle.Secondary,
            enabled = repository.isUnlocked && !busy.value,
            icon = Icons.Filled.AddAPhoto,
            onClick = { pickPhoto(photoLauncher) },
        )
        PrimaryButton(
            text = localized("Add PDF"),
            style = ButtonStyle.Secondary,
            enabled = repository.isUnlocked && !busy.value,
            icon = Icons.Filled.PictureAsPdf,
            onClick = { pickPdf(pdfLauncher) },
        )
    }
    if (busy.value) {
        CircularProgressIndicator(color = accentColor())
    }
    errorMessage.value?.let { message ->
        Text(message, color = errorColor(), style = captionStyle)
    }
    // Tapping a card opens its preview; DocumentRow gets the rename and delete states so its own
    // controls can open those dialogs.
    repository.data.documents.forEach { document ->
        SectionCard(modifier = Modifier.fillMaxWidth().clickable(onClick = { openDocument.value = document })) {
            DocumentRow(document, renameTarget, deleteTarget)
        }
    }
    openDocument.value?.let { document ->
        SectionScreen(document.name, onClose = { openDocument.value = null }) {
            DocumentPreviewScreen(repository, document)
        }
    }
    renameTarget.value?.let { document ->
        val newName = remember(document.id) { mutableStateOf(document.name) }
        AlertDialog(
            onDismissRequest = { renameTarget.value = null },
            confirmButton = { RenameDocumentButton(repository, document, newName, renameTarget) },
            dismissButton = {
                TextButton(onClick = { renameTarget.value = null }) { Text(localized("Cancel")) }
            },
            title = { RenameDocumentTitle() },
            text = { RenameDocumentField(newName) },
        )
    }
    deleteTarget.value?.let { document ->
        ConfirmDialog(
            title = localized("Delete this document?"),
            text = null,
            confirmLabel = localized("Delete"),
            onConfirm = { deleteDocument(repository, document, deleteTarget) },
            onDismiss = { deleteTarget.value = null },
        )
    }
}

/**
 * Uses a Dialog with the platform default width turned off, so the section can span the whole
 * screen width instead of the narrow dialog width; a back press or an outside tap calls onClose.
 */
@Composable
fun SectionScreen(title: String, onClose: () -> Unit, content: @Composable () -> Unit) {
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        FullScreenSection(content, onClose, title)
    }
}

/**
 * Entry point of the private area. It shows the lock banner, the data status and one navigation
 * row per section, and opens the chosen section in a SectionScreen until it is closed.
 */
@Composable
fun HomeScreen(authViewModel: SessionViewModel, financeStore: LedgerRepository) {
    val repository = LocalAppState.current ?: return
    val section = remember { mutableStateOf<PersonalSection?>(null) }
    val data = repository.data
    Column(verticalArrangement = Arrangement.spacedBy(spacingMedium)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Lock, contentDescription = null, modifier = Modifier.size(12.dp), tint = primaryColor())
            Text(
                localized("PRIVATE \u2014 THIS PHONE ONLY"),
                color = primaryColor(),
                style = captionStyle.copy(fontWeight = FontWeight.Bold),
            )
        }
        // The status section can jump straight to the backup screen, for example from its recovery
        // card.
        DataStatusSection(repository, onOpenBackup = { section.value = PersonalSection.BACKUP })
        // Same rule as the "Active" filter in PrayersScreen: not archived and not answered.
        val activeCount = data.prayers.count { !it.archived && it.answeredAt == null }
        NavigationRow(
            Icons.Filled.VolunteerActivism,
            localized("My Prayers"),
            pluralize(activeCount, "prayer", "prayers"),
            onClick = { section.value = PersonalSection.PRAYERS },
        )
        NavigationRow(
            Icons.AutoMirrored.Filled.MenuBook,
            localized("Journal"),
            pluralize(data.journal.size, "note", "notes"),
            onClick = { section.value = PersonalSection.JOURNAL },
        )
        NavigationRow(
            Icons.Filled.Description,
            localized("My Documents"),
            pluralize(data.documents.size, "document", "documents"),
            onClick = { section.value = PersonalSection.DOCUMENTS },
        )
        NavigationRow(
            Icons.Filled.Alarm,
            localized("Reminders"),
            localized("Devotion time and your own reminders"),
            onClick = { section.value = PersonalSection.REMINDERS },
        )
        NavigationRow(
            Icons.Filled.Backup,
            localized("Backup & Restore"),
            localized("Everything private in one encrypted file"),
            onClick = { section.value = PersonalSection.BACKUP },
        )
        NavigationRow(
            Icons.Filled.FolderOpen,
            localized("Where is my data?"),
            localized("This phone only, or the church"),
            onClick = { section.value = PersonalSection.DATA_LOCATION },
        )
    }
    // Only one section is open at a time; closing any section sets the state back to null and
    // returns to the list.
    when (section.value) {
        null -> Unit
        PersonalSection.PRAYERS -> SectionScreen(localized("My Prayers"), onClose = { section.value = null }) {
            PrayersScreen(repository, authViewModel)
        }
        PersonalSection.JOURNAL -> SectionScreen(localized("Journal"), onClose = { section.value = null }) {
            NotesScreen(repository)
        }
        PersonalSection.DOCUMENTS -> SectionScreen(localized("My Documents"), onClose = { section.value = null }) {
            DocumentsScreen(repository)
        }
        PersonalSection.REMINDERS -> SectionScreen(localized("Reminders"), onClose = { section.value = null }) {
            RemindersScreen(repository)
        }
        PersonalSection.BACKUP -> SectionScreen(localized("Backup & Restore"), onClose = { section.value = null }) {
            BackupRestoreScreen(repository, authViewModel, financeStore)
        }
        PersonalSection.DATA_LOCATION -> SectionScreen(localized("Where is my data?"), onClose = { section.value = null }) {
            PrivacyScreen(repository)
        }
    }
}

/**
 * Lists journal entries and opens one in a full-screen editor; the editing state holds the entry
 * being edited.
 */
@Composable
fun NotesScreen(repository: PrayerRepository) {
    val editing = remember { mutableStateOf<PeribadiJournalEntry?>(null) }
    Text(localized("Devotion notes, only on this phone."), color = mutedColor(), style = captionStyle)
    // The action is remembered per editing state, so recompositions reuse the same object instead
    // of building a new one.
    PrimaryButton(
        text = localized("New note"),
        enabled = repository.isUnlocked,
        icon = Icons.Filled.Add,
        onClick = remember(editing) { StateSetterAction(8, editing as MutableState<Any?>) },
    )
    val entries = repository.data.journal.sortedWith(SortByEndComparator())
    if (entries.isEmpty()) {
        Text(localized("No notes yet. Tap + to write one."), color = mutedColor(), style = bodyStyle)
    }
    entries.forEach { entry ->
        SectionCard(modifier = Modifier.fillMaxWidth().clickable(onClick = { editing.value = entry })) {
            JournalEntryRow(entry)
        }
    }
    // JournalEntryEditor gets the editing state so it can close itself by clearing it.
    editing.value?.let { entry ->
        SectionScreen(localized("Journal"), onClose = { editing.value = null }) {
            JournalEntryEditor(entry, editing, repository)
        }
    }
}

/**
 * Edits one prayer found by id. If the prayer is gone from the repository, for example after a
 * restore or an erase, only a placeholder is shown.
 */
@Composable
fun PrayerDetailScreen(repository: PrayerRepository, session: SessionViewModel, id: String, onBack: () -> Unit) {
    val prayer = repository.data.prayers.firstOrNull { it.id == id }
    if (prayer == null) {
        Text(localized("Nothing here."))
        return
    }
    // These states are seeded from the prayer once, on first composition, so edits are not reset
    // when the repository changes while the screen is open; they are written back only by
    // savePrayer.
    val text = remember { mutableStateOf(prayer.text) }
    val answered = remember { mutableStateOf(prayer.answeredAt != null) }
    val answerNote = remember { mutableStateOf(prayer.answerNote ?: "") }
    val archived = remember { mutableStateOf(prayer.archived) }
    val showShare = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    val sharing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Share is offered only when the session has at least one church.
    val contexts = session.getChurchContexts()

    TextInput(
        value = text.value,
        onValueChange = { text.value = it },
        label = localized("Prayer"),
        minLines = 5,
    )
    Text(localizedFormat("Written %s", formatDate(prayer.createdAt)), color = mutedColor(), style = captionStyle)
    prayer.sharedAt?.let { sharedAt ->
        Text(
            localizedFormat("Shared with the church on %s", formatDate(sharedAt)),
            color = accentColor(),
            style = captionStyle,
        )
    }
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        PrayerStatusEditor(prayer, answered, answerNote, archived)
    }
    PrimaryButton(
        text = localized("Save"),
        enabled = repository.isUnlocked && !text.value.isBlank(),
        onClick = { savePrayer(repository, prayer, onBack, text, answered, answerNote, archived) },
    )
    if (contexts.isNotEmpty()) {
        PrimaryButton(
            text = localized("Share with the Pastor"),
            style = ButtonStyle.Secondary,
            enabled = !sharing.value,
            onClick = { showShare.value = true },
        )
    }
    PrimaryButton(
        text = localized("Delete"),
        style = ButtonStyle.Ghost,
        onClick = { showDelete.value = true },
    )
    // sharing disables the share button while a send is still running, so one prayer is not sent
    // twice by repeated taps.
    if (showShare.value) {
        AlertDialog(
            onDismissRequest = { showShare.value = false },
            confirmButton = { SharePrayerButton(contexts, session, prayer, scope, showShare, text, sharing) },
            dismissButton = {
                TextButton(onClick = { showShare.value = false }) { Text(localized("Cancel")) }
            },
            title = { SharePrayerTitle() },
            text = { SharePrayerText() },
        )
    }
    if (showDelete.value) {
        ConfirmDialog(
            title = localized("Delete this prayer?"),
            text = null,
            confirmLabel = localized("Delete"),
            onConfirm = { deletePrayer(repository, prayer, onBack, showDelete) },
            onDismiss = { showDelete.value = false },
        )
    }
}

/**
 * Shows prayers filtered into three groups by FilterChips, opens the new-prayer dialog and opens
 * the detail screen of a tapped prayer by its id.
 */
@Composable
fun PrayersScreen(repository: PrayerRepository, session: SessionViewModel) {
    val filter = remember { mutableStateOf(0) }
    val showNew = remember { mutableStateOf(false) }
    val openPrayerId = remember { mutableStateOf<String?>(null) }
    Text(localized("Only on this phone."), color = mutedColor(), style = captionStyle)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf("Active", "Answered", "Archived").forEachIndexed { index, label ->
            FilterChip(
                selected = filter.value == index,
                onClick = { filter.value = index },
                label = { Text(localized(label)) },
            )
        }
    }
    PrimaryButton(
        text = localized("New prayer"),
        enabled = repository.isUnlocked,
        icon = Icons.Filled.Add,
        onClick = { showNew.value = true },
    )
    // 0 = active, 1 = answered, anything else = archived.
    val shown = repository.data.prayers.filter { prayer ->
        when (filter.value) {
            0 -> !prayer.archived && prayer.answeredAt == null
            1 -> !prayer.archived && prayer.answeredAt != null
            else -> prayer.archived
        }
    }
    // The "write one" hint appears only under Active; an empty Answered or Archived list shows
    // "Nothing here."
    if (shown.isEmpty()) {
        Text(
            localized(if (filter.value == 0) "No prayers yet. Tap + to write one." else "Nothing here."),
            color = mutedColor(),
            style = bodyStyle,
        )
    }
    shown.forEach { prayer ->
        SectionCard(modifier = Modifier.fillMaxWidth().clickable(onClick = { openPrayerId.value = prayer.id })) {
            PrayerRow(prayer)
        }
    }
    if (showNew.value) {
        // Remembered inside the if, so the text is dropped when the dialog closes and every new
        // dialog starts empty.
        val newText = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showNew.value = false },
            confirmButton = { NewPrayerConfirmButton(repository, newText, showNew) },
            dismissButton = {
                TextButton(onClick = { showNew.value = false }) { Text(localized("Cancel")) }
            },
            title = { NewPrayerTitle() },
            text = { NewPrayerField(newText) },
        )
    }
    // The detail screen is opened by id rather than by object, so it reads the current prayer from
    // the repository each time it recomposes.
    openPrayerId.value?.let { id ->
        SectionScreen(localized("Prayer"), onClose = { openPrayerId.value = null }) {
            PrayerDetailScreen(repository, session, id, onBack = { openPrayerId.value = null })
        }
    }
}

/**
 * Lists reminders, opens the editor for one, and shows a warning once the notification permission
 * request has been refused.
 */
@Composable
fun RemindersScreen(repository: PrayerRepository) {
    val context = LocalContext.current
    val editing = remember { mutableStateOf<PeribadiReminder?>(null) }
    val notificationsDenied = remember { mutableStateOf(false) }
    // Only a refused request sets the warning; granting later clears it, and it also resets when
    // the screen is opened again.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        notificationsDenied.value = !granted
    }
    Text(localized("Notifications from this phone only."), color = mutedColor(), style = captionStyle)
    if (notificationsDenied.value) {
        Text(
            localized("Notifications are off for Hearthline. Turn them on in the phone settings to get reminders."),
            color = errorColor(),
            style = captionStyle,
        )
    }
    PrimaryButton(
        text = localized("New reminder"),
        enabled = repository.isUnlocked,
        icon = Icons.Filled.Add,
        onClick = remember(editing) { StateSetterAction(13, editing as MutableState<Any?>) },
    )
    if (repository.data.reminders.isEmpty()) {
        Text(localized("No reminders yet. Tap + to add your devotion time."), color = mutedColor(), style = bodyStyle)
    }
    repository.data.reminders.forEach { reminder ->
        SectionCard(modifier = Modifier.fillMaxWidth().clickable(onClick = { editing.value = reminder })) {
            ReminderRow(reminder)
        }
    }
    editing.value?.let { reminder ->
        SectionScreen(localized("Reminder"), onClose = { editing.value = null }) {
            // The editor gets the launcher so that saving can call requestNotificationPermission.
            ReminderEditor(reminder, context, repository, permissionLauncher, editing)
        }
    }
}

/**
 * Shows a warning or recovery card that depends on the repository status, and otherwise a
 * save-failure line. The erase confirmation is shown from the recovery card.
 */
@Composable
fun DataStatusSection(repository: PrayerRepository, onOpenBackup: () -> Unit) {
    val context = LocalContext.current
    val confirmErase = remember { mutableStateOf(false) }
    // Ordinal 2 means an older copy of the data was opened, ordinals 3 and 4 show the recovery
    // card, and any other status falls back to the save-failure check.
    when (repository.status.ordinal) {
        2 -> Text(
            localized("Your last change could not be read back, so the version before it was opened."),
            color = errorColor(),
            style = captionStyle,
        )
        3, 4 -> SectionCard(modifier = Modifier.fillMaxWidth()) {
            VaultRecoveryCard(repository, onOpenBackup, confirmErase)
        }
        else -> if (repository.saveFailed.value) {
            Text(
                localized("The last change could not be saved on this phone. Try again."),
                color = errorColor(),
                style = captionStyle,
            )
        }
    }
    // Erasing goes through erasePrivateItems, which receives confirmErase so it can close the
    // dialog.
    if (confirmErase.value) {
        ConfirmDialog(
            title = localized("Erase all private items on this phone?"),
            text = localized("This cannot be undone. A backup file you saved elsewhere is not affected."),
            confirmLabel = localized("Erase"),
            onConfirm = { erasePrivateItems(repository, context, confirmErase) },
            onDismiss = { confirmErase.value = false },
        )
    }
}

/**
 * Lists where each kind of data is kept and offers to erase the private items; the same erase
 * helper is used as in DataStatusSection.
 */
@Composable
fun PrivacyScreen(repository: PrayerRepository) {
    val context = LocalContext.current
    val confirmErase = remember { mutableStateOf(false) }
    InfoSection(
        "This phone only",
        listOf(
            "My Prayers" to "This phone only (encrypted)",
            "Journal" to "This phone only (encrypted)",
            "My Documents" to "This phone only (encrypted)",
            "Reminders" to "This phone only (encrypted)",
            "Personal Finance" to "This phone; copied along if you move your data to a new phone",
            "Home layout and the lock setting" to "This phone only",
        ),
    )
    InfoSection(
        "Church",
        listOf(
            "Bible and sermon notes" to "Church (Hearthline server)",
            "Reading plan progress" to "Church (Hearthline server)",
            "Prayer requests you send to the church" to "Church: the Pastor and the care team",
            "Your profile (name, e-mail, photo)" to "Church (Hearthline server)",
        ),
    )
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        PrivacyNote()
    }
    PrimaryButton(
        text = localized("Erase all private items on this phone"),
        style = ButtonStyle.Ghost,
        onClick = { confirmErase.value = true },
    )
    if (confirmErase.value) {
        ConfirmDialog(
            title = localized("Erase all private items on this phone?"),
            text = localized("Prayers, journal, documents and reminders are deleted from this phone. This cannot be undone. Personal Finance is not affected."),
            confirmLabel = localized("Erase"),
            onConfirm = { erasePrivateItems(repository, context, confirmErase) },
            onDismiss = { confirmErase.value = false },
        )
    }
}

/**
 * The title takes all width left over by the switch, which stays at the right end of the row.
 */
@Composable
fun SettingRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, modifier = Modifier.weight(1f), color = onSurfaceColor(), style = titleStyle)
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedTrackColor = accentColor()),
        )
    }
}

@Composable
fun InfoSection(title: String, items: List<Pair<String, String>>) {
    // The title is localized before uppercasing, so the lookup uses the original key; Locale.ROOT
    // keeps the case mapping the same in every locale, for example for Turkish dotted i.
    Column(verticalArrangement = Arrangement.spacedBy(spacingSmall)) {
        Text(
            localized(title).uppercase(Locale.ROOT),
            color = primaryColor(),
            style = captionStyle.copy(fontWeight = FontWeight.Bold),
        )
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            InfoRows(items)
        }
    }
}

/**
 * Restores from raw backup bytes and reports the outcome through statusMessage: null on success
 * clears any earlier message, and each failure becomes one of the given messages.
 */
fun restoreBackup(
    repository: PrayerRepository,
    wrongPasswordMessage: String,
    notBackupMessage: String,
    damagedMessage: String,
    failureMessage: String,
    statusMessage: MutableState<String?>,
    password: String,
    fileName: String,
    bytes: ByteArray,
) {
    val message = try {
        repository.restore(password, fileName, bytes)
        null
    } catch (e: VaultException) {
        // Reason ordinals 1 to 3 pick the wrong-password, not-a-backup and damaged messages; every
        // other reason falls back to the general failure message.
        when (e.reason.ordinal) {
            1 -> wrongPasswordMessage
            2 -> notBackupMessage
            3 -> damagedMessage
            else -> failureMessage
        }
    } catch (e: Exception) {
        // Cancellation is rethrown, so a cancelled coroutine stops instead of being reported as a
        // failed restore.
        if (e is CancellationException) throw e
        failureMessage
    }
    statusMessage.value = message
}

/**
 * Hands the current reminders to ReminderScheduler and then, only if one or more is enabled, asks
 * for notification permission when it is not yet granted.
 */
fun requestNotificationPermission(
    context: Context,
    repository: PrayerRepository,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
) {
    ReminderScheduler.saveEntries(context, repository.data.reminders)
    val reminders = repository.data.reminders
    if (reminders.any { it.enabled }) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions no
        // request is made.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") !=
            PackageManager.PERMISSION_GRANTED
        ) {
            launcher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }
}

@Composable
fun pluralize(count: Int, singular: String, plural: String): String {
    return "$count " + localized(if (count != 1) plural else singular)
}

/**
 * Returns an empty string for null or for text that is not an ISO-8601 instant, so callers can
 * pass stored timestamps without checking them first.
 */
fun formatDate(value: String?): String {
    val instant = value?.let { runCatching { Instant.parse(it) }.getOrNull() } ?: return ""
    // The instant is moved into the phone's time zone before its date is taken, so a late-evening
    // UTC time can show as the next day east of UTC.
    return instant.atZone(ZoneId.systemDefault()).toLocalDate()
        .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}

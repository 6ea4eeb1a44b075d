/*
 * Composable pieces and helper actions for the personal area: prayers, journal, documents,
 * reminders, and backup and restore. Screens read the vault through DocumentVault and pass
 * MutableState holders into these functions, so a click writes straight into the caller's state.
 * Edits either go to repository.updateData or run at once through callback objects built with the
 * same states. Slower work (photo and PDF import, backup write, backup read, restore) follows one
 * order: set busy to true, clear the old message, then launch a job on the given scope that
 * receives the same state holders. A restore takes two steps: RestoreSection reads the file into a
 * staging directory and fills pendingRestore, and RestoreConfirmButton then empties pendingRestore
 * and runs the restore.
 */
package app.screens

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.PFSnapshot
import app.finance.model.KeyDerivation
import app.finance.ui.ButtonStyle
import app.finance.ui4.localizeFormat
import app.finance.update.LedgerRepository
import app.notifications.SessionViewModel
import app.ui.ActionButton
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.network.AvailableContext
import java.io.File
import java.security.SecureRandom
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The sections the personal home opens, one at a time. */
enum class PersonalSection { PRAYERS, JOURNAL, DOCUMENTS, REMINDERS, BACKUP, DATA_LOCATION }

/** Why a backup password is refused, in the order BackupRestoreScreen checks. */
enum class PasswordProblem { TOO_SHORT, TOO_SIMPLE, MISMATCH }

/**
 * The header row holds the close button and the title. Only the body column scrolls, with 16dp
 * padding and 12dp between children, so content taller than the screen can be reached while the
 * header stays put.
 */
@Composable
internal fun FullScreenSection(content: @Composable () -> Unit, onClose: () -> Unit, title: String) {
    Surface(modifier = Modifier.fillMaxSize(), color = ColorTokens.paper) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onClose) { PersonalDialogContent(0).Content() }
                Text(title, color = ColorTokens.ink, style = TextStyles.title)
            }
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) { content() }
        }
    }
}

@Composable
internal fun InfoRows(items: List<Pair<String, String>>) {
    // Each pair becomes one row split into two equal halves by weight 1f. Both the label and the
    // place go through localized.
    items.forEach { (label, place) ->
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Text(localized(label), modifier = Modifier.weight(1f), color = ColorTokens.ink, style = TextStyles.body)
            Text(localized(place), modifier = Modifier.weight(1f), color = ColorTokens.inkSoft, style = TextStyles.caption)
        }
    }
}

@Composable
internal fun PrivacyNote() = PersonalDialogContent(4).Content()

/** Erases the private items and cancels their reminders' alarms; Personal Finance stays. */
internal fun erasePrivateItems(repository: DocumentVault, context: Context, confirmErase: MutableState<Boolean>) {
    // Generics are erased at runtime, so this cast passes and the callback shares the caller's
    // Boolean state object. The callback runs at once instead of being handed to a button.
    @Suppress("UNCHECKED_CAST")
    VaultActionCallback(repository, context, confirmErase as MutableState<Any?>, 0).invoke()
}

@Composable
internal fun VaultRecoveryCard(repository: DocumentVault, onOpenBackup: () -> Unit, confirmErase: MutableState<Boolean>) {
    // The text for KEY_UNAVAILABLE differs from the text for every other status. Both versions end
    // with the same restore-or-erase choice.
    Text(
        localized(
            if (repository.status == VaultState.KEY_UNAVAILABLE) "The key to your private items is no longer on this phone."
            else "Your private items on this phone could not be read."
        ),
        color = ColorTokens.critical,
        style = TextStyles.body,
    )
    Text(localized("Restore them from a backup file, or erase them and start again."), color = ColorTokens.inkSoft, style = TextStyles.caption)
    ActionButton(text = "Restore from a backup", onClick = onOpenBackup)
    // This button only raises confirmErase. The erasing itself happens in erasePrivateItems once
    // the member confirms.
    ActionButton(text = "Erase and start again", style = ButtonStyle.Ghost, onClick = { confirmErase.value = true })
}

// ---- Prayers ----

@Composable
internal fun PrayerRow(prayer: PeribadiPrayer) {
    Text(prayer.text, maxLines = 3, color = ColorTokens.ink, style = TextStyles.body)
    // The middle-dot suffix appears only when answeredAt is set. Otherwise the caption is the
    // creation date alone.
    val answered = prayer.answeredAt?.let { " \u00b7 " + localized("Answered") } ?: ""
    Text(formatDate(prayer.createdAt) + answered, color = ColorTokens.inkSoft, style = TextStyles.caption)
}

@Composable
internal fun NewPrayerTitle() = PersonalDialogContent(5).Content()

@Composable
internal fun NewPrayerField(newText: MutableState<String>) =
    TextInput(value = newText.value, onValueChange = { newText.value = it }, label = localized("Prayer"), minLines = 4)

@Composable
internal fun NewPrayerConfirmButton(repository: DocumentVault, newText: MutableState<String>, showNew: MutableState<Boolean>) {
    // Text made only of whitespace keeps the button disabled, the same as empty text.
    val enabled = newText.value.isNotBlank()
    @Suppress("UNCHECKED_CAST")
    TextButton(
        onClick = VaultActionCallback(repository, newText as MutableState<Any?>, showNew as MutableState<Any?>),
        enabled = enabled,
    ) { TextButtonLabel(1).Content() }
}

@Composable
internal fun PrayerStatusEditor(
    prayer: PeribadiPrayer,
    answered: MutableState<Boolean>,
    answerNote: MutableState<String>,
    archived: MutableState<Boolean>,
) {
    // The answer-note field shows only while the Answered toggle is on. Turning it off hides the
    // field, but the text stays in answerNote.
    SettingRow(localized("Answered"), answered.value) { answered.value = it }
    if (answered.value) {
        TextInput(value = answerNote.value, onValueChange = { answerNote.value = it }, label = localized("How was it answered?"), minLines = 2)
        // The answered date comes from the stored prayer, so the date shows only when the prayer
        // already has answeredAt, whatever the toggle says.
        prayer.answeredAt?.let { Text(localizeFormat("Answered %s", formatDate(it)), color = ColorTokens.inkSoft, style = TextStyles.caption) }
    }
    SettingRow(localized("Archived"), archived.value) { archived.value = it }
}

/**
 * Every edit state goes to ActionTask, which runs right away. The states are read at the moment of
 * the call.
 */
internal fun savePrayer(
    repository: DocumentVault,
    prayer: PeribadiPrayer,
    onBack: () -> Unit,
    text: MutableState<String>,
    answered: MutableState<Boolean>,
    answerNote: MutableState<String>,
    archived: MutableState<Boolean>,
) = app.finance.screens.ActionTask(repository, prayer, onBack, text, answered, answerNote, archived).invoke()

internal fun deletePrayer(repository: DocumentVault, prayer: PeribadiPrayer, onBack: () -> Unit, showDelete: MutableState<Boolean>) {
    // The vault is updated first. Only then does the dialog close and the screen navigate back.
    repository.updateData(VaultEntryAction(prayer.id, 1))
    showDelete.value = false
    onBack()
}

@Composable
internal fun SharePrayerTitle() = PersonalDialogContent(6).Content()

@Composable
internal fun SharePrayerText() = PersonalDialogContent(7).Content()

/** Hands a copy of the prayer to the church's prayer request form in the member's first church. */
@Composable
internal fun SharePrayerButton(
    contexts: List<AvailableContext>,
    session: SessionViewModel,
    prayer: PeribadiPrayer,
    scope: CoroutineScope,
    showShare: MutableState<Boolean>,
    text: MutableState<String>,
    sharing: MutableState<Boolean>,
) {
    // The ActionTask is built while composing, so contexts.first() runs then and not at click
    // time. The list must not be empty, because first() throws on an empty list.
    TextButton(onClick = app.finance.screens.ActionTask(session, prayer, scope, contexts.first(), showShare, text, sharing)) {
        Text(localized("Continue"))
    }
}

// ---- Journal ----

@Composable
internal fun JournalEntryRow(entry: PeribadiJournalEntry) {
    // A blank title shows the localized "Untitled". The note is cut to two lines in the list.
    Text(entry.title.ifBlank { localized("Untitled") }, color = ColorTokens.ink, style = TextStyles.title)
    Text(entry.body, maxLines = 2, color = ColorTokens.inkSoft, style = TextStyles.body)
    Text(formatDate(entry.updatedAt), color = ColorTokens.inkSoft, style = TextStyles.caption)
}

@Suppress("UNCHECKED_CAST")
@Composable
internal fun JournalEntryEditor(entry: PeribadiJournalEntry, editing: MutableState<PeribadiJournalEntry?>, repository: DocumentVault) {
    // remember is keyed on entry.id. Opening another entry resets both fields to that entry's
    // stored text, while recompositions of the same entry keep the edits. The states hold Any? so
    // they fit ActionRunner, and each read casts them back to String.
    val title = androidx.compose.runtime.remember(entry.id) { androidx.compose.runtime.mutableStateOf<Any?>(entry.title) }
    val body = androidx.compose.runtime.remember(entry.id) { androidx.compose.runtime.mutableStateOf<Any?>(entry.body) }
    TextInput(value = title.value as String, onValueChange = { title.value = it }, label = localized("Title"))
    TextInput(value = body.value as String, onValueChange = { body.value = it }, label = localized("Note"), minLines = 8)
    // Saving is disabled while the vault is locked.
    ActionButton(
        text = "Save",
        enabled = repository.isUnlocked,
        onClick = app.finance.screens.ActionRunner(repository, entry, title, body, editing, 2),
    )
    // Delete appears only for an entry already stored in the journal, so a new, unsaved entry has
    // no Delete button.
    if (repository.data.journal.any { it.id == entry.id }) {
        ActionButton(
            text = "Delete",
            style = ButtonStyle.Ghost,
            onClick = VaultActionCallback(repository, entry, editing as MutableState<Any?>, 2),
        )
    }
}

// ---- Documents ----

@Composable
internal fun DocumentRow(
    document: PeribadiDocument,
    renameTarget: MutableState<PeribadiDocument?>,
    deleteTarget: MutableState<PeribadiDocument?>,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(document.name, color = ColorTokens.ink, style = TextStyles.body)
            // Bytes are divided by 1048576 and shown with one decimal, using the device locale for
            // the decimal mark. For example, 1572864 bytes shows as "1.5 MB".
            Text(
                String.format(Locale.getDefault(), "%.1f MB", document.size / 1048576.0) + " \u00b7 " + formatDate(document.createdAt),
                color = ColorTokens.inkSoft,
                style = TextStyles.caption,
            )
        }
        // Both icons only set a target state. The rename and delete dialogs that read those states
        // do the work.
        IconButton(onClick = { renameTarget.value = document }) { Icon(Icons.Filled.Edit, contentDescription = localized("Rename")) }
        IconButton(onClick = { deleteTarget.value = document }) { Icon(Icons.Filled.Delete, contentDescription = localized("Delete")) }
    }
}

@Composable
internal fun RenameDocumentTitle() = PersonalDialogContent(1).Content()

@Composable
internal fun RenameDocumentField(newName: MutableState<String>) =
    TextInput(value = newName.value, onValueChange = { newName.value = it }, label = localized("Name"))

@Composable
internal fun RenameDocumentButton(
    repository: DocumentVault,
    document: PeribadiDocument,
    newName: MutableState<String>,
    renameTarget: MutableState<PeribadiDocument?>,
) {
    // isNotBlank guarantees a non-whitespace character, so the trimmed name is never empty. For
    // example, "  Receipt  " is saved as "Receipt".
    TextButton(
        enabled = newName.value.isNotBlank(),
        onClick = {
            // Names are kept to 200 characters, as addDocument keeps them.
            val name = newName.value.trim().take(200)
            repository.updateData { pages ->
                pages.copy(documents = pages.documents.map { if (it.id == document.id) it.copy(name = name) else it })
            }
            renameTarget.value = null
        },
    ) { TextButtonLabel(10).Content() }
}

internal fun deleteDocument(repository: DocumentVault, document: PeribadiDocument, deleteTarget: MutableState<PeribadiDocument?>) {
    @Suppress("UNCHECKED_CAST")
    VaultActionCallback(repository, document, deleteTarget as MutableState<Any?>, 1).invoke()
}

/**
 * The photo picker accepts any image type. The PDF picker below takes an array of MIME types that
 * holds only PDF.
 */
internal fun pickPhoto(launcher: ManagedActivityResultLauncher<String, Uri?>) = launcher.launch("image/*")

internal fun pickPdf(launcher: ManagedActivityResultLauncher<Array<String>, Uri?>) = launcher.launch(arrayOf("application/pdf"))

internal fun addPhoto(
    uri: Uri?,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    photoFailedMessage: String,
    photoLabel: String,
    context: Context,
    errorMessage: MutableState<String?>,
    repository: DocumentVault,
    tooLargeMessage: String,
    fullMessage: String,
    unsupportedMessage: String,
    saveFailedMessage: String,
) {
    // A null uri means the picker was cancelled. Returning before busy is set leaves no spinner
    // running.
    if (uri == null) return
    // These run before launch so the UI shows busy and drops the old error right away. The
    // coroutine receives the same two states.
    busy.value = true
    errorMessage.value = null
    scope.launch {
        jpegImportCoroutine(
            context, uri, photoFailedMessage, photoLabel, tooLargeMessage, fullMessage, unsupportedMessage,
            saveFailedMessage, busy, errorMessage, repository,
        )
    }
}

internal fun addPdf(
    uri: Uri?,
    context: Context,
    tooLargeMessage: String,
    scope: CoroutineScope,
    errorMessage: MutableState<String?>,
    busy: MutableState<Boolean>,
    saveFailedMessage: String,
    notPdfMessage: String,
    repository: DocumentVault,
    fullMessage: String,
    unsupportedMessage: String,
) {
    if (uri == null) return
    busy.value = true
    errorMessage.value = null
    scope.launch {
        // displayName is queried on the calling thread before launch, and its result (possibly
        // null) goes to the import.
        pdfImportCoroutine(
            context, uri, saveFailedMessage, notPdfMessage, displayName(context, uri), tooLargeMessage, fullMessage,
            unsupportedMessage, busy, errorMessage, repository,
        )
    }
}

/** The name the picker shows for [uri], or null when it gives none. */
internal fun displayName(context: Context, uri: Uri): String? = runCatching {
    // runCatching turns any failure of the query into null. use closes the cursor. Column 0 is
    // DISPLAY_NAME, the only column requested. An empty cursor or a null cursor also gives null.
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    }
}.getOrNull()

/** Adds the picked file to My Documents; a refusal shows the message that says why. */
internal fun addPickedDocument(
    repository: DocumentVault,
    tooLargeMessage: String,
    fullMessage: String,
    unsupportedMessage: String,
    saveFailedMessage: String,
    errorMessage: MutableState<String?>,
    name: String,
    mime: String,
    bytes: ByteArray,
) {
    // Success sets the message to null, which clears any earlier refusal. The VaultException catch
    // comes before the general one so each known reason gets its own message. Unknown reasons, and
    // any other Exception, fall back to saveFailedMessage.
    errorMessage.value = try {
        repository.addDocument(name, mime, bytes)
        null
    } catch (e: VaultException) {
        when (e.reason) {
            VaultError.TOO_LARGE -> tooLargeMessage
            VaultError.TOTAL_TOO_LARGE -> fullMessage
            VaultError.UNSUPPORTED_TYPE -> unsupportedMessage
            else -> saveFailedMessage
        }
    } catch (e: Exception) {
        saveFailedMessage
    }
}

internal suspend fun loadDocumentPages(
    repository: DocumentVault,
    document: PeribadiDocument,
    context: Context,
    failed: MutableState<Boolean>,
    pages: MutableState<List<Bitmap>?>,
) = DocumentPagesLoader(repository, document, context, failed, pages).run()

/** Frees the page bitmaps and any decrypted copy left in the cache. */
internal fun releaseDocumentPages(context: Context, pages: MutableState<List<Bitmap>?>) {
    // Bitmaps are recycled while the list is still reachable, then the reference is dropped. The
    // cache folder is deleted last, and its result is not checked.
    pages.value?.forEach { it.recycle() }
    pages.value = null
    File(context.cacheDir, "peribadi_view").deleteRecursively()
}

// ---- Reminders ----

@Composable
internal fun ReminderRow(reminder: PeribadiReminder) {
    // Locale.ROOT keeps the digits ASCII on any device language. Hour 7 and minute 5 show as
    // "07:05". Disabled reminders use the softer color.
    Text(
        String.format(Locale.ROOT, "%02d:%02d", reminder.hour, reminder.minute) + "  " + reminder.title,
        color = if (reminder.enabled) ColorTokens.ink else ColorTokens.inkSoft,
        style = TextStyles.title,
    )
    Text(weekdaysLabel(reminder.weekdays), color = ColorTokens.inkSoft, style = TextStyles.caption)
}

/** "Every day" for an empty list (every day), else the chosen days' short names. */
@Composable
internal fun weekdaysLabel(weekdays: List<Int>): String {
    // An empty list stands for every day. Other values are 1-based indexes into weekdayNames, and
    // a value outside 1..size throws. For example, [3, 1] sorts to [1, 3] and shows the first and
    // third names.
    if (weekdays.isEmpty()) return localized("Every day")
    val names = weekdayNames.map { localized(it) }
    return weekdays.sorted().joinToString(", ") { names[it - 1] }
}

@Suppress("UNCHECKED_CAST")
@Composable
internal fun ReminderEditor(
    reminder: PeribadiReminder,
    context: Context,
    repository: DocumentVault,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    editing: MutableState<PeribadiReminder?>,
) {
    // The draft is the edit in progress when one exists, otherwise the stored reminder.
    val draft = editing.value ?: reminder
    val state = editing as MutableState<Any?>
    TextInput(value = draft.title, onValueChange = SetValueLambda(7, state), label = localized("Title"))
    TextButton(onClick = PrayerActionCallback(context, 2, editing)) {
        Text(String.format(Locale.ROOT, "%02d:%02d", draft.hour, draft.minute), style = TextStyles.title)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        weekdayNames.forEachIndexed { index, name ->
            val weekday = index + 1
            // An empty weekdays list means every day, so in that case every chip shows as
            // selected.
            val selected = draft.weekdays.isEmpty() || weekday in draft.weekdays
            FilterChip(
                selected = selected,
                onClick = { ToggleDaysAction(weekday, editing, !selected).invoke() },
                label = { Text(localized(name)) },
            )
        }
    }
    // SetValueLambda writes into the same editing state as the title field, with a different
    // selector number.
    SettingRow(localized("On"), draft.enabled, SetValueLambda(8, state))
    SettingRow(localized("Show the title in the notification"), draft.showTitle, SetValueLambda(9, state))
    // Saving is disabled while the vault is locked.
    ActionButton(
        text = "Save",
        enabled = repository.isUnlocked,
        onClick = app.finance.screens.ActionRunner(repository, state, state, context, launcher),
    )
    // Delete appears only when a reminder with this id is already stored.
    if (repository.data.reminders.any { it.id == reminder.id }) {
        ActionButton(
            text = "Delete",
            style = ButtonStyle.Ghost,
            onClick = app.finance.screens.ActionRunner(repository, reminder, state, context, launcher, 4),
        )
    }
}

// ---- Backup and restore ----

/** A random password of 16 letters and digits, without look-alikes such as 0/O and 1/l. */
internal fun suggestPassword(): String {
    // The alphabet has 23 lowercase letters, 24 uppercase letters and the digits 2 to 9, which
    // makes 55 symbols. Sixteen draws from SecureRandom give 55^16 possibilities, about 92 bits.
    val alphabet = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    val random = SecureRandom()
    return (1..16).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
}

@Composable
internal fun BackupSection(
    passwordProblem: PasswordProblem?,
    repository: DocumentVault,
    createLauncher: ManagedActivityResultLauncher<String, Uri?>,
    password: MutableState<String>,
    confirmation: MutableState<String>,
    createdBackupName: MutableState<String?>,
    context: Context,
    includeFinance: MutableState<Boolean>,
    showPasswords: MutableState<Boolean>,
    busy: MutableState<Boolean>,
) {
    Text(localized("Make a backup file"), color = ColorTokens.ink, style = TextStyles.title)
    Text(
        localized("Prayers, journal, documents and reminders in one file, locked with a password. Without the password nobody can open it, not even you."),
        color = ColorTokens.inkSoft,
        style = TextStyles.caption,
    )
    TextInput(value = password.value, onValueChange = { password.value = it }, label = localized("Backup password"), isPassword = !showPasswords.value)
    TextInput(value = confirmation.value, onValueChange = { confirmation.value = it }, label = localized("Repeat the password"), isPassword = !showPasswords.value)
    // Problems show only after typing starts, so an untouched form shows no error. A null problem
    // gives null, and no Text is drawn.
    if (password.value.isNotEmpty()) {
        when (passwordProblem) {
            PasswordProblem.TOO_SHORT -> localized("Use at least 10 characters.")
            PasswordProblem.TOO_SIMPLE -> localized("This password is too easy to guess.")
            PasswordProblem.MISMATCH -> localized("The two passwords are not the same.")
            null -> null
        }?.let { Text(it, color = ColorTokens.critical, style = TextStyles.caption) }
    }
    // Both fields get the same suggestion, so MISMATCH cannot follow. The passwords are then
    // revealed so the member can read the suggestion.
    TextButton(onClick = {
        val suggested = suggestPassword()
        password.value = suggested
        confirmation.value = suggested
        showPasswords.value = true
    }) { TextButtonLabel(3).Content() }
    SettingRow(localized("Show passwords"), showPasswords.value) { showPasswords.value = it }
    SettingRow(localized("Include Personal Finance"), includeFinance.value) { includeFinance.value = it }
    // The button needs no password problem, no running job and an unlocked vault. The name is the
    // date in basic ISO form (eight digits) plus ".rrpb", and it is kept in createdBackupName
    // before it is offered to the file creator.
    ActionButton(
        text = "Make backup file",
        enabled = passwordProblem == null && !busy.value && repository.isUnlocked,
        onClick = {
            val name = "Personal-Backup-" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + ".rrpb"
            createdBackupName.value = name
            createLauncher.launch(name)
        },
    )
}

/** Writes the backup file to [uri] (the file the member created) with BackupWriteJob. */
internal fun writeBackup(
    uri: Uri?,
    repository: DocumentVault,
    ledger: LedgerRepository,
    scope: CoroutineScope,
    includeFinance: MutableState<Boolean>,
    password: MutableState<String>,
    busy: MutableState<Boolean>,
    statusMessage: MutableState<String?>,
    backupDoneMessage: String,
    backupFailedMessage: String,
    context: Context,
    confirmation: MutableState<String>,
    createdBackupName: MutableState<String?>,
    showPasswords: MutableState<Boolean>,
    statusIsError: MutableState<Boolean>,
) {
    // A cancelled file picker changes nothing.
    if (uri == null) {
        // A cancelled file picker also forgets the suggested name.
        createdBackupName.value = null
        return
    }
    // The ledger is encoded here on the calling thread, as it stands when the file is chosen. The
    // result is null when finance is left out.
    val finance = if (includeFinance.value) {
        KeyDerivation.JSON.encodeToString(PFSnapshot.serializer(), ledger.ledger).toByteArray(Charsets.UTF_8)
    } else {
        null
    }
    // Documents are decrypted one by one, only when the write job asks for them. repository.key is
    // read at that moment, and !! throws if the key is gone by then.
    val documentBytes: (Any?) -> Any? = { document ->
        val id = (document as PeribadiDocument).id
        VaultEnvelope.decrypt(repository.docFile(id).readBytes(), 2, repository.key!!, repository.memberId, id)
    }
    // BackupWriteJob resets busy when the write finishes and sets the status message.
    busy.value = true
    statusMessage.value = null
    scope.launch {
        // The job gets the password text as a fixed string and also the password state itself, so
        // a successful write can clear the field.
        BackupWriteJob(
            backupDoneMessage, backupFailedMessage, context, uri, repository.data, finance, documentBytes,
            password.value, busy, password, confirmation, createdBackupName, showPasswords, statusIsError, statusMessage,
        ).run()
    }
}

@Composable
internal fun RestoreSection(
    openLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    restoreSource: MutableState<Uri?>,
    context: Context,
    scope: CoroutineScope,
    wrongPasswordMessage: String,
    notBackupMessage: String,
    restorePassword: MutableState<String>,
    busy: MutableState<Boolean>,
    statusMessage: MutableState<String?>,
    pendingRestore: MutableState<Pair<VaultImport, File>?>,
    statusIsError: MutableState<Boolean>,
) {
    Text(localized("Restore from a backup file"), color = ColorTokens.ink, style = TextStyles.title)
    // Any file type may be picked. The chooser is disabled while a job runs.
    ActionButton(text = "Choose backup file", style = ButtonStyle.Secondary, enabled = !busy.value, onClick = { openLauncher.launch(arrayOf("*/*")) })
    // Everything below appears only once a source file has been chosen. Until then the composable
    // returns early.
    val source = restoreSource.value ?: return
    // Falls back to the uri text when the picker gives no display name.
    Text(displayName(context, source) ?: source.toString(), color = ColorTokens.inkSoft, style = TextStyles.caption)
    TextInput(value = restorePassword.value, onValueChange = { restorePassword.value = it }, label = localized("Backup password"), isPassword = true)
    ActionButton(
        text = "Open backup",
        enabled = restorePassword.value.isNotEmpty() && !busy.value,
        onClick = {
            busy.value = true
            statusMessage.value = null
            // Decrypted documents wait here until the restore is confirmed or dropped.
            val staging = File(context.cacheDir, "peribadi_restore_" + System.currentTimeMillis())
            scope.launch {
                // The job receives the password as typed at click time and the staging folder,
                // which carries a timestamp so each attempt gets its own folder.
                DocumentImportJob(
                    context, source, restorePassword.value, staging, busy, pendingRestore, wrongPasswordMessage,
                    notBackupMessage, statusIsError, statusMessage,
                ).run()
            }
        },
    )
}

@Composable
internal fun RestoreDialogTitle() = PersonalDialogContent(3).Content()

@Composable
internal fun RestoreSummary(data: PeribadiVaultData, preview: VaultImport) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(localizeFormat("Backup made on %s", formatDate(preview.manifest.createdAt)), style = TextStyles.body)
        // Each count is pluralized from the given data and joined with middle dots, such as one
        // prayer, three notes, and so on.
        Text(
            listOf(
                pluralize(data.prayers.size, "prayer", "prayers"),
                pluralize(data.journal.size, "note", "notes"),
                pluralize(data.documents.size, "document", "documents"),
                pluralize(data.reminders.size, "reminder", "reminders"),
            ).joinToString(" \u00b7 "),
            style = TextStyles.body,
        )
        Text(localized("Your private items on this phone are replaced by these."), color = ColorTokens.inkSoft, style = TextStyles.caption)
        // This warning appears only when the backup's manifest says it includes Personal Finance.
        if (preview.manifest.hasPersonalFinance) {
            Text(localized("Personal Finance on this phone is replaced too."), color = ColorTokens.inkSoft, style = TextStyles.caption)
        }
    }
}

@Composable
internal fun RestoreConfirmButton(
    scope: CoroutineScope,
    context: Context,
    file: File,
    restoredMessage: String,
    restoreFailedMessage: String,
    ledger: LedgerRepository,
    pendingRestore: MutableState<Pair<VaultImport, File>?>,
    busy: MutableState<Boolean>,
    restoreSource: MutableState<Uri?>,
    restorePassword: MutableState<String>,
    statusIsError: MutableState<Boolean>,
    statusMessage: MutableState<String?>,
    preview: VaultImport,
    data: PeribadiVaultData,
    repository: DocumentVault,
) {
    // pendingRestore is cleared first, which closes the confirmation and stops a second confirm.
    // busy is set before the restore job starts with the staged file, the preview and the data.
    TextButton(onClick = {
        pendingRestore.value = null
        busy.value = true
        scope.launch {
            VaultRestoreJob(
                file, preview, repository, data, busy, context, restoredMessage, ledger, restoreSource, restorePassword,
                statusIsError, statusMessage, restoreFailedMessage,
            ).run()
        }
    }) { TextButtonLabel(4).Content() }
}

/*
 * Dialogs that collect a newcomer's visit, contact, journey status and member sign-in, and the
 * detail screen that opens them and shows the newcomer's record. The screen reads the record,
 * permission flags, loading state and error text from the view model's flows, and asks the view
 * model to load the record for the given id. Each dialog is shown while one remembered Boolean
 * flag is true. Its confirm hands the entered values back through an untyped function parameter,
 * which the screen casts to String before launching the matching action in the view model's scope.
 * The action's callback either closes the dialog or shows a failure message.
 */
@file:JvmName("NewcomerScreens2")

package app.finance.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.membership.MarkNewcomerPrayerAnswered
import app.membership.ConvertNewcomer
import app.membership.DeleteNewcomer
import app.membership.CreateNewcomerPrayerRequest
import app.membership.LogNewcomerVisit
import app.membership.MembershipViewModel
import app.membership.UpdateNewcomerCommunication
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import kotlinx.coroutines.launch

/**
 * Asks for a visit's date, service name and notes. Save passes the three strings, in that order,
 * to content, and Cancel or a dismiss calls onAction. The fields start with preset values. The
 * state is remembered inside this dialog, so each time the caller composes it anew the fields go
 * back to those presets.
 */
@Composable
fun ServiceDateSection(onAction: () -> Unit, content: Function3<Any?, Any?, Any?, Unit>) {
    val serviceDate = remember { mutableStateOf("2026-08-23") }
    val serviceName = remember { mutableStateOf("Sunday Service") }
    val serviceChurch = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onAction,
        confirmButton = {
            TextButton(onClick = { content(serviceDate.value, serviceName.value, serviceChurch.value) }) { Text(localized("Save")) }
        },
        dismissButton = { TextButton(onClick = onAction) { Text(localized("Cancel")) } },
        title = { Text(localized("Log a visit")) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(serviceDate.value, { serviceDate.value = it }, label = { Text(localized("Date")) }, singleLine = true)
                OutlinedTextField(serviceName.value, { serviceName.value = it }, label = { Text(localized("Service")) }, singleLine = true)
                // The Notes field allows several lines. Its text is the third value passed to
                // content, and the screen turns a blank one into null.
                OutlinedTextField(serviceChurch.value, { serviceChurch.value = it }, label = { Text(localized("Notes")) })
            }
        }
    )
}

/**
 * Asks how a newcomer was contacted. Save passes the chosen channel key and the notes text to
 * content, and Cancel or a dismiss calls onAction.
 */
@Composable
fun ContactMethodPicker(onAction: () -> Unit, content: Function2<Any?, Any?, Unit>) {
    // In each pair the first string is the key that gets saved and the second is the label shown,
    // after OptionRows localizes it.
    val contactTypes = listOf(
        Pair<String, String>("phone", "Phone Call"),
        Pair<String, String>("sms", "SMS"),
        Pair<String, String>("email", "Email"),
        Pair<String, String>("in_person", "In Person"),
        Pair<String, String>("whatsapp", "WhatsApp"),
        Pair<String, String>("other", "Other")
    )
    // Phone is preselected, and only OptionRows changes the value, using keys from the list, so
    // Save always sends one of these keys even if no option is tapped.
    val selectedType = remember { mutableStateOf("phone") }
    val contactNotes = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onAction,
        confirmButton = {
            TextButton(onClick = { content(selectedType.value, contactNotes.value) }) { Text(localized("Save")) }
        },
        dismissButton = { TextButton(onClick = onAction) { Text(localized("Cancel")) } },
        title = { Text(localized("Log a contact")) },
        text = {
            Column {
                OptionRows(contactTypes, selectedType.value) { selectedType.value = it }
                OutlinedTextField(contactNotes.value, { contactNotes.value = it }, label = { Text(localized("Notes")) })
            }
        }
    )
}

/** The newcomer's sign-in as a member: a username, a password and the e-mail (the record's to start with). */
@Composable
fun EmailSection(
    email: String,
    onAction: () -> Unit,
    content: Function4<Any?, Any?, Any?, Any?, Unit>
) {
    // memberId holds the Username field's text and role holds the Password field's text; both
    // start empty.
    val memberId = remember { mutableStateOf("") }
    val role = remember { mutableStateOf("") }
    // joinDate holds the Email field, prefilled with the email passed in; a null value is shown as
    // an empty field.
    val joinDate = remember { mutableStateOf<String?>(email) }
    val hydrationError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // The text is looked up during composition, so the click handler below can use it without a
    // lookup of its own.
    val messageText = localized("Enter a username and a password of at least 8 characters.")
    AlertDialog(
        onDismissRequest = {
            hydrationError.value = false
            onAction()
        },
        confirmButton = {
            TextButton(onClick = {
                if (memberId.value.isBlank() || role.value.length < 8) {
                    // A blank username (spaces only count as blank) or a password under 8
                    // characters keeps the dialog open and shows the hint. For example, "pass123"
                    // at 7 characters fails, while "pass1234" at 8 passes.
                    hydrationError.value = true
                    errorMessage.value = messageText
                } else {
                    // Any earlier message is cleared before the call, so the dialog shows only the
                    // outcome of this attempt.
                    hydrationError.value = false
                    errorMessage.value = null
                    // The last argument receives the failure text, if the conversion fails.
                    content(memberId.value, role.value, joinDate.value, { message: String -> errorMessage.value = message })
                }
            }) { Text(localized("Convert")) }
        },
        dismissButton = {
            TextButton(onClick = {
                hydrationError.value = false
                onAction()
            }) { Text(localized("Cancel")) }
        },
        title = { Text(localized("Convert to member")) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(memberId.value, { memberId.value = it }, label = { Text(localized("Username")) }, singleLine = true)
                OutlinedTextField(role.value, { role.value = it }, label = { Text(localized("Password")) }, singleLine = true)
                OutlinedTextField(joinDate.value.orEmpty(), { joinDate.value = it }, label = { Text(localized("Email")) }, singleLine = true)
                // Shows either the validation hint or a failure text delivered through the
                // callback passed to content.
                errorMessage.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
            }
        }
    )
}

/**
 * Lists journey statuses as radio rows with journeyStatus marked; tapping one passes its key to
 * onSelect, and every way of closing calls onAction. The picker keeps no selection of its own, so
 * the marked row moves only after the caller passes in a new journeyStatus.
 */
@Composable
fun JourneyStatusPicker(journeyStatus: String, onAction: () -> Unit, onSelect: Function1<Any?, Unit>) {
    val journeyOptions = listOf(
        Pair<String, String>("first_time", "First Time"),
        Pair<String, String>("returning", "Returning"),
        Pair<String, String>("membership_class", "Membership Class"),
        Pair<String, String>("member", "Full Member"),
        Pair<String, String>("cell_group", "Cell Group"),
        Pair<String, String>("volunteer", "Volunteer")
    )
    // A tap on an option chooses it at once; the confirm button only closes the picker.
    AlertDialog(
        onDismissRequest = onAction,
        confirmButton = { TextButton(onClick = onAction) { Text(localized("Done")) } },
        dismissButton = { TextButton(onClick = onAction) { Text(localized("Cancel")) } },
        title = { Text(localized("Journey status")) },
        text = { Column { OptionRows(journeyOptions, journeyStatus) { onSelect(it) } } }
    )
}

/** One row per (key, label) option, the [selected] key's radio button on. */
@Composable
private fun OptionRows(options: List<Pair<String, String>>, selected: String, onSelect: (String) -> Unit) {
    options.forEach { (key, label) ->
        Row(Modifier.fillMaxWidth().clickable { onSelect(key) }, verticalAlignment = Alignment.CenterVertically) {
            // The row and its radio button both call onSelect with the same key, so a tap anywhere
            // on the row selects the option.
            RadioButton(selected = key == selected, onClick = { onSelect(key) })
            // Only the label is localized; the key passed to onSelect is left as it is.
            Text(localized(label), style = TextStyles.bodyStyle)
        }
    }
}

/**
 * A newcomer's follow-up record: their details, journey status, visits, contacts and prayer
 * requests; leaders change the status, log visits, contacts and prayers, and convert the newcomer
 * into a member.
 */
@Composable
fun NewcomerDetailScreen(onBack: () -> Unit, viewModel: MembershipViewModel, newcomerId: String) {
    // The system back gesture leads to the same onBack as the Back button in the top bar.
    BackHandler(onBack = onBack)
    // cursor may still hold a record for another id until the load for newcomerId answers; the id
    // check before the details guards against showing it.
    val newcomerRecord = viewModel.cursor.collectAsState()
    val canEdit = viewModel.canEdit.collectAsState()
    val canConvert = viewModel.canConvertNewcomerFlow.collectAsState()
    // The query reports its loading and failure under these names.
    val loading = viewModel.statusFlow.collectAsState()
    // Error text from the load, shown above the record and kept apart from saveMessage.
    val error = viewModel.errorTextFlow.collectAsState()
    // Failures of saves started from this screen; a later success passed through saved clears it.
    val saveMessage = remember { mutableStateOf<String?>(null) }
    val showJourneyPicker = remember { mutableStateOf(false) }
    val showServiceDateSection = remember { mutableStateOf(false) }
    val showNoteLogTypeSelector = remember { mutableStateOf(false) }
    val noteDraft = remember { mutableStateOf("") }
    val logTab = remember { mutableStateOf("") }
    val showContactMethodPicker = remember { mutableStateOf(false) }
    val showEmailSection = remember { mutableStateOf(false) }
    // The newcomers' canDelete: the record's Archive button, which asks before it archives.
    val joined = viewModel.joined.collectAsState()
    // While true, the archive confirmation dialog is shown.
    val showingWizard = remember { mutableStateOf(false) }
    // Resolved once during composition so callbacks that run later can use the text.
    val failedText = localized("Could not save. Please try again.")

    // A saved change (its job shows it on the record) closes [flag]'s dialog; a failed one says so.
    fun saved(flag: MutableState<Boolean>): (Boolean) -> Unit = { done ->
        if (done) { flag.value = false; saveMessage.value = null } else saveMessage.value = failedText
    }

    // The note draft and its requester are remembered at screen level, so they survive closing
    // and reopening this dialog until the screen leaves composition.
    if (showNoteLogTypeSelector.value) {
        // Save stays disabled while the draft is empty or only whitespace, and both texts are
        // trimmed before sending. On success the draft is cleared and the dialog closed, but the
        // requester text is kept for the next request. On failure the returned text becomes
        // saveMessage and the dialog stays open.
        AlertDialog(
            onDismissRequest = { showNoteLogTypeSelector.value = false },
            confirmButton = {
                TextButton(enabled = noteDraft.value.isNotBlank(), onClick = {
                    viewModel.viewModelScope.launch {
                        // The callback receives a failure text or null; the trailing () invokes
                        // what the call returns, inside the launched coroutine.
                        CreateNewcomerPrayerRequest(viewModel, noteDraft.value.trim(), newcomerId, logTab.value.trim()) { failure ->
                            if (failure == null) { noteDraft.value = ""; saved(showNoteLogTypeSelector)(true) } else saveMessage.value = failure
                        }()
                    }
                }) { Text(localized("Save")) }
            },
            dismissButton = { TextButton(onClick = { showNoteLogTypeSelector.value = false }) { Text(localized("Cancel")) } },
            title = { Text(localized("Prayer request")) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(noteDraft.value, { noteDraft.value = it }, label = { Text(localized("Prayer request")) })
                    OutlinedTextField(logTab.value, { logTab.value = it }, label = { Text(localized("Requested by")) }, singleLine = true)
                }
            }
        )
    }
    if (showingWizard.value) {
        // Confirming closes the dialog before archiving starts. The screen is left only when the
        // result is true; a false result leaves the user on the record with no message.
        AlertDialog(
            onDismissRequest = { showingWizard.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showingWizard.value = false
                    viewModel.viewModelScope.launch { DeleteNewcomer(viewModel, newcomerId) { if (it) onBack() }() }
                }) { Text(localized("Archive")) }
            },
            dismissButton = { TextButton(onClick = { showingWizard.value = false }) { Text(localized("Cancel")) } },
            text = { Text(localized("Archive this newcomer?")) }
        )
    }
    // Re-runs the newcomer query whenever the id changes
    LaunchedEffect(newcomerId) { viewModel.loadNewcomerDetail(newcomerId) }
    // A record with no journeyStatus opens the picker with "first_time" marked. A successful
    // update closes it; a failed one keeps it open and shows failedText.
    if (showJourneyPicker.value) {
        JourneyStatusPicker(
            journeyStatus = newcomerRecord.value?.journeyStatus ?: "first_time",
            onAction = { showJourneyPicker.value = false },
            onSelect = { status ->
                viewModel.updateNewcomer(newcomerId, status as String) { done ->
                    if (done) showJourneyPicker.value = false else saveMessage.value = failedText
                }
            }
        )
    }
    // Blank notes are sent as null, so notes of "  " record a visit without notes. Success closes
    // the dialog through saved; failure keeps it open and shows failedText.
    if (showServiceDateSection.value) {
        ServiceDateSection(
            onAction = { showServiceDateSection.value = false },
            content = { date, service, notes ->
                viewModel.viewModelScope.launch {
                    LogNewcomerVisit(viewModel, date as String, service as String, (notes as String).ifBlank { null }, newcomerId, saved(showServiceDateSection))
                }
            }
        )
    }
    // The Email field starts with the record's email, or empty when there is none. An email that
    // comes back as null is sent as "".
    if (showEmailSection.value) {
        EmailSection(
            email = newcomerRecord.value?.email ?: "",
            onAction = { showEmailSection.value = false },
            content = { username, password, email, onError ->
                viewModel.viewModelScope.launch {
                    // A failure is shown inside the dialog through onError rather than on the
                    // screen. An empty failure text is replaced by failedText.
                    ConvertNewcomer(username as String, password as String, (email as String?).orEmpty(), viewModel, newcomerId) { failure ->
                        @Suppress("UNCHECKED_CAST")
                        if (failure == null) {
                            // On success the dialog is closed and the screen is left.
                            showEmailSection.value = false
                            onBack()
                        } else {
                            (onError as (String) -> Unit)(failure.ifEmpty { failedText })
                        }
                    }()
                }
            }
        )
    }
    if (showContactMethodPicker.value) {
        ContactMethodPicker(
            onAction = { showContactMethodPicker.value = false },
            content = { channel, label ->
                viewModel.viewModelScope.launch {
                    // Blank notes are replaced by the channel key, so "sms" with no notes is saved
                    // with the label "sms".
                    UpdateNewcomerCommunication(viewModel, newcomerId, channel as String, (label as String).ifBlank { channel }, saved(showContactMethodPicker))()
                }
            }
        )
    }
    Scaffold(
        topBar = {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text(localized("Back")) }
                // weight(1f) takes the remaining width and pushes Archive to the end. The name is
                // empty until a record arrives.
                Text(newcomerRecord.value?.fullName ?: "", Modifier.weight(1f), color = ColorTokens.ink, style = TextStyles.titleStyle)
                // Archive is offered only when joined is true and a record is loaded.
                if (joined.value && newcomerRecord.value != null) {
                    TextButton(onClick = { showingWizard.value = true }) { Text(localized("Archive")) }
                }
            }
        }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val record = newcomerRecord.value
            // The spinner shows only while loading with nothing to show, so a reload over an
            // existing record keeps that record visible.
            if (loading.value && record == null) CircularProgressIndicator(color = ColorTokens.accent)
            error.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
            saveMessage.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
            // The record on screen belongs to this id only once the query has answered.
            if (record != null && record.id == newcomerId) {
                // listOfNotNull drops missing fields, so only present ones take a line. The
                // first-visit value is cut to its first ten characters; shorter values are
                // unchanged.
                listOfNotNull(
                    record.phone, record.email,
                    record.firstVisitDate?.let { localized("First visit") + ": " + it.take(10) },
                    record.serviceAttended, record.assignedLeaderName?.let { localized("Follow-up by") + ": " + it },
                ).forEach { Text(it, color = ColorTokens.inkSoft, style = TextStyles.bodyStyle) }
                // Underscores become spaces, so "membership_class" reads "membership class", and a
                // missing status reads "first time".
                Text(
                    localized("Journey") + ": " + (record.journeyStatus ?: "first_time").replace('_', ' '),
                    color = ColorTokens.ink, style = TextStyles.bodyStyle
                )
                // All four editing actions depend on canEdit; conversion has its own flag below.
                if (canEdit.value) {
                    TextButton(onClick = { showJourneyPicker.value = true }) { Text(localized("Change status")) }
                    TextButton(onClick = { showServiceDateSection.value = true }) { Text(localized("Log a visit")) }
                    TextButton(onClick = { showContactMethodPicker.value = true }) { Text(localized("Log a contact")) }
                    TextButton(onClick = { showNoteLogTypeSelector.value = true }) { Text(localized("Add a prayer request")) }
                }
                // Conversion is offered only when canConvert is true and the record has no
                // memberId yet.
                if (canConvert.value && record.memberId == null) {
                    TextButton(onClick = { showEmailSection.value = true }) { Text(localized("Convert to member")) }
                }
                // Each heading appears only when its list has entries; a null list is treated as
                // empty through orEmpty.
                if (!record.visits.isNullOrEmpty()) Text(localized("Visits"), color = ColorTokens.inkSoft, style = TextStyles.labelStyle)
                record.visits.orEmpty().forEach {
                    // A missing eventLabel leaves the separator with nothing after it.
                    Text(it.visitDate.take(10) + " · " + (it.eventLabel ?: ""), color = ColorTokens.ink, style = TextStyles.bodyStyle)
                }
                if (!record.communications.isNullOrEmpty()) Text(localized("Contacts"), color = ColorTokens.inkSoft, style = TextStyles.labelStyle)
                record.communications.orEmpty().forEach {
                    Text(it.channel + " · " + it.label, color = ColorTokens.ink, style = TextStyles.bodyStyle)
                }
                if (!record.prayers.isNullOrEmpty()) Text(localized("Prayer requests"), color = ColorTokens.inkSoft, style = TextStyles.labelStyle)
                record.prayers.orEmpty().forEach { prayer ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(prayer.body.orEmpty(), Modifier.weight(1f), color = ColorTokens.ink, style = TextStyles.bodyStyle)
                        // Only the exact status "answered" shows the label; any other status, null
                        // included, gives editors the button instead.
                        if (prayer.status == "answered") {
                            Text(localized("Answered"), color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
                        } else if (canEdit.value) {
                            // No callback is passed, so any change on screen has to come from the
                            // record the view model publishes.
                            TextButton(onClick = {
                                viewModel.viewModelScope.launch { MarkNewcomerPrayerAnswered(viewModel, newcomerId, prayer.id) }
                            }) { Text(localized("Mark answered")) }
                        }
                    }
                }
            }
        }
    }
}

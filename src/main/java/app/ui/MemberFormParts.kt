/*
 * Builds the member profile editor from stateless pieces: every value lives in a MutableState that
 * the caller creates and passes in, and each piece reads or writes it directly. MemberFormContent
 * shows a spinner or a load error in place of the form; otherwise it edits the fields and chips
 * and launches the save in the caller's scope. The add-field parts meet through a callback
 * contract: addMemberFieldAction returns the onConfirm that AddFieldConfirmButton calls, and it
 * answers through onDone with null for success or a message for failure. The verification dialog
 * follows the same null-means-success rule.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.finance.ui2.UpdateMemberProfileAction
import app.finance.ui2.requestEmailVerification
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// The pieces of MemberForm (MemberFormScreen.kt): its top bar, the form body and the "add field"
// dialog's buttons, inputs and action.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemberFormTopBar(onBack: () -> Unit) {
    // The title is translated, and the back arrow carries no content description.
    TopAppBar(
        title = { Text(translate("Edit Profile")) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
    )
}

/**
 * The member's photo and fields. Save sends them with UpdateMemberProfileAction (PATCH
 * /api/members/{id}), which calls onSaved and then onBack on success.
 */
@Composable
fun MemberFormContent(
    padding: PaddingValues,
    scope: CoroutineScope,
    authViewModel: SessionViewModel,
    memberId: String,
    onSaved: (() -> Unit)?,
    onBack: () -> Unit,
    isLoading: MutableState<Boolean>,
    loadError: MutableState<String?>,
    name: MutableState<String>,
    email: MutableState<String>,
    genderOptions: List<Pair<String, String>>,
    gender: MutableState<String>,
    maritalStatusOptions: List<Pair<String, String>>,
    maritalStatus: MutableState<String>,
    phone: MutableState<String>,
    dateOfBirth: MutableState<String>,
    address: MutableState<String>,
    joinDate: MutableState<String>,
    emergencyContactName: MutableState<String>,
    emergencyContactPhone: MutableState<String>,
    statusMessage: MutableState<String?>,
    showAddFieldDialog: MutableState<Boolean>,
    saveError: MutableState<String?>,
    isSaving: MutableState<Boolean>,
) {
    // Kept local with remember, so whether the verification dialog is open resets when this
    // content leaves composition.
    val verifyOpen = remember { mutableStateOf(false) }
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // While loading, only the spinner shows: return@Column ends the column's body early, so no
        // fields render.
        if (isLoading.value) {
            CircularProgressIndicator()
            return@Column
        }
        // A load error likewise replaces the whole form with its message.
        loadError.value?.let {
            Text(it, color = ColorTokens.critical)
            return@Column
        }
        // The photo is requested at size 88 for this member id and name, using the view model's
        // API client and storage.
        showMemberPhoto(memberId, name.value, null, 88f, authViewModel.apiClient, authViewModel.storage, null)
        // Each label is paired with the state it edits, so every text field writes straight into
        // the caller's state. Email is not in this list and is shown read-only below.
        for ((label, state) in listOf(
            "Name" to name, "Phone" to phone, "Date of Birth" to dateOfBirth, "Address" to address,
            "Join Date" to joinDate, "Emergency Contact Name" to emergencyContactName,
            "Emergency Contact Phone" to emergencyContactPhone,
        )) {
            OutlinedTextField(
                value = state.value,
                onValueChange = { state.value = it },
                label = { Text(translate(label)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The chips write the chosen stored value, not the label, into gender and marital status.
        SectionHeader(translate("Gender")) { OptionChips(genderOptions, gender) }
        SectionHeader(translate("Marital Status")) { OptionChips(maritalStatusOptions, maritalStatus) }
        SectionHeader(translate("Email")) {
            // A blank email shows "-"; the verification dialog receives the email state.
            Text(email.value.ifBlank { "-" })
            TextButton(onClick = { verifyOpen.value = true }) { Text(translate("Verify email")) }
        }
        // Success status and save errors can show together, since each has its own state.
        statusMessage.value?.let { Text(it, color = ColorTokens.success) }
        saveError.value?.let { Text(it, color = ColorTokens.critical) }
        TextButton(onClick = { showAddFieldDialog.value = true }) { Text(translate("Add field")) }
        // Save stays disabled while a save runs or while the name is blank.
        ActionButton(
            text = translate("Save"),
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSaving.value && name.value.isNotBlank(),
        ) {
            // The action runs in the caller's scope, so it is not cancelled by recomposition. The
            // name goes in as a plain string and the other fields as states, and a null onSaved is
            // simply skipped.
            scope.launch {
                UpdateMemberProfileAction(
                    authViewModel, memberId, { onSaved?.invoke() }, onBack, isSaving, saveError, name.value,
                    phone, dateOfBirth, gender, maritalStatus, address, joinDate, emergencyContactName, emergencyContactPhone,
                ).invoke()
            }
        }
    }
    // The dialog is drawn after the Column, so the early returns for loading or a load error do
    // not suppress it.
    if (verifyOpen.value) {
        EmailVerificationDialog(scope, authViewModel, memberId, email, statusMessage) { verifyOpen.value = false }
    }
}

/** One chip per option (stored value to label); the chosen value goes into [state]. */
@Composable
private fun OptionChips(options: List<Pair<String, String>>, state: MutableState<String>) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((value, label) in options) {
            // A chip is selected only when the state equals its stored value; a value matching no
            // option selects none.
            FilterChip(selected = state.value == value, onClick = { state.value = value }, label = { Text(translate(label)) })
        }
    }
}

/**
 * Asks for the address to verify and the current password, then sends the verification mail
 * (POST /api/members/{id}/email/request-verification).
 */
@Composable
private fun EmailVerificationDialog(
    scope: CoroutineScope,
    authViewModel: SessionViewModel,
    memberId: String,
    email: MutableState<String>,
    statusMessage: MutableState<String?>,
    onDismiss: () -> Unit,
) {
    // The typed address starts from the current email, and it is remembered once, so later changes
    // to email do not overwrite what was typed.
    val address = remember { mutableStateOf(email.value) }
    val password = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val sent = remember { mutableStateOf(false) }
    // Both messages are resolved during composition, so the callback below only assigns ready
    // strings.
    val sentMessage = translate("Verification email sent.")
    val fallback = translate("Unable to send the verification email.")
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(translate("Verify email")) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both inputs are single-line, and the password field is masked; Send needs a
                // non-blank address and a non-empty password.
                OutlinedTextField(address.value, { address.value = it }, label = { Text(translate("Email")) }, singleLine = true)
                OutlinedTextField(
                    password.value, { password.value = it }, label = { Text(translate("Current Password")) },
                    singleLine = true, visualTransformation = PasswordVisualTransformation(),
                )
                // This shows the message the request callback stored, and it is cleared when the
                // callback reports success with null.
                error.value?.let { Text(it, color = ColorTokens.critical) }
            }
        },
        confirmButton = {
            TextButton(enabled = address.value.isNotBlank() && password.value.isNotEmpty(), onClick = {
                scope.launch {
                    // The address is sent trimmed for the request and also raw; the email and sent
                    // states go along with it.
                    requestEmailVerification(
                        authViewModel, memberId, address.value.trim(), { message ->
                            error.value = message
                            // A null message means success: the status shows the sent message and
                            // the dialog closes. A non-null message stays in the dialog as its
                            // error.
                            if (message == null) {
                                statusMessage.value = sentMessage
                                onDismiss()
                            }
                        }, fallback, address.value, password.value, email, sent,
                    )
                }
            }) { Text(translate("Send")) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(translate("Cancel")) } },
    )
}

/**
 * The "add field" dialog's action: sends the one field to the member record (PATCH
 * /api/members/{id}). On success the status shows [addedMessage] and the dialog closes; otherwise
 * the dialog gets [failedMessage] through its error callback.
 */
fun addMemberFieldAction(
    scope: CoroutineScope,
    authViewModel: SessionViewModel,
    memberId: String,
    addedMessage: String,
    failedMessage: String,
    statusMessage: MutableState<String?>,
    showAddFieldDialog: MutableState<Boolean>,
): (String, String, (String?) -> Unit) -> Unit = { fieldName, fieldValue, onDone ->
    scope.launch {
        // The name and value are both trimmed and sent as a one-key JSON object, e.g. "Ministry"
        // and " Choir " become {"Ministry":"Choir"}.
        val body = buildJsonObject { put(fieldName.trim(), fieldValue.trim()) }.toString()
        // Only an APIResult.Success counts as saved; every other result takes the failure branch.
        val result = authViewModel.apiClient.executeRaw("/api/members/$memberId", "PATCH", body, true)
        if (result is APIResult.Success) {
            statusMessage.value = addedMessage
            // onDone(null) clears the confirm button's busy and error state before the flag closes
            // the dialog.
            onDone(null)
            showAddFieldDialog.value = false
        } else {
            // Every failure gets the same failedMessage, whatever the server returned.
            onDone(failedMessage)
        }
    }
}

/** Sends the field once it has a name; the dialog's error shows what came back. */
@Composable
fun AddFieldConfirmButton(
    onConfirm: (String, String, (String?) -> Unit) -> Unit,
    isSaving: MutableState<Boolean>,
    fieldName: MutableState<String>,
    fieldValue: MutableState<String>,
    errorMessage: MutableState<String?>,
) {
    // The button is disabled while a save runs or while the field name is blank, so an empty key
    // is never sent.
    TextButton(
        enabled = !isSaving.value && fieldName.value.isNotBlank(),
        onClick = {
            isSaving.value = true
            errorMessage.value = null
            onConfirm(fieldName.value, fieldValue.value) { error ->
                isSaving.value = false
                // The callback always clears isSaving, so a failure re-enables the button with its
                // error shown.
                errorMessage.value = error
            }
        },
    ) { Text(translate("Add")) }
}

@Composable
fun AddFieldDismissButton(onDismiss: () -> Unit, isSaving: MutableState<Boolean>) {
    // Cancel is disabled while an add request runs, so this button cannot close the dialog
    // mid-request.
    TextButton(onClick = onDismiss, enabled = !isSaving.value) { Text(translate("Cancel")) }
}

@Composable
fun AddFieldDialogTitle() {
    // The title goes through translate, like the dialog's other labels.
    Text(translate("Add field"))
}

@Composable
fun AddFieldInputs(fieldName: MutableState<String>, fieldValue: MutableState<String>, errorMessage: MutableState<String?>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The field name becomes the JSON key of the PATCH body once trimmed.
        OutlinedTextField(fieldName.value, { fieldName.value = it }, label = { Text(translate("Field")) }, singleLine = true)
        OutlinedTextField(fieldValue.value, { fieldValue.value = it }, label = { Text(translate("Value")) }, singleLine = true)
        // This shows the error the confirm button stored, and it is cleared when a new add starts.
        errorMessage.value?.let { Text(it, color = ColorTokens.critical) }
    }
}

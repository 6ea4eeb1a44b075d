/*
 * Compose dialogs for viewing and changing the seats that people hold in one organization unit.
 * One dialog picks one of a person's current seats to end, or a position to add them to. The other
 * loads the assignable members, filters them by a search box and assigns the chosen one to a
 * position. Both use the same radio list for positions and the same POST request. Ending goes
 * through a PATCH request that the server may refuse with a question about the last seat; that
 * question opens a second confirmation, which resends the request with confirmLastSeat set.
 */
package ministry.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.ministry.model.MinistryAssignablePosition
import com.melvaza.churchos.ministry.model.MinistryTeamPerson
import com.melvaza.churchos.ministry.model.MinistryTeamSeat
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import app.roles.RoleTranslator
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import java.time.LocalDate
import java.util.Locale
import com.melvaza.churchos.R

/**
 * Dialog for one person's seats: view the profile, end the selected seat or add the person to another position.
 */
@Composable
internal fun PersonSeatCard(client: APIClient, unitId: String, person: MinistryTeamPerson, positions: ArrayList<MinistryAssignablePosition>, onViewProfile: () -> Unit, onDismiss: () -> Unit, onDone: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Only seats with an assignmentId can be selected or ended. Keyed on person, so the list is
    // rebuilt when a different person is passed in.
    val seats = remember(person) { person.positions.filter { it.assignmentId != null } }
    // Starts on the first seat, or null when the person has no assigned seat. The person key
    // resets the choice for a new person.
    val selectedAssignmentId = remember(person) { mutableStateOf(seats.firstOrNull()?.assignmentId) }
    // If the stored id matches no seat, this falls back to the first seat. It is null only when
    // there are no seats, and then ending does nothing because submitSeatAction returns early.
    val selectedSeat = seats.firstOrNull { it.assignmentId == selectedAssignmentId.value } ?: seats.firstOrNull()
    // Not keyed on person, so the chosen position survives a change of person. It is empty when no
    // positions exist, which keeps Add disabled.
    val positionId = remember { mutableStateOf(positions.firstOrNull()?.id.orEmpty()) }
    // True while a request runs. Every button and dismissal checks it, so a second request cannot
    // start until the first has finished.
    val submitting = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val confirmingEnd = remember { mutableStateOf(false) }
    // Holds the server's last-seat question. It is non-null only after an end request comes back
    // with errorCode last_seat_confirm.
    val message = remember { mutableStateOf<String?>(null) }
    // Fallback error text
    val fallbackError = stringResource(R.string.txt_fallback_error_2)

    // Only one dialog is shown at a time, in this order: the server question, then the local end
    // confirmation, then the main card. Each earlier branch returns, which hides the ones after
    // it.
    val pendingMessage = message.value
    if (pendingMessage != null) {
        // "End anyway" sends the same end request with canEndLastSeat true. Cancel only clears the
        // message, so nothing is ended.
        AlertDialog(
            onDismissRequest = { message.value = null },
            confirmButton = {
                TextButton(
                    enabled = !submitting.value,
                    onClick = { submitSeatAction(selectedSeat, scope, submitting, error, client, person, unitId, fallbackError, onDone, positionId, message, "end", true) },
                ) { Text("End anyway") }
            },
            dismissButton = { TextButton(onClick = { message.value = null }) { Text("Cancel") } },
            title = { Text("Confirm") },
            text = { Text(pendingMessage) },
        )
        return
    }

    // Confirming closes this dialog first and then sends with canEndLastSeat false. A
    // last_seat_confirm reply therefore moves the user on to the server question dialog.
    if (confirmingEnd.value) {
        AlertDialog(
            onDismissRequest = { confirmingEnd.value = false },
            confirmButton = {
                TextButton(
                    enabled = !submitting.value,
                    onClick = {
                        confirmingEnd.value = false
                        submitSeatAction(selectedSeat, scope, submitting, error, client, person, unitId, fallbackError, onDone, positionId, message, "end", false)
                    },
                ) { Text("End") }
            },
            dismissButton = { TextButton(onClick = { confirmingEnd.value = false }) { Text("Cancel") } },
            title = { Text("End assignment?") },
            text = { Text("${person.memberName}: ${selectedSeat?.let { seatTitle(it) }.orEmpty()}") },
        )
        return
    }

    // False when no seat is selected, so the End button is not offered.
    val canEnd = selectedSeat?.canEnd ?: false
    AlertDialog(
        onDismissRequest = { if (!submitting.value) onDismiss() },
        confirmButton = { TextButton(onClick = onViewProfile, enabled = !submitting.value) { Text("View profile") } },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !submitting.value) { Text("Close") } },
        title = { Text(person.memberName) },
        text = {
            Column {
                // Tapping a seat only changes which assignment the End action targets; no request
                // is sent.
                seats.forEach { seat ->
                    TextButton(
                        enabled = !submitting.value,
                        onClick = { selectedAssignmentId.value = seat.assignmentId },
                    ) { Text(seatTitle(seat)) }
                }
                if (canEnd) {
                    TextButton(enabled = !submitting.value, onClick = { confirmingEnd.value = true }) { Text("End assignment") }
                }
                // The selection callback writes positionId, which the Add button reads when it is
                // clicked.
                PositionList(positions, positionId.value, !submitting.value) { positionId.value = it }
                // Adding does not depend on the selected seat, so a person with no seats can still
                // be added to a position.
                TextButton(
                    enabled = !submitting.value && positionId.value.isNotEmpty(),
                    onClick = { submitSeatAction(selectedSeat, scope, submitting, error, client, person, unitId, fallbackError, onDone, positionId, message, "add", false) },
                ) { Text("Add") }
                // Cleared at the start of every submission and set only when a failure is not the
                // last-seat question.
                error.value?.let { Text(it) }
            }
        },
    )
}

/**
 * Dialog for picking a member and a position and assigning them to the unit.
 */
@Composable
internal fun AssignPersonDialog(client: APIClient, unitId: String, positions: List<MinistryAssignablePosition>, onDismiss: () -> Unit, onDone: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Fallback error text
    val fallbackError = stringResource(R.string.txt_fallback_error_2)
    // Null until loading finishes, and the filter treats null as an empty list. The MutableState
    // itself is passed on so the loader can write into it.
    val peopleState = remember { mutableStateOf<List<TeamAssignableMember>?>(null) }
    var people by peopleState
    var search by remember { mutableStateOf("") }
    var selectedMemberId by remember { mutableStateOf<String?>(null) }
    // Prefer the department member position, then the plain member position, then the first one.
    var selectedPositionId by remember {
        // For example, with positions [A: default:member, B: default:department-member], B is
        // chosen even though A comes first. Any position whose name translates the same as
        // "Member" counts as the plain member position.
        val defaultPosition = positions.firstOrNull { it.description == "default:department-member" }
            ?: positions.firstOrNull {
                it.description == "default:member" ||
                    RoleTranslator.translateRole(it.name, null) == RoleTranslator.translateRole("Member", null)
            }
            ?: positions.firstOrNull()
        // Empty when there are no positions, which keeps Assign disabled.
        mutableStateOf(defaultPosition?.id.orEmpty())
    }
    var submitting by remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState

    // Keyed on unitId, so members are reloaded when the unit changes. The load is cancelled if the
    // dialog leaves composition.
    LaunchedEffect(unitId) {
        loadAssignableMembers(client, unitId, fallbackError, peopleState, errorState)
    }

    val filteredPeople = remember(people, search) {
        // Trimmed and lowercased with Locale.ROOT, so " Ann " becomes "ann" and matches "Joanne"
        // in either the name or the username.
        val query = search.trim().lowercase(Locale.ROOT)
        val candidates = people ?: emptyList()
        val matches = if (query.isEmpty()) candidates else candidates.filter {
            // A null username is compared as an empty string, so it matches only an empty query,
            // and that case never reaches this filter.
            it.name.lowercase(Locale.ROOT).contains(query) || (it.username ?: "").lowercase(Locale.ROOT).contains(query)
        }
        // At most 100 matches are shown. Anyone further down the list can only be reached by
        // narrowing the search.
        matches.take(100)
    }

    AlertDialog(
        onDismissRequest = { if (!submitting) onDismiss() },
        confirmButton = {
            TextButton(
                enabled = !submitting && selectedMemberId != null && selectedPositionId.isNotEmpty(),
                onClick = {
                    val memberId = selectedMemberId ?: return@TextButton
                    submitting = true
                    error = null
                    scope.launch {
                        // The member and position ids are read when the coroutine runs, not when
                        // it is queued.
                        val result = assignSeat(client, memberId, unitId, selectedPositionId)
                        // Reset before the result is checked, so the controls are enabled again
                        // whether the request succeeded or failed.
                        submitting = false
                        val failure = errorMessage(result, fallbackError)
                        if (failure == null) onDone() else error = failure
                    }
                },
            ) { Text("Assign") }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !submitting) { Text("Cancel") } },
        title = { Text("Assign someone") },
        text = {
            Column {
                OutlinedTextField(value = search, onValueChange = { search = it }, singleLine = true, enabled = !submitting)
                filteredPeople.forEach { member ->
                    TextButton(enabled = !submitting, onClick = { selectedMemberId = member.id }) {
                        // The only sign of which member is selected is the accent colour.
                        Text(member.name, color = if (member.id == selectedMemberId) ColorTokens.accent else ColorTokens.ink)
                    }
                }
                PositionList(positions, selectedPositionId, !submitting) { selectedPositionId = it }
                error?.let { Text(it) }
            }
        },
    )
}

/**
 * Any action other than "add" is treated as ending the seat. canEndLastSeat is passed on to the
 * server as confirmLastSeat.
 */
private fun submitSeatAction(seat: MinistryTeamSeat?, scope: CoroutineScope, submitting: MutableState<Boolean>, error: MutableState<String?>, client: APIClient, person: MinistryTeamPerson, unitId: String, fallbackError: String, onDone: () -> Unit, positionId: MutableState<String>, message: MutableState<String?>, action: String, canEndLastSeat: Boolean) {
    val assignmentId = seat?.assignmentId
    // Ending needs an assignment id. Without one, this returns before any state is touched, so
    // submitting never gets stuck at true.
    if (action != "add" && assignmentId == null) return
    submitting.value = true
    error.value = null
    scope.launch {
        // The non-null assertion in the end branch holds because the check above has already
        // returned when the id is null.
        val result = when (action) {
            "add" -> assignSeat(client, person.memberId, unitId, positionId.value)
            else -> endSeatAssignment(client, assignmentId!!, confirmLastSeat = canEndLastSeat)
        }
        // Reset before the outcome is sorted, so the buttons in the question dialog are enabled
        // again when it appears.
        submitting.value = false
        val failure = errorMessage(result, fallbackError)
        // A pending message is cleared on success before the caller is told. The server asks before
        // the last seat of a position is ended: its question becomes the pending message.
        if (failure == null) { message.value = null; onDone() }
        else if ((result as? APIResult.Error)?.errorCode == "last_seat_confirm") message.value = failure
        else error.value = failure
    }
}

/**
 * Renders one selectable row per position and reports the chosen id through onSelected. The caller
 * owns the selected state.
 */
@Composable
private fun PositionList(positions: List<MinistryAssignablePosition>, selectedId: String, enabled: Boolean, onSelected: (String) -> Unit) {
    Column {
        positions.forEach { position ->
            val selected = selectedId == position.id
            // The whole row is the click target, with radio semantics and at least 48dp of height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .selectable(selected = selected, enabled = enabled, role = Role.RadioButton, onClick = { onSelected(position.id) }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null so the row handles the tap and the button is not a separate
                // focus target.
                RadioButton(
                    selected = selected,
                    onClick = null,
                    enabled = enabled,
                    colors = RadioButtonDefaults.colors(selectedColor = ColorTokens.accent, unselectedColor = ColorTokens.muted),
                )
                // The label comes from both the name and the description, so positions marked by a
                // description can translate differently from their raw name.
                Text(
                    localized(RoleTranslator.translateRole(position.name, position.description)),
                    modifier = Modifier.padding(start = 8.dp),
                    style = TextStyles.body,
                    color = ColorTokens.ink,
                )
            }
        }
    }
}

/**
 * Posts TeamAssignBody and parses the response text as a JsonObject. A parse failure becomes an
 * Error with the client's generic message, and every other result is passed through unchanged.
 */
private suspend fun assignSeat(client: APIClient, memberId: String, organizationUnitId: String, positionId: String): APIResult<JsonObject> {
    val result = client.executeRaw("/api/assignments", "POST", client.json.encodeToString(TeamAssignBody.serializer(), TeamAssignBody(memberId, organizationUnitId, positionId)), true, headers = emptyMap())
    return when (result) {
        is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString(JsonObject.serializer(), result.data)) }
        catch (error: Exception) { APIResult.Error(client.somethingWentWrong()) }
        is APIResult.Error -> result
        is APIResult.Unauthorized -> result
        is APIResult.NetworkError -> result
    }
}

private suspend fun endSeatAssignment(client: APIClient, assignmentId: String, confirmLastSeat: Boolean): APIResult<JsonObject> {
    // Today's date on the device in ISO form, taken from the default time zone.
    val endDate = LocalDate.now().toString()
    // The body is built as a string; confirmLastSeat is added only when it is true, for example
    // {"status":"ended","endDate":<today>,"confirmLastSeat":true}.
    val result = client.executeRaw(
        "/api/assignments/$assignmentId",
        "PATCH",
        """{"status":"ended","endDate":"$endDate"${if (confirmLastSeat) ",\"confirmLastSeat\":true" else ""}}""",
        true,
        headers = emptyMap(),
    )
    // Handled the same way as in assignSeat: only a Success whose text fails to parse is turned
    // into an Error.
    return when (result) {
        is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString(JsonObject.serializer(), result.data)) }
        catch (error: Exception) { APIResult.Error(client.somethingWentWrong()) }
        is APIResult.Error -> result
        is APIResult.Unauthorized -> result
        is APIResult.NetworkError -> result
    }
}

/**
 * Success gives null. An Error gives its own message, and Unauthorized or NetworkError give the
 * fallback text.
 */
internal fun <T> errorMessage(result: APIResult<T>, fallback: String): String? = when (result) {
    is APIResult.Success -> null
    is APIResult.Error -> result.message
    else -> fallback
}

/**
 * A missing position name is translated as an empty string, with the description still passed
 * along.
 */
@Composable
internal fun seatTitle(seat: MinistryTeamSeat): String =
    localized(RoleTranslator.translateRole(seat.positionName ?: "", seat.positionDescription))

/*
 * Renders a newcomer's row in two forms. NewcomerFollowUpContent shows the row and, when the
 * caller marks it expanded, a follow-up form; only the outcome choice is held here, while the note
 * and next date live in MutableStates owned by the caller. ReferralContent lets the user pick a
 * cell group and place the newcomer in it, writing the picker's open flag and the chosen id into
 * the caller's states. Neither function sends anything itself: each hands its values to the
 * callback it was given.
 */
package ministry.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.ministry.model.DepartmentNewcomerRow
import com.melvaza.churchos.ministry.model.KomselCell

/**
 * A routed newcomer: name, contact and next follow-up date; expanded, the follow-up form with one
 * of [outreachActions] as the outcome, a note and the next date. Save sends (outcome, note, date).
 */
@Composable
fun NewcomerFollowUpContent(
    row: DepartmentNewcomerRow,
    onToggle: () -> Unit,
    expanded: Boolean,
    note: MutableState<String>,
    nextFollowUpDate: MutableState<String>,
    onSave: (String, String, String) -> Unit,
    saving: Boolean,
) {
    // Keyed on the row id and the expanded flag, so opening another row, or closing and reopening
    // this one, starts again at the first action.
    val outcome = remember(row.id, expanded) { mutableStateOf(outreachActions.first()) }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(row.fullName, color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
        // Null parts are dropped, so phone "0123" with no status shows just "0123"; with both null
        // the line is empty.
        Text(listOfNotNull(row.phone, row.journeyStatus).joinToString(" · "), color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
        row.nextFollowUpDate?.let { Text(localized("Next follow-up") + ": $it", color = ColorTokens.inkSoft, style = TextStyles.counterStyle) }
        TextButton(onClick = onToggle) { Text(localized(if (expanded) "Close" else "Record follow-up")) }
        if (expanded) {
            // The chips scroll sideways so every action stays reachable on a narrow screen.
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                outreachActions.forEach { action ->
                    FilterChip(selected = outcome.value == action, onClick = { outcome.value = action }, label = { Text(localized(action)) })
                }
            }
            // Typing writes straight into the caller's state, so whatever keeps that state decides
            // whether the text outlives closing the form.
            OutlinedTextField(value = note.value, onValueChange = { note.value = it }, label = { Text(localized("Note")) }, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(value = nextFollowUpDate.value, onValueChange = { nextFollowUpDate.value = it }, label = { Text(localized("Next follow-up date")) }, modifier = Modifier.fillMaxWidth())
            // The note and date are trimmed but the outcome is sent as chosen; the button is
            // disabled while the caller reports a save in progress.
            Button(onClick = { onSave(outcome.value, note.value.trim(), nextFollowUpDate.value.trim()) }, enabled = !saving) { Text(localized("Save")) }
        }
    }
}

/** A newcomer referred to a cell group (komsel): pick one of [komselGroups] and place them there. */
@Composable
fun ReferralContent(
    row: DepartmentNewcomerRow,
    onRefer: (String) -> Unit,
    pickerOpen: MutableState<Boolean>,
    komselGroups: List<*>,
    selectedGroup: MutableState<String?>,
) {
    // Entries that are not KomselCell are silently left out of the picker.
    val cells = komselGroups.filterIsInstance<KomselCell>()
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(localized("Referred to a cell group") + ": ${row.fullName}", color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
        OutlinedButton(onClick = { pickerOpen.value = !pickerOpen.value }) {
            // Falls back to the prompt when nothing is chosen or the chosen id matches no listed
            // cell.
            Text(cells.firstOrNull { it.id == selectedGroup.value }?.name ?: localized("Choose a cell group"))
        }
        if (pickerOpen.value) {
            cells.forEach { cell ->
                TextButton(onClick = { selectedGroup.value = cell.id; pickerOpen.value = false }) { Text(cell.name) }
            }
        }
        // Enabled only once a group id is set, and let passes onRefer that id alone.
        Button(onClick = { selectedGroup.value?.let(onRefer) }, enabled = selectedGroup.value != null) { Text(localized("Place in cell group")) }
    }
}

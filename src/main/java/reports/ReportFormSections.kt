/*
 * Two composables for report screens. ActivityDetailsSection draws the activity-details part of a
 * report form, and every input reads and writes a MutableState owned by the caller. Choosing a
 * linked proposal goes through applyLinkedProposal, which is handed the title, department, report
 * type and date states together. ModerationSubmitButton connects a Submit button to
 * submitModerationReport and passes it the dialog, list and message states it needs.
 */
package reports

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.ministry.model.ReportMetaResponse
import com.melvaza.churchos.one.model.OneModerationReport
import kotlinx.coroutines.CoroutineScope

import app.ui.localizedString
import app.ui.theme.CardPadding
import app.ui.theme.FieldLabelStyle
import app.ui.theme.SectionTitleStyle
import app.ui.theme.mutedTextColor
import ministry.ui.OptionDropdown
import ministry.ui.SelectableOptionList
import ministry.ui.reportTypeOptions
import app.photos.OneApiClient

/**
 * The caller owns all form state, and each field writes straight back into its MutableState on
 * change, so the caller always sees current values.
 */
@Composable
internal fun ActivityDetailsSection(
    reportMeta: State<ReportMetaResponse?>,
    linkedProposalId: MutableState<String>,
    title: MutableState<String>,
    unitId: String?,
    departmentId: MutableState<String>,
    reportType: MutableState<String>,
    date: MutableState<String>,
    scopeType: MutableState<String>,
    time: MutableState<String>,
    venue: MutableState<String>,
    attendance: MutableState<String>,
) {
    Column(
        modifier = Modifier.padding(CardPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            localizedString("1 \u00b7 ACTIVITY DETAILS"),
            color = mutedTextColor(),
            style = SectionTitleStyle,
        )

        // If the meta is not loaded yet, this gives an empty list and the proposal dropdown is not
        // shown.
        val proposals = reportMeta.value?.proposals ?: emptyList()
        if (proposals.isNotEmpty()) {
            Text(
                localizedString("LINKED PROPOSAL (OPTIONAL)"),
                color = mutedTextColor(),
                style = FieldLabelStyle,
            )
            // A blank linkedProposalId, or one that matches no loaded proposal, leaves this null,
            // so the label falls back to the manual-report placeholder.
            val selectedProposal = proposals.firstOrNull { it.id == linkedProposalId.value }
            // A proposal with no unit name is labelled with "Ministry", so a proposal titled
            // "Youth Camp" with a null unitName shows as "Youth Camp (Ministry)".
            val proposalLabel = selectedProposal?.let { "${it.title} (${it.unitName ?: "Ministry"})" }
                ?: "\u2014 No linked proposal (Manual report) \u2014"
            // The first option has an empty id, so choosing "no linked proposal" sends "" to
            // applyLinkedProposal, and its label matches the placeholder above.
            val proposalOptions = listOf("" to "\u2014 No linked proposal (Manual report) \u2014") +
                proposals.map { it.id to "${it.title} (${it.unitName ?: "Ministry"})" }
            // The callback is rebuilt only when the proposal list or unitId changes, so
            // OptionDropdown gets the same lambda across recompositions.
            val onProposalSelected = remember(proposals, unitId) {
                { id: String ->
                    applyLinkedProposal(id, proposals, unitId, linkedProposalId, title, departmentId, reportType, date)
                }
            }
            OptionDropdown(proposalLabel, proposalOptions, onProposalSelected)
        }

        // A department is only picked for department-scoped reports that are not tied to a unit
        if (unitId == null && scopeType.value == "department") {
            // If no departments are loaded, the dropdown has no options and keeps showing "Select
            // department".
            val departments = reportMeta.value?.departments ?: emptyList()
            Text(
                localizedString("DEPARTMENT"),
                color = mutedTextColor(),
                style = FieldLabelStyle,
            )
            // The label comes from the department whose id matches the current selection, and
            // falls back to the prompt text when nothing matches.
            val selectedDepartment = departments.firstOrNull { it.id == departmentId.value }
            OptionDropdown(
                selectedDepartment?.name ?: "Select department",
                departments.map { it.id to it.name },
                { departmentId.value = it },
            )
        }

        OutlinedTextField(
            value = title.value,
            onValueChange = { title.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Title") },
            singleLine = true,
        )

        Text(
            localizedString("REPORT TYPE"),
            color = mutedTextColor(),
            style = FieldLabelStyle,
        )
        // The chosen option's value is written straight into reportType, and the list highlights
        // the entry equal to the current value.
        SelectableOptionList(reportTypeOptions, reportType.value, { reportType.value = it })

        // Both fields use weight(1f), so each row splits the width equally between its two inputs.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Date and time are kept as free text here, with no parsing or format check in this
            // section.
            OutlinedTextField(
                value = date.value,
                onValueChange = { date.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Date") },
                singleLine = true,
            )
            OutlinedTextField(
                value = time.value,
                onValueChange = { time.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Time") },
                singleLine = true,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = venue.value,
                onValueChange = { venue.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Venue") },
                singleLine = true,
            )
            // Attendance is kept as a String, so this field accepts any text and does not check it
            // is a number.
            OutlinedTextField(
                value = attendance.value,
                onValueChange = { attendance.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Attendance") },
                singleLine = true,
            )
        }
    }
}

@Composable
internal fun ModerationSubmitButton(
    isSubmitting: MutableState<Boolean>,
    selectedAction: MutableState<String>,
    moderatorNote: MutableState<String>,
    coroutineScope: CoroutineScope,
    context: Context,
    api: OneApiClient,
    report: OneModerationReport,
    errorMessage: MutableState<String?>,
    actionDialogOpen: MutableState<Boolean>,
    reportItems: MutableState<List<OneModerationReport>>,
    statusMessage: MutableState<String?>,
) {
    // The state holders are passed as objects, not as their values, and the lambda is rebuilt only
    // when the scope, context, client or report changes.
    val onClick = remember(coroutineScope, context, api, report) {
        {
            submitModerationReport(
                coroutineScope,
                context,
                report,
                api,
                isSubmitting,
                selectedAction,
                moderatorNote,
                errorMessage,
                actionDialogOpen,
                reportItems,
                statusMessage,
            )
        }
    }
    // Each tap runs the remembered onClick, which hands everything to submitModerationReport
    // inside the given coroutine scope.
    Button(onClick = onClick) {
        Text("Submit")
    }
}

/*
 * Renders a proposal form in which every field reads from and writes to a MutableState passed in
 * by the caller, so the caller owns all values and sees each edit at once. Picking a calendar
 * event or an annual budget line fills other fields from the chosen item, such as title, start
 * date, amount, summary, notes and line owner. The scope value decides whether a department is
 * required and whether the funding source picker appears. The event list is narrowed by the
 * current scope, department and selected event.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.formatCurrency
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.ministry.model.ClassifiedBudgetLine
import com.melvaza.churchos.ministry.model.ProposalCalendarEvent

/**
 * Joins the title and the first ten characters of startAt with " · ", and adds the formatted
 * budget only when effectiveBudget is non-null. An event with no budget gets just the first two
 * parts.
 */
private fun calendarEventLabel(event: ProposalCalendarEvent): String =
    "${event.title} · ${event.startAt.take(10)}${event.effectiveBudget?.let { " · ${formatCurrency(it)}" } ?: ""}"

@Composable
fun ProposalFormContent(
    hideCalendar: Boolean,
    eventsState: MutableState<List<ProposalCalendarEvent>>,
    orgUnits: List<OrgUnitItem>,
    showBudgetLines: Boolean,
    budgetLinesState: MutableState<List<ClassifiedBudgetLine>>,
    ownerName: String?,
    titleState: MutableState<String>,
    scopeState: MutableState<String>,
    departmentIdState: MutableState<String>,
    eventIdState: MutableState<String>,
    proposalTypeState: MutableState<String>,
    startDateState: MutableState<String>,
    endDateState: MutableState<String>,
    budgetState: MutableState<String>,
    notesState: MutableState<String>,
    summaryState: MutableState<String>,
    amountState: MutableState<String>,
    totalBudgetState: MutableState<Double?>,
    selectedLineIdState: MutableState<String>,
    lineOwnerState: MutableState<String>,
    fundingSourceState: MutableState<String>,
    justificationState: MutableState<String>,
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Title
        OutlinedTextField(
            value = titleState.value,
            onValueChange = { titleState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(localized("Title")) },
            singleLine = true,
        )

        // Calendar event link, limited to events of the selected department
        if (!hideCalendar) {
            // These strings are read here, during composition, because stringResource is
            // composable and cannot be called inside the onSelected lambda that uses them.
            val eventPrefillTitle = stringResource(R.string.proposal_event_prefill_title)
            val eventPrefillNote = stringResource(R.string.proposal_event_prefill_note)
            val noneFallback = stringResource(R.string.proposal_event_none)

            // Keeps every event unless the scope is department and a department is chosen. In that
            // case an event stays only if it has no unit, belongs to that department, or is the
            // one already selected, so the current choice never drops out of the list when the
            // department changes. Example: with scope department, department "d1" and selected
            // event "e2", an event "e3" of unit "d2" is dropped, while "e2" stays whatever its
            // unit.
            val filteredEvents =
                eventsState.value.filter { event ->
                    scopeState.value != "department" ||
                        departmentIdState.value.isEmpty() ||
                        event.organizationUnitId == null ||
                        event.organizationUnitId == departmentIdState.value ||
                        event.id == eventIdState.value
                }

            Text(
                stringResource(R.string.proposal_event_label),
                style = TextStyles.counterStyle,
                color = ColorTokens.inkSoft,)

            // Looked up in the full list, not the filtered one, so the label shown still matches
            // the stored id even when the filter hides that event.
            val selectedEvent = eventsState.value.firstOrNull { it.id == eventIdState.value }
            val activeEventLabel = selectedEvent?.let { calendarEventLabel(it) } ?: noneFallback

            // The empty id comes first and stands for no event; selecting it stores "" and matches
            // no event, so nothing is prefilled.
            val eventItems =
                listOf("" to noneFallback) +
                    filteredEvents.map { event -> event.id to calendarEventLabel(event) }

            SelectionDropdown(
                selectedLabel = activeEventLabel,
                options = eventItems,
                onSelected = { id ->
                    eventIdState.value = id
                    val event = eventsState.value.firstOrNull { it.id == id }
                    if (event != null) {
                        // Title, summary and notes are filled only when blank, so text the user
                        // typed is kept. Start date is always replaced, and amount is replaced
                        // whenever the event has a budget.
                        if (titleState.value.isBlank()) titleState.value = event.title
                        startDateState.value = event.startAt.take(10)
                        event.effectiveBudget?.let { amountState.value = it.toString() }
                        if (summaryState.value.isBlank()) summaryState.value = eventPrefillTitle
                        if (notesState.value.isBlank()) notesState.value = eventPrefillNote
                    }
                })

            // Checks the unfiltered list, so no message appears when events exist but the
            // department filter hides them all.
            if (eventsState.value.isEmpty()) {
                Text(
                    stringResource(R.string.proposal_event_empty),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.inkSoft,)
            }

            val totalBudget = totalBudgetState.value
            if (totalBudget != null) {
                Text(
                    stringResource(R.string.proposal_event_budget, formatCurrency(totalBudget)),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.inkSoft,)
            }
        }

        // Annual budget line picker
        if (showBudgetLines) {
            Text(
                localized("Annual Budget Line (Optional)"),
                style = TextStyles.counterStyle,
                color = ColorTokens.inkSoft,)

            // An id that matches no line, including the empty default, falls back to the no-code
            // label.
            val selectedLineLabel =
                budgetLinesState.value.firstOrNull { it.id == selectedLineIdState.value }?.displayLabel
                    ?: "No Budget Code (Custom / Direct)"

            val budgetLineItems =
                listOf("" to "No Budget Code (Custom / Direct)") +
                    budgetLinesState.value.map {
                        it.id to "${it.displayLabel} · [${it.ownerBadgeLabel}] (${formatCurrency(it.amount)})"
                    }

            // Picking a line copies its amount into the amount field and its owner badge into
            // lineOwnerState. Picking the empty option only clears the id and leaves amount and
            // owner as they were.
            SelectionDropdown(
                selectedLabel = selectedLineLabel,
                options = budgetLineItems,
                onSelected = { id ->
                    selectedLineIdState.value = id
                    budgetLinesState.value.firstOrNull { it.id == id }?.let { line ->
                        amountState.value = line.amount.toString()
                        lineOwnerState.value = line.ownerBadgeLabel
                    }
                })
        }

        // Department selection
        if (scopeState.value == "department") {
            Text(
                localized("Department *"),
                style = TextStyles.counterStyle,
                color = ColorTokens.inkSoft,)

            // This list has no empty option, so once a department is chosen it can be changed but
            // not cleared; until then the placeholder shows.
            val selectedUnit = orgUnits.firstOrNull { it.id == departmentIdState.value }
            val departmentLabel = selectedUnit?.name ?: "Select department"
            val departmentItems = orgUnits.map { it.id to it.name }

            SelectionDropdown(
                selectedLabel = departmentLabel,
                options = departmentItems,
                onSelected = { departmentIdState.value = it })

            // Funding source, only when budget lines are shown
            if (showBudgetLines) {
                Text(
                    localized("Funding Source *"),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.inkSoft,)

                // Any value other than church or mixed, including an empty one, is shown with the
                // department fund label.
                val fundingLabel =
                    when (fundingSourceState.value) {
                        "church" -> "Request Church Fund"
                        "mixed" -> "Mixed (Dept + Church Fund)"
                        else -> "100% Department Fund"
                    }

                val fundingItems =
                    listOf(
                        "department" to "100% Department Fund",
                        "church" to "Request Church Fund",
                        "mixed" to "Mixed (Dept + Church Fund)",
                    )

                SelectionDropdown(
                    selectedLabel = fundingLabel,
                    options = fundingItems,
                    onSelected = { fundingSourceState.value = it })
            }
        } else {
            // Church-wide scope: department is optional
            Text(
                localized("Assigned Department (Optional)"),
                style = TextStyles.counterStyle,
                color = ColorTokens.inkSoft,)

            // departmentIdState is shared with the department branch, so an id chosen under
            // department scope carries over when the scope changes; the empty entry here lets it
            // be cleared.
            val selectedUnit = orgUnits.firstOrNull { it.id == departmentIdState.value }
            val departmentLabel = selectedUnit?.name ?: "None (Church-wide Proposal)"
            val optionalItems = listOf("" to "None (Church-wide Proposal)") + orgUnits.map { it.id to it.name }

            SelectionDropdown(
                selectedLabel = departmentLabel,
                options = optionalItems,
                onSelected = { departmentIdState.value = it })
        }

        // Proposal type
        Text(
            localized("Proposal Type"),
            style = TextStyles.counterStyle,
            color = ColorTokens.inkSoft,)

        // Each proposalTypes entry pairs a stored value with a label. A value not found there is
        // shown as Event, but the state itself is left unchanged.
        val typeLabel =
            proposalTypes.firstOrNull { it.first == proposalTypeState.value }?.second
                ?: "Event"
        SelectionDropdown(
            selectedLabel = typeLabel,
            options = proposalTypes,
            onSelected = { proposalTypeState.value = it })
        // Summary and Justification textareas
        OutlinedTextField(
            value = summaryState.value,
            onValueChange = { summaryState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(localized("Summary (Optional)")) },
            singleLine = false,
            maxLines = 6,
            minLines = 3,)

        // The justification field is smaller than the summary, with two to four visible lines
        // instead of three to six.
        OutlinedTextField(
            value = justificationState.value,
            onValueChange = { justificationState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(localized("Justification (Optional)")) },
            singleLine = false,
            maxLines = 4,
            minLines = 2,)
    }
}

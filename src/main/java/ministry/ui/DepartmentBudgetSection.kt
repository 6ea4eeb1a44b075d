/*
 * Lets a department work on its annual budget for the planning cycle whose budgets are open, plus
 * its programmes, plan text and the takwim's church events. The section first finds the open
 * cycle, then loads the year's budget data and church events for that cycle; a budget id is only
 * known once the open button's call succeeds, and after that every action goes through run, which
 * marks the section busy, shows a failure and reloads the budget and its ABM. Lines, programmes
 * and plan text can only be changed while the budget's status is editable. The treasurer's review
 * is offered only for a submitted budget. Network reads here go through executeRaw and are decoded
 * with the client's Json.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.SectionCard
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApPlanText
import com.melvaza.churchos.ministry.model.ApProgramAdd
import app.management.ui.AnnualBudgetLoader
import app.management.ui.BudgetLineCodeEditor
import app.management.ui.ReviewBudgetLineRequest
import app.management.ui.loadPlanningDataCoroutine
import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.management.model.BjFinanceCodes
import com.melvaza.churchos.management.model.BjTakwim
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.ministry.model.ApBudgetDetail
import com.melvaza.churchos.ministry.model.ApBudgetParts
import com.melvaza.churchos.ministry.model.ApBudgetTab
import com.melvaza.churchos.ministry.model.ApLinePayload
import com.melvaza.churchos.ministry.model.ApYearBudget
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject

/**
 * A department's annual budget (H20) in the planning cycle whose budgets are open: the budget is
 * started (or opened, once it exists) for the unit, lines are added or removed while its status
 * lets the department edit, or copied from the year before, it is sent for review and submitted, and
 * its ABM (programmes and plan text) is kept and exported as a PDF; the department takes the PIC of
 * the takwim's church events that have none.
 */
@Composable
internal fun DepartmentBudgetSection(client: APIClient, unitId: String, unitName: String) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Resolved during composition because the coroutines and click handlers below cannot call
    // stringResource themselves.
    val fallback = stringResource(R.string.txt_fallback_error_2)
    // Keyed on unitId, so switching department drops the cycle, budget id and loaded detail and
    // starts from a fresh load.
    val cycle = remember(unitId) { mutableStateOf<ApBudgetTab.Cycle?>(null) }
    val budgetId = remember(unitId) { mutableStateOf<String?>(null) }
    val detail = remember(unitId) { mutableStateOf<ApBudgetDetail?>(null) }
    // Busy, error and the form fields are not keyed on unitId, so they carry over when the unit
    // changes.
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val category = remember { mutableStateOf("") }
    val title = remember { mutableStateOf("") }
    val justification = remember { mutableStateOf("") }
    // Quantity is kept as text and starts at 1; it is parsed only when a line is added.
    val quantity = remember { mutableStateOf("1") }
    val cost = remember { mutableStateOf("") }
    // The classification starts at the first allowed one, and the chips below can only choose
    // among the same list.
    val classification = remember { mutableStateOf(AnnualBudgetRules.departmentClassifications.first()) }
    val needItem = localized("Enter a category and an item.")
    val needAmount = localized("Enter a quantity of 1 or more and a cost.")
    val needJustification = localized("A justification is required.")
    val yearBudget = remember(unitId) { mutableStateOf<ApYearBudget?>(null) }
    val parts = remember(unitId) { mutableStateOf<ApBudgetParts?>(null) }
    val abm = remember(unitId) { mutableStateOf<ApAbm?>(null) }
    val notice = remember { mutableStateOf<String?>(null) }
    // Positional placeholders: the copied count goes first and the skipped count second, so counts
    // of 5 and 2 read "Lines copied: 5, skipped: 2.".
    val copiedFormat = localized("Lines copied: %1\$d, skipped: %2\$d.")
    // The treasurer's review of a submitted budget's lines (I24): a finance code, its category and a takwim item each.
    val codes = remember { mutableStateOf<BjFinanceCodes?>(null) }
    val takwim = remember { mutableStateOf<List<BjTakwim.Item>?>(null) }
    val reviewing = remember { mutableStateOf<BjDeptDetail.Line?>(null) }
    // A null result, whether no cycle is open or the request failed, leaves the section showing
    // its no-cycle message.
    LaunchedEffect(unitId) { cycle.value = loadOpenBudgetCycle(client) }
    // The church events of the cycle's takwim: those with no department in charge (PIC) yet, and the unit's own.
    LaunchedEffect(cycle.value) {
        // Runs again whenever the cycle changes and does nothing while it is null.
        cycle.value?.let { AnnualBudgetLoader(client, BjCycle(it.id, it.planningYear, it.status), unitId, yearBudget, parts)() }
    }

    // Reloads the budget and its ABM; a failure shows unless another is shown already.
    suspend fun reload() {
        // With no budget id yet there is nothing to load, so reload returns before any request.
        val id = budgetId.value ?: return
        // The budget and its ABM load one after the other; a failure in the first does not stop
        // the second, and only the first failure message is kept.
        when (val loaded = loadBudgetPart(client, "/api/annual-planning/department-budgets/$id", ApBudgetDetail.serializer())) {
            is APIResult.Success -> detail.value = loaded.data
            else -> if (error.value == null) error.value = errorMessage(loaded, fallback)
        }
        when (val loaded = loadBudgetPart(client, "/api/annual-planning/department-budgets/$id/abm", ApAbm.serializer())) {
            is APIResult.Success -> abm.value = loaded.data
            else -> if (error.value == null) error.value = errorMessage(loaded, fallback)
        }
    }

    // Runs one call with the section busy, shows its failure, and reloads the budget after it.
    fun run(call: suspend () -> APIResult<*>?) {
        // Error and notice are cleared before the call, so what shows afterwards belongs to this
        // action only.
        busy.value = true
        error.value = null
        notice.value = null
        scope.launch {
            // Callers return null for success and the failed result otherwise (the takeIf
            // pattern), so only a failure reaches errorMessage.
            call()?.let { error.value = errorMessage(it, fallback) }
            // The reload follows every call, failed or not, and busy is released only after it, so
            // buttons stay disabled until the budget on screen is current.
            reload()
            busy.value = false
        }
    }

    SectionCard(modifier = Modifier.fillMaxWidth()) {
        val open = cycle.value
        // With no open cycle the card shows only the notice and stops here; the church events
        // below it also need a cycle.
        if (open == null) {
            Text(localized("No budget cycle is open."), color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
            return@SectionCard
        }
        val budget = detail.value?.budget
        // Until the open call returns an id, detail stays null and this button is all the card
        // offers.
        if (budget == null) {
            Button(enabled = !busy.value, onClick = {
                run {
                    val created = DepartmentBudgetsFetcher(client, open, ApBudgetTab.Row(unitId, unitName))
                    // The id is stored before run's reload, so that reload loads the new budget
                    // straight away.
                    if (created is APIResult.Success) budgetId.value = created.data.id
                    created.takeIf { it !is APIResult.Success }
                }
            }) { Text(localized("Open the budget for") + " ${open.planningYear}") }
            error.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.counterStyle) }
            return@SectionCard
        }
        // The status decides both the remove buttons and the add form below, and also lets the
        // submit button appear.
        val editable = AnnualBudgetRules.editableStatus(budget.status)
        Text("${open.planningYear} · ${budget.status}", color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
        budget.returnReason?.let { Text(it, color = ColorTokens.warning, style = TextStyles.counterStyle) }
        detail.value?.lines.orEmpty().forEach { line ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Amounts are held in cents, so quantity 3 with unitCostCents 2500 reads "title ·
                // 3 × " followed by the formatted 2500 and 7500 cents, then " · code" only when a
                // budget code is set.
                Text("${line.title} · ${line.quantity} × ${formatCents(line.unitCostCents.toInt())} = ${formatCents(line.amountCents.toInt())}" + (line.budgetCode?.let { " · $it" } ?: ""),
                    color = ColorTokens.ink, style = TextStyles.counterStyle, modifier = Modifier.weight(1f))
                // Removing is only offered while the status is editable; success maps to null so
                // run reports nothing.
                if (editable) TextButton(enabled = !busy.value, onClick = { run { deleteBudgetLineCall(client, line).takeIf { it !is APIResult.Success } } }) {
                    Text(localized("Remove"))
                }
                // The review rebuilds the line in the management model with just the fields the
                // editor needs, and loadPlanningDataCoroutine is given codes, takwim and reviewing
                // to fill; the editor below shows once reviewing holds a line.
                if (budget.status == "SUBMITTED") TextButton(enabled = !busy.value, onClick = {
                    val reviewed = BjDeptDetail.Line(line.id, line.category, line.title, budgetCode = line.budgetCode, takwimItemId = line.takwimItemId)
                    scope.launch { loadPlanningDataCoroutine(client, BjCycle(open.id, open.planningYear, open.status), reviewed, codes, takwim, reviewing) }
                }) { Text(localized("Review")) }
            }
        }
        // Saving or dismissing both clear reviewing first, which closes the editor before any
        // request runs.
        reviewing.value?.let { line ->
            BudgetLineCodeEditor(codes.value ?: BjFinanceCodes(), takwim.value.orEmpty(), line.title, line.budgetCode, line.takwimItemId, busy.value, { code, item ->
                reviewing.value = null
                // The category sent is the chosen finance code's own category, or the line's
                // category when the code is not in the list; a blank result leaves the key out of
                // the body.
                val body = buildJsonObject {
                    put("budgetCode", code)
                    (codes.value?.codes?.firstOrNull { it.code == code }?.category ?: line.category).takeIf { it.isNotBlank() }?.let { put("category", it) }
                    put("takwimItemId", item)
                }
                run { ReviewBudgetLineRequest(client, line, body.toString()).takeIf { it !is APIResult.Success } }
            }) { reviewing.value = null }
        }
        // A missing totals object shows a total of zero.
        Text(localized("Total") + ": " + formatCents((detail.value?.totals?.totalAmountCents ?: 0L).toInt()), color = ColorTokens.accent, style = TextStyles.labelStyle)
        if (editable) {
            BudgetField("Category", category)
            BudgetField("Item", title)
            BudgetField("Justification", justification)
            BudgetField("Quantity", quantity)
            BudgetField("Unit cost (RM)", cost)
            // Chip labels: ONE_OFF gets the one-off text and every other classification the new
            // one.
            Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                AnnualBudgetRules.departmentClassifications.forEach { kind ->
                    FilterChip(selected = classification.value == kind, onClick = { classification.value = kind }, label = { Text(stringResource(if (kind == "ONE_OFF") R.string.bj_cls_oneoff else R.string.bj_cls_new)) })
                }
            }
            // Checks run in order and the first failure sets the error and sends nothing: item and
            // category, then a parsable quantity and cost, then a justification when the
            // classification needs one.
            Button(enabled = !busy.value, onClick = {
                val unitCost = AnnualBudgetRules.cents(cost.value)
                val count = quantity.value.trim().toIntOrNull()
                when {
                    title.value.isBlank() || category.value.isBlank() -> error.value = needItem
                    AnnualBudgetRules.amendTotal(quantity.value, cost.value) == null || unitCost == null || count == null ->
                        error.value = needAmount
                    AnnualBudgetRules.needsJustification(classification.value) && justification.value.isBlank() ->
                        error.value = needJustification
                    else -> {
                        // Text fields are trimmed and the unit cost goes in cents; expense type
                        // and sub-unit are sent as null.
                        val payload = ApLinePayload(category.value.trim(), title.value.trim(), justification.value.trim(), count, unitCost,
                            classification.value, expenseType = null, subUnitId = null)
                        run {
                            // On success the item, justification and cost are cleared and quantity
                            // returns to 1, while category and classification stay for the next
                            // line.
                            saveBudgetLine(null, client, budget.id, client.json.encodeToString(ApLinePayload.serializer(), payload))
                                .also { if (it is APIResult.Success) { title.value = ""; justification.value = ""; cost.value = ""; quantity.value = "1" } }
                                .takeIf { it !is APIResult.Success }
                        }
                    }
                }
            }) { Text(localized("Add line")) }
            // The copy does not go through run; busy, error, the format and the notice are handed
            // to copyPreviousBudget, with reload passed as the step to run after it.
            OutlinedButton(enabled = !busy.value, onClick = {
                notice.value = null
                scope.launch { copyPreviousBudget(client, budget.id, busy, error, fallback, copiedFormat, notice) { reload() } }
            }) { Text(localized("Copy previous year")) }
            notice.value?.let { Text(it, color = ColorTokens.inkSoft, style = TextStyles.counterStyle) }
            // Submission goes through run like other actions, so the reload shows the new status
            // and the form disappears once the status no longer allows edits.
            Button(enabled = !busy.value, onClick = { run { startReviewAndSubmit(budget, client).takeIf { it !is APIResult.Success } } }) {
                Text(localized("Submit budget"))
            }
        }
        // run is passed on, so ABM actions share this section's busy flag, error text and reload.
        abm.value?.let { AbmSection(client, budget.id, it, busy.value, ::run) }
        // The exporter gets a fresh tab state holding only the open cycle, and this section's busy
        // and error states.
        OutlinedButton(enabled = !busy.value, onClick = {
            scope.launch { BudgetExporter(client, budget.id, "pdf", fallback, busy, error, context, mutableStateOf(ApBudgetTab(cycle = open))).export(this) }
        }) { Text(localized("Export PDF")) }
        error.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.counterStyle) }
    }
    // The church events sit outside the card and show whenever a cycle is open, even before a
    // budget exists.
    cycle.value?.let { TakwimEvents(client, unitId, it, yearBudget, parts, busy, error, fallback) }
}

/** The takwim's church events: a leader takes the PIC of one that has none for the department. */
@Composable
private fun TakwimEvents(client: APIClient, unitId: String, cycle: ApBudgetTab.Cycle, yearBudget: MutableState<ApYearBudget?>,
    parts: MutableState<ApBudgetParts?>, busy: MutableState<Boolean>, error: MutableState<String?>, fallback: String) {
    // Nothing shows until the budget parts have loaded, or when both event lists are empty.
    val events = parts.value?.churchEvents ?: return
    if (events.withoutPic.isEmpty() && events.mine.isEmpty()) return
    val scope = rememberCoroutineScope()
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Text(localized("Church events"), color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
        // take(10) keeps the first ten characters of the proposed start, the date part of a
        // yyyy-mm-ddThh:mm style timestamp.
        events.mine.forEach { Text("${it.title} · ${it.proposedStartAt.take(10)} · PIC", color = ColorTokens.ink, style = TextStyles.counterStyle) }
        events.withoutPic.forEach { event ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("${event.title} · ${event.proposedStartAt.take(10)}", color = ColorTokens.ink, style = TextStyles.counterStyle, modifier = Modifier.weight(1f))
                // The button shows only when the loaded events allow taking PIC. It manages busy
                // and error itself instead of using run, since the budget does not need reloading.
                if (events.canTakePic) TextButton(enabled = !busy.value, onClick = {
                    busy.value = true
                    error.value = null
                    scope.launch {
                        error.value = errorMessage(client.takwimPicRequest(event.id, unitId), fallback)
                        // The events are loaded again whatever the result, so a taken event moves
                        // from the unassigned list to the department's own.
                        AnnualBudgetLoader(client, BjCycle(cycle.id, cycle.planningYear, cycle.status), unitId, yearBudget, parts)()
                        busy.value = false
                    }
                }) { Text(localized("Take PIC")) }
            }
        }
    }
}

/** The budget's ABM: the programmes of its year, added or removed while it is editable, and the plan's text. */
@Composable
private fun AbmSection(client: APIClient, budgetId: String, abm: ApAbm, busy: Boolean, run: (suspend () -> APIResult<*>?) -> Unit) {
    // Keyed on budgetId, so another budget starts with an empty programme form.
    val title = remember(budgetId) { mutableStateOf("") }
    val date = remember(budgetId) { mutableStateOf("") }
    val plan = abm.plan
    // Keyed on the plan too, so each reload that brings a new plan replaces unsaved edits. The
    // eight entries must stay in the same order as the labels and the ApPlanText arguments below.
    val texts = remember(budgetId, plan) {
        listOf(plan?.objective, plan?.strategyPrevious, plan?.strategyCurrent, plan?.strategyBudget, plan?.problems,
            plan?.solutions, plan?.objectiveChanges, plan?.financialImplication).map { mutableStateOf(it.orEmpty()) }
    }
    Text(localized("Programmes") + " ${abm.years.n}", color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
    abm.programs.forEach { program ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // listOfNotNull drops a missing title or planned date, while the programme year always
            // shows.
            Text(listOfNotNull(program.title, program.programYear.toString(), program.plannedDate).joinToString(" · "),
                color = ColorTokens.ink, style = TextStyles.counterStyle, modifier = Modifier.weight(1f))
            // deleteProgramRequest returns a call that is invoked at once inside run.
            if (abm.editable) TextButton(enabled = !busy, onClick = { run { deleteProgramRequest(client, budgetId, program)().takeIf { it !is APIResult.Success } } }) {
                Text(localized("Remove"))
            }
        }
    }
    // A read-only ABM shows its programmes and nothing else.
    if (!abm.editable) return
    BudgetField("Programme", title)
    BudgetField("Planned date (yyyy-mm-dd)", date)
    Button(enabled = !busy, onClick = {
        run {
            // A blank planned date is sent as null; both fields clear only on success.
            client.addProgramToBudget(budgetId, ApProgramAdd(abm.years.n, title = title.value.trim(), plannedDate = date.value.trim().ifBlank { null }))
                .also { if (it is APIResult.Success) { title.value = ""; date.value = "" } }
                .takeIf { it !is APIResult.Success }
        }
    }) { Text(localized("Add programme")) }
    // Labels are matched to the plan texts by index, so this list must keep the order the texts
    // were built in.
    listOf("Objective", "Previous strategy", "Current strategy", "Budget strategy", "Problems", "Solutions", "Changes to the objective",
        "Financial implication").forEachIndexed { i, label -> BudgetField(label, texts[i]) }
    // Every text is trimmed and sent in the same positional order it was loaded in.
    Button(enabled = !busy, onClick = {
        val t = texts.map { it.value.trim() }
        run { updateDepartmentAbm(client, budgetId, ApPlanText(t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7])).takeIf { it !is APIResult.Success } }
    }) { Text(localized("Save plan")) }
}

@Composable
private fun BudgetField(label: String, state: MutableState<String>) {
    // Single-line, full width; the label goes through localized, so callers pass the English text.
    OutlinedTextField(value = state.value, onValueChange = { state.value = it }, label = { Text(localized(label)) },
        singleLine = true, modifier = Modifier.fillMaxWidth())
}

/** The planning cycle whose department budgets are open, or null when none is (or the list fails). */
private suspend fun loadOpenBudgetCycle(client: APIClient): ApBudgetTab.Cycle? {
    // Any failed request, a missing cycles key or a parse error gives null, read by the section as
    // no open cycle.
    val result = client.executeRaw("/api/annual-planning/cycles", "GET", null, true)
    if (result !is APIResult.Success) return null
    return try {
        val cycles = client.json.decodeFromString(JsonObject.serializer(), result.data)["cycles"] ?: return null
        // lastOrNull takes the last open cycle in the list's order: for cycles A draft, B
        // BUDGET_OPEN and C BUDGET_OPEN, C is chosen.
        client.json.decodeFromJsonElement(ListSerializer(ApBudgetTab.Cycle.serializer()), cycles).lastOrNull { it.status == "BUDGET_OPEN" }
    } catch (_: Exception) {
        null
    }
}

/**
 * One department budget with its lines and totals, or its ABM. The code names no path for either:
 * GET department-budgets/{id} and department-budgets/{id}/abm.
 */
private suspend fun <T> loadBudgetPart(client: APIClient, path: String, serializer: KSerializer<T>): APIResult<T> =
    when (val raw = client.executeRaw(path, "GET", null, true)) {
        is APIResult.Success -> try {
            // A body that does not decode becomes an Error with the client's generic message;
            // every other result passes through unchanged. The when has no else branch, so it
            // compiles only while these four cases cover APIResult.
            APIResult.Success(client.json.decodeFromString(serializer, raw.data))
        } catch (_: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }

/*
 * Shows church opening balances for a year and lets units propose their own opening amount.
 * OpeningBalanceContent is the treasurer's view: a year picker, department and fund balances,
 * units' pending proposals with a review dialog, an edit dialog and a change history.
 * UnitProposalContent is a single unit's card for sending or withdrawing a proposal. Each screen
 * keeps its state in remembered MutableState holders. It passes them to child composables and
 * suspend loaders, which write results back and so trigger recomposition. After a save or
 * decision, loadOpeningBalance runs again to refresh both lists. Proposal amounts travel in cents;
 * balances are shown as "RM" with two decimals.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.dp
import app.ui.SectionCard
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.ColorTokens.primaryTextColor
import app.ui.theme.ColorTokens.secondaryTextColor
import app.ui.theme.TextStyles.captionStyle as CaptionTextStyle
import app.ui.theme.TextStyles.footnoteStyle as StatusTextStyle

/**
 * Holds all of the treasurer screen's state and passes it down. The edit dialog shows while
 * editing is non-null and the review dialog shows while reviewing is non-null. Dismissing or
 * cancelling either one sets it back to null.
 */
@Composable
fun OpeningBalanceContent(api: APIClient) {
    // Not a progress flag: Refresh flips it only to change the LaunchedEffect key below, so both
    // true and false start a fresh load.
    val loading = remember { mutableStateOf(false) }
    // The year the server first reported. It is set once and used when no year has been picked.
    val currentYear = remember { mutableStateOf<Int?>(null) }
    // The year being viewed. While it is null the request carries no year parameter and the
    // server's answer decides it.
    val year = remember { mutableStateOf<Int?>(null) }
    val data = remember { mutableStateOf<OpeningBalancesState?>(null) }
    val proposals = remember { mutableStateOf<ProposalsState?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val notice = remember { mutableStateOf<String?>(null) }
    val editing = remember { mutableStateOf<OpeningBalanceEdit?>(null) }
    val reviewing = remember { mutableStateOf<ProposalDecisionTarget?>(null) }
    val scope = rememberCoroutineScope()
    // Also serves as the fallback error text given to the loaders.
    val defaultTitle = stringResource(R.string.finance_ui_open_bal_title)
    // Reloads when the selected year changes or a reload is requested
    LaunchedEffect(loading.value, year.value) {
        // On the first load the loader writes the server's year into year, which changes this key.
        // The effect then restarts and loads again with an explicit ?year= parameter.
        loadOpeningBalance(api, defaultTitle, error, year, currentYear, data, proposals)
    }

    SectionCard(
        modifier = Modifier.fillMaxWidth(1.0f),
        content = {
            OpeningBalanceBody(
                loading, currentYear, year, notice, error, proposals, data,
                reviewing, editing, scope, api, defaultTitle
            )
        }
    )

    val edit = editing.value
    if (edit != null) {
        // A picked year wins, otherwise the first-loaded year; with neither known the edit dialog
        // is not shown.
        val editYear = year.value ?: currentYear.value
        if (editYear != null) {
            // Keyed on edit so opening a different row resets the field. Locale.US keeps a dot as
            // decimal separator: a balance of 1500 becomes "1500.00", and a missing balance gives
            // an empty field.
            val amount = remember(edit) {
                val balance: Number? = when (edit) {
                    is DepartmentBalanceEdit -> edit.department.amount
                    is UnitBalanceEdit -> edit.unit.amount
                }
                mutableStateOf(if (balance != null) String.format(Locale.US, "%.2f", balance.toDouble()) else "")
            }
            // Note and form error are also keyed on edit, so they start empty for each row opened.
            val note = remember(edit) { mutableStateOf("") }
            val formError = remember(edit) { mutableStateOf<String?>(null) }
            // Resolved here during composition because stringResource cannot be called inside the
            // click handler that needs it.
            val saveFailed = stringResource(R.string.finance_ui_open_save_failed)
            AlertDialog(
                onDismissRequest = { editing.value = null },
                confirmButton = {
                    SaveOpeningBalanceButton(
                        editYear, edit, scope, api, saveFailed, defaultTitle, amount, note, formError,
                        editing, notice, error, year, currentYear, data, proposals
                    )
                },
                dismissButton = {
                    TextButton(onClick = { editing.value = null }) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(stringResource(R.string.finance_ui_open_edit_title)) },
                text = { OpeningBalanceEditForm(edit, editYear, amount, note, formError) }
            )
        }
    }

    val decision = reviewing.value
    if (decision != null) {
        val proposalList = proposals.value
        // The review dialog waits for the proposals list, because its hint needs the list's year
        // and lock flag.
        if (proposalList != null) {
            val amount = remember(decision) {
                // Prefills the proposed amount converted from cents, e.g. 150000 becomes
                // "1500.00".
                mutableStateOf(String.format(Locale.US, "%.2f", decision.proposal.amountCents / 100.0))
            }
            val note = remember(decision) { mutableStateOf("") }
            val formError = remember(decision) { mutableStateOf<String?>(null) }
            val confirmLabel = stringResource(R.string.finance_ui_open_review_confirm)
            val returnLabel = stringResource(R.string.finance_ui_open_review_return)
            val decideFailed = stringResource(R.string.finance_ui_open_review_failed)
            val proposalYear = proposalList.year
            // Picks one of three hints: a unit with no system figure gets the "new" text;
            // otherwise a locked list and an open list get different texts. Each receives the
            // previous year and the proposal year, so year Y gives Y−1 and Y.
            val hint = if (decision.unit.systemFigureCents == null) {
                stringResource(R.string.finance_ui_open_review_hint_new, proposalYear - 1, proposalYear)
            } else if (proposalList.locked) {
                stringResource(R.string.finance_ui_open_review_hint_locked, proposalYear - 1, proposalYear)
            } else {
                stringResource(R.string.finance_ui_open_review_hint_open, proposalYear - 1, proposalYear)
            }
            AlertDialog(
                onDismissRequest = { reviewing.value = null },
                confirmButton = {
                    ProposalDecisionButtons(
                        decision, scope, api, decideFailed, confirmLabel, returnLabel, defaultTitle,
                        amount, note, formError, reviewing, notice, error, year, currentYear, data, proposals
                    )
                },
                dismissButton = {
                    TextButton(onClick = { reviewing.value = null }) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { ProposalDecisionTitle(decision) },
                text = { ProposalDecisionForm(decision, amount, note, hint, proposalList, formError) }
            )
        }
    }
}

/**
 * A unit's own opening-balance card. It loads the unit's state for unitId and prefills the form,
 * then shows the card and, on request, a withdraw confirmation.
 */
@Composable
fun UnitProposalContent(client: APIClient, unitId: String) {
    // Keyed on unitId so switching to another unit starts from an empty form and no loaded state.
    val department = remember(unitId) { mutableStateOf<DanaCardState?>(null) }
    val amount = remember(unitId) { mutableStateOf("") }
    val note = remember(unitId) { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val notice = remember { mutableStateOf<String?>(null) }
    val confirmWithdraw = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val title = stringResource(R.string.finance_ui_open_prop_action)
    val des = stringResource(R.string.finance_ui_open_bal_title)

    // loadProposal fills department and also prefills amount and note from the loaded proposal.
    LaunchedEffect(unitId) { loadProposal(client, unitId, department, amount, note) }
    // Renders nothing while loading or after a failed load, since loadProposal stores null on
    // failure.
    val current = department.value ?: return
    // The card needs a unit in the loaded state; without one nothing is drawn.
    if (current.unit == null) return
    val latest = current.proposal
    // With no opening balance, no proposal and no window to propose in there is nothing to show.
    if (current.opening == null && latest == null && current.window == null) return

    // A pending proposal can only be changed while it is open for resubmission (the unit's own)
    val editable = current.canPropose && (current.mine || latest?.status != "PENDING")
    SectionCard(
        modifier = Modifier.fillMaxWidth(1.0f),
        content = {
            ProposalCard(
                current, editable, amount, note, notice, error, scope, client, unitId, title,
                department, des, submitting, confirmWithdraw
            )
        }
    )
    // Confirmation asked before withdrawing. WithdrawProposalButton clears the flag itself.
    if (confirmWithdraw.value) {
        AlertDialog(
            onDismissRequest = { confirmWithdraw.value = false },
            confirmButton = {
                WithdrawProposalButton(
                    current, scope, client, unitId, des, department, amount, note,
                    confirmWithdraw, submitting, error
                )
            },
            dismissButton = {
                TextButton(onClick = { confirmWithdraw.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            text = { Text(stringResource(R.string.finance_ui_open_withdraw_confirm)) }
        )
    }
}

/**
 * Status and detail lines for one proposal, used on both screens. A status not in the list is
 * shown as its raw text.
 */
@Composable
fun ProposalStatusSection(p: DanaProposal) {
    val statusLabel = when (p.status) {
        "SUPERSEDED" -> stringResource(R.string.finance_ui_open_status_superseded)
        "WITHDRAWN" -> stringResource(R.string.finance_ui_open_status_withdrawn)
        "PENDING" -> stringResource(R.string.finance_ui_open_status_pending)
        "RETURNED" -> stringResource(R.string.finance_ui_open_status_returned)
        "CONFIRMED" -> stringResource(R.string.finance_ui_open_status_confirmed)
        else -> p.status
    }
    Text(
        text = statusLabel + " \u00b7 " + formatCents(p.confirmedAmountCents ?: p.amountCents),
        style = StatusTextStyle.copy(fontWeight = FontWeight.SemiBold),
        color = primaryTextColor()
    )
    p.proposedBy?.let {
        // Shows the proposer with the first ten characters of proposedAt.
        Text(
            text = stringResource(R.string.finance_ui_open_prop_note_label, it, p.proposedAt.take(10)),
            style = CaptionTextStyle,
            color = secondaryTextColor()
        )
    }
    p.note?.let {
        if (!it.isBlank()) {
            Text(text = it, style = CaptionTextStyle, color = secondaryTextColor())
        }
    }
    // The decision note is shown only for a returned proposal, in the critical color, so the unit
    // sees why.
    if (p.status == "RETURNED") {
        p.decisionNote?.let {
            Text(
                text = stringResource(R.string.finance_ui_open_prop_decision_note, it),
                style = CaptionTextStyle,
                color = ColorTokens.critical
            )
        }
    }
}

/**
 * Loads the year's balances, then that year's proposals, writing each into its state holder. If
 * the balances call fails it sets error and stops, leaving the earlier balances and proposals on
 * screen. A failed proposals call only sets proposals to null, with no message.
 */
internal suspend fun loadOpeningBalance(
    client: APIClient,
    fallback: String,
    error: MutableState<String?>,
    selectedYear: MutableState<Int?>,
    currentYear: MutableState<Int?>,
    balances: MutableState<OpeningBalancesState?>,
    proposals: MutableState<ProposalsState?>
) {
    // Cleared first so a stale message disappears as soon as a reload starts.
    error.value = null
    // An empty suffix when no year is picked lets the server choose the year.
    val targetYear = selectedYear.value?.let { "?year=$it" } ?: ""
    val balancesResult: APIResult<*> = when (
        val raw = client.executeRaw(
            "/api/finance/department-opening-balances" + targetYear, "GET", null, true,
            false, null, null, emptyMap()
        )
    ) {
        is APIResult.Success -> try {
            // The raw body is decoded here; any exception from the cast or the decoder becomes an
            // Error carrying the client's generic message.
            APIResult.Success(client.json.decodeFromString(OpeningBalancesState.serializer(), raw.data as String))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> raw
    }
    if (balancesResult !is APIResult.Success) {
        error.value = errorMessage(balancesResult, fallback)
        return
    }
    val loaded = balancesResult.data as OpeningBalancesState
    // Both years are seeded only while still null, so later loads of other years never move the
    // current year or override a pick.
    if (currentYear.value == null) currentYear.value = loaded.year
    if (selectedYear.value == null) selectedYear.value = loaded.year
    // Balances are stored before the proposals call, so they show even if that call fails.
    balances.value = loaded
    val proposalsResult: APIResult<*> = when (
        val raw = client.executeRaw(
            "/api/finance/department-opening-proposals?year=" + loaded.year, "GET", null, true,
            false, null, null, emptyMap()
        )
    ) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(ProposalsState.serializer(), raw.data as String))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> raw
    }
    // Any non-success leaves proposals null; the body then falls back to an empty list for the
    // balances' year.
    proposals.value = (proposalsResult as? APIResult.Success)?.data as ProposalsState?
}

/**
 * Loads one unit's card state, then prefills the proposal form from it.
 */
internal suspend fun loadProposal(
    client: APIClient,
    unitId: String,
    department: MutableState<DanaCardState?>,
    amount: MutableState<String>,
    note: MutableState<String>
) {
    val loaded: APIResult<*> = when (
        val raw = client.executeRaw(
            "/api/finance/department-opening-proposals?unitId=" + unitId, "GET", null, true,
            false, null, null, emptyMap()
        )
    ) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(DanaCardState.serializer(), raw.data as String))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> raw
    }

    // A failed or undecodable response stores null, which hides the whole card.
    department.value = (loaded as? APIResult.Success)?.data as DanaCardState?

    val proposal = department.value ?: return
    val latest = proposal.proposal
    // A pending proposal's amount takes precedence over the recorded opening amount
    val baseAmount: Int? = if (latest?.status == "PENDING") latest.amountCents else proposal.opening?.amountCents
    amount.value = if (baseAmount != null) String.format(Locale.US, "%.2f", baseAmount / 100.0) else ""
    // The earlier reason is prefilled only for the unit's own proposal, otherwise the note starts
    // empty.
    note.value = if (proposal.mine) latest?.note ?: "" else ""
}

private fun localizedOrDefault(default: String, value: String?): String {
    if (Locale.getDefault().language == "ms" && value != null && !value.isBlank()) return value
    return default
}

/**
 * Cents to ringgit text, e.g. -2550 gives -25.5 and then "-RM 25.50".
 */
private fun formatCents(cents: Int): String = formatRinggit(cents / 100.0)

/**
 * Maps a failed result to display text. Network and authorization failures get fixed English
 * strings, and Success or any other case gets the caller's fallback.
 */
internal fun errorMessage(result: APIResult<*>, fallback: String): String =
    when (result) {
        is APIResult.Error -> result.message
        is APIResult.NetworkError -> "Network unavailable"
        is APIResult.Unauthorized -> "Unauthorized"
        else -> fallback
    }

private fun formatRinggit(value: Double): String {
    // The absolute value is formatted with grouping, so the sign can be placed before "RM":
    // -1234.5 becomes "-RM 1,234.50".
    val formatted = String.format(Locale.US, "%,.2f", abs(value))
    return (if (value < 0.0) "-" else "") + "RM " + formatted
}

/**
 * The church's opening balances of a year: the year picked, each department's balance (edited, and
 * allowed below zero, by those who may) and other funds, the units' proposals awaiting a decision,
 * and the history of changes.
 */
@Composable
private fun OpeningBalanceBody(
    loading: MutableState<Boolean>, currentYear: MutableState<Int?>, year: MutableState<Int?>, notice: MutableState<String?>,
    error: MutableState<String?>, proposals: MutableState<ProposalsState?>, data: MutableState<OpeningBalancesState?>,
    reviewing: MutableState<ProposalDecisionTarget?>, editing: MutableState<OpeningBalanceEdit?>, scope: CoroutineScope,
    api: APIClient, defaultTitle: String,
) {
    Text(defaultTitle, style = StatusTextStyle.copy(fontWeight = FontWeight.SemiBold), color = primaryTextColor())
    // The picked year if any, otherwise the server's year; the year controls stay hidden until one
    // is known.
    val shown = year.value ?: currentYear.value
    if (shown != null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Changing year re-keys the LaunchedEffect in OpeningBalanceContent, which reloads. No
            // bound is applied to the year.
            TextButton(onClick = { year.value = shown - 1 }) { Text("\u2039") }
            Text(shown.toString(), style = StatusTextStyle, color = primaryTextColor())
            TextButton(onClick = { year.value = shown + 1 }) { Text("\u203a") }
            // Flips the flag only to re-key the loading effect.
            TextButton(onClick = { loading.value = !loading.value }) { Text(localized("Refresh")) }
        }
    }
    notice.value?.let { Text(it, style = StatusTextStyle, color = secondaryTextColor()) }
    error.value?.let { Text(it, style = StatusTextStyle, color = ColorTokens.critical) }
    // Only the title, year controls, notice and error show until balances have loaded.
    val balances = data.value ?: return
    balances.units.forEach { unit ->
        BalanceRow(unit.name, unit.amount, if (balances.canChange) ({ editing.value = DepartmentBalanceEdit(unit) }) else null) {
            if (balances.canChangeNegative) {
                Text(localized("Below zero"), style = StatusTextStyle, color = secondaryTextColor())
                Switch(checked = unit.allowNegative, onCheckedChange = { allow ->
                    scope.launch { SaveOpeningBalancesCoroutine(api, balances, unit, allow, defaultTitle, error, year, currentYear, data, proposals)(this) }
                })
            }
        }
    }
    balances.otherFunds.forEach { fund ->
        BalanceRow(fund.name, fund.amount, if (balances.canChange) ({ editing.value = UnitBalanceEdit(fund) }) else null) {}
    }
    // An empty list for the balances' year stands in when proposals failed or have not loaded.
    val list = proposals.value ?: ProposalsState(balances.year)
    list.units.forEach { row ->
        val proposal = row.proposal ?: return@forEach
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(row.name, style = StatusTextStyle, color = primaryTextColor())
                ProposalStatusSection(proposal)
            }
            // Review is offered only when the list allows deciding and the proposal is still
            // PENDING.
            if (list.canDecide && proposal.status == "PENDING") {
                TextButton(onClick = { SetProposalDecisionTargetAction(row, proposal, reviewing, 0).invoke() }) { Text(localized("Review")) }
            }
        }
    }
    balances.history.forEach { h ->
        Text("${h.at.take(10)} \u00b7 ${h.name.orEmpty()} \u00b7 ${h.oldAmount?.let(::formatRinggit) ?: "\u2014"} \u2192 " +
            "${h.newAmount?.let(::formatRinggit) ?: "\u2014"} \u00b7 ${h.by}", style = StatusTextStyle, color = secondaryTextColor())
    }
}

@Composable
private fun BalanceRow(name: String, amount: Double?, onEdit: (() -> Unit)?, extra: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A missing amount shows a dash. The extra slot sits between the weighted name and the
        // Edit button.
        Text("$name \u00b7 ${amount?.let(::formatRinggit) ?: "\u2014"}", modifier = Modifier.weight(1f), style = StatusTextStyle, color = primaryTextColor())
        extra()
        if (onEdit != null) TextButton(onClick = onEdit) { Text(localized("Edit")) }
    }
}

@Composable
private fun OpeningBalanceEditForm(edit: OpeningBalanceEdit, editYear: Int, amount: MutableState<String>, note: MutableState<String>, formError: MutableState<String?>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val name = when (edit) {
            is DepartmentBalanceEdit -> edit.department.name
            is UnitBalanceEdit -> edit.unit.name
        }
        Text("$name \u00b7 $editYear", style = StatusTextStyle, color = primaryTextColor())
        // The field takes any text; the amount is checked only when Save is pressed.
        OutlinedTextField(amount.value, { amount.value = it }, label = { Text(localized("Amount (RM)")) }, singleLine = true)
        OutlinedTextField(note.value, { note.value = it }, label = { Text(localized("Note")) })
        formError.value?.let { Text(it, style = StatusTextStyle, color = ColorTokens.critical) }
    }
}

/** Saves the balance being edited (SaveOpeningBalances), closing the dialog once it is saved. */
@Composable
private fun SaveOpeningBalanceButton(
    editYear: Int, edit: OpeningBalanceEdit, scope: CoroutineScope, api: APIClient, saveFailed: String, defaultTitle: String,
    amount: MutableState<String>, note: MutableState<String>, formError: MutableState<String?>, editing: MutableState<OpeningBalanceEdit?>,
    notice: MutableState<String?>, error: MutableState<String?>, year: MutableState<Int?>, currentYear: MutableState<Int?>,
    data: MutableState<OpeningBalancesState?>, proposals: MutableState<ProposalsState?>,
) {
    // Messages are resolved during composition because the click handler cannot call localized.
    val saved = localized("Opening balance saved.")
    val invalid = localized("Enter an amount, e.g. 1500.00.")
    TextButton(onClick = {
        if (amount.value.trim().toDoubleOrNull() == null) {
            formError.value = invalid
            return@TextButton
        }
        formError.value = null
        scope.launch {
            SaveOpeningBalances(edit, editYear, api, saved, saveFailed, amount, note, error, notice, error, year, currentYear, data, proposals, formError)(this)
            // The dialog closes only if formError is still null once the save call returns; that
            // call is given formError and the messages.
            if (formError.value == null) editing.value = null
        }
    }) { Text(localized("Save")) }
}

@Composable
private fun ProposalDecisionTitle(decision: ProposalDecisionTarget) {
    Text(decision.unit.name)
}

@Composable
private fun ProposalDecisionForm(decision: ProposalDecisionTarget, amount: MutableState<String>, note: MutableState<String>, hint: String,
    proposalList: ProposalsState, formError: MutableState<String?>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(hint, style = StatusTextStyle, color = secondaryTextColor())
        ProposalStatusSection(decision.proposal)
        decision.unit.systemFigureCents?.let { Text(localized("System figure") + ": " + formatCents(it), style = StatusTextStyle, color = secondaryTextColor()) }
        OutlinedTextField(amount.value, { amount.value = it }, label = { Text(localized("Amount (RM)")) }, singleLine = true)
        // The label shows the minimum reason length, e.g. noteMin 10 gives "Note (10+)".
        OutlinedTextField(note.value, { note.value = it }, label = { Text(localized("Note") + " (${proposalList.noteMin}+)") })
        formError.value?.let { Text(it, style = StatusTextStyle, color = ColorTokens.critical) }
    }
}

/** Confirms the proposal (at the amount in the form) or returns it (with a note of at least noteMin characters). */
@Composable
private fun ProposalDecisionButtons(
    decision: ProposalDecisionTarget, scope: CoroutineScope, api: APIClient, decideFailed: String, confirmLabel: String, returnLabel: String,
    defaultTitle: String, amount: MutableState<String>, note: MutableState<String>, formError: MutableState<String?>,
    reviewing: MutableState<ProposalDecisionTarget?>, notice: MutableState<String?>, error: MutableState<String?>, year: MutableState<Int?>,
    currentYear: MutableState<Int?>, data: MutableState<OpeningBalancesState?>, proposals: MutableState<ProposalsState?>,
) {
    // With proposals not loaded the minimum is 0, so any reason passes the return check.
    val noteMin = proposals.value?.noteMin ?: 0
    val needNote = localized("Give a reason of at least %1\$d characters.").format(noteMin)
    val invalid = localized("Enter an amount, e.g. 1500.00.")
    val decided = localized("Decision saved.")
    fun decide(action: String) {
        // Each action checks only its own field: returning needs a long enough trimmed note, and
        // confirming needs a numeric amount.
        formError.value = when {
            action == "return" && note.value.trim().length < noteMin -> needNote
            action == "confirm" && amount.value.trim().toDoubleOrNull() == null -> invalid
            else -> null
        }
        if (formError.value != null) return
        // The amount is sent as trimmed text, and only when confirming. A blank note is sent as
        // null.
        val request = ProposalActionRequest(action, amount.value.trim().takeIf { action == "confirm" }, note.value.trim().ifBlank { null })
        scope.launch {
            val result = api.executeRaw("/api/finance/department-opening-proposals/${decision.proposal.id}", "POST",
                jsonBody = api.json.encodeToString(ProposalActionRequest.serializer(), request), authenticated = true)
            // On failure the dialog stays open and shows the message.
            if (result !is APIResult.Success) {
                formError.value = errorMessage(result, decideFailed)
                return@launch
            }
            // On success the dialog closes, a notice shows, and both balances and proposals
            // reload.
            reviewing.value = null
            notice.value = decided
            loadOpeningBalance(api, defaultTitle, error, year, currentYear, data, proposals)
        }
    }
    Row {
        TextButton(onClick = { decide("return") }) { Text(returnLabel) }
        TextButton(onClick = { decide("confirm") }) { Text(confirmLabel) }
    }
}

/** A unit's own card: its opening balance, its latest proposal, and the form to propose (or withdraw). */
@Composable
private fun ProposalCard(
    current: DanaCardState, editable: Boolean, amount: MutableState<String>, note: MutableState<String>, notice: MutableState<String?>,
    error: MutableState<String?>, scope: CoroutineScope, client: APIClient, unitId: String, title: String,
    department: MutableState<DanaCardState?>, des: String, submitting: MutableState<Boolean>, confirmWithdraw: MutableState<Boolean>,
) {
    val sent = localized("Proposal sent.")
    Text("$des \u00b7 ${current.year}", style = StatusTextStyle.copy(fontWeight = FontWeight.SemiBold), color = primaryTextColor())
    current.opening?.let { Text(localized("Opening balance") + ": " + formatCents(it.amountCents), style = StatusTextStyle, color = primaryTextColor()) }
    // Shown only for a window that exists and is closed: the reason and opening day that are
    // present, joined by a dot.
    current.window?.takeIf { !it.open }?.let { w ->
        Text(listOfNotNull(w.reason, w.opensOn).joinToString(" \u00b7 "), style = StatusTextStyle, color = secondaryTextColor())
    }
    current.proposal?.let { ProposalStatusSection(it) }
    notice.value?.let { Text(it, style = StatusTextStyle, color = secondaryTextColor()) }
    error.value?.let { Text(it, style = StatusTextStyle, color = ColorTokens.critical) }
    // The form shows only when the caller computed editable; otherwise only status lines appear.
    if (editable) {
        OutlinedTextField(amount.value, { amount.value = it }, label = { Text(localized("Proposed amount (RM)")) }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(note.value, { note.value = it }, label = { Text(localized("Reason for the amount")) }, modifier = Modifier.fillMaxWidth())
        // Disabled while a submission is running, so a second tap cannot send again.
        Button(enabled = !submitting.value, onClick = {
            submitOpeningProposal(scope, client, current, unitId, sent, des, submitting, error, notice, amount, note, department)
        }) { Text(title) }
    }
    // Withdraw is offered only for the unit's own proposal that is still PENDING.
    if (current.mine && current.proposal?.status == "PENDING") {
        TextButton(enabled = !submitting.value, onClick = { confirmWithdraw.value = true }) { Text(localized("Withdraw")) }
    }
}

@Composable
private fun WithdrawProposalButton(
    current: DanaCardState, scope: CoroutineScope, client: APIClient, unitId: String, des: String, department: MutableState<DanaCardState?>,
    amount: MutableState<String>, note: MutableState<String>, confirmWithdraw: MutableState<Boolean>, submitting: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    // The confirmation closes first. With no proposal id nothing more happens, otherwise the
    // withdrawal runs in scope.
    TextButton(onClick = {
        confirmWithdraw.value = false
        val id = current.proposal?.id ?: return@TextButton
        scope.launch { withdrawProposal(client, id, des, submitting, error, unitId, department, amount, note) }
    }) { Text(localized("Withdraw")) }
}

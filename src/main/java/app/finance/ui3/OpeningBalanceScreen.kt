package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.util.Locale
import kotlin.math.abs
import theme.CaptionTextStyle
import theme.StatusTextStyle
import theme.errorTextColor
import theme.primaryTextColor
import theme.secondaryTextColor

@Composable
fun OpeningBalanceContent(api: APIClient) {
    val loading = remember { mutableStateOf(false) }
    val currentYear = remember { mutableStateOf<Int?>(null) }
    val year = remember { mutableStateOf<Int?>(null) }
    val data = remember { mutableStateOf<OpeningBalancesState?>(null) }
    val proposals = remember { mutableStateOf<ProposalsState?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val notice = remember { mutableStateOf<String?>(null) }
    val editing = remember { mutableStateOf<OpeningBalanceEdit?>(null) }
    val reviewing = remember { mutableStateOf<ProposalDecision?>(null) }
    val scope = rememberCoroutineScope()
    val defaultTitle = stringResource(R.string.finance_ui_open_bal_title)
    // Reloads when the selected year changes or a reload is requested
    LaunchedEffect(loading.value, year.value) {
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
        // Falls back to the loaded current year. If neither is known yet, no dialog is drawn even
        // though editing is set.
        val editYear = year.value ?: currentYear.value
        if (editYear != null) {
            val amount = remember(edit) {
                val balance: Number? = when (edit) {
                    is DepartmentBalanceEdit -> edit.department.openingBalance
                    is UnitBalanceEdit -> edit.unit.openingBalance
                }
                // Two decimals with a dot, for example 1500.5 becomes "1500.50". A missing balance
                // gives an empty field.
                mutableStateOf(if (balance != null) String.format(Locale.US, "%.2f", balance.toDouble()) else "")
            }
            val note = remember(edit) { mutableStateOf("") }
            val formError = remember(edit) { mutableStateOf<String?>(null) }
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
        if (proposalList != null) {
            val amount = remember(decision) {
                // For example 150050 cents becomes "1500.50".
                mutableStateOf(String.format(Locale.US, "%.2f", decision.proposal.amountCents / 100.0))
            }
            val note = remember(decision) { mutableStateOf("") }
            val formError = remember(decision) { mutableStateOf<String?>(null) }
            val confirmLabel = stringResource(R.string.finance_ui_open_review_confirm)
            val returnLabel = stringResource(R.string.finance_ui_open_review_return)
            val decideFailed = stringResource(R.string.finance_ui_open_review_failed)
            val proposalYear = proposalList.year
            // A department with no previous balance gets the new hint even when the year is
            // locked. Each hint is given the previous and the proposal year.
            val hint = if (!decision.department.hasPreviousBalance) {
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

@Composable
fun UnitProposalContent(client: APIClient, unitId: String) {
    // These reset when the unit changes. Submitting, error and notice carry over.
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

    LaunchedEffect(unitId) { loadProposal(client, unitId, department, amount, note) }
    // Nothing is drawn until the load succeeds, or for a card with no unit.
    val current = department.value ?: return
    if (current.unit == null) return
    val latest = current.latestProposal
    // With no balance date, no proposal and no history there is nothing to show.
    if (current.balanceDate == null && latest == null && current.history == null) return

    // A pending proposal can only be changed while it is open for resubmission
    val editable = current.canSubmit && (current.resubmittable || latest?.status != "PENDING")
    SectionCard(
        modifier = Modifier.fillMaxWidth(1.0f),
        content = {
            ProposalCard(
                current, editable, amount, note, notice, error, scope, client, unitId, title,
                department, des, submitting, confirmWithdraw
            )
        }
    )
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
        text = statusLabel + " \u00b7 " + formatCents(p.adjustedAmountCents ?: p.amountCents),
        style = StatusTextStyle.copy(fontWeight = FontWeight.SemiBold),
        color = primaryTextColor()
    )
    p.submittedBy?.let {
        Text(
            text = stringResource(R.string.finance_ui_open_prop_note_label, it, p.submittedAt.take(10)),
            style = CaptionTextStyle,
            color = secondaryTextColor()
        )
    }
    p.note?.let {
        if (!it.isBlank()) {
            Text(text = it, style = CaptionTextStyle, color = secondaryTextColor())
        }
    }
    // The review note is shown only for returned proposals.
    if (p.status == "RETURNED") {
        p.reviewNote?.let {
            Text(
                text = stringResource(R.string.finance_ui_open_prop_decision_note, it),
                style = CaptionTextStyle,
                color = errorTextColor()
            )
        }
    }
}

private suspend fun loadOpeningBalance(
    client: APIClient,
    fallback: String,
    error: MutableState<String?>,
    selectedYear: MutableState<Int?>,
    currentYear: MutableState<Int?>,
    balances: MutableState<OpeningBalancesState?>,
    proposals: MutableState<ProposalsState?>
) {
    error.value = null
    // With no year selected the query is left off entirely.
    val targetYear = selectedYear.value?.let { "?year=$it" } ?: ""
    val balancesResult: APIResult<*> = when (
        val raw = client.executeRaw(
            "/api/finance/department-opening-balances" + targetYear, "GET", null, true,
            false, null, null, emptyMap()
        )
    ) {
        is APIResult.Success -> try {
            // A body that fails to decode is reported as the client's generic error, the same as a
            // server error.
            APIResult.Success(client.json.decodeFromString(OpeningBalancesState.serializer(), raw.data as String))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> raw
    }
    // On failure the earlier balances and proposals stay on screen, and the proposals request is
    // skipped.
    if (balancesResult !is APIResult.Success) {
        error.value = errorMessage(balancesResult, fallback)
        return
    }
    val loaded = balancesResult.data as OpeningBalancesState
    // Both years are filled only once, from the first successful load. currentYear then stays on
    // that year when the user picks another.
    if (currentYear.value == null) currentYear.value = loaded.year
    // Setting the selected year changes the effect key, so the first load is always followed by a
    // second one that carries ?year=.
    if (selectedYear.value == null) selectedYear.value = loaded.year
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
    // A failed proposals load is not reported. It leaves proposals null, which keeps the review
    // dialog from showing.
    proposals.value = (proposalsResult as? APIResult.Success)?.data as ProposalsState?
}

private suspend fun loadProposal(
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

    // Any failure clears the state, so UnitProposalContent draws nothing. Amount and note keep
    // their earlier text because of the return below.
    department.value = (loaded as? APIResult.Success)?.data as DanaCardState?

    val proposal = department.value ?: return
    val latest = proposal.latestProposal
    // A pending proposal's amount takes precedence over the recorded opening amount
    val baseAmount: Int? = if (latest?.status == "PENDING") latest.amountCents else proposal.openingAmountCents
    // Locale.US keeps a dot decimal whatever the device locale, for example 12345 cents becomes
    // "123.45". No base amount leaves the field empty.
    amount.value = if (baseAmount != null) String.format(Locale.US, "%.2f", baseAmount / 100.0) else ""
    // The earlier note is offered back only while the proposal can be resubmitted.
    note.value = if (proposal.resubmittable) latest?.note ?: "" else ""
}

private fun localizedOrDefault(default: String, value: String?): String {
    if (Locale.getDefault().language == "ms" && value != null && !value.isBlank()) return value
    return default
}

/**
 * Cents become ringgit, for example 12345 gives "RM 123.45".
 */
private fun formatCents(cents: Int): String = formatRinggit(cents / 100.0)

private fun errorMessage(result: APIResult<*>, fallback: String): String =
    when (result) {
        is APIResult.Error -> result.message
        is APIResult.NetworkError -> "Network unavailable"
        is APIResult.Unauthorized -> "Unauthorized"
        else -> fallback
    }

private fun formatRinggit(value: Double): String {
    // The sign is taken off before formatting so it goes ahead of the currency. For example
    // -1234.5 gives "-RM 1,234.50".
    val formatted = String.format(Locale.US, "%,.2f", abs(value))
    return (if (value < 0.0) "-" else "") + "RM " + formatted
}

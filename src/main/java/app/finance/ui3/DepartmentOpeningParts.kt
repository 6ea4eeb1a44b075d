/*
 * Holds the pieces of the claim form: loaders that fill its unit, sub-unit and fund-balance
 * states, the function that sends a claim, the notice dialogs and the form's content. Each loader
 * and sendClaim writes results and busy flags into MutableState objects that the caller owns and
 * also passes to DepartmentOpeningContent, which draws from them. The content validates the draft
 * and hands a ClaimSubmitPayload to onSubmit; it sends nothing itself. sendClaim holds a claim
 * back once when a duplicate check finds matches, and sends it on the following call.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.ui.CurrencyFormatter
import app.ui.SectionCard
import app.ui.theme.BodyStyle
import app.ui.theme.CaptionStyle
import app.ui.theme.dangerColor
import app.ui.theme.textSecondaryColor
import app.ui.tr
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

/** A notice the claim form shows after a submission, and one about the claim's budget. */
data class SubmitNotice(val message: String)

data class BudgetNotice(val message: String)

/** The scope the claim form sends its claim in; it ends with the form. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun rememberUiBackgroundScope(repository: FinanceApi): CoroutineScope = rememberCoroutineScope()

/**
 * Nothing is drawn while notice is null; both dismissing and OK call onDismiss, which is how the
 * caller clears the notice.
 */
@Composable
fun SubmitNoticeDialog(notice: SubmitNotice?, onDismiss: () -> Unit) {
    if (notice == null) return
    AlertDialog(onDismiss, { TextButton(onDismiss) { Text(tr("OK")) } }, text = { Text(notice.message) })
}

/**
 * Same as SubmitNoticeDialog, with a Budget title.
 */
@Composable
fun BudgetNoticeDialog(notice: BudgetNotice?, onDismiss: () -> Unit) {
    if (notice == null) return
    AlertDialog(onDismiss, { TextButton(onDismiss) { Text(tr("OK")) } }, title = { Text(tr("Budget")) }, text = { Text(notice.message) })
}

/**
 * The units a member may claim for: the active org units the server lists as claimable (all of
 * them when it says so). A failed load, or no unit at all, leaves one entry without an id that
 * reads [loadFailedText] or [noUnitsText], which the form can't submit.
 */
suspend fun loadOrgUnits(
    repository: FinanceApi,
    loadFailedText: String,
    noUnitsText: String,
    units: MutableState<List<FinanceOrgUnit>>,
    isLoading: MutableState<Boolean>,
) {
    isLoading.value = true
    // Either request failing gives null here. With no unit list a placeholder is shown; with no
    // claimable data every active unit is offered.
    val all = (repository.getOrgUnits() as? APIResult.Success)?.data?.units
    val claimable = (repository.getClaimableUnits() as? APIResult.Success)?.data
    // Example: units A and C active, B inactive, claimable ids [A, B] with all false gives [A]; if
    // A is also churchUnitId, it is copied with churchLevel set.
    units.value = when {
        // The placeholder's empty id is what makes the form's submit refuse it and show its name
        // as the error.
        all == null -> listOf(FinanceOrgUnit("", loadFailedText))
        else -> all.filter { it.status == "active" && (claimable == null || claimable.all || it.id in claimable.unitIds) }
            .map { if (it.id == claimable?.churchUnitId) it.copy(churchLevel = true) else it }
            .ifEmpty { listOf(FinanceOrgUnit("", noUnitsText)) }
    }
    isLoading.value = false
}

/** The department fund's available amount, read only while a department claims from its fund. */
suspend fun loadDepartmentBalance(
    department: String?,
    budgetEnabled: Boolean,
    repository: FinanceApi,
    departmentError: MutableState<String?>,
    fetchedBalance: MutableState<Double?>,
    isFetching: MutableState<Boolean>,
) {
    // The previous unit's balance and error are cleared first, so they never show for a new unit,
    // even when the load below is skipped.
    fetchedBalance.value = null
    departmentError.value = null
    // This early return leaves isFetching untouched.
    if (department.isNullOrEmpty() || !budgetEnabled) return
    isFetching.value = true
    // A result that is neither success nor error gets the client's generic message.
    when (val result = repository.getDepartmentFundBalance(department)) {
        is APIResult.Success -> fetchedBalance.value = result.data.availableAmount
        is APIResult.Error -> departmentError.value = result.message
        else -> departmentError.value = repository.apiClient.somethingWentWrong()
    }
    isFetching.value = false
}

/** The active sub-units of the chosen unit; the first is chosen again after each load. */
suspend fun loadSubUnits(
    repository: FinanceApi,
    department: String?,
    failed: MutableState<Boolean>,
    subUnits: MutableState<List<FinanceOrgUnit>>,
    loading: MutableState<Boolean>,
    subUnitIndex: MutableIntState,
) {
    // Reset before the load so the old unit's sub-units and choice go at once; with no department
    // the list stays empty.
    subUnits.value = emptyList()
    subUnitIndex.intValue = 0
    failed.value = false
    if (department.isNullOrEmpty()) return
    loading.value = true
    val all = (repository.getOrgUnits() as? APIResult.Success)?.data?.units
    // Only active direct children of the chosen unit are kept. A failed load sets failed, which
    // the form turns into a Try again button.
    if (all == null) failed.value = true else subUnits.value = all.filter { it.parentUnitId == department && it.status == "active" }
    loading.value = false
}

/**
 * Sends the claim. The first press checks for the member's claims of the same amount on the same
 * dates: when there are some, their warning is kept in [duplicateWarning] and nothing is sent, and
 * the next press ("Submit anyway") sends it. On success [onCreated] gets the number of lines sent
 * and a notice confirms it; a refusal that names the budget is shown as a budget notice, any other
 * as the form's error.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun sendClaim(
    repository: FinanceApi,
    payload: ClaimSubmitPayload,
    bg: CoroutineScope,
    onCreated: (Int) -> Unit,
    isSubmitting: MutableState<Boolean>,
    fieldErrors: MutableState<Map<String, String>>,
    errorMessage: MutableState<String?>,
    submitNotice: MutableState<SubmitNotice?>,
    budgetNotice: MutableState<BudgetNotice?>,
    scope: CoroutineScope,
    duplicateWarning: MutableState<String?>,
) {
    // Once a warning is held, the next call skips the check and sends, which is the Submit anyway
    // press.
    if (duplicateWarning.value == null) {
        // The check gets the total and each line's date, so lines of 120 and 30 on two dates check
        // 150 against both dates.
        val amount = payload.items.sumOf { it.amount }
        val found = (repository.checkDuplicateClaim(amount, ArrayList(payload.items.map { it.date }), payload.replaceClaimId) as? APIResult.Success)?.data
        // A failed check, or one with no warning, doesn't hold the claim back.
        if (found != null && found.duplicates.isNotEmpty() && found.warning != null) {
            // The warning text comes from the check's result and is shown above the submit button.
            duplicateWarning.value = found.warning
            isSubmitting.value = false
            return
        }
    }
    when (val result = repository.submitClaim(payload, true)) {
        is APIResult.Success -> {
            // Field errors from an earlier refusal are cleared only on success.
            fieldErrors.value = emptyMap()
            onCreated(payload.items.size)
        }
        is APIResult.Error ->
            if (result.errorCode?.contains("budget") == true) budgetNotice.value = BudgetNotice(result.message)
            else errorMessage.value = result.message
        is APIResult.NetworkError -> errorMessage.value = "Network unavailable"
        else -> errorMessage.value = repository.apiClient.somethingWentWrong()
    }
    // Every branch, including the early return above, clears isSubmitting; this function never
    // sets it.
    isSubmitting.value = false
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DepartmentOpeningTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(tr("New claim")) },
        navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back")) } },
    )
}

@Composable
private fun UnitPicker(label: String, names: List<String>, index: MutableIntState) {
    val open = remember { mutableStateOf(false) }
    Text(label, color = textSecondaryColor(), style = CaptionStyle)
    Box {
        // An index outside the list, as with an empty list, shows a dash.
        OutlinedButton({ open.value = true }, Modifier.fillMaxWidth()) { Text(names.getOrNull(index.intValue) ?: "—") }
        DropdownMenu(open.value, { open.value = false }) {
            names.forEachIndexed { i, name ->
                DropdownMenuItem(text = { Text(name) }, onClick = {
                    index.intValue = i
                    open.value = false
                })
            }
        }
    }
}

/** One claim line: type, date, description and its amount (distance and rate for mileage). */
@Composable
private fun ClaimLineEditor(index: Int, items: MutableState<List<DraftClaimLine>>) {
    val line = items.value[index]
    // Each edit copies the list and replaces this line, so a new list reaches the state and the
    // form recomposes.
    fun update(changed: DraftClaimLine) {
        items.value = items.value.toMutableList().also { it[index] = changed }
    }
    SectionCard(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(tr("Item") + " " + (index + 1), Modifier.weight(1f), style = BodyStyle.copy(fontWeight = FontWeight.SemiBold))
            // The last line stays, so the claim always has one.
            if (items.value.size > 1) TextButton({ items.value = items.value - line }) { Text(tr("Remove")) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Unchecking always sets misc, whatever the type was before mileage.
            Checkbox(line.type == "mileage", { update(line.copy(type = if (it) "mileage" else "misc")) })
            Text(tr("Mileage"), style = BodyStyle)
        }
        OutlinedTextField(line.date, { update(line.copy(date = it)) }, Modifier.fillMaxWidth(), label = { Text(tr("Date")) })
        OutlinedTextField(line.description, { update(line.copy(description = it)) }, Modifier.fillMaxWidth(), label = { Text(tr("Description")) })
        // Mileage lines take distance and rate in place of an amount; the figure below shows
        // computedAmount either way.
        if (line.type == "mileage") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(line.km, { update(line.copy(km = it)) }, Modifier.weight(1f), label = { Text(tr("Distance (km)")) })
                OutlinedTextField(line.rate, { update(line.copy(rate = it)) }, Modifier.weight(1f), label = { Text(tr("Rate")) })
            }
        } else {
            OutlinedTextField(line.amount, { update(line.copy(amount = it)) }, Modifier.fillMaxWidth(), label = { Text(tr("Amount")) })
        }
        // computedAmount, not the typed amount, is what validation and the payload use.
        Text(CurrencyFormatter.format(line.computedAmount), style = BodyStyle)
    }
}

/**
 * The claim form: the unit (and sub-unit) claimed for, the month, the lines, who is paid and into
 * which account. A department may claim from its own fund; another claim may be charged to a
 * budget line (the first entry charges none). Submitting checks that every line has
 * a description and a positive amount and that the bank details are filled in.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun DepartmentOpeningContent(
    padding: PaddingValues,
    itemsTotal: Double,
    units: MutableState<List<FinanceOrgUnit>>,
    isLoading: MutableState<Boolean>,
    useBudget: MutableState<Boolean>,
    year: MutableState<String>,
    department: MutableState<String>,
    payeeName: MutableState<String>,
    bankName: MutableState<String>,
    accountNumber: MutableState<String>,
    accountName: MutableState<String>,
    fetchedBalance: MutableState<Double?>,
    isFetching: MutableState<Boolean>,
    departmentError: MutableState<String?>,
    subUnits: MutableState<List<FinanceOrgUnit>>,
    loadingSubUnits: MutableState<Boolean>,
    subUnitsFailed: MutableState<Boolean>,
    items: MutableState<List<DraftClaimLine>>,
    fieldErrors: MutableState<Map<String, String>>,
    subUnitWarning: MutableState<String?>,
    errorMessage: MutableState<String?>,
    totalWarning: MutableState<String?>,
    isSubmitting: MutableState<Boolean>,
    submitNotice: MutableState<SubmitNotice?>,
    budgetNotice: MutableState<BudgetNotice?>,
    selectedIndex: MutableIntState,
    subUnitIndex: MutableIntState,
    subUnitsReload: MutableIntState,
    isDepartment: Boolean,
    budgetEnabled: Boolean,
    isChurchLevel: Boolean,
    budgetLines: List<ClaimBudgetLineOption>,
    budgetLineIndex: MutableIntState,
    duplicateWarning: MutableState<String?>,
    onSubmit: (ClaimSubmitPayload) -> Unit,
) {
    // These messages are translated during composition and captured by the submit button's click
    // handler.
    val invalidLines = tr("Every line needs a description and a positive amount.")
    val missingBank = tr("Bank name, account holder name, and account number are required so the Treasurer can pay you.")
    val overBalance = tr("The claim is more than the fund holds.")
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The spinner shows above the pickers while units load; the pickers stay usable.
        if (isLoading.value) CircularProgressIndicator()
        // Only names are shown; choosing writes selectedIndex, and the unit is looked up by that
        // index at submit.
        UnitPicker(tr("Claim for"), units.value.map { it.name }, selectedIndex)
        if (subUnits.value.isNotEmpty()) UnitPicker(tr("Sub-unit"), subUnits.value.map { it.name }, subUnitIndex)
        // Only bumps subUnitsReload; this composable starts no load itself.
        if (subUnitsFailed.value) TextButton({ subUnitsReload.intValue++ }) { Text(tr("Try again")) }
        subUnitWarning.value?.let { Text(it, color = dangerColor(), style = CaptionStyle) }
        if (isDepartment) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(useBudget.value, { useBudget.value = it })
                Text(tr("Claim from the department fund"), style = BodyStyle)
            }
            if (budgetEnabled) {
                if (isFetching.value) CircularProgressIndicator()
                fetchedBalance.value?.let { Text(tr("Available") + ": " + CurrencyFormatter.format(it), style = BodyStyle) }
                departmentError.value?.let { Text(it, color = dangerColor(), style = CaptionStyle) }
            }
        }
        // A budget line is offered only when the claim is not a department_fund claim and lines
        // exist.
        if (!budgetEnabled && budgetLines.isNotEmpty()) {
            // Entry 0 is No budget line, so entry i stands for budgetLines[i - 1]. Labels join
            // code and name with a dot, dropping a null one.
            UnitPicker(tr("Budget line"), listOf(tr("No budget line")) + budgetLines.map { listOfNotNull(it.code, it.name).joinToString(" · ") }, budgetLineIndex)
        }
        // The year state holds the text sent as month, and the department state holds the note.
        OutlinedTextField(year.value, { year.value = it }, Modifier.fillMaxWidth(), label = { Text(tr("Month")) })
        OutlinedTextField(department.value, { department.value = it }, Modifier.fillMaxWidth(), label = { Text(tr("Purpose")) })
        // Each editor gets its index and the shared list state, not a copy of its line.
        items.value.indices.forEach { ClaimLineEditor(it, items) }
        // A new line starts from DraftClaimLine's defaults.
        TextButton({ items.value = items.value + DraftClaimLine() }) { Text(tr("Add item")) }
        Text(tr("Total") + ": " + CurrencyFormatter.format(itemsTotal), style = BodyStyle.copy(fontWeight = FontWeight.Bold))
        totalWarning.value?.let { Text(it, color = dangerColor(), style = CaptionStyle) }
        OutlinedTextField(payeeName.value, { payeeName.value = it }, Modifier.fillMaxWidth(), label = { Text(tr("Payee")) })
        OutlinedTextField(bankName.value, { bankName.value = it }, Modifier.fillMaxWidth(), label = { Text(tr("Bank")) })
        OutlinedTextField(accountNumber.value, { accountNumber.value = it }, Modifier.fillMaxWidth(), label = { Text(tr("Account number")) })
        OutlinedTextField(accountName.value, { accountName.value = it }, Modifier.fillMaxWidth(), label = { Text(tr("Account holder")) })
        // Every field error message is shown; their keys aren't used here.
        fieldErrors.value.values.forEach { Text(it, color = dangerColor(), style = CaptionStyle) }
        errorMessage.value?.let { Text(it, color = dangerColor(), style = BodyStyle) }
        duplicateWarning.value?.let { Text(it, color = dangerColor(), style = BodyStyle) }
        // The payload trims text, sends a blank purpose as a null note, takes km and rate only for
        // mileage lines (null when unparsable), and names department_fund as the source only when
        // budgetEnabled, which also drops any budget line.
        Button({
            // A chosen sub-unit wins over the unit; with no sub-units, or an index past them, the
            // selected unit is used.
            val unit = subUnits.value.getOrNull(subUnitIndex.intValue) ?: units.value.getOrNull(selectedIndex.intValue)
            val balance = fetchedBalance.value
            // Only the first failing check applies per press, in this order: lines, bank details,
            // fund balance, unit.
            when {
                items.value.any { it.description.isBlank() || it.computedAmount <= 0.0 } -> totalWarning.value = invalidLines
                // The account holder defaults to the payee.
                bankName.value.isBlank() || accountNumber.value.isBlank() || accountName.value.ifBlank { payeeName.value }.isBlank() ->
                    errorMessage.value = missingBank
                // The balance check applies only to fund claims with a loaded balance; a total of
                // 500 against an available 400 is refused.
                budgetEnabled && balance != null && itemsTotal > balance -> totalWarning.value = overBalance
                // A placeholder unit has an empty id, so its text, such as the load-failed text,
                // becomes the error.
                unit == null || unit.id.isEmpty() -> errorMessage.value = units.value.firstOrNull()?.name
                else -> onSubmit(
                    ClaimSubmitPayload(
                        organizationUnitId = unit.id,
                        month = year.value,
                        note = department.value.trim().ifEmpty { null },
                        budgetLineId = if (budgetEnabled) null else budgetLines.getOrNull(budgetLineIndex.intValue - 1)?.budgetLineId,
                        items = items.value.map { line ->
                            ClaimLinePayload(
                                line.type, line.date, line.description.trim(), line.computedAmount,
                                line.km.toDoubleOrNull().takeIf { line.type == "mileage" },
                                line.rate.toDoubleOrNull().takeIf { line.type == "mileage" },
                            )
                        },
                        bankName = bankName.value.trim(),
                        bankAccountName = accountName.value.ifBlank { payeeName.value }.trim(),
                        bankAccountNumber = accountNumber.value.trim(),
                        fundingSourceType = if (budgetEnabled) "department_fund" else null,
                    ),
                )
            }
        }, Modifier.fillMaxWidth(), enabled = !isSubmitting.value) {
            // The label tells a first press apart from one that will send past the duplicate
            // warning.
            Text(if (isSubmitting.value) tr("Submitting…") else if (duplicateWarning.value != null) tr("Submit anyway") else tr("Submit claim"))
        }
    }
}

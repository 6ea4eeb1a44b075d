/*
 * Shows a form for a new claim charged to an organisation unit, or for a claim opened to change
 * it, which the form then replaces on submit. Every field, list and warning is a remembered
 * MutableState handed as a holder to DepartmentOpeningContent, so edits there write straight back
 * into this screen's state. LaunchedEffects load the units, budget line options, the unit's
 * balance and its sub-units, and clear stale warnings when their keys change. Submitting sets the
 * busy flags and launches sendClaim, which reports through the same holders and the two notice
 * dialogs.
 */
package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import kotlinx.coroutines.launch
import java.time.LocalDate
import com.melvaza.churchos.R

@Composable
public fun DepartmentOpeningScreen(
  repository: FinanceApi,
  onBack: () -> Unit,
  initial: ClaimDetailResponse? = null,
  onCreated: (Int) -> Unit,
): Unit {
  BackHandler(onBack = onBack)
  val units = remember { mutableStateOf(emptyList<FinanceOrgUnit>()) }
  // Index into units; 0 picks the first unit once loaded, and getOrNull below yields null while
  // the list is still empty.
  val selectedIndex = remember { mutableIntStateOf(0) }
  val isLoading = remember { mutableStateOf(false) }
  // A returned claim opened to change it fills the form with its month, note, lines and bank details.
  val claim = initial?.claim
  // With no claim the month defaults to the current one: LocalDate.toString gives yyyy-MM-dd, and
  // take(7) keeps yyyy-MM.
  val year = remember { mutableStateOf(claim?.month ?: LocalDate.now().toString().take(7)) }
  val department = remember { mutableStateOf(claim?.note.orEmpty()) }
  val items = remember {
    mutableStateOf(initial?.items.orEmpty().map {
      // A blank item type becomes "misc", take(10) keeps at most the first ten characters of the
      // date, and a null km or rate becomes an empty field.
      DraftClaimLine(type = it.itemType.ifBlank { "misc" }, date = it.date.take(10), description = it.description,
        amount = it.amount.toString(), km = it.km?.toString().orEmpty(), rate = it.rate?.toString().orEmpty())
    }.ifEmpty { listOf(DraftClaimLine()) })
  }
  // ifEmpty guarantees at least one blank line, so a new claim never opens with zero rows.
  val isSubmitting = remember { mutableStateOf(false) }
  val errorMessage = remember { mutableStateOf<String?>(null) }
  val fieldErrors = remember { mutableStateOf(emptyMap<String, String>()) }
  val bg = rememberUiBackgroundScope(repository)
  val subUnits = remember { mutableStateOf(emptyList<FinanceOrgUnit>()) }
  val subUnitIndex = remember { mutableIntStateOf(0) }
  val loadingSubUnits = remember { mutableStateOf(false) }
  val subUnitsFailed = remember { mutableStateOf(false) }
  // A counter rather than a flag: raising it re-keys the sub-unit effect below and forces a
  // refetch for the same unit.
  val subUnitsReload = remember { mutableIntStateOf(0) }
  // Unlike the bank fields, the payee name always starts empty, even when a claim is being
  // changed.
  val payeeName = remember { mutableStateOf("") }
  val bankName = remember { mutableStateOf(claim?.bankName.orEmpty()) }
  val accountNumber = remember { mutableStateOf(claim?.bankAccountNumber.orEmpty()) }
  val accountName = remember { mutableStateOf(claim?.bankAccountName.orEmpty()) }
  val scope = rememberCoroutineScope()
  // Recomputed on every recomposition from each line's computed amount.
  val itemsTotal = items.value.sumOf { it.computedAmount }
  val totalWarning = remember { mutableStateOf<String?>(null) }
  val budgetNotice = remember { mutableStateOf<BudgetNotice?>(null) }
  val subUnitWarning = remember { mutableStateOf<String?>(null) }

  // A different sub-unit invalidates the previous warning.
  LaunchedEffect(subUnitIndex.intValue) {
    subUnitWarning.value = null
  }

  val submitNotice = remember { mutableStateOf<SubmitNotice?>(null) }
  // Each dialog shows while its notice is non-null; dismissing it sets the notice back to null.
  SubmitNoticeDialog(submitNotice.value) { submitNotice.value = null }
  BudgetNoticeDialog(budgetNotice.value) { budgetNotice.value = null }

  // Changed amounts invalidate the previous total warning.
  LaunchedEffect(itemsTotal, items.value.map { it.amount }) {
    totalWarning.value = null
  }

  // Resolved here because stringResource is composable and cannot be called inside the effect.
  val loadFailedText = stringResource(R.string.txt_load_failed_text)
  val noUnitsText = stringResource(R.string.txt_no_units_text)
  LaunchedEffect(Unit) {
    loadOrgUnits(repository, loadFailedText, noUnitsText, units, isLoading)
    // The form reopens on the claim's own unit, a sub-unit included.
    units.value.indexOfFirst { it.id == claim?.organizationUnitId }.takeIf { it >= 0 }?.let { selectedIndex.intValue = it }
  }
  // The budget lines a claim may be charged to (the loader also reads the MYR accounts).
  val budgetLines = remember { mutableStateOf<Any?>(emptyList<ClaimBudgetLineOption>()) }
  // Position 0 stands for no budget line, and real lines start at 1.
  val budgetLineIndex = remember { mutableIntStateOf(0) }
  val claimAccounts = remember { mutableStateOf<Any?>(null) }
  LaunchedEffect(Unit) {
    ClaimOptionsLoader(repository, budgetLines, claimAccounts).load()
    // Runs after load, so the search sees the loaded list. A match at list position 2 gives index
    // 3, and a missing id gives -1 + 1 = 0, the no-line choice.
    claim?.budgetLineId?.let { id -> budgetLineIndex.intValue = (budgetLines.value as List<ClaimBudgetLineOption>).indexOfFirst { it.budgetLineId == id } + 1 }
  }
  // The warning of a claim of the same amount on the same dates; changed amounts or dates drop it.
  val duplicateWarning = remember { mutableStateOf<String?>(null) }
  // The key is every line's amount and date pair, so any change to either re-runs the effect.
  LaunchedEffect(items.value.map { it.computedAmount to it.date }) {
    duplicateWarning.value = null
  }

  // Null while units are loading, which makes the unit id null and both flags below false.
  val selectedUnit = units.value.getOrNull(selectedIndex.intValue)
  val derivedDepartment = selectedUnit?.id
  val isDepartmentName = selectedUnit?.churchLevel ?: false
  // True only when the unit type is exactly "department"; it is passed on as isDepartment.
  val isPrivilegedMonth = selectedUnit?.unitType == "department"

  val useBudget = remember { mutableStateOf(false) }
  val fetchedBalance = remember { mutableStateOf<Double?>(null) }
  val isFetching = remember { mutableStateOf(false) }
  val departmentError = remember { mutableStateOf<String?>(null) }
  // Budget use counts only for a department unit with the toggle on.
  val budgetEnabled = isPrivilegedMonth && useBudget.value

  // Switching units turns the budget toggle off, so the new unit starts without budget use; a
  // changed claim's own unit starts with the fund it was claimed from.
  LaunchedEffect(derivedDepartment) {
    // False for a new claim. For a claim funded from department_fund on unit X, selecting X turns
    // the toggle on and any other unit turns it off.
    useBudget.value = claim?.fundingSourceType == "department_fund" && derivedDepartment == claim.organizationUnitId
  }
  // Reloads the balance whenever the unit or budget use changes.
  LaunchedEffect(derivedDepartment, budgetEnabled) {
    loadDepartmentBalance(derivedDepartment, budgetEnabled, repository, departmentError, fetchedBalance, isFetching)
  }
  LaunchedEffect(derivedDepartment, subUnitsReload.intValue) {
    loadSubUnits(repository, derivedDepartment, subUnitsFailed, subUnits, loadingSubUnits, subUnitIndex)
  }

  // The flags are set before the launch, so the content shows the busy state at once.
  // replaceClaimId is null for a new claim.
  fun submit(payload: ClaimSubmitPayload) {
    isSubmitting.value = true
    errorMessage.value = null
    scope.launch {
      sendClaim(repository, payload.copy(replaceClaimId = claim?.id), bg, onCreated, isSubmitting, fieldErrors, errorMessage, submitNotice, budgetNotice, scope, duplicateWarning)
    }
  }

  Scaffold(
    // A claim opened to change it is titled by the claim-edit row, with the resubmit wording when it was returned.
    topBar = { if (claim == null) DepartmentOpeningTopBar(onBack) else FinanceActionsContent(onBack, claim.status == "returned")() },
    content = { padding ->
      DepartmentOpeningContent(
        padding = padding,
        itemsTotal = itemsTotal,
        units = units,
        isLoading = isLoading,
        useBudget = useBudget,
        year = year,
        department = department,
        payeeName = payeeName,
        bankName = bankName,
        accountNumber = accountNumber,
        accountName = accountName,
        fetchedBalance = fetchedBalance,
        isFetching = isFetching,
        departmentError = departmentError,
        subUnits = subUnits,
        loadingSubUnits = loadingSubUnits,
        subUnitsFailed = subUnitsFailed,
        items = items,
        fieldErrors = fieldErrors,
        subUnitWarning = subUnitWarning,
        errorMessage = errorMessage,
        totalWarning = totalWarning,
        isSubmitting = isSubmitting,
        submitNotice = submitNotice,
        budgetNotice = budgetNotice,
        selectedIndex = selectedIndex,
        subUnitIndex = subUnitIndex,
        subUnitsReload = subUnitsReload,
        isDepartment = isPrivilegedMonth,
        budgetEnabled = budgetEnabled,
        isChurchLevel = isDepartmentName,
        budgetLines = budgetLines.value as List<ClaimBudgetLineOption>,
        budgetLineIndex = budgetLineIndex,
        duplicateWarning = duplicateWarning,
        onSubmit = { submit(it) },
      )
    },
  )
}

/*
 * Builds the finance period list from a set of shared Compose states: each call to invoke reads
 * their current values and emits items in a fixed order, from the header and year selector,
 * through the loading, error and current-period rows, to the missing months and then the recorded
 * periods. The missing months are worked out here from year, startMonthState and the recorded
 * period keys. The states themselves are only read here and passed on to the child composables.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.FinancePeriod
import viewmodel.FinanceViewModel
import java.util.Locale

/**
 * LazyColumn content for the finance period list: header, selector,
 * status rows, the periods of the year that are still missing and the
 * recorded periods.
 */
internal class LazyScopeContentLambda(
    private val viewModel: FinanceViewModel,
    private val year: Int?,
    private val currentPeriodKey: String,
    private val loadingState: MutableState<Boolean>,
    private val selectedPeriodKeyState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val showPeriodsState: MutableState<Boolean>,
    private val periodsState: MutableState<List<FinancePeriod>>,
    private val showAddDialogState: MutableState<Boolean>,
    private val startMonthState: MutableState<Int>,
    private val missingPeriodActionState: MutableState<String?>,
    private val periodActionState: MutableState<String?>,
    private val canEdit: Boolean,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.item { FinanceListHeader() }
        scope.item { FinanceYearSelector(viewModel, loadingState, selectedPeriodKeyState) }
        if (loadingState.value) {
            scope.item { LoadingIndicatorRow() }
        }
        val error = errorState.value
        if (error != null) {
            scope.item { ErrorMessage(error) }
        }
        if (showPeriodsState.value) {
            val periods = periodsState.value
            // The notice appears only when the current period key is among the recorded periods.
            if (periods.any { it.periodKey == currentPeriodKey }) {
                scope.item { CurrentPeriodNotice(currentPeriodKey) }
            }
            if (canEdit) {
                scope.item { AddPeriodButton(selectedPeriodKeyState, showAddDialogState) }
            }

            // A null year yields no missing periods, so only recorded periods are listed.
            val missingPeriods: List<String> = if (year == null) {
                emptyList()
            } else {
                var startYear: Int = year
                var startMonth = startMonthState.value
                val recordedKeys = periodsState.value.map { it.periodKey }.toSet()
                // Out-of-range start months fall back to January
                if (1 > startMonth || startMonth >= 13) {
                    startMonth = 1
                }
                // Periods begin in the previous calendar year unless the start month is January
                if (startMonth != 1) {
                    startYear--
                }
                (0 until 12).map { offset ->
                    val monthIndex = startMonth - 1 + offset
                    // Example: year 2025 and start month 4 give startYear 2024; offsets 0 to 11
                    // give monthIndex 3 to 14, so the keys run from 2024-04 to 2025-03. The zero
                    // padding makes string order match date order, so the filter works on plain
                    // strings when currentPeriodKey uses the same yyyy-MM form.
                    String.format(Locale.ROOT, "%04d-%02d", monthIndex / 12 + startYear, monthIndex % 12 + 1)
                }.filter { it < currentPeriodKey && !recordedKeys.contains(it) }
            }

            if (missingPeriods.isNotEmpty()) {
                scope.item { MissingPeriodsHeader(missingPeriods) }
                // The twelve keys are distinct and exclude every recorded key, so they cannot
                // clash with the recorded rows' keys in the same list.
                scope.items(missingPeriods, key = { it }) { periodKey ->
                    MissingPeriodRow(
                        periodKey,
                        canEdit,
                        selectedPeriodKeyState,
                        missingPeriodActionState,
                        showAddDialogState,
                    )
                }
            }
            // The empty message shows only when there are no recorded periods and no missing
            // periods.
            if (periodsState.value.isEmpty() && missingPeriods.isEmpty()) {
                scope.item { EmptyPeriodsMessage() }
            }
            val recordedPeriods = periodsState.value
            // LazyColumn keys must be unique across all items, so each recorded periodKey must
            // appear only once.
            scope.items(recordedPeriods, key = { it.periodKey }) { period ->
                FinancePeriodRow(period, selectedPeriodKeyState, periodActionState, canEdit)
            }
        }
    }
}

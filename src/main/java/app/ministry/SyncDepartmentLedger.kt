package app.ministry

import com.melvaza.churchos.network.APIResult
import java.time.Year
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// A background refresh for one ministry: the current year's ledger and
// reconciliation, fetched concurrently in two calls.
internal suspend fun MinistryViewModel.syncDepartmentLedger(unitId: String) {
    ledgerLoading.value = true
    try {
        // Waits for both fetches. A failed result leaves that state unchanged.
        coroutineScope {
            // Read once, so both calls ask for the same year even across a year boundary.
            val year = Year.now().value
            val ledger = async { fetchDepartmentLedger(unitId, year) }
            val reconciliation = async { fetchDepartmentReconciliation(unitId, year) }
            (ledger.await() as? APIResult.Success)?.let { departmentLedger.value = it.data }
            (reconciliation.await() as? APIResult.Success)?.let { departmentReconciliation.value = it.data }
        }
    } finally {
        ledgerLoading.value = false
    }
}

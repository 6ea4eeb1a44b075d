/*
 * Suspends while forwarding every argument unchanged, in the same order, to loadList, and returns
 * when that call completes.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.WeeklyReportRow

suspend fun syncContinuation(
    api: FinanceApi,
    eventId: String,
    refresh: Boolean,
    attendeeEventIds: MutableState<Set<String>>,
    cached: MutableState<CachedEvent?>,
    weeklyRows: MutableState<Map<String, WeeklyReportRow?>>,
    shareableClaims: MutableState<Map<String, Double>>,
    fallbackServiceDate: MutableState<String?>,
    context: MutableState<Any?>,
    setup: MutableState<Map<String, WeeklyReportSettings>>,
) {
    // The MutableState holders are passed as references, so whatever loadList writes into them is
    // visible to the caller's state.
    loadList(
        api,
        eventId,
        refresh,
        attendeeEventIds,
        cached,
        weeklyRows,
        shareableClaims,
        fallbackServiceDate,
        context,
        setup,
    )
}

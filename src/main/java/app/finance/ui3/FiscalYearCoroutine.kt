package app.finance.ui3

import androidx.compose.runtime.MutableIntState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceSettingsResponse
import com.melvaza.churchos.network.APIResult
import java.util.Calendar

/**
 * Reads the fiscal-year start month from the finance settings, clamps it to
 * 1..12 and stores it. The fiscal year moves forward by one when the start
 * month is not January and the current month is on or after it.
 */
internal suspend fun FiscalYearCoroutine(
    api: FinanceApi,
    calendar: Calendar,
    currentFiscalYearStart: Int,
    startMonthState: MutableIntState,
    fiscalYearOffset: MutableIntState
) {
    val response = api.getFinanceSettings()
    // On failure neither state is touched.
    if (response is APIResult.Success) {
        // Out-of-range months are clamped, so 0 becomes 1 and 15 becomes 12.
        val startMonth = minOf(12, maxOf(1, (response.data as FinanceSettingsResponse).fiscalYearStartMonth))
        startMonthState.intValue = startMonth
        // Calendar.MONTH is zero-based, so January gives 1 after adding one.
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        // With a start month of 4 and a current month of 7, the result is currentFiscalYearStart +
        // 1.
        val defaultOffset = if (startMonth != 1 && currentMonth >= startMonth) {
            currentFiscalYearStart + 1
        } else {
            currentFiscalYearStart
        }
        fiscalYearOffset.intValue = defaultOffset
    }
}

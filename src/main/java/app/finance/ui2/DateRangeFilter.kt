/*
 * Wraps start date, end date and months in separately observable Compose states.
 */
package app.finance.ui2

import androidx.compose.runtime.mutableStateOf

class DateRangeFilter(
    startDate: String?,
    endDate: String?,
    months: String
) {
    val startDate = mutableStateOf(startDate)
    val endDate = mutableStateOf(endDate)
    val months = mutableStateOf(months)
}

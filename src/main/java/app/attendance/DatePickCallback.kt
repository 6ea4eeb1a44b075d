/*
 * Confirms a date picker: it reads the selected millis as a UTC calendar day, hands that day to
 * the callback as an ISO string, and then hides the picker. Mode 0 passes any day through, while
 * every other mode replaces a day before today (as measured in DateUtils.zone) with today.
 */
package app.attendance

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import app.finance.ui4.DateUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
internal class DatePickCallback(
    private val pickerState: DatePickerState,
    private val onDateSelected: (String) -> Unit,
    private val pickerVisible: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                pickerState.selectedDateMillis?.let {
                    // Reading at UTC keeps the picker's chosen day from shifting with the device
                    // time zone.
                    val date = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                    onDateSelected(date.toString())
                }
                // The picker closes even when no day is selected, and in that case no callback is
                // made.
                pickerVisible.value = false
            }
            else -> {
                pickerState.selectedDateMillis?.let {
                    val date = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                    val today = LocalDate.now(DateUtils.zone)
                    // Past days are clamped up to today, but later days pass unchanged.
                    val safe = if (date.isBefore(today)) LocalDate.now(DateUtils.zone) else date
                    onDateSelected(safe.toString())
                }
                pickerVisible.value = false
            }
        }
    }
}

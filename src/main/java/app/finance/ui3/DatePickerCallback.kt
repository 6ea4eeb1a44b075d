/*
 * Turns a DatePickerDialog date selection into an ISO yyyy-MM-dd string and passes it to
 * onDateSelected.
 */
package app.finance.ui3

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.time.LocalDate

class DatePickerCallback(
    private val onDateSelected: (String) -> Unit
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so month 11 becomes 12 (December); LocalDate.of throws
        // DateTimeException for an impossible day.
        val selectedDate = LocalDate.of(year, month + 1, dayOfMonth).toString()
        onDateSelected(selectedDate)
    }
}

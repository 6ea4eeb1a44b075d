/*
 * Supplies column content that shows a Material 3 DatePicker bound to the caller's
 * DatePickerState, with the input mode toggle hidden.
 */
package app.attendance

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
internal class DatePickerContent(val picker: DatePickerState, val kind: Int) : @Composable (ColumnScope) -> Unit {
    @Composable
    public override operator fun invoke(scope: ColumnScope) {
        // Every kind value, including unknown ones, renders the same picker with the same
        // settings.
        when (kind) {
            0 -> {
                DatePicker(state = picker, showModeToggle = false)
            }
            1 -> {
                DatePicker(state = picker, showModeToggle = false)
            }
            2 -> {
                DatePicker(state = picker, showModeToggle = false)
            }
            else -> {
                DatePicker(state = picker, showModeToggle = false)
            }
        }
    }

}

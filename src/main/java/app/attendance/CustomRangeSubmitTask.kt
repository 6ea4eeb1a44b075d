/*
 * Fetches a headcount report for the selected range and publishes loading, error and result
 * through Compose state holders the caller reads. run turns loading on and clears the old error,
 * checks custom ranges, then calls getHeadcount once; loading is cleared on every exit path.
 */
package app.attendance

import androidx.compose.runtime.MutableState
import app.attendance.api.AttendanceApi
import attendance.model.HeadcountReport
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

internal class CustomRangeSubmitTask(
    val repository: AttendanceApi,
    val fallbackMessage: String,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val rangeType: MutableState<String>,
    val startDate: MutableState<String>,
    val endDate: MutableState<String>,
    val resultState: MutableState<HeadcountReport?>
) {
    suspend fun run(scope: CoroutineScope) {
        loadingState.value = true
        errorState.value = null

        // Only the custom range is validated; other range types pass their dates to getHeadcount
        // unchanged.
        if (rangeType.value == "custom") {
            val datesValid = runCatching {
                LocalDate.parse(startDate.value)
                LocalDate.parse(endDate.value)
            }.isSuccess
            
            // Both strings parsed as ISO dates, so they share one layout and string order matches
            // day order; an unparsable date or a start after the end ends the run with no request
            // and no error shown.
            if (!datesValid || startDate.value.compareTo(endDate.value) > 0) {
                loadingState.value = false
                return
            }
        }

        // A run cancelled mid-request (the range changed) clears loading too.
        try {
            val result = repository.getHeadcount(rangeType.value, startDate.value, endDate.value)
            if (result is APIResult.Success) {
                resultState.value = result.data as HeadcountReport?
            } else {
                // Any failed result shows only fallbackMessage and leaves the previous report in
                // resultState.
                errorState.value = fallbackMessage
            }
        } finally {
            loadingState.value = false
        }
    }

}

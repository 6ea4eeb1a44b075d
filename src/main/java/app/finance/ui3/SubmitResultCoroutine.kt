/*
 * Runs a recheck request and turns its result into a message, a failure flag and a cleared loading
 * flag.
 */
package app.finance.ui3

import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState

internal suspend fun submitResultCoroutine(
    request: suspend () -> APIResult<IncomeRuleRecheckResult>,
    successFormat: String,
    onSuccess: () -> Unit,
    failureMessage: String,
    resultState: MutableState<Boolean?>,
    messageState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
) {
    when (val result = request()) {
        is APIResult.Success -> {
            // resultState ends true on failure and false on success.
            resultState.value = false
            val response = result.data
            val byCategoryList = response.byCategory
            // Categories are sorted by count, highest first, so {a=2, b=5} becomes " (b: 5, a:
            // 2)". An empty map adds an empty string.
            val breakdown = if (byCategoryList.isEmpty()) "" else " (${
                byCategoryList.entries
                    .sortedByDescending { it.value }
                    .joinToString(", ") { "${it.key}: ${it.value}" }
            })"
            // successFormat must accept four arguments in this order: updated count, breakdown,
            // still-in-review count, closed count.
            messageState.value = String.format(
                successFormat,
                response.updated,
                breakdown,
                response.stillReview,
                response.closed
            )
            // onSuccess runs only when updated is above zero.
            if (response.updated > 0) onSuccess()
        }
        else -> {
            resultState.value = true
            // A result that is not an Error, or an Error with a null message, falls back to
            // failureMessage.
            messageState.value = (if (result is APIResult.Error) result.message else null) ?: failureMessage
        }
    }
    // This line runs after either branch, so a request that returns always clears loading.
    loadingState.value = false
}

/*
 * Runs the given loader and turns its counts into one message in messageState. Success sets
 * loadingState to false. An error or any other result sets it to true and shows fallback text.
 * busyState turns false after any result the loader returns.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.AccountCounts
import com.melvaza.churchos.network.APIResult

suspend fun loadTransactionSummary(
    loader: suspend () -> APIResult<AccountCounts>,
    singularText: String,
    pluralFormat: String,
    extraFormat: String,
    onSuccessCallback: () -> Unit,
    fallbackText: String,
    loadingState: MutableState<Boolean>,
    messageState: MutableState<String?>,
    busyState: MutableState<Boolean>
) {
    when (val result = loader()) {
        is APIResult.Success -> {
            loadingState.value = false
            val counts = result.data
            // A zero count shows singularText unformatted. For example, count 3 with extraCount 2
            // gives pluralFormat filled with 3, then a space, then extraFormat filled with 2.
            val primaryText = if (counts.count == 0) {
                singularText
            } else {
                String.format(pluralFormat, counts.count)
            }
            val summary = buildList {
                add(primaryText)
                if (counts.extraCount > 0) {
                    add(String.format(extraFormat, counts.extraCount))
                }
            }
            messageState.value = summary.joinToString(" ")
            // onSuccessCallback runs only when the count is positive.
            if (counts.count > 0) onSuccessCallback()
        }
        is APIResult.Error -> {
            loadingState.value = true
            messageState.value = result.message ?: fallbackText
        }
        else -> {
            loadingState.value = true
            messageState.value = fallbackText
        }
    }
    busyState.value = false
    return
}

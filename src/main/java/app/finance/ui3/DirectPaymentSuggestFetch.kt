package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.DirectPaymentSuggestion
import com.melvaza.churchos.network.APIResult

/** Loads direct payment suggestions for the trimmed query and the selected account; stores them only on success. */
internal suspend fun directPaymentSuggestFetch(
    repository: FinanceApi,
    query: MutableState<String>,
    accountId: MutableState<String>,
    suggestionsState: MutableState<List<DirectPaymentSuggestion>>,
) {
    val trimmedQuery = query.value.trim()
    // Anything but success leaves the previous suggestions in place, so a failed lookup never
    // clears the list the user already sees.
    when (val r = repository.getDirectPaymentSuggest(trimmedQuery, accountId.value)) {
        is APIResult.Success -> suggestionsState.value = r.data.suggestions
        else -> {}
    }
}

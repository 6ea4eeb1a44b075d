/*
 * Fetches the petty cash member name and stores it only while the name state is blank, and a null
 * name changes nothing.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState

suspend fun fillDefaultValueCoroutine(
    repository: FinanceApi,
    nameState: MutableState<String>,
) {
    val defaultName = repository.getPettyCashMemberName()
    if (defaultName != null && nameState.value.isBlank()) {
        nameState.value = defaultName
    }
}

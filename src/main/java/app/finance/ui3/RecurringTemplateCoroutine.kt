/*
 * Asks the finance API to generate from a recurring template and reports the result through shared
 * UI states. On success it picks a message by whether something was newly created, refreshes the
 * template list, then passes the generated id to the callback. An error result stores its message,
 * and any other result stores the fallback text. The loading flag is cleared after any returned
 * result.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate
import com.melvaza.churchos.network.APIResult

internal suspend fun recurringTemplateCoroutine(
    repository: FinanceApi,
    template: RecurringPaymentTemplate,
    successText: String,
    generatedText: String,
    onGenerated: (String) -> Unit,
    fail: String,
    success: MutableState<String?>,
    templates: MutableState<List<RecurringPaymentTemplate>>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
): Unit {
    val generated = repository.generateRecurringTemplate(template.id)
    if (generated is APIResult.Success) {
        success.value =
            if (generated.data.created) {
                successText
            } else {
                generatedText
            }
        // The refresh runs before onGenerated, so it has completed by the time the callback
        // receives the id.
        refreshTemplates(repository, fail, templates, error)
        onGenerated(generated.data.id)
    } else if (generated is APIResult.Error) {
        error.value = generated.message
    } else {
        error.value = fail
    }
    loading.value = false
}

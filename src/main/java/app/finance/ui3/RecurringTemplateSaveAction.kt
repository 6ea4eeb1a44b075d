/*
 * Saves a recurring payment template. When an existing template is given it is updated by its id;
 * otherwise a new one is created from the same payload. isSaving is cleared before the result is
 * handled.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate
import com.melvaza.churchos.finance.model.RecurringTemplatePayload
import com.melvaza.churchos.network.APIResult

internal class RecurringTemplateSaveAction(
    private val template: RecurringPaymentTemplate?,
    private val service: FinanceApi,
    private val payload: RecurringTemplatePayload,
    private val onSuccess: () -> Unit,
    private val fallbackError: String,
    private val isSaving: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) {

    suspend operator fun invoke() {
        val result = if (template != null) {
            service.updateRecurringTemplate(template.id, payload)
        } else {
            service.createRecurringTemplate(payload)
        }
        isSaving.value = false
        // On failure the Error's message is shown. fallbackError covers a null message and any
        // other result that is not a success.
        if (result is APIResult.Success) onSuccess() else errorMessage.value = (result as? APIResult.Error)?.message ?: fallbackError
    }
}

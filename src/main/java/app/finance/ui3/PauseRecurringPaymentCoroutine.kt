/*
 * Asks the repository to pause one recurring payment template and returns its result to the caller
 * without typing it.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate

class PauseRecurringPaymentCoroutine(
    val repository: FinanceApi,
    val template: RecurringPaymentTemplate
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repository.updateRecurringTemplate(template.id, "pause");
    }
}

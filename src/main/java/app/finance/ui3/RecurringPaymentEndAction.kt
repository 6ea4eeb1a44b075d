/*
 * Ends a recurring payment template by sending the "end" action for its id to the finance service,
 * and returns the service's result unchanged.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate

class RecurringPaymentEndAction(
    private val service: FinanceApi,
    private val template: RecurringPaymentTemplate,
) {
    suspend operator fun invoke() =
        service.updateRecurringTemplate(id = template.id, action = "end")
}

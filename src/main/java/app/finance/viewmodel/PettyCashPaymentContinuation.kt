/*
 * Pays a petty cash request through the repository and returns its result untouched, and no owner
 * state changes.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.PettyCashPaymentPayload
import com.melvaza.churchos.network.APIResult

internal suspend fun pettyCashPaymentContinuation(owner: PettyCashViewModel,requestId: String,payload: PettyCashPaymentPayload): APIResult<*> {
        return owner.repository.payPettyCash(requestId, payload)
    }

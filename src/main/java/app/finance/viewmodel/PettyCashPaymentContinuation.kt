package app.finance.viewmodel

import com.melvaza.churchos.finance.model.PettyCashPaymentPayload
import com.melvaza.churchos.network.APIResult

/**
 * Sets no flags or messages; the raw result goes back to the caller.
 */
internal suspend fun pettyCashPaymentContinuation(owner: PettyCashViewModel,accountId: String,payload: PettyCashPaymentPayload): APIResult<*> {
        return owner.repository.payPettyCash(accountId, payload)
    }

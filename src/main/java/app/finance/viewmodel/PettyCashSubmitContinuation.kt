/*
 * Sends a submit payload as an update to a petty cash request and returns the repository result
 * unchanged.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.PettyCashSubmitPayload
import com.melvaza.churchos.network.APIResult

internal suspend fun pettyCashSubmitContinuation(owner: PettyCashViewModel,requestId: String,payload: PettyCashSubmitPayload): APIResult<*> {
        return owner.repository.updatePettyCash(requestId, payload)
    }

/*
 * Sends a "return" decision with the note for a petty cash request and returns the repository
 * result.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

internal suspend fun returnPettyCashRequest(owner: PettyCashViewModel,requestId: String,note: String): APIResult<*> {
        return owner.repository.decidePettyCash(requestId, "return", note)
    }

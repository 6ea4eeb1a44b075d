package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

internal suspend fun sendReturnContinuation(owner: PettyCashViewModel,accountId: String,note: String): APIResult<*> {
        // Sends the "return" decision with the note and passes the result back unchanged.
        return owner.repository.decidePettyCash(accountId, "return", note)
    }

package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun BudgetViewModel2.activateBudgetLineCoroutine(
        accountId: String,
        lineCode: String,
        year: Int,
        onActivatedLineReasonRequired: (String?) -> Unit,
        onDone: (Boolean) -> Unit
    ) {
        _message.value = null
        when (val result = repository.deleteBudgetLine(accountId, lineCode)) {
            is APIResult.Success -> {
                // Reloads the year passed in, not one read from state.
                reloadBudget(year)
                onDone(true)
            }
            is APIResult.Error -> {
                val errorCode = result.errorCode
                // For this error code the message goes to onActivatedLineReasonRequired instead of
                // _message, so _message stays null and the caller can ask for a reason.
                // onDone(false) still follows.
                if (errorCode == "activated_line_reason_required") {
                    onActivatedLineReasonRequired(result.message)
                    onDone(false)
                } else {
                    _message.value = result.message
                    onDone(false)
                }
            }
            is APIResult.Unauthorized -> {
                _message.value = "Unauthorized"
                onDone(false)
            }
            APIResult.NetworkError -> {
                _message.value = "Network unavailable"
                onDone(false)
            }
        }
        // As in createBudgetLineCoroutine, this is reset on every branch after onDone has run.
        _busy.value = false
    }

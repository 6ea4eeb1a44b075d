/*
 * Deletes a budget line and, on success, reloads the budget of the given year before reporting
 * true. A server error coded activated_line_reason_required goes to onActivatedLineReasonRequired
 * with the server's message instead of the error flow. Every other failure sets its own error
 * text. All failures report false, and the saving flag is cleared after every outcome.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun ChurchBudgetViewModel.performDeleteBudgetLine(
        id: String,
        reason: String?,
        year: Int,
        onDone: (Boolean) -> Unit,
        onActivatedLineReasonRequired: (String) -> Unit
    ) {
        _errorMessage.value = null
        // A null reason is sent as an empty string.
        when (val result = repository.deleteBudgetLine(id, reason.orEmpty())) {
            is APIResult.Success -> {
                reloadBudget(year)
                onDone(true)
            }
            is APIResult.Error -> {
                val errorCode = result.errorCode
                if (errorCode == "activated_line_reason_required") {
                    onActivatedLineReasonRequired(result.message)
                    onDone(false)
                } else {
                    _errorMessage.value = result.message
                    onDone(false)
                }
            }
            is APIResult.Unauthorized -> {
                _errorMessage.value = "Unauthorized"
                onDone(false)
            }
            APIResult.NetworkError -> {
                _errorMessage.value = "Network unavailable"
                onDone(false)
            }
        }
        _isSaving.value = false
    }

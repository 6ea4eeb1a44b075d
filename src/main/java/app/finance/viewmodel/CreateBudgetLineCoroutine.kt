/*
 * Creates a budget line after clearing the old error. On success it reloads the budget for the
 * payload's year before calling onDone(true). Each kind of failure sets its own error text and
 * reports false, and the saving flag is cleared after every outcome.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.CreateBudgetLinePayload
import com.melvaza.churchos.network.APIResult

suspend fun ChurchBudgetViewModel.createBudgetLineCoroutine(
        payload: CreateBudgetLinePayload,
        onDone: (Boolean) -> Unit
    ) {
        _errorMessage.value = null
        when (val result = repository.createBudgetLine(payload)) {
            is APIResult.Success -> {
                reloadBudget(payload.year)
                onDone(true)
            }
            is APIResult.Error -> {
                _errorMessage.value = result.message
                onDone(false)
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

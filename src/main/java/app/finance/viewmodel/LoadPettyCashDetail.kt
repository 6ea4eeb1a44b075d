package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

/**
 * Loads one petty cash request. A failure keeps the previous selection and only sets a message.
 */
internal suspend fun loadPettyCashDetail(owner: PettyCashViewModel,requestId: String) {
        owner.mutableListLoading.value = true
        owner.mutableMessage.value = null
        when (val result = owner.repository.getPettyCashDetail(requestId)) {
            is APIResult.Success -> owner.mutableDetail.value = result.data
            is APIResult.Error -> owner.mutableMessage.value = result.message
            is APIResult.NetworkError -> owner.mutableMessage.value = "Network unavailable"
            APIResult.Unauthorized -> owner.mutableMessage.value = "Unauthorized"
        }
        owner.mutableListLoading.value = false
    }

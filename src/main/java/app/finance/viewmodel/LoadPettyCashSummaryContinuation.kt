package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

/**
 * Fetches the accounts summary and puts its summary field in the owner's message, or null on any
 * failure.
 */
internal suspend fun loadPettyCashSummaryContinuation(owner: ChurchAccountsViewModel) {
        val result = owner.repository.getAccountsSummary()
        owner.mutableMessage.value = if (result is APIResult.Success) result.data.summary else null
    }

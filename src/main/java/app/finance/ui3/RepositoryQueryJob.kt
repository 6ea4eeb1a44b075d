/*
 * Wraps countSplitSuggestions as a suspend callable bound to one FinanceApi.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

internal class RepositoryQueryJob(private val repository: FinanceApi) {
    suspend operator fun invoke(query: String) = countSplitSuggestions(repository, query)
}

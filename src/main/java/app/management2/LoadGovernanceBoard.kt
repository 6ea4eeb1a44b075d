/*
 * Fetches the governance board under the shared isLoading flag; API errors go to the shared
 * errorMessage and other results are ignored.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.loadGovernanceBoard() {
    isLoading.value = true
    when (val result = repository.getGovernanceBoard()) {
        is APIResult.Success -> governanceBoard.value = result.data
        is APIResult.Error   -> errorMessage.value = result.message
        else -> Unit
    }
    isLoading.value = false
}

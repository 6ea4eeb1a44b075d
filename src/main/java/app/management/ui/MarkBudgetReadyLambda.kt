/*
 * Marks a master budget ready for signature with a POST and returns the decoded BjOk, or passes
 * any failure result back unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal class MarkBudgetReadyLambda(
    val apiClient: APIClient,
    val budget: BjMasterBudget,
) {
    suspend operator fun invoke(): APIResult<BjOk?> {

        val endpoint =
            "/api/annual-planning/master-budgets/${budget.id}/ready-for-signature"

        val raw =
            apiClient.executeRaw(
                endpoint,
                "POST",
                "{}",
                true,
                headers = emptyMap(),
            )
        return when (raw) {
            is APIResult.Success -> {
                try {

                    val payload =
                        apiClient.json.decodeFromString(BjOk.serializer(), raw.data)
                    APIResult.Success(payload)

                } catch (e: Exception) {
                    APIResult.Error(
                        apiClient.somethingWentWrong(),
                    )
                }
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
    }
}

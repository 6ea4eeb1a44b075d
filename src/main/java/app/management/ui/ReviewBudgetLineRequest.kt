/*
 * Sends a review for one department budget line as an authenticated PATCH with the caller's JSON
 * body. It turns the raw response into a typed result.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal suspend fun ReviewBudgetLineRequest(
  client: APIClient,
  line: BjDeptDetail.Line,
  bodyJson: String,
): APIResult<BjOk> {
  val path = "/api/annual-planning/department-budget-lines/${line.id}/review"
  // Non-success results are returned as they are, so callers still see network, unauthorized and
  // error cases apart.
  return when (val raw = client.executeRaw(path, "PATCH", bodyJson, authenticated = true, contentType = null, headers = emptyMap())) {
    is APIResult.Success -> {
      // A body that fails to decode as BjOk becomes a generic Error instead of throwing.
      try {
        APIResult.Success(client.json.decodeFromString<BjOk>(raw.data))
      } catch (_: Exception) {
        APIResult.Error(client.somethingWentWrong())
      }
    }
    is APIResult.Error -> raw
    is APIResult.NetworkError -> raw
    is APIResult.Unauthorized -> raw
  }
}

/*
 * Fetches the giving report with a GET request through the client's raw executor, and turns a
 * successful response body into a GivingReportResponse.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import app.finance.ui.GivingReportResponse
import com.melvaza.churchos.network.APIResult

suspend fun fetchGivingReport(client: FinanceApi): APIResult<*>? {
    val api = client.apiClient
    val path = "/api/reports/giving"
    val bytes = api.executeRaw(
        path,
        "GET",
        null,
        true,
        false,
        null,
        null,
        emptyMap(),
    )
    // Success data is cast to String and decoded with the client's json; a failed cast or decode
    // becomes an Error carrying somethingWentWrong(). Error, NetworkError and Unauthorized results
    // are returned unchanged.
    return when (bytes) {
        is APIResult.Success -> {
            try {
                val decoder = api.json
                APIResult.Success(decoder.decodeFromString(GivingReportResponse.serializer(), bytes.data as String))
            } catch (e: Exception) {
                APIResult.Error(api.somethingWentWrong())
            }
        }

        is APIResult.Error -> bytes
        is APIResult.NetworkError -> bytes
        is APIResult.Unauthorized -> bytes
    }
}

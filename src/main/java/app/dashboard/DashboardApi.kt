/*
 * Wraps four authenticated dashboard endpoints around one shared APIClient. Each method may encode
 * a request body with the client's json instance, then sends path, method and body through
 * executeRaw. On success, the raw data is decoded into a typed result. Error results are passed on
 * through a cast, and NetworkError and Unauthorized are returned as the same objects, so each fits
 * the method's return type. Any exception during decoding is caught and returned as an Error, so
 * the caller gets a result instead of an exception.
 */
package app.dashboard

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import dashboard.model.DashboardAggregatedResponse
import dashboard.model.DashboardDataRequest
import dashboard.model.DashboardWidgetsResponse
import dashboard.model.UpdateDashboardWidgetItem
import dashboard.model.UpdateDashboardWidgetsRequest
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * DashboardApi
 *
 * API Endpoints:
 *   sendData()        → POST /api/dashboard/data
 *   fetchWidgets()    → GET  /api/dashboard/widgets
 *   resetDashboard()  → POST /api/dashboard/reset
 *   updateWidgets()   → PUT  /api/dashboard/widgets
 */
class DashboardApi(private val apiClient: APIClient) {

    /**
     * POST /api/dashboard/data
     * Sends the given widget IDs and decodes the aggregated dashboard response.
     */
    suspend fun sendData(
        widgetIDs: List<String>
    ): APIResult<DashboardAggregatedResponse> {
        // The widget IDs are wrapped in DashboardDataRequest and serialized with the same Json
        // instance that later decodes the response.
        val body = apiClient.json.encodeToString(DashboardDataRequest(widgetIDs))
        // The when has no else branch, so it must cover every APIResult case. A new case would
        // need a branch here and in the other three methods.
        return when (val r = apiClient.executeRaw(
            path = "/api/dashboard/data",
            method = "POST",
            jsonBody = body,
            authenticated = true,
            contentType = null,
            headers = emptyMap()
        )) {
            is APIResult.Success -> try {
                // r.data holds the raw response text. If it does not match
                // DashboardAggregatedResponse, decoding throws and control moves to the catch.
                APIResult.Success(apiClient.json.decodeFromString<DashboardAggregatedResponse>(r.data))
            } catch (_: Exception) {
                // A body that fails to decode becomes an ordinary Error built from
                // somethingWentWrong().
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> r as APIResult.Error
            is APIResult.NetworkError -> APIResult.NetworkError
            is APIResult.Unauthorized -> APIResult.Unauthorized
        }
    }

    /**
     * GET /api/dashboard/widgets
     * Returns the saved widget layout.
     */
    suspend fun fetchWidgets(): APIResult<DashboardWidgetsResponse> =
        when (val r = apiClient.executeRaw(
            path = "/api/dashboard/widgets",
            method = "GET",
            jsonBody = null,
            authenticated = true,
            contentType = null,
            headers = emptyMap()
        )) {
            is APIResult.Success -> try {
                // Decodes the same way as sendData, but this GET sends no body (jsonBody is null).
                APIResult.Success(apiClient.json.decodeFromString<DashboardWidgetsResponse>(r.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> r as APIResult.Error
            is APIResult.NetworkError -> APIResult.NetworkError
            is APIResult.Unauthorized -> APIResult.Unauthorized
        }

    /**
     * POST /api/dashboard/reset
     * Resets the dashboard.
     */
    suspend fun resetDashboard(): APIResult<Unit> =
        when (val r = apiClient.executeRaw(
            path = "/api/dashboard/reset",
            method = "POST",
            jsonBody = null,
            authenticated = true,
            contentType = null,
            headers = emptyMap()
        )) {
            is APIResult.Success -> try {
                // The reset response is still passed through decodeFromString typed as Unit, and
                // any exception it raises lands in the catch below.
                APIResult.Success(apiClient.json.decodeFromString<Unit>(r.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> r as APIResult.Error
            is APIResult.NetworkError -> APIResult.NetworkError
            is APIResult.Unauthorized -> APIResult.Unauthorized
        }

    /**
     * PUT /api/dashboard/widgets
     * Sends a new widget layout to the backend.
     */
    suspend fun updateWidgets(widgetIDs: List<UpdateDashboardWidgetItem>): APIResult<Unit> {
        // Despite its name, widgetIDs holds UpdateDashboardWidgetItem entries. They are wrapped in
        // UpdateDashboardWidgetsRequest before encoding.
        val body = apiClient.json.encodeToString(UpdateDashboardWidgetsRequest(widgetIDs))
        // Uses the same path as fetchWidgets, but with PUT and a JSON body.
        return when (val r = apiClient.executeRaw(
            path = "/api/dashboard/widgets",
            method = "PUT",
            jsonBody = body,
            authenticated = true,
            contentType = null,
            headers = emptyMap()
        )) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<Unit>(r.data))
            } catch (_: Exception) {
                // A decode failure is reported the same way as in the other three methods.
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error        -> r as APIResult.Error
            is APIResult.NetworkError -> APIResult.NetworkError
            is APIResult.Unauthorized -> APIResult.Unauthorized
        }
    }
}

package app.management

import com.melvaza.churchos.management.model.CalendarEventsResponse
import com.melvaza.churchos.management.model.ChurchIdentityResponse
import com.melvaza.churchos.management.model.ChurchInviteResponse
import com.melvaza.churchos.management.model.EligibleDepartmentLeadsResponse
import com.melvaza.churchos.management.model.ManagementActionResponse
import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.management.model.PositionMutationResponse
import com.melvaza.churchos.management.model.PositionNameEnBody
import com.melvaza.churchos.management.model.PositionUpdateBody
import com.melvaza.churchos.management.model.UpdateOrgUnitPayload
import com.melvaza.churchos.management.model.WorkflowStepsResponse
import com.melvaza.churchos.management.model.positionScopeBody
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.KSerializer

/**
 * Each endpoint goes through requestDecoded, so every call returns an APIResult and decoding
 * errors never escape as exceptions.
 */
class ManagementApi(private val apiClient: APIClient) {

    // Sends an authenticated request and decodes a successful raw body with the given serializer;
    // a body that fails to decode becomes a generic error.
    private suspend fun <T> requestDecoded(
        path: String,
        serializer: KSerializer<T>,
        method: String = "GET",
        body: String? = null,
    ): APIResult<T> {
        val client = apiClient
        val result = client.executeRaw(path, method, body, true, contentType = null, headers = emptyMap())
        return when (result) {
            is APIResult.Success -> try {
                // The cast sits inside the try, so a success whose data is not a String also ends
                // up as the generic error rather than throwing.
                APIResult.Success(client.json.decodeFromString(serializer, result.data as String))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> result
        }
    }

    suspend fun fetchOrgUnits(): APIResult<OrgUnitsResponse> =
        requestDecoded(path = "/api/org-units", serializer = OrgUnitsResponse.serializer())

    suspend fun updateOrgUnit(orgUnitId: String, payload: UpdateOrgUnitPayload): APIResult<ManagementActionResponse> {
        // The payload is encoded with the client's own Json instance, the same one used to decode
        // responses.
        val body = apiClient.json.encodeToString(UpdateOrgUnitPayload.serializer(), payload)
        return requestDecoded(
            path = "/api/org-units/$orgUnitId",
            serializer = ManagementActionResponse.serializer(),
            method = "PATCH",
            body = body,
        )
    }

    /**
     * renamePosition, updatePosition and updatePositionScope all PATCH the same position path;
     * only the body differs, so each sends just the fields it encodes.
     */
    suspend fun renamePosition(positionId: String, nameEn: String): APIResult<PositionMutationResponse> {
        val body = apiClient.json.encodeToString(PositionNameEnBody.serializer(), PositionNameEnBody(nameEn))
        return requestDecoded(
            path = "/api/positions/$positionId",
            serializer = PositionMutationResponse.serializer(),
            method = "PATCH",
            body = body,
        )
    }

    suspend fun updatePosition(positionId: String, body: PositionUpdateBody): APIResult<PositionMutationResponse> {
        val encoded = apiClient.json.encodeToString(PositionUpdateBody.serializer(), body)
        return requestDecoded(
            path = "/api/positions/$positionId",
            serializer = PositionMutationResponse.serializer(),
            method = "PATCH",
            body = encoded,
        )
    }

    suspend fun updatePositionScope(positionId: String, scope: String): APIResult<PositionMutationResponse> =
        requestDecoded(
            path = "/api/positions/$positionId",
            serializer = PositionMutationResponse.serializer(),
            method = "PATCH",
            body = positionScopeBody(scope),
        )

    /**
     * The year goes into the query string as a plain integer, e.g. "/api/events?year=2024".
     */
    suspend fun fetchCalendarEvents(year: Int): APIResult<CalendarEventsResponse> =
        requestDecoded(path = "/api/events?year=$year", serializer = CalendarEventsResponse.serializer())

    suspend fun fetchApprovalFlow(flowType: String): APIResult<WorkflowStepsResponse> {
        // The claims flow is requested on the bare path; every other flow type is passed as a
        // flowType query parameter, e.g. "?flowType=leave".
        val suffix = if (flowType == "claims") "" else "?flowType=$flowType"
        return requestDecoded(path = "/api/approval-flow$suffix", serializer = WorkflowStepsResponse.serializer())
    }

    suspend fun fetchChurchInvites(): APIResult<ChurchInviteResponse> =
        requestDecoded(path = "/api/church/invites", serializer = ChurchInviteResponse.serializer())

    suspend fun fetchEligibleDepartmentLeads(): APIResult<EligibleDepartmentLeadsResponse> =
        requestDecoded(
            path = "/api/governance/treasurer-delegations/eligible-leads",
            serializer = EligibleDepartmentLeadsResponse.serializer(),
        )

    suspend fun fetchChurchIdentity(): APIResult<ChurchIdentityResponse> =
        requestDecoded(path = "/api/church/identity", serializer = ChurchIdentityResponse.serializer())
}

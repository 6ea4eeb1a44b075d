package app.management

import com.melvaza.churchos.management.model.ActivateDelegationPayload
import com.melvaza.churchos.management.model.AddDecisionPayload
import com.melvaza.churchos.management.model.CreateActionItemPayload
import com.melvaza.churchos.management.model.CreateAgendaItemPayload
import com.melvaza.churchos.management.model.ManagementActionResponse
import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.management.model.PendingApprovalsResponse
import com.melvaza.churchos.management.model.PositionMembersResponse
import com.melvaza.churchos.management.model.PositionsResponse
import com.melvaza.churchos.management.model.TreasurerDelegationCreatedResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonObject

/**
 * Wraps management endpoints over APIClient. Each method returns the APIResult unchanged except
 * for decoding the body.
 */
class ManagementApi(private val apiClient: APIClient) {

    /**
     * Sends an authenticated request and decodes a successful body as [T].
     * A body that cannot be decoded becomes a generic error; other results pass through.
     */
    private suspend inline fun <reified T> request(path: String, method: String, body: String?): APIResult<T> {
        // Every call here requires auth and sends no idempotency key or extra headers. The POST
        // endpoints below therefore carry no key to guard against a repeated submission.
        val result = apiClient.executeRaw(
            path,
            method = method,
            body = body,
            requiresAuth = true,
            idempotencyKey = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                // T is reified here, so decodeFromString sees the caller's concrete response type
                // at runtime. That only works because this helper is inline.
                APIResult.Success(apiClient.json.decodeFromString<T>(result.data))
            } catch (e: Exception) {
                // The decoding exception is dropped. Callers get the same generic message as any
                // other failure, with no detail about the cause.
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> result
        }
    }

    suspend fun getOrgUnits(): APIResult<OrgUnitsResponse> {
        return request("/api/org-units", method = "GET", body = null)
    }

    /** Returns the pending approvals. */
    suspend fun getPendingApprovals(): APIResult<PendingApprovalsResponse> =
        request("/api/approvals/pending", method = "GET", body = null)

    /** Activates a treasurer delegation. */
    suspend fun activateDelegation(payload: ActivateDelegationPayload): APIResult<TreasurerDelegationCreatedResponse> {
        // Encodes with the client's own Json instance, so the request shares its serialization
        // settings with response decoding.
        val body = apiClient.json.encodeToString(payload)
        return request("/api/governance/treasurer-delegations", method = "POST", body = body)
    }

    /** Adds an agenda item to a meeting. */
    suspend fun createAgendaItem(planId: String, payload: CreateAgendaItemPayload): APIResult<ManagementActionResponse> {
        val body = apiClient.json.encodeToString(payload)
        return request("/api/meetings/$planId/agenda", method = "POST", body = body)
    }

    /** Applies the agenda template to a meeting. */
    suspend fun applyAgendaTemplate(planId: String): APIResult<JsonObject> =
        request("/api/meetings/$planId/agenda/apply-template", method = "POST", body = null)

    /** Adds a decision record to a meeting. */
    suspend fun addDecision(planId: String, text: String): APIResult<ManagementActionResponse> {
        // Callers pass plain text, and it is wrapped into the payload type here before encoding.
        val payload = AddDecisionPayload(text)
        val body = apiClient.json.encodeToString(payload)
        return request("/api/meetings/$planId/decisions", method = "POST", body = body)
    }

    /** Adds an action item to a meeting. */
    suspend fun createActionItem(planId: String, payload: CreateActionItemPayload): APIResult<ManagementActionResponse> {
        val body = apiClient.json.encodeToString(payload)
        return request("/api/meetings/$planId/actions", method = "POST", body = body)
    }

    /**
     * This is the same path as getPositionMembersPreview without the previewMemberId query. Keep
     * the two in step if the path changes.
     */
    suspend fun getPositionMembers(positionId: String): APIResult<PositionMembersResponse> =
        request("/api/positions/$positionId", method = "GET", body = null)

    /** Loads a position's members as previewed for the given member. */
    suspend fun getPositionMembersPreview(positionId: String, previewMemberId: String): APIResult<PositionMembersResponse> =
        request("/api/positions/$positionId?previewMemberId=$previewMemberId", method = "GET", body = null)

    suspend fun getPositions(): APIResult<PositionsResponse> =
        request("/api/positions", method = "GET", body = null)

}

package app.management

import com.melvaza.churchos.management.model.AnnouncementStatusPayload
import com.melvaza.churchos.management.model.AnnouncementUpdateResponse
import com.melvaza.churchos.management.model.ChurchIdentityResponse
import com.melvaza.churchos.management.model.ChurchIdentitySavePayload
import com.melvaza.churchos.management.model.CreateMeetingPayload
import com.melvaza.churchos.management.model.CreateMemberAccountPayload
import com.melvaza.churchos.management.model.CreateMemberAccountResponse
import com.melvaza.churchos.management.model.JoinRequestDecidePayload
import com.melvaza.churchos.management.model.ManagementActionResponse
import com.melvaza.churchos.management.model.MemberResetLinkResponse
import com.melvaza.churchos.management.model.RevokeDelegationPayload
import com.melvaza.churchos.management.model.SaveAttendancePayload
import com.melvaza.churchos.management.model.WorkflowActionResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.KSerializer

// Suspend calls in ManagementApi that send create, update, delete and status requests
// to the server and turn each reply into an APIResult.
class ManagementApi(
    private val apiClient: APIClient,
) {
    /**
     * meetingId is placed into the path exactly as given, with no encoding here, and the PUT body
     * is the whole payload.
     */
    suspend fun saveAttendance(meetingId: String, payload: SaveAttendancePayload): APIResult<ManagementActionResponse> =
        apiClient.executeRaw(
            path = "/api/meetings/$meetingId/attendance",
            method = "PUT",
            body = apiClient.json.encodeToString(SaveAttendancePayload.serializer(), payload),
        ).decodeAs(ManagementActionResponse.serializer(), apiClient)

    /**
     * DELETE sends no body, so the flow ID in the path is the only input.
     */
    suspend fun deleteApprovalFlow(flowId: String): APIResult<WorkflowActionResponse> =
        apiClient.executeRaw(
            path = "/api/approval-flow/$flowId",
            method = "DELETE",
        ).decodeAs(WorkflowActionResponse.serializer(), apiClient)

    suspend fun createMeeting(payload: CreateMeetingPayload): APIResult<ManagementActionResponse> =
        apiClient.executeRaw(
            path = "/api/meetings",
            method = "POST",
            body = apiClient.json.encodeToString(CreateMeetingPayload.serializer(), payload),
        ).decodeAs(ManagementActionResponse.serializer(), apiClient)

    /**
     * Builds the payload with only published set; title and body come from
     * AnnouncementStatusPayload's defaults.
     */
    suspend fun setAnnouncementStatus(announcementId: String, published: Boolean): APIResult<AnnouncementUpdateResponse> =
        apiClient.executeRaw(
            path = "/api/communications/announcements/$announcementId",
            method = "PATCH",
            body = apiClient.json.encodeToString(
                AnnouncementStatusPayload.serializer(),
                AnnouncementStatusPayload(published = published),
            ),
        ).decodeAs(AnnouncementUpdateResponse.serializer(), apiClient)

    /**
     * Uses the same PATCH path and payload type as setAnnouncementStatus, but sets title and body
     * instead of published.
     */
    suspend fun updateAnnouncement(
        announcementId: String,
        title: String,
        body: String,
    ): APIResult<AnnouncementUpdateResponse> =
        apiClient.executeRaw(
            path = "/api/communications/announcements/$announcementId",
            method = "PATCH",
            body = apiClient.json.encodeToString(
                AnnouncementStatusPayload.serializer(),
                AnnouncementStatusPayload(title = title, body = body),
            ),
        ).decodeAs(AnnouncementUpdateResponse.serializer(), apiClient)

    suspend fun saveChurchIdentity(payload: ChurchIdentitySavePayload): APIResult<ChurchIdentityResponse> =
        apiClient.executeRaw(
            path = "/api/church/identity",
            method = "PUT",
            body = apiClient.json.encodeToString(ChurchIdentitySavePayload.serializer(), payload),
        ).decodeAs(ChurchIdentityResponse.serializer(), apiClient)

    /**
     * POST with no body; the member ID in the path is the only input, and the reply is decoded as
     * MemberResetLinkResponse.
     */
    suspend fun requestMemberPasswordReset(memberId: String): APIResult<MemberResetLinkResponse> =
        apiClient.executeRaw(
            path = "/api/members/$memberId/password-reset-link",
            method = "POST",
        ).decodeAs(MemberResetLinkResponse.serializer(), apiClient)

    suspend fun createMemberAccount(payload: CreateMemberAccountPayload): APIResult<CreateMemberAccountResponse> =
        apiClient.executeRaw(
            path = "/api/members",
            method = "POST",
            body = apiClient.json.encodeToString(CreateMemberAccountPayload.serializer(), payload),
        ).decodeAs(CreateMemberAccountResponse.serializer(), apiClient)

    /**
     * decisionNote may be null and is passed into the payload unchanged; no other decision input
     * is sent.
     */
    suspend fun decideJoinRequest(
        requestId: String,
        decisionNote: String?,
    ): APIResult<ManagementActionResponse> =
        apiClient.executeRaw(
            path = "/api/join-requests/$requestId/decide",
            method = "POST",
            body = apiClient.json.encodeToString(
                JoinRequestDecidePayload.serializer(),
                JoinRequestDecidePayload(decisionNote = decisionNote),
            ),
        ).decodeAs(ManagementActionResponse.serializer(), apiClient)

    /**
     * Revoking is a PATCH, not a DELETE, and its body comes entirely from
     * RevokeDelegationPayload's defaults.
     */
    suspend fun revokeTreasurerDelegation(delegationId: String): APIResult<ManagementActionResponse> =
        apiClient.executeRaw(
            path = "/api/governance/treasurer-delegations/$delegationId",
            method = "PATCH",
            body = apiClient.json.encodeToString(RevokeDelegationPayload.serializer(), RevokeDelegationPayload()),
        ).decodeAs(ManagementActionResponse.serializer(), apiClient)

    // Decodes the body of a successful raw reply; a body that cannot be decoded becomes a generic error,
    // any other result is passed through unchanged.
    private fun <T> APIResult<String>.decodeAs(serializer: KSerializer<T>, client: APIClient): APIResult<T> =
        when (this) {
            is APIResult.Success -> try {
                // decodeFromString throws on malformed JSON or a shape that does not match the
                // serializer; the catch below handles both.
                APIResult.Success(client.json.decodeFromString(serializer, data))
            } catch (e: Exception) {
                // The exception is dropped, so callers see only the generic message and cannot
                // tell a bad body from other failures.
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> this
            is APIResult.NetworkError -> this
            is APIResult.Unauthorized -> this
        }
}

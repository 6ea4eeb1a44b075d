/*
 * Wraps the membership-related REST endpoints as suspend functions that each return an APIResult.
 * Every call follows the same path: it builds a path, method and optional JSON body, passes them
 * to the shared client's executeRaw with authentication required and the IO dispatcher, then pipes
 * the raw string result through the private decoded extension. Request bodies are encoded with the
 * client's own json instance, and responses are decoded with it too, so both directions use one
 * configuration. No state lives in this class beyond the client reference, so calls need no
 * particular order.
 */
package app.network.service

import attendance.model.ActionPayload
import attendance.model.OkResult
import app.finance.ui.AttendanceReportResponse

import com.melvaza.churchos.management.model.MemberResetLinkResponse
import com.melvaza.churchos.membership.model.BaptismApplicantUpdatePayload
import com.melvaza.churchos.membership.model.BaptismApplicationPayload
import com.melvaza.churchos.membership.model.BaptismApplicationsResponse
import com.melvaza.churchos.membership.model.BaptismClassCreatePayload
import com.melvaza.churchos.membership.model.BaptismClassesResponse
import com.melvaza.churchos.membership.model.BaptismMutationResponse
import com.melvaza.churchos.membership.model.BaptismWithdrawPayload
import com.melvaza.churchos.membership.model.CareRequestCreatePayload
import com.melvaza.churchos.membership.model.CareRequestMutationResponse
import com.melvaza.churchos.membership.model.CareRequestStatusPayload
import com.melvaza.churchos.membership.model.CareRequestsResponse
import com.melvaza.churchos.membership.model.DuplicateCheckPayload
import com.melvaza.churchos.membership.model.DuplicateCheckResponse
import com.melvaza.churchos.membership.model.HouseholdAddMemberPayload
import com.melvaza.churchos.membership.model.HouseholdAddMemberResponse
import com.melvaza.churchos.membership.model.HouseholdDetailResponse
import com.melvaza.churchos.membership.model.HouseholdInvitationActionPayload
import com.melvaza.churchos.membership.model.HouseholdMemberRolePayload
import com.melvaza.churchos.membership.model.HouseholdMineResponse
import com.melvaza.churchos.membership.model.HouseholdUpdatePayload
import com.melvaza.churchos.membership.model.HouseholdsResponse
import com.melvaza.churchos.membership.model.JoinRequestCreateResponse
import com.melvaza.churchos.membership.model.JoinRequestOptionsResponse
import com.melvaza.churchos.membership.model.JoinRequestPayload
import com.melvaza.churchos.membership.model.MemberFullProfileResponse
import com.melvaza.churchos.membership.model.MemberPatchPayload
import com.melvaza.churchos.membership.model.MembersResponse
import com.melvaza.churchos.membership.model.MembershipApprovalDecidePayload
import com.melvaza.churchos.membership.model.MembershipApprovalDecideResponse
import com.melvaza.churchos.membership.model.MembershipApprovalsResponse
import com.melvaza.churchos.membership.model.MembershipJourneyResponse
import com.melvaza.churchos.membership.model.MembershipRenewalDecidePayload
import com.melvaza.churchos.membership.model.MembershipRenewalDecideResponse
import com.melvaza.churchos.membership.model.MembershipRenewalsResponse
import com.melvaza.churchos.membership.model.MembershipReportResponse
import com.melvaza.churchos.membership.model.MyHouseholdInvitationsResponse
import com.melvaza.churchos.membership.model.NewcomerConvertPayload
import com.melvaza.churchos.membership.model.NewcomerConvertResponse
import com.melvaza.churchos.membership.model.NewcomerCreatePayload
import com.melvaza.churchos.membership.model.NewcomerCreateResponse
import com.melvaza.churchos.membership.model.NewcomerDetailResponse
import com.melvaza.churchos.membership.model.NewcomerQRResponse
import com.melvaza.churchos.membership.model.NewcomerUpdatePayload
import com.melvaza.churchos.membership.model.NewcomerVisitPayload
import com.melvaza.churchos.membership.model.NewcomersResponse
import com.melvaza.churchos.membership.model.OkResponse
import com.melvaza.churchos.membership.model.PendingHouseholdInvitationsResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

// Membership-tag API surface. Every call goes through `executeRaw` on the
// shared [APIClient] and decodes the raw JSON body here.
public class MembershipApi(val client: APIClient) {

    // Decodes a successful raw body; a body that cannot be decoded becomes a
    // generic error, other results pass through unchanged.
    private inline fun <reified T> APIResult<String>.decoded(): APIResult<T> = when (this) {
        is APIResult.Success -> try {
            // The function is inline with a reified T, so the concrete response type is known at
            // the call site and decodeFromString can pick its serializer without an explicit
            // serializer argument.
            APIResult.Success(client.json.decodeFromString<T>(data))
        } catch (e: Exception) {
            // Any exception thrown while decoding, such as a body that does not match T, is caught
            // and replaced by the client's generic message, so callers see an Error rather than a
            // crash.
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> this
        is APIResult.NetworkError -> this
        is APIResult.Unauthorized -> this
    }

    /**
     * Fetches the renewal list as a plain authenticated GET, and the result is decoded into
     * MembershipRenewalsResponse. The decisions on these entries are sent through
     * decideMembershipRenewal, using the same base path followed by an id and /decide.
     */
    public suspend fun getMembershipRenewals(): APIResult<MembershipRenewalsResponse> = client.executeRaw(
        path = "/api/membership-renewals",
        method = "GET",
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<MembershipRenewalsResponse>()

    // Membership report.
    public suspend fun getMembershipReport(): APIResult<MembershipReportResponse> = client.executeRaw(
        path = "/api/reports/membership",
        method = "GET",
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<MembershipReportResponse>()

    // Baptism applications; ?my=true returns only the calling member's applications.
    public suspend fun getMyBaptismApplications(): APIResult<BaptismApplicationsResponse> = client.executeRaw(
        path = "/api/baptism/applications?my=true",
        method = "GET",
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<BaptismApplicationsResponse>()

    /**
     * The mine segment asks for the caller's own household, so no id is passed. Compare
     * getHousehold, which builds the path from an explicit householdId.
     */
    public suspend fun getMyHousehold(): APIResult<HouseholdMineResponse> = client.executeRaw(
        path = "/api/households/mine",
        method = "GET",
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<HouseholdMineResponse>()

    /**
     * Lists invitations addressed to the caller. Each entry is answered through
     * respondToHouseholdInvitation, which posts to this same path with the invitation id appended.
     */
    public suspend fun getMyHouseholdInvitations(): APIResult<MyHouseholdInvitationsResponse> =
            client.executeRaw(
                    path = "/api/households/invitations",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<MyHouseholdInvitationsResponse>()

    /**
     * The id is interpolated verbatim into the path, so getNewcomer("42") requests
     * /api/newcomers/42. updateNewcomer decodes its reply into the same NewcomerDetailResponse
     * type.
     */
    public suspend fun getNewcomer(id: String): APIResult<NewcomerDetailResponse> =
        client.executeRaw(
            path = "/api/newcomers/$id",
            method = "GET",
            requiresAuth = true,
            dispatcher = Dispatchers.IO,
        ).decoded<NewcomerDetailResponse>()

    /**
     * Takes no arguments, so whatever QR data comes back is decided by the authenticated caller
     * alone. The fixed qr segment sits where getNewcomer places an id.
     */
    public suspend fun getNewcomerQr(): APIResult<NewcomerQRResponse> = client.executeRaw(
        path = "/api/newcomers/qr",
        method = "GET",
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<NewcomerQRResponse>()

    /**
     * Lists newcomers without a query string. getArchivedNewcomers hits the same path with
     * archived=1 and decodes into the same NewcomersResponse type.
     */
    public suspend fun getNewcomers(): APIResult<NewcomersResponse> = client.executeRaw(
        path = "/api/newcomers",
        method = "GET",
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<NewcomersResponse>()

    /**
     * The body is a fixed JSON literal rather than an encoded payload class, so the status sent is
     * always answered. The reply is decoded as a bare JsonObject, so any JSON object body counts
     * as success, while a non-object body such as an array becomes the generic error.
     */
    public suspend fun markPrayerAnswered(newcomerId: String, prayerId: String): APIResult<JsonObject> =
        client.executeRaw(
            path = "/api/newcomers/$newcomerId/prayers/$prayerId",
            method = "PATCH",
            body = """{"status":"answered"}""",
            requiresAuth = true,
            dispatcher = Dispatchers.IO,
        ).decoded<JsonObject>()

    /**
     * The payload is encoded with its explicit serializer and posted under the newcomer's visits
     * collection. The reply only needs to fit OkResponse to count as success.
     */
    public suspend fun addNewcomerVisit(
        id: String,
        payload: NewcomerVisitPayload,
    ): APIResult<OkResponse> = client.executeRaw(
        path = "/api/newcomers/$id/visits",
        method = "POST",
        body = client.json.encodeToString(NewcomerVisitPayload.serializer(), payload),
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<OkResponse>()

    /**
     * This shares its path with updateHouseholdMemberRole, and only the method tells the two
     * apart. DELETE removes the member, PATCH changes the role. No body is sent.
     */
    public suspend fun removeHouseholdMember(
        householdId: String,
        memberId: String,
    ): APIResult<OkResponse> =
            client.executeRaw(
                    path = "/api/households/$householdId/members/$memberId",
                    method = "DELETE",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<OkResponse>()

    /**
     * Despite the revoke name, this is a POST whose body is an ActionPayload carrying the string
     * revoke, sent to the member's card-token resource. It decodes into OkResult from the
     * attendance model rather than the OkResponse used elsewhere in this class.
     */
    public suspend fun revokeMemberCardToken(memberId: String): APIResult<OkResult> = client.executeRaw(
        path = "/api/members/$memberId/card-token",
        method = "POST",
        body = client.json.encodeToString(ActionPayload.serializer(), ActionPayload("revoke")),
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<OkResult>()

    // Member Care
    public suspend fun updateCareRequestStatus(id: String, status: String): APIResult<CareRequestMutationResponse> =
        client.executeRaw(
            path = "/api/care-requests/$id",
            method = "PATCH",
            body = client.json.encodeToString(CareRequestStatusPayload.serializer(), CareRequestStatusPayload(status)),
            requiresAuth = true,
            dispatcher = Dispatchers.IO,
        ).decoded<CareRequestMutationResponse>()

    /**
     * Posts to the collection path, while updateCareRequestStatus patches an individual id beneath
     * it. Both decode into CareRequestMutationResponse, so callers can handle the replies from
     * create and status change the same way.
     */
    public suspend fun createCareRequest(payload: CareRequestCreatePayload): APIResult<CareRequestMutationResponse> =
        client.executeRaw(
            path = "/api/care-requests",
            method = "POST",
            body = client.json.encodeToString(CareRequestCreatePayload.serializer(), payload),
            requiresAuth = true,
            dispatcher = Dispatchers.IO,
        ).decoded<CareRequestMutationResponse>()

    /**
     * Submits a join request. The options the caller may choose from are fetched separately
     * through getJoinRequestOptions under the same join-requests base path.
     */
    public suspend fun createJoinRequest(payload: JoinRequestPayload): APIResult<JoinRequestCreateResponse> =
            client.executeRaw(
                    path = "/api/join-requests",
                    method = "POST",
                    body = client.json.encodeToString(JoinRequestPayload.serializer(), payload),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<JoinRequestCreateResponse>()

    /**
     * PATCH goes to the applications collection itself with no id in the path, so which
     * application is changed must be carried inside the payload.
     */
    public suspend fun updateBaptismApplicant(payload: BaptismApplicantUpdatePayload): APIResult<BaptismMutationResponse> =
            client.executeRaw(
                    path = "/api/baptism/applications",
                    method = "PATCH",
                    body = client.json.encodeToString(BaptismApplicantUpdatePayload.serializer(), payload),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<BaptismMutationResponse>()

    /**
     * Sends only the fields held in HouseholdUpdatePayload and decodes the reply into
     * HouseholdDetailResponse, the same type getHousehold returns.
     */
    public suspend fun updateHousehold(id: String, payload: HouseholdUpdatePayload): APIResult<HouseholdDetailResponse> =
            client.executeRaw(
                    path = "/api/households/$id",
                    method = "PATCH",
                    body = client.json.encodeToString(HouseholdUpdatePayload.serializer(), payload),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<HouseholdDetailResponse>()

    /**
     * The role string is wrapped in HouseholdMemberRolePayload and passed on without any check
     * here, so accepted values are whatever the server allows.
     */
    public suspend fun updateHouseholdMemberRole(
        householdId: String,
        memberId: String,
        role: String,
    ): APIResult<OkResponse> =
            client.executeRaw(
                    path = "/api/households/$householdId/members/$memberId",
                    method = "PATCH",
                    body = client.json.encodeToString(HouseholdMemberRolePayload.serializer(), HouseholdMemberRolePayload(role)),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<OkResponse>()

    /**
     * Patches a member by id with the fields in MemberPatchPayload. Success only needs the reply
     * to decode as OkResponse, and no updated profile is returned, so getMemberProfile must be
     * called again to see the changes.
     */
    public suspend fun updateMember(id: String, payload: MemberPatchPayload): APIResult<OkResponse> =
            client.executeRaw(
                    path = "/api/members/$id",
                    method = "PATCH",
                    body = client.json.encodeToString(MemberPatchPayload.serializer(), payload),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<OkResponse>()

    /**
     * Shares the newcomer-by-id path with getNewcomer but uses PATCH, and both decode into
     * NewcomerDetailResponse.
     */
    public suspend fun updateNewcomer(id: String, payload: NewcomerUpdatePayload): APIResult<NewcomerDetailResponse> =
            client.executeRaw(
                    path = "/api/newcomers/$id",
                    method = "PATCH",
                    body = client.json.encodeToString(NewcomerUpdatePayload.serializer(), payload),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<NewcomerDetailResponse>()

    /**
     * Withdrawal uses a fixed withdraw sub-path with the application id carried in the body, not
     * in the URL. It decodes into the BaptismMutationResponse shared by the other baptism writes.
     */
    public suspend fun withdrawBaptismApplication(applicationId: String): APIResult<BaptismMutationResponse> =
            client.executeRaw(
                    path = "/api/baptism/applications/withdraw",
                    method = "POST",
                    body = client.json.encodeToString(BaptismWithdrawPayload.serializer(), BaptismWithdrawPayload(applicationId)),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<BaptismMutationResponse>()

    /**
     * Adds to the household identified in the path with the encoded payload. Its reply type,
     * HouseholdAddMemberResponse, differs from the OkResponse used by the remove and role calls on
     * the same members collection.
     */
    public suspend fun addHouseholdMember(householdId: String, payload: HouseholdAddMemberPayload): APIResult<HouseholdAddMemberResponse> =
            client.executeRaw(
                    path = "/api/households/$householdId/members",
                    method = "POST",
                    body = client.json.encodeToString(HouseholdAddMemberPayload.serializer(), payload),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<HouseholdAddMemberResponse>()

    /**
     * The text and requester strings are wrapped in CreatePrayerRequest and encoded with its
     * serializer. Like markPrayerAnswered, the reply is kept as a raw JsonObject rather than a
     * typed model.
     */
    public suspend fun createPrayerRequest(newcomerId: String, text: String, requester: String): APIResult<JsonObject> =
        client.executeRaw(
            path = "/api/newcomers/$newcomerId/prayers",
            method = "POST",
            body = client.json.encodeToString(CreatePrayerRequest.serializer(), CreatePrayerRequest(text, requester)),
            requiresAuth = true,
            dispatcher = Dispatchers.IO,
        ).decoded<JsonObject>()

    /**
     * The action string is wrapped in HouseholdInvitationActionPayload and sent without
     * validation. The invitation id goes into the path, matching the entries listed by
     * getMyHouseholdInvitations.
     */
    public suspend fun respondToHouseholdInvitation(invitationId: String, action: String): APIResult<OkResponse> =
            client.executeRaw(
                    path = "/api/households/invitations/$invitationId",
                    method = "POST",
                    body = client.json.encodeToString(HouseholdInvitationActionPayload.serializer(), HouseholdInvitationActionPayload(action)),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<OkResponse>()

    /**
     * POST to the same applications path that getBaptismApplications reads and
     * updateBaptismApplicant patches, so the method decides whether an application is created,
     * read or changed.
     */
    public suspend fun createBaptismApplication(payload: BaptismApplicationPayload): APIResult<BaptismMutationResponse> =
            client.executeRaw(
                    path = "/api/baptism/applications",
                    method = "POST",
                    body = client.json.encodeToString(BaptismApplicationPayload.serializer(), payload),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<BaptismMutationResponse>()

    /**
     * No body is sent, and only the household id in the path selects the target. A reply that
     * decodes as OkResponse counts as success.
     */
    public suspend fun deleteHousehold(householdId: String): APIResult<OkResponse> =
            client.executeRaw(
                    path = "/api/households/$householdId",
                    method = "DELETE",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<OkResponse>()

    /**
     * Posts the candidate details to a dedicated duplicate-check path under members instead of a
     * member id. The verdict comes back in DuplicateCheckResponse.
     */
    public suspend fun checkDuplicateMember(payload: DuplicateCheckPayload): APIResult<DuplicateCheckResponse> =
            client.executeRaw(
                    path = "/api/members/duplicate-check",
                    method = "POST",
                    body = client.json.encodeToString(
                            DuplicateCheckPayload.serializer(), payload
                    ),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<DuplicateCheckResponse>()

    /**
     * Converting posts to a convert sub-resource of the newcomer and has its own response type,
     * NewcomerConvertResponse, distinct from the detail type used for get and update.
     */
    public suspend fun convertNewcomer(
        id: String,
        payload: NewcomerConvertPayload,
    ): APIResult<NewcomerConvertResponse> =
            client.executeRaw(
                    path = "/api/newcomers/$id/convert",
                    method = "POST",
                    body = client.json.encodeToString(
                            NewcomerConvertPayload.serializer(), payload
                    ),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<NewcomerConvertResponse>()

    /**
     * Creating a class decodes into the same BaptismMutationResponse as the application writes,
     * not into BaptismClassesResponse, which is the type getBaptismClasses returns.
     */
    public suspend fun createBaptismClass(payload: BaptismClassCreatePayload): APIResult<BaptismMutationResponse> =
            client.executeRaw(
                    path = "/api/baptism/classes",
                    method = "POST",
                    body = client.json.encodeToString(
                            BaptismClassCreatePayload.serializer(), payload
                    ),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<BaptismMutationResponse>()

    /**
     * Posts to the same path that getNewcomers reads and decodes into NewcomerCreateResponse,
     * which differs from the NewcomerDetailResponse returned by fetching one newcomer.
     */
    public suspend fun createNewcomer(payload: NewcomerCreatePayload): APIResult<NewcomerCreateResponse> =
            client.executeRaw(
                    path = "/api/newcomers",
                    method = "POST",
                    body = client.json.encodeToString(
                            NewcomerCreatePayload.serializer(), payload
                    ),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<NewcomerCreateResponse>()

    /**
     * A POST with no body at all. Only the member id in the path selects whose link is created,
     * and the reply type comes from the management model package.
     */
    public suspend fun createPasswordResetLink(memberId: String): APIResult<MemberResetLinkResponse> =
            client.executeRaw(
                    path = "/api/members/$memberId/password-reset-link",
                    method = "POST",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<MemberResetLinkResponse>()

    /**
     * The decision is sent as a full payload object, whereas decideMembershipRenewal takes a bare
     * string. Both post to an id followed by /decide.
     */
    public suspend fun decideMembershipApproval(id: String, payload: MembershipApprovalDecidePayload): APIResult<MembershipApprovalDecideResponse> =
            client.executeRaw(
                    path = "/api/membership-approvals/$id/decide",
                    method = "POST",
                    body = client.json.encodeToString(
                            MembershipApprovalDecidePayload.serializer(), payload
                    ),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<MembershipApprovalDecideResponse>()

    /**
     * The decision string is wrapped in MembershipRenewalDecidePayload without any check, and the
     * id should be one taken from getMembershipRenewals.
     */
    public suspend fun decideMembershipRenewal(id: String, decision: String): APIResult<MembershipRenewalDecideResponse> =
            client.executeRaw(
                    path = "/api/membership-renewals/$id/decide",
                    method = "POST",
                    body = client.json.encodeToString(
                            MembershipRenewalDecidePayload.serializer(), MembershipRenewalDecidePayload(decision)
                    ),
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<MembershipRenewalDecideResponse>()

    /**
     * Same path as getMyBaptismApplications but without my=true, so the results are not limited to
     * the caller's own applications.
     */
    public suspend fun getBaptismApplications(): APIResult<BaptismApplicationsResponse> =
            client.executeRaw(
                    path = "/api/baptism/applications",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<BaptismApplicationsResponse>()

    /**
     * Adds archived=1 to the newcomers path and reuses NewcomersResponse, so the result is read
     * the same way as the list from getNewcomers.
     */
    public suspend fun getArchivedNewcomers(): APIResult<NewcomersResponse> =
            client.executeRaw(
                    path = "/api/newcomers?archived=1",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<NewcomersResponse>()

    /**
     * Although it sits with the membership calls, this reply decodes into AttendanceReportResponse
     * from the finance UI package. It sits next to getMembershipReport under the same reports
     * path.
     */
    public suspend fun getAttendanceReport(): APIResult<AttendanceReportResponse> = client.executeRaw(
        path = "/api/reports/attendance",
        method = "GET",
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<AttendanceReportResponse>()

    /**
     * Lists baptism classes. New classes are created through createBaptismClass, which posts to
     * this same path.
     */
    public suspend fun getBaptismClasses(): APIResult<BaptismClassesResponse> =
            client.executeRaw(
                    path = "/api/baptism/classes",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<BaptismClassesResponse>()

    /**
     * Adds scope=inbox to the care-requests path and decodes into the same CareRequestsResponse
     * type as getCareRequests.
     */
    public suspend fun getInboxCareRequests(): APIResult<CareRequestsResponse> = client.executeRaw(
        path = "/api/care-requests?scope=inbox",
        method = "GET",
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<CareRequestsResponse>()

    /**
     * The unscoped list, with no query string. The inbox variant above differs only by its scope
     * parameter.
     */
    public suspend fun getCareRequests(): APIResult<CareRequestsResponse> = client.executeRaw(
        path = "/api/care-requests",
        method = "GET",
        requiresAuth = true,
        dispatcher = Dispatchers.IO,
    ).decoded<CareRequestsResponse>()

    /**
     * Fetches one household by id. updateHousehold decodes into this same HouseholdDetailResponse
     * type, so callers can handle replies from both calls alike.
     */
    public suspend fun getHousehold(householdId: String): APIResult<HouseholdDetailResponse> =
            client.executeRaw(
                    path = "/api/households/$householdId",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<HouseholdDetailResponse>()

    /**
     * Lists the invitations under a specific household, unlike getMyHouseholdInvitations, which
     * lists invitations for the caller across households.
     */
    public suspend fun getPendingHouseholdInvitations(householdId: String): APIResult<PendingHouseholdInvitationsResponse> =
            client.executeRaw(
                    path = "/api/households/$householdId/invitations",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<PendingHouseholdInvitationsResponse>()

    /**
     * Lists all households with no filter in the path. The caller's own household is fetched
     * separately through getMyHousehold.
     */
    public suspend fun getHouseholds(): APIResult<HouseholdsResponse> =
            client.executeRaw(
                    path = "/api/households",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<HouseholdsResponse>()

    /**
     * Fetches the choices that go into a JoinRequestPayload before createJoinRequest is called.
     */
    public suspend fun getJoinRequestOptions(): APIResult<JoinRequestOptionsResponse> =
            client.executeRaw(
                    path = "/api/join-requests/options",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<JoinRequestOptionsResponse>()

    /**
     * The id goes into the path verbatim and the reply is the full profile type. updateMember
     * patches this same path but returns only OkResponse.
     */
    public suspend fun getMemberProfile(memberId: String): APIResult<MemberFullProfileResponse> =
            client.executeRaw(
                    path = "/api/members/$memberId",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<MemberFullProfileResponse>()

    /**
     * Adds directory=1 to the members path and decodes into MembersResponse, which is a different
     * type from the single-profile reply of getMemberProfile.
     */
    public suspend fun getMemberDirectory(): APIResult<MembersResponse> =
            client.executeRaw(
                    path = "/api/members?directory=1",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<MembersResponse>()

    /**
     * Lists pending approval items. Each is settled through decideMembershipApproval, which posts
     * to this path with an id followed by /decide.
     */
    public suspend fun getMembershipApprovals(): APIResult<MembershipApprovalsResponse> =
            client.executeRaw(
                    path = "/api/membership-approvals",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<MembershipApprovalsResponse>()

    /**
     * Takes no id, so the journey returned is tied to the authenticated caller. Like every other
     * call here, it runs on Dispatchers.IO.
     */
    public suspend fun getMembershipJourney(): APIResult<MembershipJourneyResponse> =
            client.executeRaw(
                    path = "/api/membership-journey",
                    method = "GET",
                    requiresAuth = true,
                    dispatcher = Dispatchers.IO,
            ).decoded<MembershipJourneyResponse>()
}

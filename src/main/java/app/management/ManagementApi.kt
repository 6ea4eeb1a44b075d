/*
 * Exposes the management, governance, leadership, meeting and announcement endpoints as suspend
 * calls, and each call returns an APIResult. Most calls build a path and often a JSON body, from a
 * model serializer, buildJsonObject or a hand-built string. They hand it to APIClient through the
 * private executeRaw overload and, on Success, decode the raw text with apiClient.json. Decoding
 * takes one of several equivalent shapes: requestDecoded, the reified request, decodeAs or an
 * inline when. In each shape a decoding exception becomes APIResult.Error with
 * somethingWentWrong(), while Error, NetworkError and Unauthorized pass through unchanged. The
 * calls share no state beyond the injected client, so no call order is needed; only the reviews
 * and succession reads also consult FeatureFlags.
 */
package app.management

import app.finance.ui.FeatureFlags
import com.melvaza.churchos.management.model.AcceptMinutesPayload
import com.melvaza.churchos.management.model.ActivateDelegationPayload
import com.melvaza.churchos.management.model.AddDecisionPayload
import com.melvaza.churchos.management.model.AgmCreatePayload
import com.melvaza.churchos.management.model.AgmCreateResponse
import com.melvaza.churchos.management.model.AgmElectionsResponse
import com.melvaza.churchos.management.model.AgmListResponse
import com.melvaza.churchos.management.model.AgmReportsResponse
import com.melvaza.churchos.management.model.AnnouncementCreatePayload
import com.melvaza.churchos.management.model.AnnouncementCreateResponse
import com.melvaza.churchos.management.model.AnnouncementStatusPayload
import com.melvaza.churchos.management.model.AnnouncementUpdateResponse
import com.melvaza.churchos.management.model.AnnouncementsResponse
import com.melvaza.churchos.management.model.ApproversResponse
import com.melvaza.churchos.management.model.AssignmentBody
import com.melvaza.churchos.management.model.AssignmentResponse
import com.melvaza.churchos.management.model.CalendarEventsResponse
import com.melvaza.churchos.management.model.ChurchIdentityResponse
import com.melvaza.churchos.management.model.ChurchIdentitySavePayload
import com.melvaza.churchos.management.model.ChurchInviteResponse
import com.melvaza.churchos.management.model.ChurchThemePublishPayload
import com.melvaza.churchos.management.model.CreateActionItemPayload
import com.melvaza.churchos.management.model.CreateAgendaItemPayload
import com.melvaza.churchos.management.model.CreateMeetingPayload
import com.melvaza.churchos.management.model.CreateMemberAccountPayload
import com.melvaza.churchos.management.model.CreateMemberAccountResponse
import com.melvaza.churchos.management.model.EligibleDepartmentLeadsResponse
import com.melvaza.churchos.management.model.GovernanceApprovalsResponse
import com.melvaza.churchos.management.model.GovernanceBoardResponse
import com.melvaza.churchos.management.model.GovernanceDocumentDetailResponse
import com.melvaza.churchos.management.model.GovernanceRenewalOversightResponse
import com.melvaza.churchos.management.model.GovernanceResponse
import com.melvaza.churchos.management.model.GovernanceRevokedResponse
import com.melvaza.churchos.management.model.GovernanceVersionPublishedResponse
import com.melvaza.churchos.management.model.JoinRequestDecidePayload
import com.melvaza.churchos.management.model.JoinRequestsResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceReportDetailResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceReportsListResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsUpdatePayload
import com.melvaza.churchos.management.model.LeadershipDevelopmentResponse
import com.melvaza.churchos.management.model.LeadershipDirectoryResponse
import com.melvaza.churchos.management.model.LeadershipMentorshipResponse
import com.melvaza.churchos.management.model.LeadershipOverviewResponse
import com.melvaza.churchos.management.model.LeadershipReadinessUpdatePayload
import com.melvaza.churchos.management.model.LeadershipReviewsResponse
import com.melvaza.churchos.management.model.LeadershipStatusUpdatePayload
import com.melvaza.churchos.management.model.LeadershipSuccessionResponse
import com.melvaza.churchos.management.model.LeadershipTasksResponse
import com.melvaza.churchos.management.model.ManagementActionResponse
import com.melvaza.churchos.management.model.ManagementMembersResponse
import com.melvaza.churchos.management.model.MeetingDetailResponse
import com.melvaza.churchos.management.model.MeetingsResponse
import com.melvaza.churchos.management.model.MemberResetLinkResponse
import com.melvaza.churchos.management.model.OrgChartResponse
import com.melvaza.churchos.management.model.OrgUnitDetailResponse
import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.management.model.PastorReviewResponse
import com.melvaza.churchos.management.model.PendingApprovalsResponse
import com.melvaza.churchos.management.model.PositionMembersResponse
import com.melvaza.churchos.management.model.PositionMutationResponse
import com.melvaza.churchos.management.model.PositionNameEnBody
import com.melvaza.churchos.management.model.PositionOptionsResponse
import com.melvaza.churchos.management.model.PositionUpdateBody
import com.melvaza.churchos.management.model.PositionsResponse
import com.melvaza.churchos.management.model.RevokeDelegationPayload
import com.melvaza.churchos.management.model.SaveAttendancePayload
import com.melvaza.churchos.management.model.TreasurerDelegationCreatedResponse
import com.melvaza.churchos.management.model.TreasurerDelegationsResponse
import com.melvaza.churchos.management.model.UpdateActionStatusPayload
import com.melvaza.churchos.management.model.UpdateOrgUnitPayload
import com.melvaza.churchos.management.model.WorkflowActionResponse
import com.melvaza.churchos.management.model.WorkflowCreatedStepResponse
import com.melvaza.churchos.management.model.WorkflowStepsResponse
import com.melvaza.churchos.management.model.positionScopeBody
import com.melvaza.churchos.membership.model.MembersResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Keeps no mutable state of its own. Every method uses apiClient for three things: sending the
 * request, its json instance for encoding and decoding, and somethingWentWrong() for the one
 * generic error text.
 */
class ManagementApi(val apiClient: APIClient) {

    // Some calls below name the client `client`.
    private val client: APIClient get() = apiClient

    // The calls below name executeRaw's body and auth flag in several ways (body, includeAuth,
    // requiresAuth, isAuthRequired) and pass a content type or idempotency key that is never set;
    // this maps them onto APIClient.executeRaw, which sends JSON bodies.
    private suspend fun APIClient.executeRaw(
        path: String,
        method: String = "GET",
        body: String? = null,
        includeAuth: Boolean = true,
        contentType: String? = null,
        headers: Map<String, String> = emptyMap(),
        requiresAuth: Boolean = includeAuth,
        isAuthRequired: Boolean = requiresAuth,
        idempotencyKey: String? = null,
    ): APIResult<String> = executeRaw(path, method, jsonBody = body, authenticated = isAuthRequired, headers = headers)

    // Sends an authenticated request and decodes a successful raw body with the given serializer;
    // a body that fails to decode becomes a generic error.
    private suspend fun <T> requestDecoded(
        path: String,
        serializer: KSerializer<T>,
        method: String = "GET",
        body: String? = null,
    ): APIResult<T> {
        // Reads the same client as the apiClient and client properties; the local only shortens
        // the lines below.
        val client = apiClient
        // In the private overload's parameters, the positional true is includeAuth. Its defaults
        // carry it through requiresAuth into isAuthRequired, which is the only auth flag forwarded
        // as authenticated.
        val result = client.executeRaw(path, method, body, true, contentType = null, headers = emptyMap())
        // The when has no else branch, so APIResult must be sealed with exactly these four cases;
        // a new case would stop this from compiling until it is handled.
        return when (result) {
            is APIResult.Success -> try {
                // Decoding with the caller's serializer is the only step in this helper that can
                // turn a Success into an Error.
                APIResult.Success(client.json.decodeFromString(serializer, result.data as String))
            } catch (e: Exception) {
                // Any exception while decoding, such as malformed JSON or a missing required
                // field, is reported as the client's generic message; the exception itself is
                // discarded.
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> result
        }
    }

    /**
     * Reads the same endpoint as getOrgUnits and decodes the same OrgUnitsResponse; the two differ
     * only in which decoding helper they go through.
     */
    suspend fun fetchOrgUnits(): APIResult<OrgUnitsResponse> =
        requestDecoded(path = "/api/org-units", serializer = OrgUnitsResponse.serializer())

    /**
     * PATCHes the same path that fetchOrgUnitDetail reads and deleteOrgUnit removes, so all three
     * address one unit by the same orgUnitId.
     */
    suspend fun updateOrgUnit(orgUnitId: String, payload: UpdateOrgUnitPayload): APIResult<ManagementActionResponse> {
        // Encodes with the explicit serializer, so the body holds exactly what
        // UpdateOrgUnitPayload serializes and is passed to requestDecoded as ready text.
        val body = apiClient.json.encodeToString(UpdateOrgUnitPayload.serializer(), payload)
        return requestDecoded(
            path = "/api/org-units/$orgUnitId",
            serializer = ManagementActionResponse.serializer(),
            method = "PATCH",
            body = body,
        )
    }

    /**
     * renamePosition, updatePosition and updatePositionScope all PATCH /api/positions/{positionId}
     * and decode PositionMutationResponse; only the body they send differs.
     */
    suspend fun renamePosition(positionId: String, nameEn: String): APIResult<PositionMutationResponse> {
        // Wraps the single name in PositionNameEnBody so the request body is a JSON object rather
        // than a bare string.
        val body = apiClient.json.encodeToString(PositionNameEnBody.serializer(), PositionNameEnBody(nameEn))
        return requestDecoded(
            path = "/api/positions/$positionId",
            serializer = PositionMutationResponse.serializer(),
            method = "PATCH",
            body = body,
        )
    }

    suspend fun updatePosition(positionId: String, body: PositionUpdateBody): APIResult<PositionMutationResponse> {
        // The incoming model is named body and its JSON text encoded; only the text is sent, and
        // it is passed as requestDecoded's body argument.
        val encoded = apiClient.json.encodeToString(PositionUpdateBody.serializer(), body)
        return requestDecoded(
            path = "/api/positions/$positionId",
            serializer = PositionMutationResponse.serializer(),
            method = "PATCH",
            body = encoded,
        )
    }

    /**
     * positionScopeBody returns the request text itself, so this call has no encoding step of its
     * own.
     */
    suspend fun updatePositionScope(positionId: String, scope: String): APIResult<PositionMutationResponse> =
        requestDecoded(
            path = "/api/positions/$positionId",
            serializer = PositionMutationResponse.serializer(),
            method = "PATCH",
            body = positionScopeBody(scope),
        )

    /**
     * The year goes into the query as its decimal digits; no other filter is sent.
     */
    suspend fun fetchCalendarEvents(year: Int): APIResult<CalendarEventsResponse> =
        requestDecoded(path = "/api/events?year=$year", serializer = CalendarEventsResponse.serializer())

    /**
     * Reads the step list of one approval flow type; createApprovalFlow, updateApprovalFlow and
     * deleteApprovalFlow write to the same /api/approval-flow base.
     */
    suspend fun fetchApprovalFlow(flowType: String): APIResult<WorkflowStepsResponse> {
        // "claims" is the one flow type requested without a query. For example, "claims" gives
        // /api/approval-flow, and "expenses" gives /api/approval-flow?flowType=expenses.
        val suffix = if (flowType == "claims") "" else "?flowType=$flowType"
        return requestDecoded(path = "/api/approval-flow$suffix", serializer = WorkflowStepsResponse.serializer())
    }

    /**
     * createChurchInvite POSTs to this same path and decodes the same ChurchInviteResponse model,
     * so a list and a newly created invite can be handled alike.
     */
    suspend fun fetchChurchInvites(): APIResult<ChurchInviteResponse> =
        requestDecoded(path = "/api/church/invites", serializer = ChurchInviteResponse.serializer())

    /**
     * Served from a sub-path of the treasurer delegations endpoint, but decoded into its own
     * EligibleDepartmentLeadsResponse rather than TreasurerDelegationsResponse.
     */
    suspend fun fetchEligibleDepartmentLeads(): APIResult<EligibleDepartmentLeadsResponse> =
        requestDecoded(
            path = "/api/governance/treasurer-delegations/eligible-leads",
            serializer = EligibleDepartmentLeadsResponse.serializer(),
        )

    /**
     * The read side of /api/church/identity. saveChurchIdentity PUTs and publishChurchTheme POSTs
     * to the same path, and all three decode ChurchIdentityResponse.
     */
    suspend fun fetchChurchIdentity(): APIResult<ChurchIdentityResponse> =
        requestDecoded(path = "/api/church/identity", serializer = ChurchIdentityResponse.serializer())

    // Governance and leadership fetch calls. Each one runs an authenticated GET request
    // and decodes the successful body into its response model.
    suspend fun getGovernance(): APIResult<GovernanceResponse> {
        // Arguments are positional: the path, the method, a null body, and true for includeAuth.
        // contentType and headers are named so the remaining defaults stay untouched.
        val result = client.executeRaw(
            "/api/governance",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // The three failure cases are returned as they are; that they fit the decoded return type
        // shows that they carry no response data.
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                // The serializer is named explicitly, so the target type is fixed here rather than
                // inferred from the return type.
                APIResult.Success(json.decodeFromString(GovernanceResponse.serializer(), result.data))
            } catch (e: Exception) {
                // A Success whose body does not decode is reported the same way as a server error,
                // so callers cannot tell the two apart from the message.
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Same base path as getGovernance; view=approvals is decoded with its own model, as view=board
     * is in getGovernanceBoard.
     */
    suspend fun getGovernanceApprovals(): APIResult<GovernanceApprovalsResponse> {
        val result = client.executeRaw(
            "/api/governance?view=approvals",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // Same four-way mapping as getGovernance: only decoding can turn a Success into an Error.
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                APIResult.Success(json.decodeFromString(GovernanceApprovalsResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The board view of /api/governance, decoded into GovernanceBoardResponse.
     */
    suspend fun getGovernanceBoard(): APIResult<GovernanceBoardResponse> {
        val result = client.executeRaw(
            "/api/governance?view=board",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                APIResult.Success(json.decodeFromString(GovernanceBoardResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The documentId goes straight into the path. uploadDocumentVersion posts new versions under
     * the same /api/governance/documents/{documentId} base.
     */
    suspend fun getGovernanceDocument(documentId: String): APIResult<GovernanceDocumentDetailResponse> {
        val result = client.executeRaw(
            "/api/governance/documents/$documentId",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // As in the other governance reads, failures pass through and a body that does not decode
        // becomes the generic error.
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                APIResult.Success(json.decodeFromString(GovernanceDocumentDetailResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Lists join requests; decideJoinRequest then posts a decision for one request id under this
     * same path.
     */
    suspend fun getJoinRequests(): APIResult<JoinRequestsResponse> {
        val result = client.executeRaw(
            "/api/join-requests",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                APIResult.Success(json.decodeFromString(JoinRequestsResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Detail of one report by its id; getLeadershipAttendanceReports reads the list at the parent
     * path into a separate list model.
     */
    suspend fun getLeadershipAttendanceReport(reportId: String): APIResult<LeadershipAttendanceReportDetailResponse> {
        val result = client.executeRaw(
            "/api/leadership/attendance-reports/$reportId",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                APIResult.Success(
                    json.decodeFromString(LeadershipAttendanceReportDetailResponse.serializer(), result.data)
                )
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The list counterpart of getLeadershipAttendanceReport, with no paging or filter parameters.
     */
    suspend fun getLeadershipAttendanceReports(): APIResult<LeadershipAttendanceReportsListResponse> {
        val result = client.executeRaw(
            "/api/leadership/attendance-reports",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                APIResult.Success(
                    json.decodeFromString(LeadershipAttendanceReportsListResponse.serializer(), result.data)
                )
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // Attendance settings are served by the church membership settings endpoint.
    suspend fun getLeadershipAttendanceSettings(): APIResult<LeadershipAttendanceSettingsResponse> {
        // updateLeadershipAttendanceSettings PATCHes this same path and decodes the same response
        // model, so a save's result can be handled just like this read.
        val result = client.executeRaw(
            "/api/church/membership-settings",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                APIResult.Success(
                    json.decodeFromString(LeadershipAttendanceSettingsResponse.serializer(), result.data)
                )
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * updateLeadershipDevelopment PATCHes this same path with a status and comments.
     */
    suspend fun getLeadershipDevelopment(): APIResult<LeadershipDevelopmentResponse> {
        val result = client.executeRaw(
            "/api/leadership/development",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                APIResult.Success(json.decodeFromString(LeadershipDevelopmentResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Read-only here: no call in this class writes to /api/leadership/directory.
     */
    suspend fun getLeadershipDirectory(): APIResult<LeadershipDirectoryResponse> {
        val result = client.executeRaw(
            "/api/leadership/directory",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                APIResult.Success(json.decodeFromString(LeadershipDirectoryResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * updateLeadershipMentorship PATCHes this same path with a status and comments.
     */
    suspend fun getLeadershipMentorship(): APIResult<LeadershipMentorshipResponse> {
        val result = client.executeRaw(
            "/api/leadership/mentorship",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                val json = client.json
                APIResult.Success(json.decodeFromString(LeadershipMentorshipResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * GET /api/leadership/overview.
     */
    suspend fun fetchLeadershipOverview(): APIResult<LeadershipOverviewResponse> {
        // Only isAuthRequired is named; includeAuth and requiresAuth keep their defaults, and
        // isAuthRequired is the one flag forwarded to APIClient.
        return when (val result = apiClient.executeRaw("/api/leadership/overview", "GET", isAuthRequired = true)) {
            is APIResult.Success -> {
                // The try is an expression, so parsed is either the decoded Success or the generic
                // Error, and it becomes the value of this branch.
                val parsed = try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<LeadershipOverviewResponse>(result.data)
                    )
                } catch (e: Exception) {
                    // The message is passed by name; it carries the client's generic text, not the
                    // exception's.
                    APIResult.Error(message = apiClient.somethingWentWrong())
                }
                parsed
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * GET /api/leadership/reviews. When the "leadership.reviews" flag is on, the decoded
     * response is returned with `enabled` set to false.
     */
    suspend fun fetchLeadershipReviews(): APIResult<LeadershipReviewsResponse> =
        when (val result = apiClient.executeRaw("/api/leadership/reviews", "GET", isAuthRequired = true)) {
            is APIResult.Success -> try {
                // The reified decodeFromString picks LeadershipReviewsResponse's serializer from
                // the type argument.
                APIResult.Success(apiClient.json.decodeFromString<LeadershipReviewsResponse>(result.data))
            } catch (e: Exception) {
                APIResult.Error(message = apiClient.somethingWentWrong())
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }.let { mapped ->
            if (mapped is APIResult.Success &&
                FeatureFlags.isEnabled("leadership.reviews")
            ) {
                // copy keeps every other field from the server and only forces enabled to false.
                // For example, with the flag on and the server sending enabled = true, the caller
                // sees enabled = false.
                APIResult.Success(mapped.data.copy(enabled = false))
            } else {
                // Errors, network failures, unauthorized results and successes read while the flag
                // is off all go out unchanged.
                mapped
            }
        }

    /**
     * GET /api/leadership/succession. Gated by the same "leadership.reviews" flag as the
     * reviews call: when it is on, `enabled` is set to false on the decoded response.
     */
    suspend fun fetchLeadershipSuccession(): APIResult<LeadershipSuccessionResponse> =
        when (val result = apiClient.executeRaw("/api/leadership/succession", "GET", isAuthRequired = true)) {
            is APIResult.Success -> try {
                // Decoded the same way as the reviews call; the flag check runs only after
                // decoding has succeeded.
                APIResult.Success(apiClient.json.decodeFromString<LeadershipSuccessionResponse>(result.data))
            } catch (e: Exception) {
                APIResult.Error(message = apiClient.somethingWentWrong())
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }.let { mapped ->
            if (mapped is APIResult.Success &&
                FeatureFlags.isEnabled("leadership.reviews")
            ) {
                // Uses the same flag name as fetchLeadershipReviews, so switching that one flag
                // changes both responses together.
                APIResult.Success(mapped.data.copy(enabled = false))
            } else {
                // Any result other than a Success read with the flag on is returned as it arrived.
                mapped
            }
        }

    /**
     * GET /api/leadership/tasks.
     */
    suspend fun fetchLeadershipTasks(): APIResult<LeadershipTasksResponse> {
        // updateLeadershipTasks PATCHes this same path with a status and comments.
        return when (val result = apiClient.executeRaw("/api/leadership/tasks", "GET", isAuthRequired = true)) {
            is APIResult.Success -> {
                // Same try-expression shape as fetchLeadershipOverview: parsed holds either the
                // decoded tasks or the generic Error.
                val parsed = try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<LeadershipTasksResponse>(result.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(message = apiClient.somethingWentWrong())
                }
                parsed
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The unfiltered member list, decoded as ManagementMembersResponse. getAssignableMembers reads
     * the same path with assignable=1 into MembersResponse, and createMemberAccount POSTs here.
     */
    suspend fun fetchMembers(): APIResult<ManagementMembersResponse> {
        return when (val result = apiClient.executeRaw("/api/members", "GET", isAuthRequired = true)) {
            is APIResult.Success -> {
                val parsed = try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<ManagementMembersResponse>(result.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(message = apiClient.somethingWentWrong())
                }
                parsed
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * One meeting by id. Many meeting calls below (agenda, decisions, actions, attendance,
     * minutes) nest their paths under /api/meetings/{id}.
     */
    suspend fun fetchMeetingDetail(meetingId: String): APIResult<MeetingDetailResponse> {
        return when (val result = apiClient.executeRaw("/api/meetings/$meetingId", "GET", isAuthRequired = true)) {
            is APIResult.Success -> {
                val parsed = try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<MeetingDetailResponse>(result.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(message = apiClient.somethingWentWrong())
                }
                parsed
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The meeting list; createMeeting POSTs to this same path.
     */
    suspend fun fetchMeetings(): APIResult<MeetingsResponse> {
        return when (val result = apiClient.executeRaw("/api/meetings", "GET", isAuthRequired = true)) {
            is APIResult.Success -> {
                val parsed = try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<MeetingsResponse>(result.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(message = apiClient.somethingWentWrong())
                }
                parsed
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * GET /api/governance/membership-renewals for the given fiscal year.
     */
    suspend fun fetchMembershipRenewals(fiscalYear: Int): APIResult<GovernanceRenewalOversightResponse> {
        // The fiscal year goes into the query as a plain integer, so each year needs its own call.
        return when (
            val result = apiClient.executeRaw(
                "/api/governance/membership-renewals?fiscalYear=$fiscalYear",
                "GET",
                isAuthRequired = true,
            )
        ) {
            is APIResult.Success -> {
                // Same decoding path as the other fetch calls; a body that is not a
                // GovernanceRenewalOversightResponse becomes the generic error.
                val parsed = try {
                    APIResult.Success(apiClient.json.decodeFromString<GovernanceRenewalOversightResponse>(result.data))
                } catch (e: Exception) {
                    APIResult.Error(message = apiClient.somethingWentWrong())
                }
                parsed
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The chart itself; getApprovers reads /api/org-chart/approvers into a separate model.
     */
    suspend fun fetchOrgChart(): APIResult<OrgChartResponse> {
        return when (val result = apiClient.executeRaw("/api/org-chart", "GET", isAuthRequired = true)) {
            is APIResult.Success -> {
                val parsed = try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<OrgChartResponse>(result.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(message = apiClient.somethingWentWrong())
                }
                parsed
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * POST /api/meetings/{meetingId}/minutes/accept with the minutes id and the proposer's and
     * seconder's member ids as the JSON body.
     */
    suspend fun acceptMeetingMinutes(
        meetingId: String,
        minutesId: String,
        proposerMemberId: String,
        seconderMemberId: String,
    ): APIResult<ManagementActionResponse> {
        // Named arguments keep the three ids from being swapped, since all of them are Strings.
        // The reified encodeToString picks AcceptMinutesPayload's serializer.
        val body = apiClient.json.encodeToString(
            AcceptMinutesPayload(minutesId = minutesId, proposerMemberId = proposerMemberId, seconderMemberId = seconderMemberId),
        )
        // The body is passed by name after isAuthRequired, which the private overload allows
        // because both are named there.
        return when (
            val result = apiClient.executeRaw(
                "/api/meetings/$meetingId/minutes/accept",
                "POST",
                isAuthRequired = true,
                body = body,
            )
        ) {
            is APIResult.Success -> {
                // Even an accept that the server reports as successful becomes an Error if its
                // reply does not decode as ManagementActionResponse.
                val parsed = try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<ManagementActionResponse>(result.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(message = apiClient.somethingWentWrong())
                }
                parsed
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The same path is PATCHed by updateOrgUnit and DELETEd by deleteOrgUnit.
     */
    suspend fun fetchOrgUnitDetail(orgUnitId: String): APIResult<OrgUnitDetailResponse> {
        return when (val result = apiClient.executeRaw("/api/org-units/$orgUnitId", "GET", isAuthRequired = true)) {
            is APIResult.Success -> {
                val parsed = try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<OrgUnitDetailResponse>(result.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(message = apiClient.somethingWentWrong())
                }
                parsed
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Sends an authenticated request and decodes a successful body as [T].
     * A body that cannot be decoded becomes a generic error; other results pass through.
     */
    private suspend inline fun <reified T> request(path: String, method: String, body: String?): APIResult<T> {
        // requiresAuth = true flows into isAuthRequired by default, so every request sent through
        // this helper is authenticated. idempotencyKey is accepted by the overload and not
        // forwarded.
        val result = apiClient.executeRaw(
            path,
            method = method,
            body = body,
            requiresAuth = true,
            idempotencyKey = null,
            headers = emptyMap(),
        )
        // Being inline and reified, this function gives each caller a decoder for that caller's
        // own declared return type.
        return when (result) {
            is APIResult.Success -> try {
                // For example, applyAgendaTemplate declares JsonObject, so its reply is decoded as
                // a raw JSON object with no model applied.
                APIResult.Success(apiClient.json.decodeFromString<T>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> result
        }
    }

    suspend fun getOrgUnits(): APIResult<OrgUnitsResponse> {
        // Duplicates fetchOrgUnits through the reified helper; both return OrgUnitsResponse from
        // /api/org-units.
        return request("/api/org-units", method = "GET", body = null)
    }

    /** Returns the pending approvals. */
    suspend fun getPendingApprovals(): APIResult<PendingApprovalsResponse> =
        request("/api/approvals/pending", method = "GET", body = null)

    /** Activates a treasurer delegation. */
    suspend fun activateDelegation(payload: ActivateDelegationPayload): APIResult<TreasurerDelegationCreatedResponse> {
        // The reified encodeToString picks ActivateDelegationPayload's serializer from the static
        // type of payload.
        val body = apiClient.json.encodeToString(payload)
        // POSTs to the same path as setTreasurerDelegation but with a full payload, and decodes
        // TreasurerDelegationCreatedResponse instead of GovernanceRevokedResponse.
        return request("/api/governance/treasurer-delegations", method = "POST", body = body)
    }

    /** Adds an agenda item to a meeting. */
    suspend fun createAgendaItem(planId: String, payload: CreateAgendaItemPayload): APIResult<ManagementActionResponse> {
        // planId is used as the meeting id in the path; agenda, decisions and actions all nest
        // under /api/meetings/{planId}.
        val body = apiClient.json.encodeToString(payload)
        // The response model is the shared ManagementActionResponse, not the created agenda item.
        return request("/api/meetings/$planId/agenda", method = "POST", body = body)
    }

    /** Applies the agenda template to a meeting. */
    suspend fun applyAgendaTemplate(planId: String): APIResult<JsonObject> =
        request("/api/meetings/$planId/agenda/apply-template", method = "POST", body = null)

    /** Adds a decision record to a meeting. */
    suspend fun addDecision(planId: String, text: String): APIResult<ManagementActionResponse> {
        // Wraps the free text in AddDecisionPayload so the body is an object rather than a bare
        // string.
        val payload = AddDecisionPayload(text)
        val body = apiClient.json.encodeToString(payload)
        // POSTs under the meeting's decisions path.
        return request("/api/meetings/$planId/decisions", method = "POST", body = body)
    }

    /** Adds an action item to a meeting. */
    suspend fun createActionItem(planId: String, payload: CreateActionItemPayload): APIResult<ManagementActionResponse> {
        // Creates the item; updateActionStatus later PATCHes one action at
        // /api/meetings/{meetingId}/actions/{actionId}.
        val body = apiClient.json.encodeToString(payload)
        return request("/api/meetings/$planId/actions", method = "POST", body = body)
    }

    /**
     * Reads the same path that the position PATCH calls write to, decoded as the position's
     * members.
     */
    suspend fun getPositionMembers(positionId: String): APIResult<PositionMembersResponse> =
        request("/api/positions/$positionId", method = "GET", body = null)

    /** Loads a position's members as previewed for the given member. */
    suspend fun getPositionMembersPreview(positionId: String, previewMemberId: String): APIResult<PositionMembersResponse> =
        request("/api/positions/$positionId?previewMemberId=$previewMemberId", method = "GET", body = null)

    /**
     * getPositionOptions GETs this same path but decodes into PositionOptionsResponse, so which
     * call is used picks the model.
     */
    suspend fun getPositions(): APIResult<PositionsResponse> =
        request("/api/positions", method = "GET", body = null)

    suspend fun createAgm(payload: AgmCreatePayload): APIResult<AgmCreateResponse> {
        // Encodes with the explicit serializer; the text is then passed positionally as the body.
        val body = apiClient.json.encodeToString(AgmCreatePayload.serializer(), payload)
        // Body is the third positional argument; includeAuth is named, and through the defaults it
        // becomes isAuthRequired.
        val result = apiClient.executeRaw("/api/governance/agm", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(AgmCreateResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    // The created AGM is lost if the reply does not decode, even though the server
                    // has accepted the POST.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * POSTs with no body to /minutes/i-approve under the meeting.
     */
    suspend fun iApproveAgmMinutes(meetingId: String): APIResult<ManagementActionResponse> {
        // null body and includeAuth = true; the server sees only the meeting id in the path.
        val result = apiClient.executeRaw("/api/meetings/$meetingId/minutes/i-approve", "POST", null, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * POSTs with no body to /ms-approve directly under the meeting, a different path shape from
     * iApproveAgmMinutes.
     */
    suspend fun approveAgmMinutes(meetingId: String): APIResult<ManagementActionResponse> {
        val result = apiClient.executeRaw("/api/meetings/$meetingId/ms-approve", "POST", null, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Sends the reason text so that the minutes are returned under the meeting's minutes path.
     */
    suspend fun returnMinutes(meetingId: String, reason: String): APIResult<ManagementActionResponse> {
        // MapSerializer over String keys and values turns the one-entry map into {"reason":"..."},
        // with the text escaped by the encoder.
        val body = apiClient.json.encodeToString(MapSerializer(String.serializer(), String.serializer()), mapOf("reason" to reason))
        // The encoded map is the third positional argument, so it is the JSON body.
        val result = apiClient.executeRaw("/api/meetings/$meetingId/minutes/return", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Approve and reject for an executive activity differ only in the final path segment; both
     * send no body.
     */
    suspend fun approveExecutiveActivity(activityId: String): APIResult<ManagementActionResponse> {
        val result = apiClient.executeRaw("/api/governance/activities/$activityId/approve", "POST", null, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Mirror of approveExecutiveActivity with /reject. No reason text is sent, unlike
     * rejectDocumentVersion.
     */
    suspend fun rejectExecutiveActivity(activityId: String): APIResult<ManagementActionResponse> {
        val result = apiClient.executeRaw("/api/governance/activities/$activityId/reject", "POST", null, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Decodes PastorReviewResponse rather than ManagementActionResponse, as rejectDocumentVersion
     * does.
     */
    suspend fun approveDocumentVersion(versionId: String): APIResult<PastorReviewResponse> {
        // An empty builder serializes to "{}", so this POST carries an empty JSON object rather
        // than no body at all.
        val body = buildJsonObject { }.toString()
        val result = apiClient.executeRaw("/api/governance/versions/$versionId/approve", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(PastorReviewResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * The reason is required and always sent, even when it is empty.
     */
    suspend fun rejectDocumentVersion(versionId: String, reason: String): APIResult<PastorReviewResponse> {
        // JsonPrimitive(reason) is escaped as a JSON string, so quotes in the reason cannot break
        // the body.
        val body = buildJsonObject { put("reason", JsonPrimitive(reason)) }.toString()
        val result = apiClient.executeRaw("/api/governance/versions/$versionId/reject", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(PastorReviewResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Lists delegations at the base path that activateDelegation and setTreasurerDelegation POST
     * to and revokeTreasurerDelegationLink DELETEs.
     */
    suspend fun getTreasurerDelegations(): APIResult<TreasurerDelegationsResponse> {
        val result = apiClient.executeRaw("/api/governance/treasurer-delegations", "GET", null, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(TreasurerDelegationsResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Setting and revoking a delegation share one path and the same {"linkId": ...} body. Only the
     * method differs: POST here, DELETE in revokeTreasurerDelegationLink. Both decode to
     * GovernanceRevokedResponse.
     */
    suspend fun setTreasurerDelegation(linkId: String): APIResult<GovernanceRevokedResponse> {
        // The linkId is wrapped as a JSON string, giving {"linkId":"..."}.
        val body = buildJsonObject { put("linkId", JsonPrimitive(linkId)) }.toString()
        // The same POST path as activateDelegation, but with only a linkId, and it decodes
        // GovernanceRevokedResponse.
        val result = apiClient.executeRaw("/api/governance/treasurer-delegations", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(GovernanceRevokedResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Ends a delegation by link id with DELETE on the base path; revokeTreasurerDelegation instead
     * PATCHes a delegation id under the path.
     */
    suspend fun revokeTreasurerDelegationLink(linkId: String): APIResult<GovernanceRevokedResponse> {
        val body = buildJsonObject { put("linkId", JsonPrimitive(linkId)) }.toString()
        // DELETE is sent with the JSON body as the third positional argument, so the linkId
        // travels in the body and not in the path.
        val result = apiClient.executeRaw("/api/governance/treasurer-delegations", "DELETE", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(GovernanceRevokedResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * The theme is an Int that ChurchThemePublishPayload carries as it is; no range is checked
     * here.
     */
    suspend fun publishChurchTheme(theme: Int): APIResult<ChurchIdentityResponse> {
        val body = apiClient.json.encodeToString(
            ChurchThemePublishPayload.serializer(),
            ChurchThemePublishPayload(theme)
        )
        // POSTs to the identity path; saveChurchIdentity PUTs to the same path with the full
        // identity.
        val result = apiClient.executeRaw("/api/church/identity", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ChurchIdentityResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Treasurer activity approval sends an empty object, whereas approveExecutiveActivity sends no
     * body.
     */
    suspend fun approveTreasurerActivity(activityId: String): APIResult<ManagementActionResponse> {
        // "{}" as the body, built the same way as in approveDocumentVersion.
        val body = buildJsonObject { }.toString()
        val result = apiClient.executeRaw("/api/governance/treasurer/activities/$activityId/approve", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Approves one finance entry by id under /governance/treasurer/finance;
     * declineTreasurerFinancialEntry uses the same base with /decline.
     */
    suspend fun approveTreasurerFinancialEntry(entryId: String): APIResult<ManagementActionResponse> {
        // An empty JSON object, so the POST always has a body.
        val body = buildJsonObject { }.toString()
        val result = apiClient.executeRaw("/api/governance/treasurer/finance/$entryId/approve", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * comment defaults to null, so callers can decline without any text.
     */
    suspend fun declineTreasurerFinancialEntry(entryId: String, comment: String? = null): APIResult<ManagementActionResponse> {
        val body = buildJsonObject {
            // Null, empty or whitespace-only comments leave the object empty. For example, null or
            // "  " gives {}, and "late" gives {"comment":"late"}.
            if (!comment.isNullOrBlank()) {
                put("comment", JsonPrimitive(comment))
            }
        }.toString()
        // Sent even when the body is "{}", so the decline goes out whether or not a comment was
        // given.
        val result = apiClient.executeRaw("/api/governance/treasurer/finance/$entryId/decline", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Same comment rule as declineTreasurerFinancialEntry, applied to an activity id.
     */
    suspend fun declineTreasurerActivity(activityId: String, comment: String? = null): APIResult<ManagementActionResponse> {
        val body = buildJsonObject {
            // A blank comment is left out rather than sent as an empty string.
            if (!comment.isNullOrBlank()) {
                put("comment", JsonPrimitive(comment))
            }
        }.toString()
        val result = apiClient.executeRaw("/api/governance/treasurer/activities/$activityId/decline", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Both level and id become path segments. For example, level "x" and id "7" give
     * /api/governance/departments/x/7/approve.
     */
    suspend fun approveDepartment(level: String, id: String): APIResult<ManagementActionResponse> {
        // No body is sent; the decision is carried entirely by the path.
        val result = apiClient.executeRaw("/api/governance/departments/$level/$id/approve", "POST", null, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Mirror of approveDepartment ending in /reject, with the same two path segments.
     */
    suspend fun rejectDepartment(level: String, id: String): APIResult<ManagementActionResponse> {
        val result = apiClient.executeRaw("/api/governance/departments/$level/$id/reject", "POST", null, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * The move value is sent as given; updateApprovalFlow PATCHes the same path with an arbitrary
     * JSON object.
     */
    suspend fun churchHqMoveApprovalFlow(flowId: String, move: String): APIResult<WorkflowActionResponse> {
        // The put(String, String) builder extension from kotlinx.serialization.json produces
        // {"move":"..."}.
        val body = buildJsonObject { put("move", move) }.toString()
        val result = apiClient.executeRaw("/api/approval-flow/$flowId", "PATCH", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(WorkflowActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Works on workflow instances under /api/workflows rather than on approval-flow definitions;
     * no body is sent.
     */
    suspend fun churchHqApproveWorkflowStep(instanceId: String): APIResult<WorkflowActionResponse> {
        val result = apiClient.executeRaw("/api/workflows/instances/$instanceId/approve", "POST", null, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(WorkflowActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Mirror of churchHqApproveWorkflowStep with /reject, decoding the same
     * WorkflowActionResponse.
     */
    suspend fun churchHqRejectWorkflowStep(instanceId: String): APIResult<WorkflowActionResponse> {
        val result = apiClient.executeRaw("/api/workflows/instances/$instanceId/reject", "POST", null, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(WorkflowActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Takes plain arguments and maps them onto the payload, so callers never build
     * AnnouncementCreatePayload themselves.
     */
    suspend fun createAnnouncement(
        title: String,
        body: String,
        publish: Boolean,
        audience: String,
        category: String
    ): APIResult<AnnouncementCreateResponse> {
        // publish picks the status: true gives "published" and false gives "draft".
        val payload = AnnouncementCreatePayload(
            title = title,
            body = body,
            status = if (publish) "published" else "draft",
            organizationUnitId = audience.ifBlank { null },
            channels = listOf(category.ifBlank { "whatsapp" })
        )
        // Encoded with the explicit serializer; the resulting text is the POST body.
        val text = apiClient.json.encodeToString(AnnouncementCreatePayload.serializer(), payload)
        val result = apiClient.executeRaw("/api/communications/announcements", "POST", text, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(AnnouncementCreateResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * The caller supplies the whole flow as a JsonObject; nothing in it is checked or added here.
     */
    suspend fun createApprovalFlow(flow: JsonObject): APIResult<WorkflowCreatedStepResponse> {
        // toString on a JsonObject yields its JSON text, which becomes the body unchanged.
        val body = flow.toString()
        val result = apiClient.executeRaw("/api/approval-flow", "POST", body, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(WorkflowCreatedStepResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * Sends a file plus text fields as a multipart form instead of a JSON body, through
     * uploadMultipartRaw.
     */
    suspend fun uploadDocumentVersion(
        documentId: String,
        bytes: ByteArray,
        filename: String,
        mimeType: String,
        versionLabel: String,
        effectiveDate: String,
        changeNote: String
    ): APIResult<GovernanceVersionPublishedResponse> {
        // Optional fields are only sent when they carry text
        val fields = buildMap {
            // versionLabel is put unconditionally, so even a blank label is sent as a form field.
            put("versionLabel", versionLabel)
            if (effectiveDate.isNotBlank()) put("effectiveDate", effectiveDate)
            if (changeNote.isNotBlank()) put("changeNote", changeNote)
        }
        // The file goes under the form field "file", with the caller's filename and mimeType; the
        // map entries become the other fields.
        val result = apiClient.uploadMultipartRaw(
            path = "/api/governance/documents/$documentId/versions",
            fileBytes = bytes,
            fileName = filename,
            mimeType = mimeType,
            formFieldName = "file",
            fields = fields
        )
        return when (result) {
            is APIResult.Success -> {
                try {
                    // The upload reply is decoded as GovernanceVersionPublishedResponse, the same
                    // way as the JSON calls.
                    val data = apiClient.json.decodeFromString(GovernanceVersionPublishedResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * endAssignment later PATCHes one assignment under /api/assignments/{assignmentId}.
     */
    suspend fun createAssignment(body: AssignmentBody): APIResult<AssignmentResponse> {
        // The model is named body and its text is named text; only text is sent.
        val text = apiClient.json.encodeToString(AssignmentBody.serializer(), body)
        val result = apiClient.executeRaw("/api/assignments", "POST", text, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(AssignmentResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    /**
     * DELETE with a null body on the same path that fetchOrgUnitDetail reads.
     */
    suspend fun deleteOrgUnit(orgUnitId: String): APIResult<ManagementActionResponse> {
        val result = apiClient.executeRaw("/api/org-units/$orgUnitId", "DELETE", null, includeAuth = true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    // Suspend calls in ManagementApi that send create, update, delete and status requests
    // to the server and turn each reply into an APIResult.
    suspend fun saveAttendance(meetingId: String, payload: SaveAttendancePayload): APIResult<ManagementActionResponse> =
        apiClient.executeRaw(
            path = "/api/meetings/$meetingId/attendance",
            method = "PUT",
            body = apiClient.json.encodeToString(SaveAttendancePayload.serializer(), payload),
        ).decodeAs(ManagementActionResponse.serializer(), apiClient)

    /**
     * Removes one flow by id; decodeAs turns the raw result into WorkflowActionResponse or the
     * generic error.
     */
    suspend fun deleteApprovalFlow(flowId: String): APIResult<WorkflowActionResponse> =
        apiClient.executeRaw(
            path = "/api/approval-flow/$flowId",
            method = "DELETE",
        ).decodeAs(WorkflowActionResponse.serializer(), apiClient)

    /**
     * Creates a meeting on the list path that fetchMeetings reads.
     */
    suspend fun createMeeting(payload: CreateMeetingPayload): APIResult<ManagementActionResponse> =
        apiClient.executeRaw(
            path = "/api/meetings",
            method = "POST",
            body = apiClient.json.encodeToString(CreateMeetingPayload.serializer(), payload),
        ).decodeAs(ManagementActionResponse.serializer(), apiClient)

    /**
     * Builds the payload with only pinned set, from the caller's flag; status and expiry come from
     * AnnouncementStatusPayload's defaults.
     */
    suspend fun setAnnouncementStatus(announcementId: String, published: Boolean): APIResult<AnnouncementUpdateResponse> =
        apiClient.executeRaw(
            path = "/api/communications/announcements/$announcementId",
            method = "PATCH",
            body = apiClient.json.encodeToString(
                AnnouncementStatusPayload.serializer(),
                AnnouncementStatusPayload(pinned = published),
            ),
        ).decodeAs(AnnouncementUpdateResponse.serializer(), apiClient)

    /**
     * Uses the same PATCH path as setAnnouncementStatus, but sends title and body instead of the
     * status.
     */
    suspend fun updateAnnouncement(
        announcementId: String,
        title: String,
        body: String,
    ): APIResult<AnnouncementUpdateResponse> =
        apiClient.executeRaw(
            path = "/api/communications/announcements/$announcementId",
            method = "PATCH",
            body = buildJsonObject { put("title", title); put("body", body) }.toString(),
        ).decodeAs(AnnouncementUpdateResponse.serializer(), apiClient)

    /**
     * Same PATCH path as setAnnouncementStatus, with the status ("published" or "draft") and the
     * expiry date; a null one is left out of what changes.
     */
    suspend fun updateAnnouncementStatus(
        announcementId: String,
        status: String?,
        expiresOn: String?,
    ): APIResult<AnnouncementUpdateResponse> =
        apiClient.executeRaw(
            path = "/api/communications/announcements/$announcementId",
            method = "PATCH",
            body = apiClient.json.encodeToString(
                AnnouncementStatusPayload.serializer(),
                AnnouncementStatusPayload(status = status, expiresOn = expiresOn),
            ),
        ).decodeAs(AnnouncementUpdateResponse.serializer(), apiClient)

    /**
     * DELETE on the same path that fetchMeetingDetail reads; the reply is decoded as
     * ManagementActionResponse.
     */
    suspend fun deleteMeeting(meetingId: String): APIResult<ManagementActionResponse> =
        apiClient.executeRaw(
            path = "/api/meetings/$meetingId",
            method = "DELETE",
        ).decodeAs(ManagementActionResponse.serializer(), apiClient)

    /**
     * PUTs the full identity payload; publishChurchTheme POSTs only a theme to the same path.
     */
    suspend fun saveChurchIdentity(payload: ChurchIdentitySavePayload): APIResult<ChurchIdentityResponse> =
        apiClient.executeRaw(
            path = "/api/church/identity",
            method = "PUT",
            body = apiClient.json.encodeToString(ChurchIdentitySavePayload.serializer(), payload),
        ).decodeAs(ChurchIdentityResponse.serializer(), apiClient)

    /**
     * POSTs with no body and returns the reset link model; the member id travels only in the path.
     */
    suspend fun requestMemberPasswordReset(memberId: String): APIResult<MemberResetLinkResponse> =
        apiClient.executeRaw(
            path = "/api/members/$memberId/password-reset-link",
            method = "POST",
        ).decodeAs(MemberResetLinkResponse.serializer(), apiClient)

    /**
     * POSTs to the member list path; the reply is decoded as CreateMemberAccountResponse, not as a
     * member list.
     */
    suspend fun createMemberAccount(payload: CreateMemberAccountPayload): APIResult<CreateMemberAccountResponse> =
        apiClient.executeRaw(
            path = "/api/members",
            method = "POST",
            body = apiClient.json.encodeToString(CreateMemberAccountPayload.serializer(), payload),
        ).decodeAs(CreateMemberAccountResponse.serializer(), apiClient)

    /**
     * decisionNote is the decision ("approved" or "rejected") and is passed into the payload's
     * decision, null as empty; no other decision input is sent.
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
                JoinRequestDecidePayload(decision = decisionNote.orEmpty()),
            ),
        ).decodeAs(ManagementActionResponse.serializer(), apiClient)

    /**
     * The body is RevokeDelegationPayload with its constructor defaults, so every call sends the
     * same fixed body and only the id in the path varies.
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
                // data is the raw text of the Success; the caller's serializer chooses the model.
                APIResult.Success(client.json.decodeFromString(serializer, data))
            } catch (e: Exception) {
                // Any decoding exception is replaced by the client passed in, not by the class
                // property, though every caller here passes apiClient.
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> this
            is APIResult.NetworkError -> this
            is APIResult.Unauthorized -> this
        }

    // Calls that end assignments, change church-admin status, create invites, handle
    // meeting minutes and actions, and read or update AGM and approval-flow data.
    // Each call decodes a successful body and maps a decoding failure to a generic error.
    public suspend fun endAssignment(
        assignmentId: String,
        endDate: String,
        confirmLastSeat: Boolean,
    ): APIResult<JsonObject> {
        // Builds the JSON by hand. JsonPrimitive(endDate) prints as a quoted and escaped string,
        // so endDate "X" gives {"status":"ended","endDate":"X"}.
        val payload = buildString {
            append("""{"status":"ended","endDate":${JsonPrimitive(endDate)}""")
            // Added only when confirmLastSeat is true, giving
            // {"status":"ended","endDate":"X","confirmLastSeat":true}; false leaves the key out
            // entirely.
            if (confirmLastSeat) append(""","confirmLastSeat":true""")
            // The closing brace must come after the optional key, or the key would fall outside
            // the object.
            append("}")
        }
        // PATCHes the assignment with the hand-built text as the body, authenticated through the
        // positional true.
        val result = apiClient.executeRaw(
            "/api/assignments/$assignmentId",
            "PATCH",
            payload,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                // Decoding into JsonObject accepts any object shape, but a reply that is an array
                // or a bare value fails and becomes the generic error.
                APIResult.Success(apiClient.json.decodeFromString<JsonObject>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    public suspend fun setChurchAdmin(memberId: String, isChurchAdmin: Boolean): APIResult<JsonObject> {
        // A Kotlin Boolean interpolates as true or false, so the body is valid JSON:
        // {"isChurchAdmin":true} or {"isChurchAdmin":false}.
        val payload = """{"isChurchAdmin":$isChurchAdmin}"""
        // PATCHes the church-admin sub-path of one member; the raw reply is returned as a
        // JsonObject.
        val result = apiClient.executeRaw(
            "/api/members/$memberId/church-admin",
            "PATCH",
            payload,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<JsonObject>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * POSTs with no body; the new invite comes back in the same model that fetchChurchInvites
     * reads.
     */
    public suspend fun createChurchInvite(): APIResult<ChurchInviteResponse> {
        val result = apiClient.executeRaw(
            "/api/church/invites",
            "POST",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ChurchInviteResponse>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * POSTs with no body; submitting is the step before minutes are approved or returned through
     * the other minutes calls.
     */
    public suspend fun submitMinutes(meetingId: String): APIResult<ManagementActionResponse> {
        val result = apiClient.executeRaw(
            "/api/meetings/$meetingId/minutes/submit",
            "POST",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ManagementActionResponse>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    public suspend fun generateMinutesFromTranscript(
        meetingId: String,
        transcript: String,
        userContextOnly: Boolean,
        template: String,
    ): APIResult<JsonObject> {
        // Nests under the meeting's minutes path like submit, accept and return.
        val path = "/api/meetings/$meetingId/minutes/generate-from-transcript"
        // The three values are passed positionally, so they must follow the order of
        // GenerateMinutesRequest's constructor.
        val payload = apiClient.json.encodeToString(
            GenerateMinutesRequest.serializer(),
            GenerateMinutesRequest(transcript, userContextOnly, template),
        )
        // The encoded request is the body; the reply is kept as a raw JsonObject rather than a
        // model.
        val result = apiClient.executeRaw(
            path,
            "POST",
            payload,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<JsonObject>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    public suspend fun updateActionStatus(
        meetingId: String,
        actionId: String,
        status: String,
    ): APIResult<ManagementActionResponse> {
        // Wraps the status text in UpdateActionStatusPayload; no allowed values are checked here.
        val payload = UpdateActionStatusPayload(status)
        // Addresses one action inside one meeting, under the path that createActionItem posts to.
        val path = "/api/meetings/$meetingId/actions/$actionId"
        // The reified encodeToString picks UpdateActionStatusPayload's serializer from the static
        // type.
        val body = apiClient.json.encodeToString(payload)
        val result = apiClient.executeRaw(
            path,
            "PATCH",
            body,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ManagementActionResponse>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The AGM id is an Int here, while most other ids in this class are Strings.
     */
    public suspend fun getAgmElections(agmId: Int): APIResult<AgmElectionsResponse> {
        val result = apiClient.executeRaw(
            "/api/governance/agm/$agmId/elections",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<AgmElectionsResponse>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Takes a ready JsonObject and PATCHes it unchanged; churchHqMoveApprovalFlow uses the same
     * path with only a move key.
     */
    public suspend fun updateApprovalFlow(
        flowId: String,
        body: JsonObject,
    ): APIResult<WorkflowActionResponse> {
        // body.toString() serializes the JsonObject; the text is the third positional argument.
        val result = apiClient.executeRaw(
            "/api/approval-flow/$flowId",
            "PATCH",
            body.toString(),
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<WorkflowActionResponse>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * GETs the same path that createAgm POSTs to.
     */
    public suspend fun getAgmList(): APIResult<AgmListResponse> {
        val result = apiClient.executeRaw(
            "/api/governance/agm",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<AgmListResponse>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The PATCH counterpart of getLeadershipAttendanceSettings on the membership settings path.
     */
    public suspend fun updateLeadershipAttendanceSettings(
        payload: LeadershipAttendanceSettingsUpdatePayload,
    ): APIResult<LeadershipAttendanceSettingsResponse> {
        // The reified encodeToString picks LeadershipAttendanceSettingsUpdatePayload's serializer.
        val body = apiClient.json.encodeToString(payload)
        val result = apiClient.executeRaw(
            "/api/church/membership-settings",
            "PATCH",
            body,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<LeadershipAttendanceSettingsResponse>(result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Thin wrapper over APIClient.executeRaw. Every call is authenticated, and each response body is
     * decoded into its typed model with apiClient.json.
     */
    // --- Position Management ---
    suspend fun getPositionOptions(): APIResult<PositionOptionsResponse> {
        // GETs the same /api/positions as getPositions but decodes PositionOptionsResponse, so the
        // two calls read one reply through different models.
        return when (val result = apiClient.executeRaw("/api/positions", "GET", null, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PositionOptionsResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // Members that can be assigned (assignable=1).
    suspend fun getAssignableMembers(): APIResult<MembersResponse> {
        // assignable=1 narrows the list, and the reply is decoded with the membership package's
        // MembersResponse, unlike fetchMembers.
        return when (val result = apiClient.executeRaw("/api/members?assignable=1", "GET", null, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(MembersResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // --- Announcements & Reports ---

    suspend fun getAnnouncements(): APIResult<AnnouncementsResponse> {
        // Reads the list that createAnnouncement adds to and that the announcement PATCH calls
        // change.
        return when (val result = apiClient.executeRaw("/api/communications/announcements", "GET", null, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(AnnouncementsResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun getAgmReports(agmId: Int): APIResult<AgmReportsResponse> {
        // Reports of one AGM, at a path beside getAgmElections.
        return when (val result = apiClient.executeRaw("/api/governance/agm/$agmId/reports", "GET", null, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(AgmReportsResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // --- Org Chart ---
    suspend fun getApprovers(): APIResult<ApproversResponse> {
        // The approvers list under the org chart path, decoded into ApproversResponse.
        return when (val result = apiClient.executeRaw("/api/org-chart/approvers", "GET", null, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ApproversResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // Succession
    suspend fun updateLeadershipSuccession(readinessStatus: String, notes: String): APIResult<ManagementActionResponse> {
        // Uses LeadershipReadinessUpdatePayload with the two values passed positionally, unlike
        // the other leadership updates that use LeadershipStatusUpdatePayload.
        val requestJson = apiClient.json.encodeToString(LeadershipReadinessUpdatePayload.serializer(), LeadershipReadinessUpdatePayload(readinessStatus, notes))
        // PATCHes the same path that fetchLeadershipSuccession reads; the reply is the shared
        // action model, not the succession data.
        return when (val result = apiClient.executeRaw("/api/leadership/succession", "PATCH", requestJson, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * status and comments go positionally into LeadershipStatusUpdatePayload, so they must match
     * its constructor order.
     */
    suspend fun updateLeadershipDevelopment(status: String, comments: String): APIResult<ManagementActionResponse> {
        val requestJson = apiClient.json.encodeToString(LeadershipStatusUpdatePayload.serializer(), LeadershipStatusUpdatePayload(status, comments))
        // PATCHes the same path that getLeadershipDevelopment reads.
        return when (val result = apiClient.executeRaw("/api/leadership/development", "PATCH", requestJson, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The same payload type and shape as updateLeadershipDevelopment, sent to the mentorship path.
     */
    suspend fun updateLeadershipMentorship(status: String, comments: String): APIResult<ManagementActionResponse> {
        val requestJson = apiClient.json.encodeToString(LeadershipStatusUpdatePayload.serializer(), LeadershipStatusUpdatePayload(status, comments))
        // PATCHes the same path that getLeadershipMentorship reads.
        return when (val result = apiClient.executeRaw("/api/leadership/mentorship", "PATCH", requestJson, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The same status and comments payload, sent to the path read by fetchLeadershipReviews; the
     * feature flag plays no part in this write.
     */
    suspend fun updateLeadershipReviews(status: String, comments: String): APIResult<ManagementActionResponse> {
        val requestJson = apiClient.json.encodeToString(LeadershipStatusUpdatePayload.serializer(), LeadershipStatusUpdatePayload(status, comments))
        return when (val result = apiClient.executeRaw("/api/leadership/reviews", "PATCH", requestJson, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The last of four status updates that differ only in the path they PATCH.
     */
    suspend fun updateLeadershipTasks(status: String, comments: String): APIResult<ManagementActionResponse> {
        val requestJson = apiClient.json.encodeToString(LeadershipStatusUpdatePayload.serializer(), LeadershipStatusUpdatePayload(status, comments))
        // PATCHes the same path that fetchLeadershipTasks reads, decoding
        // ManagementActionResponse.
        return when (val result = apiClient.executeRaw("/api/leadership/tasks", "PATCH", requestJson, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ManagementActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
}

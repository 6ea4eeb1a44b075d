package app.management

import app.finance.ui.FeatureFlags
import com.melvaza.churchos.management.model.AcceptMinutesPayload
import com.melvaza.churchos.management.model.GovernanceRenewalOversightResponse
import com.melvaza.churchos.management.model.LeadershipOverviewResponse
import com.melvaza.churchos.management.model.LeadershipReviewsResponse
import com.melvaza.churchos.management.model.LeadershipSuccessionResponse
import com.melvaza.churchos.management.model.LeadershipTasksResponse
import com.melvaza.churchos.management.model.ManagementActionResponse
import com.melvaza.churchos.management.model.ManagementMembersResponse
import com.melvaza.churchos.management.model.MeetingDetailResponse
import com.melvaza.churchos.management.model.MeetingsResponse
import com.melvaza.churchos.management.model.OrgChartResponse
import com.melvaza.churchos.management.model.OrgUnitDetailResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/**
 * Client for the management and leadership endpoints, with every call authenticated. Each method
 * sends one request and maps the raw result the same way. A body that fails to decode becomes
 * APIResult.Error with the client's generic message. Error, NetworkError and Unauthorized are
 * returned unchanged, so callers can still tell them apart.
 */
internal class ManagementApi(private val apiClient: APIClient) {
    /**
     * GET /api/leadership/overview.
     */
    suspend fun fetchLeadershipOverview(): APIResult<LeadershipOverviewResponse> {
        // With no else branch, this when compiles only because these four cases cover every
        // APIResult. A new result type has to be handled in each method of this class.
        return when (val result = apiClient.executeRaw("/api/leadership/overview", "GET", isAuthRequired = true)) {
            is APIResult.Success -> {
                val parsed = try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<LeadershipOverviewResponse>(result.data)
                    )
                } catch (e: Exception) {
                    // Any decoding exception, such as malformed JSON or a missing required field,
                    // ends here. The raw body and the exception are dropped, so the caller sees
                    // only the client's generic message.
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
                APIResult.Success(mapped.data.copy(enabled = false))
            } else {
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
                APIResult.Success(mapped.data.copy(enabled = false))
            } else {
                mapped
            }
        }

    /**
     * GET /api/leadership/tasks.
     */
    suspend fun fetchLeadershipTasks(): APIResult<LeadershipTasksResponse> {
        return when (val result = apiClient.executeRaw("/api/leadership/tasks", "GET", isAuthRequired = true)) {
            is APIResult.Success -> {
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
     * GET /api/members, decoded as ManagementMembersResponse.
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
     * GET /api/meetings/{meetingId}, with the id placed into the path as given.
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
     * GET /api/meetings, decoded as MeetingsResponse.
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
        // fiscalYear is an Int, so it goes into the query string without encoding and with no
        // range check here.
        return when (
            val result = apiClient.executeRaw(
                "/api/governance/membership-renewals?fiscalYear=$fiscalYear",
                "GET",
                isAuthRequired = true,
            )
        ) {
            is APIResult.Success -> {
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
     * GET /api/org-chart, decoded as OrgChartResponse.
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
     * POST /api/meetings/{meetingId}/minutes/accept with the confirmed minutes text,
     * decisions and vote text as the JSON body.
     */
    suspend fun acceptMeetingMinutes(
        meetingId: String,
        minutesText: String,
        decisions: String,
        voteText: String,
    ): APIResult<ManagementActionResponse> {
        // The body is encoded before the request is sent. This step sits outside the try below, so
        // an encoding exception would reach the caller instead of becoming APIResult.Error.
        val body = apiClient.json.encodeToString(
            AcceptMinutesPayload(minutesText = minutesText, decisions = decisions, voteText = voteText),
        )
        return when (
            val result = apiClient.executeRaw(
                "/api/meetings/$meetingId/minutes/accept",
                "POST",
                isAuthRequired = true,
                body = body,
            )
        ) {
            is APIResult.Success -> {
                val parsed = try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<ManagementActionResponse>(result.data)
                    )
                } catch (e: Exception) {
                    // A decode failure here comes only after the POST itself returned success, so
                    // this Error does not show that the minutes were left unaccepted.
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
     * GET /api/org-units/{orgUnitId}, with the id placed into the path as given.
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

}

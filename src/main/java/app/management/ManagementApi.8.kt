package app.management

import com.melvaza.churchos.management.model.AgmReportsResponse
import com.melvaza.churchos.management.model.AnnouncementsResponse
import com.melvaza.churchos.management.model.ApproversResponse
import com.melvaza.churchos.management.model.LeadershipReadinessUpdatePayload
import com.melvaza.churchos.management.model.LeadershipStatusUpdatePayload
import com.melvaza.churchos.management.model.ManagementActionResponse
import com.melvaza.churchos.management.model.PositionOptionsResponse
import com.melvaza.churchos.membership.model.MembersResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.Json

/**
 * Thin wrapper over APIClient.executeRaw. Every call is authenticated, and each response body is
 * decoded into its typed model with apiClient.json.
 */
class ManagementApi(val apiClient: APIClient) {

    // --- Position Management ---
    suspend fun getPositions(): APIResult<PositionOptionsResponse> {
        // The when is used as an expression, so it must cover every APIResult case. Only Success
        // is decoded; the other three results are returned unchanged, so callers see the client's
        // own error, network and auth outcomes.
        return when (val result = apiClient.executeRaw("/api/positions", "GET", null, requiresAuth = true)) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PositionOptionsResponse.serializer(), result.data))
            } catch (e: Exception) {
                // Any decode failure, such as a body that does not match the response model,
                // becomes a generic error. The exception and the raw body are dropped, so the
                // cause is not visible to callers.
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // Members that can be assigned (assignable=1).
    suspend fun getAssignableMembers(): APIResult<MembersResponse> {
        // The filter travels in the query string, so the server decides which members count as
        // assignable.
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
        // agmId is placed in the path as given, with no range check. For example, agmId 7 requests
        // /api/governance/agm/7/reports.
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
        // The request is encoded with the same apiClient.json used for decoding, so requests and
        // responses share one configuration. Succession takes a readiness payload, unlike the
        // other leadership updates.
        val requestJson = apiClient.json.encodeToString(LeadershipReadinessUpdatePayload.serializer(), LeadershipReadinessUpdatePayload(readinessStatus, notes))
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
     * Development, mentorship, reviews and tasks send the same status/comments payload and differ
     * only in the path.
     */
    suspend fun updateLeadershipDevelopment(status: String, comments: String): APIResult<ManagementActionResponse> {
        // status and comments are sent as given. Empty strings are not rejected here.
        val requestJson = apiClient.json.encodeToString(LeadershipStatusUpdatePayload.serializer(), LeadershipStatusUpdatePayload(status, comments))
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

    suspend fun updateLeadershipMentorship(status: String, comments: String): APIResult<ManagementActionResponse> {
        val requestJson = apiClient.json.encodeToString(LeadershipStatusUpdatePayload.serializer(), LeadershipStatusUpdatePayload(status, comments))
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

    suspend fun updateLeadershipTasks(status: String, comments: String): APIResult<ManagementActionResponse> {
        val requestJson = apiClient.json.encodeToString(LeadershipStatusUpdatePayload.serializer(), LeadershipStatusUpdatePayload(status, comments))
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

package app.management

import com.melvaza.churchos.management.model.GovernanceApprovalsResponse
import com.melvaza.churchos.management.model.GovernanceBoardResponse
import com.melvaza.churchos.management.model.GovernanceDocumentDetailResponse
import com.melvaza.churchos.management.model.GovernanceResponse
import com.melvaza.churchos.management.model.JoinRequestsResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceReportDetailResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceReportsListResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsResponse
import com.melvaza.churchos.management.model.LeadershipDevelopmentResponse
import com.melvaza.churchos.management.model.LeadershipDirectoryResponse
import com.melvaza.churchos.management.model.LeadershipMentorshipResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

// Governance and leadership fetch calls. Each one runs an authenticated GET request
// and decodes the successful body into its response model.
class ManagementApi(private val client: APIClient) {

    /**
     * Body decoding and error mapping below are repeated in every method here. A change to one
     * usually needs the same change in all the others.
     */
    suspend fun getGovernance(): APIResult<GovernanceResponse> {
        val result = client.executeRaw(
            "/api/governance",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // This when has no else branch, so it must cover every APIResult subtype. A new subtype
        // stops each method from compiling until it is handled.
        return when (result) {
            is APIResult.Success -> try {
                // Decoding uses the client's own Json configuration, not a default Json instance,
                // so settings such as unknown-key handling come from the client.
                val json = client.json
                APIResult.Success(json.decodeFromString(GovernanceResponse.serializer(), result.data))
            } catch (e: Exception) {
                // A successful response whose body does not match the model becomes an Error
                // carrying the client's generic message. The exception and the raw body are
                // dropped here, so callers see the same result as any other failure.
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * This uses the same path as getGovernance, and the view query parameter selects a different
     * payload. It therefore decodes into its own model, and swapping the serializers would fail
     * decoding on every call.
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
     * The board view comes from the same path as getGovernanceApprovals, but with a different view
     * value.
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
     * documentId is inserted into the path without encoding, so it must be a single path segment.
     * A '/', '?' or '#' in it would change the requested path or start a query. An empty id
     * requests the bare documents path instead.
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
     * reportId has the same rule as documentId: it is inserted into the path raw, so it must hold
     * no '/', '?' or '#', and must not be empty.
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
        // The Error, NetworkError and Unauthorized results are returned as they are. Their details
        // reach the caller unchanged, and only the Success case is rewrapped with the decoded
        // model.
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
     * This list path is the detail path without an id, so an empty reportId in
     * getLeadershipAttendanceReport would reach this list path with an extra trailing slash.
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
}

package app.management

import com.melvaza.churchos.management.model.AgmElectionsResponse
import com.melvaza.churchos.management.model.AgmListResponse
import com.melvaza.churchos.management.model.ChurchInviteResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsUpdatePayload
import com.melvaza.churchos.management.model.ManagementActionResponse
import com.melvaza.churchos.management.model.UpdateActionStatusPayload
import com.melvaza.churchos.management.model.WorkflowActionResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Calls that end assignments, change church-admin status, create invites, handle
// meeting minutes and actions, and read or update AGM and approval-flow data.
// Each call decodes a successful body and maps a decoding failure to a generic error.
public class ManagementApi(
    private val apiClient: APIClient,
) {
    /**
     * Marks an assignment as ended on the given date with a PATCH and returns the response body as
     * untyped JSON.
     */
    public suspend fun endAssignment(
        assignmentId: String,
        endDate: String,
        confirmLastSeat: Boolean,
    ): APIResult<JsonObject> {
        // The closing brace is added last so that the optional field above lands inside the
        // object.
        val payload = buildString {
            // JsonPrimitive renders endDate as a quoted, escaped JSON string, so quotes or
            // backslashes in it cannot break this hand-built body.
            append("""{"status":"ended","endDate":${JsonPrimitive(endDate)}""")
            // The key is sent only when the flag is true; false leaves it out rather than sending
            // false. For endDate "x" this gives {"status":"ended","endDate":"x"}, or
            // {"status":"ended","endDate":"x","confirmLastSeat":true} with the flag set.
            if (confirmLastSeat) append(""","confirmLastSeat":true""")
            append("}")
        }
        val result = apiClient.executeRaw(
            "/api/assignments/$assignmentId",
            "PATCH",
            payload,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // Only a successful body is decoded; error, network and unauthorized results are passed
        // back unchanged.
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
     * Grants or removes church-admin status for one member and returns the response body as
     * untyped JSON.
     */
    public suspend fun setChurchAdmin(memberId: String, isChurchAdmin: Boolean): APIResult<JsonObject> {
        // A Kotlin Boolean interpolates as a bare true or false, which is already a valid JSON
        // literal, so no encoder is needed here.
        val payload = """{"isChurchAdmin":$isChurchAdmin}"""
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

    public suspend fun createChurchInvite(): APIResult<ChurchInviteResponse> {
        // This POST sends no body; the invite is created from the request alone.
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
        val path = "/api/meetings/$meetingId/minutes/generate-from-transcript"
        // Field names in the body come from the GenerateMinutesRequest serializer, not from these
        // parameter names.
        val payload = apiClient.json.encodeToString(
            GenerateMinutesRequest.serializer(),
            GenerateMinutesRequest(transcript, userContextOnly, template),
        )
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
        val payload = UpdateActionStatusPayload(status)
        val path = "/api/meetings/$meetingId/actions/$actionId"
        // The status string is wrapped in UpdateActionStatusPayload and sent without any check
        // against a set of allowed values.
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
     * agmId is an Int, so the path segment is always a plain decimal number.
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

    public suspend fun updateApprovalFlow(
        flowId: String,
        body: JsonObject,
    ): APIResult<WorkflowActionResponse> {
        // The caller's JsonObject is serialized as given with toString, so its fields must already
        // match what this endpoint expects.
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

    public suspend fun updateLeadershipAttendanceSettings(
        payload: LeadershipAttendanceSettingsUpdatePayload,
    ): APIResult<LeadershipAttendanceSettingsResponse> {
        // Only what the payload serializer emits is sent; which fields appear depends on that
        // model.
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

}

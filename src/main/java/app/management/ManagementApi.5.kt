package app.management

import com.melvaza.churchos.management.model.AgmCreatePayload
import com.melvaza.churchos.management.model.AgmCreateResponse
import com.melvaza.churchos.management.model.AnnouncementCreatePayload
import com.melvaza.churchos.management.model.AnnouncementCreateResponse
import com.melvaza.churchos.management.model.AssignmentBody
import com.melvaza.churchos.management.model.AssignmentResponse
import com.melvaza.churchos.management.model.ChurchIdentityResponse
import com.melvaza.churchos.management.model.ChurchThemePublishPayload
import com.melvaza.churchos.management.model.GovernanceRevokedResponse
import com.melvaza.churchos.management.model.GovernanceVersionPublishedResponse
import com.melvaza.churchos.management.model.ManagementActionResponse
import com.melvaza.churchos.management.model.PastorReviewResponse
import com.melvaza.churchos.management.model.TreasurerDelegationsResponse
import com.melvaza.churchos.management.model.WorkflowActionResponse
import com.melvaza.churchos.management.model.WorkflowCreatedStepResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Every method makes one authenticated request through apiClient and maps the outcome the same
 * way. A Success body is decoded into that method's response type. A failure while decoding
 * becomes an Error carrying apiClient.somethingWentWrong(). Error, Unauthorized and NetworkError
 * are returned as they came. So a successful reply whose body does not decode reaches the caller
 * as a generic Error, not as a thrown exception.
 */
class ManagementApi(private val apiClient: APIClient) {

    suspend fun createAgm(payload: AgmCreatePayload): APIResult<AgmCreateResponse> {
        // Encoding with apiClient.json keeps request and response on the same Json configuration.
        val body = apiClient.json.encodeToString(AgmCreatePayload.serializer(), payload)
        val result = apiClient.executeRaw("/api/governance/agm", "POST", body, includeAuth = true)
        // This when is used as an expression, so a new APIResult kind stops every method in this
        // class from compiling until it is handled. The same four-branch mapping is repeated in
        // each method and has to change everywhere at once.
        return when (result) {
            is APIResult.Success -> {
                try {
                    val data = apiClient.json.decodeFromString(AgmCreateResponse.serializer(), result.data)
                    APIResult.Success(data)
                } catch (_: Exception) {
                    // Any decode exception lands here and its message is dropped. Callers cannot
                    // tell a malformed body from any other failure that produces this generic
                    // error.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.Unauthorized -> result
            is APIResult.NetworkError -> result
        }
    }

    suspend fun iApproveAgmMinutes(meetingId: String): APIResult<ManagementActionResponse> {
        // The "i-approve" minutes path is distinct from the "ms-approve" path used by
        // approveAgmMinutes. The two must not be swapped.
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

    suspend fun approveAgmMinutes(meetingId: String): APIResult<ManagementActionResponse> {
        // Unlike iApproveAgmMinutes, this path has no "/minutes" segment.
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

    suspend fun returnMinutes(meetingId: String, reason: String): APIResult<ManagementActionResponse> {
        // The body is {"reason": reason}. The reason is sent even when it is empty or blank; no
        // check is made here.
        val body = apiClient.json.encodeToString(MapSerializer(String.serializer(), String.serializer()), mapOf("reason" to reason))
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

    suspend fun approveDocumentVersion(versionId: String): APIResult<PastorReviewResponse> {
        // This sends the two-character body "{}" rather than no body, unlike
        // approveExecutiveActivity, which passes null. Switching to null changes what the request
        // carries.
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

    suspend fun rejectDocumentVersion(versionId: String, reason: String): APIResult<PastorReviewResponse> {
        // The reason is always included, even when blank, unlike the decline calls, which drop a
        // blank comment.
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
     * method differs: POST here, DELETE in revokeTreasurerDelegation. Both decode to
     * GovernanceRevokedResponse.
     */
    suspend fun setTreasurerDelegation(linkId: String): APIResult<GovernanceRevokedResponse> {
        val body = buildJsonObject { put("linkId", JsonPrimitive(linkId)) }.toString()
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

    suspend fun revokeTreasurerDelegation(linkId: String): APIResult<GovernanceRevokedResponse> {
        val body = buildJsonObject { put("linkId", JsonPrimitive(linkId)) }.toString()
        // DELETE carries a JSON body here, and the linkId travels only in that body, not in the
        // path.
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

    suspend fun publishChurchTheme(theme: Int): APIResult<ChurchIdentityResponse> {
        // The theme Int is wrapped in ChurchThemePublishPayload, so the field name on the wire
        // comes from that class's serializer.
        val body = apiClient.json.encodeToString(
            ChurchThemePublishPayload.serializer(),
            ChurchThemePublishPayload(theme)
        )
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

    suspend fun approveTreasurerActivity(activityId: String): APIResult<ManagementActionResponse> {
        // Like approveDocumentVersion, this sends "{}" rather than no body.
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

    suspend fun approveTreasurerFinancialEntry(entryId: String): APIResult<ManagementActionResponse> {
        // The body is "{}". The decline counterpart may add a comment to this shape.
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

    suspend fun declineTreasurerFinancialEntry(entryId: String, comment: String? = null): APIResult<ManagementActionResponse> {
        val body = buildJsonObject {
            // A null, empty or whitespace-only comment is left out, so the body is "{}". For
            // example, comment "  " sends {} and comment "Duplicate" sends
            // {"comment":"Duplicate"}.
            if (!comment.isNullOrBlank()) {
                put("comment", JsonPrimitive(comment))
            }
        }.toString()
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

    suspend fun declineTreasurerActivity(activityId: String, comment: String? = null): APIResult<ManagementActionResponse> {
        val body = buildJsonObject {
            // The same rule as declineTreasurerFinancialEntry applies: a blank or null comment
            // yields "{}", never an empty comment field.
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

    suspend fun approveDepartment(level: String, id: String): APIResult<ManagementActionResponse> {
        // level and id are placed into the path as they are, in that order. A value containing "/"
        // would add segments.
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

    suspend fun churchHqMoveApprovalFlow(flowId: String, move: String): APIResult<WorkflowActionResponse> {
        // move is sent as a plain JSON string under "move" with PATCH. Its allowed values are not
        // checked here.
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

    suspend fun churchHqApproveWorkflowStep(instanceId: String): APIResult<WorkflowActionResponse> {
        // No body is sent. Approve and reject differ only in the last path segment.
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

    suspend fun createAnnouncement(
        title: String,
        body: String,
        publish: Boolean,
        audience: String,
        category: String
    ): APIResult<AnnouncementCreateResponse> {
        val payload = AnnouncementCreatePayload(
            title = title,
            body = body,
            status = if (publish) "published" else "draft",
            audience = audience,
            category = category
        )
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

    suspend fun createApprovalFlow(flow: JsonObject): APIResult<WorkflowCreatedStepResponse> {
        // The caller's JsonObject is sent verbatim. Its shape is neither built nor checked here.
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
            // versionLabel is always sent, even when blank, while the other two fields are left
            // out when blank. For example, versionLabel "2.1", effectiveDate "" and changeNote
            // "Typo" send only versionLabel and changeNote.
            put("versionLabel", versionLabel)
            if (effectiveDate.isNotBlank()) put("effectiveDate", effectiveDate)
            if (changeNote.isNotBlank()) put("changeNote", changeNote)
        }
        // The file bytes go under the multipart field name "file", next to the text fields built
        // above. Changing that name changes the form that the versions path receives.
        val result = apiClient.uploadMultipartRaw(
            path = "/api/governance/documents/$documentId/versions",
            bytes = bytes,
            filename = filename,
            mimeType = mimeType,
            fileFieldName = "file",
            fields = fields
        )
        return when (result) {
            is APIResult.Success -> {
                try {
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

    suspend fun createAssignment(body: AssignmentBody): APIResult<AssignmentResponse> {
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

    suspend fun deleteOrgUnit(orgUnitId: String): APIResult<ManagementActionResponse> {
        // DELETE with no body. The reply is still decoded as ManagementActionResponse, so an empty
        // body ends as the generic Error.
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

}

/*
 * Wraps the attendance, card-token, event-code and newcomer endpoints of the server as suspend
 * calls that each return an APIResult. Each method takes the same path: it optionally serialises a
 * payload with the client's json instance, hands a path, HTTP method, body and the flag true to
 * executeRaw, and on Success decodes the raw response string into a typed model. Error,
 * NetworkError and Unauthorized results are returned unchanged, while any failure to read or
 * decode a successful body becomes a generic Error. The injected client is the only state, and no
 * method relies on another having been called first.
 */
package app.attendance.api

import attendance.model.ActiveAttendanceResponse
import attendance.model.AssistedFamilyCheckInPayload
import attendance.model.AttendanceDetailResponse
import attendance.model.AttendanceHouseholdResponse
import attendance.model.AttendanceListResponse
import attendance.model.AttendanceMemberSearchResponse
import attendance.model.CardTokenResponse
import attendance.model.CheckInPayload
import attendance.model.CheckInResponse
import attendance.model.CorrectionPayload
import attendance.model.CreateAttendanceSessionPayload
import attendance.model.CreateAttendanceSessionResponse
import attendance.model.HeadcountReport
import attendance.model.OkResult
import attendance.model.PrintedCodeResponse
import attendance.model.RotatingQrResponse
import attendance.model.ScanCardResponse

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/**
 * Holds no state of its own beyond the injected client, so one instance can serve concurrent
 * callers as far as this class is concerned. Every method repeats the same decode-or-pass-through
 * when block, so a change to error handling must be made in each method.
 */
class AttendanceApi(private val apiClient: APIClient) {
    /** The client the session screen downloads files through. */
    val client: APIClient get() = apiClient

    /**
     * Posts the payload to the shared check-in endpoint, so the session is not part of the URL
     * here, unlike the household check-in further down.
     */
    suspend fun checkIn(payload: CheckInPayload): APIResult<CheckInResponse> {
        val body = apiClient.json.encodeToString(CheckInPayload.serializer(), payload)
        // The trailing true is passed by every call in this class, so this endpoint is treated no
        // differently from the read-only ones.
        val result = apiClient.executeRaw("/api/attendance/check-in", "POST", body, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    // The raw success data is cast to String before decoding. A non-string value
                    // throws ClassCastException, which the catch below turns into an Error just
                    // like malformed JSON.
                    APIResult.Success(apiClient.json.decodeFromString(CheckInResponse.serializer(), result.data as String))
                } catch (e: Exception) {
                    // The caught exception is dropped and replaced by the client's generic
                    // message. A caller cannot tell a decode failure apart from an Error reported
                    // by the server.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Returns the same response type as scanAttendance, so both can feed the same display of the
     * currently active session.
     */
    suspend fun getActiveAttendance(): APIResult<ActiveAttendanceResponse> {
        val result = apiClient.executeRaw("/api/attendance/active", "GET", null, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActiveAttendanceResponse.serializer(), result.data as String))
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Lists sessions with no paging or filter parameters, so whatever the server returns for the
     * bare collection path is decoded in one piece.
     */
    suspend fun listAttendance(): APIResult<AttendanceListResponse> {
        val result = apiClient.executeRaw("/api/attendance", "GET", null, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(AttendanceListResponse.serializer(), result.data as String))
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The session id is inserted into the path as given, without encoding, so it must not contain
     * slashes or query characters.
     */
    suspend fun getAttendance(sessionId: String): APIResult<AttendanceDetailResponse> {
        val result = apiClient.executeRaw(
            "/api/attendance/$sessionId",
            "GET",
            null,
            true,
        )
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(AttendanceDetailResponse.serializer(), result.data as String))
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The range value decides which query is built, and from and to are used only in the custom
     * case.
     */
    suspend fun getHeadcount(range: String, from: String?, to: String?): APIResult<HeadcountReport> {
        val path = buildString {
            append("/api/attendance/headcount?")
            // Custom bounds are sent only when range is exactly "custom" and both bounds are
            // non-null. With range "custom", from "A" and to "B", the path is
            // /api/attendance/headcount?range=custom&from=A&to=B. If either bound is null, the
            // else branch sends range=custom alone.
            if (range == "custom" && from != null && to != null) {
                // Bounds are appended without URL encoding, so callers must pass values that are
                // already safe in a query string.
                append("range=custom&from=$from&to=$to")
            } else {
                // Any other range value is passed through verbatim. The client does not check it
                // against a known set.
                append("range=$range")
            }
        }
        val result = apiClient.executeRaw(path, "GET", null, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(HeadcountReport.serializer(), result.data as String))
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // ── QR code system ──

    suspend fun getCardToken(): APIResult<CardTokenResponse> {
        // Reads the current card token with GET on the same path that reissueCardToken posts to.
        // The HTTP method alone selects reading versus reissuing.
        val result = apiClient.executeRaw("/api/me/card-token", "GET", null, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CardTokenResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Fetches the QR content for one session. No caching or refresh happens here, so any rotation
     * is driven by how often callers poll this method.
     */
    suspend fun getAttendanceQr(sessionId: String): APIResult<RotatingQrResponse> {
        val result = apiClient.executeRaw("/api/attendance/$sessionId/qr", "GET", null, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(RotatingQrResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Addressed by event id rather than session id, and returns the same PrintedCodeResponse shape
     * as reissueChurchCode.
     */
    suspend fun getEventAttendanceCode(eventId: String): APIResult<PrintedCodeResponse> {
        val result = apiClient.executeRaw("/api/events/$eventId/attendance-code", "GET", null, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(PrintedCodeResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Opens a session from an existing event by posting only the event id.
     */
    suspend fun openAttendance(eventId: String): APIResult<CreateAttendanceSessionResponse> {
        val body = apiClient.json.encodeToString(
            attendance.model.OpenAttendanceFromEventPayload.serializer(),
            attendance.model.OpenAttendanceFromEventPayload(eventId = eventId),
        )
        // Uses the same POST path as createAttendance, and both decode
        // CreateAttendanceSessionResponse. Only the body shape differs, so the server must tell
        // the two requests apart by their fields.
        val result = apiClient.executeRaw("/api/attendance", "POST", body, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CreateAttendanceSessionResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Takes no arguments. The fixed action "reissue" is the whole request body.
     */
    suspend fun reissueChurchCode(): APIResult<PrintedCodeResponse> {
        val body = apiClient.json.encodeToString(
            attendance.model.ActionPayload.serializer(),
            attendance.model.ActionPayload(action = "reissue"),
        )
        // The decoded PrintedCodeResponse carries whatever code the server issues in reply to this
        // request.
        val result = apiClient.executeRaw("/api/attendance/church-code", "POST", body, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(PrintedCodeResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Builds the same ActionPayload body as reissueChurchCode but posts it to the member's own
     * card-token path.
     */
    suspend fun reissueCardToken(): APIResult<CardTokenResponse> {
        val body = apiClient.json.encodeToString(
            attendance.model.ActionPayload.serializer(),
            attendance.model.ActionPayload(action = "reissue"),
        )
        val result = apiClient.executeRaw("/api/me/card-token", "POST", body, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CardTokenResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The scanned card contents are forwarded untouched inside CardPayload. No parsing or
     * validation of the scanned text happens on the client.
     */
    suspend fun scanCard(sessionId: String, payload: String): APIResult<ScanCardResponse> {
        val body = apiClient.json.encodeToString(
            attendance.model.CardPayload.serializer(),
            attendance.model.CardPayload(payload = payload),
        )
        val result = apiClient.executeRaw("/api/attendance/$sessionId/scan-card", "POST", body, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ScanCardResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Sends a scanned code together with the members to check in. An empty memberIds list is still
     * serialised and sent, and the server decides what it means.
     */
    suspend fun scanAttendance(code: String, memberIds: List<String>): APIResult<ActiveAttendanceResponse> {
        val body = apiClient.json.encodeToString(
            attendance.model.ScanCodePayload.serializer(),
            attendance.model.ScanCodePayload(code = code, memberIds = memberIds),
        )
        // Unlike scanCard, this path carries no session id, so the session must be resolved from
        // the code itself.
        val result = apiClient.executeRaw("/api/attendance/scan", "POST", body, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActiveAttendanceResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // ── Newcomer capture ──

    suspend fun searchMembers(sessionId: String, query: String): APIResult<AttendanceMemberSearchResponse> {
        // Form-encodes the search text so it cannot break the query. For example, "Ann Lee & co"
        // becomes Ann+Lee+%26+co, so the ampersand cannot start a new parameter. The session id in
        // the path is not encoded.
        val encoded = java.net.URLEncoder.encode(query, "UTF-8")
        val result = apiClient.executeRaw(
            "/api/attendance/$sessionId/members?search=$encoded",
            "GET", null, true,
        )
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(AttendanceMemberSearchResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Posts to the newcomers endpoint rather than an attendance path, with the caller's payload
     * serialised as is.
     */
    suspend fun createVisitorCard(payload: attendance.model.VisitorCardPayload): APIResult<attendance.model.VisitorCardResponse> {
        val body = apiClient.json.encodeToString(
            attendance.model.VisitorCardPayload.serializer(), payload,
        )
        val result = apiClient.executeRaw("/api/newcomers/visitor-card", "POST", body, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(attendance.model.VisitorCardResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Replaces session fields with PUT and returns the refreshed detail model, the same type that
     * getAttendance returns.
     */
    suspend fun updateAttendance(
        sessionId: String,
        payload: attendance.model.AttendanceSessionUpdatePayload,
    ): APIResult<AttendanceDetailResponse> {
        val body = apiClient.json.encodeToString(
            attendance.model.AttendanceSessionUpdatePayload.serializer(), payload,
        )
        // The session id goes into the path unencoded, so the same constraints apply as in
        // getAttendance.
        val result = apiClient.executeRaw("/api/attendance/$sessionId", "PUT", body, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(AttendanceDetailResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Undoes a check-in with DELETE. A DELETE here has no body, so both ids travel as query
     * parameters.
     */
    suspend fun cancelCheckIn(sessionId: String, memberId: String): APIResult<attendance.model.UndoCheckInResponse> {
        // Both ids are form-encoded because they sit in the query string, where an unencoded & or
        // = would split or corrupt the parameters.
        val encodedSession = java.net.URLEncoder.encode(sessionId, "UTF-8")
        val encodedMember = java.net.URLEncoder.encode(memberId, "UTF-8")
        val result = apiClient.executeRaw(
            "/api/attendance/check-in?sessionId=$encodedSession&memberId=$encodedMember",
            "DELETE", null, true,
        )
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(attendance.model.UndoCheckInResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // ── Assisted family check-in ──

    suspend fun getHousehold(sessionId: String, memberId: String): APIResult<AttendanceHouseholdResponse> {
        // Ids go into nested path segments without encoding. Each must be a single path segment
        // with no slashes.
        val result = apiClient.executeRaw(
            "/api/attendance/$sessionId/members/$memberId/household",
            "GET", null, true,
        )
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(AttendanceHouseholdResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Checks in the selected household members for one anchor member and decodes the same
     * CheckInResponse as a single check-in.
     */
    suspend fun checkInHousehold(
        sessionId: String,
        memberId: String,
        payload: AssistedFamilyCheckInPayload,
    ): APIResult<CheckInResponse> {
        val body = apiClient.json.encodeToString(AssistedFamilyCheckInPayload.serializer(), payload)
        val result = apiClient.executeRaw(
            "/api/attendance/$sessionId/members/$memberId/household/check-in",
            "POST", body, true,
        )
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CheckInResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Sends a correction for one session. A successful call yields only OkResult, so callers must
     * reload the session to see its effect.
     */
    suspend fun submitCorrection(sessionId: String, payload: CorrectionPayload): APIResult<OkResult> {
        val body = apiClient.json.encodeToString(CorrectionPayload.serializer(), payload)
        val result = apiClient.executeRaw(
            "/api/attendance/$sessionId/corrections",
            "POST", body, true,
        )
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(OkResult.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Creates a session from a full payload on the same endpoint that openAttendance uses.
     */
    suspend fun createAttendance(payload: CreateAttendanceSessionPayload): APIResult<CreateAttendanceSessionResponse> {
        val body = apiClient.json.encodeToString(CreateAttendanceSessionPayload.serializer(), payload)
        val result = apiClient.executeRaw("/api/attendance", "POST", body, true)
        return when (result) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CreateAttendanceSessionResponse.serializer(), result.data as String))
                } catch (e: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
}

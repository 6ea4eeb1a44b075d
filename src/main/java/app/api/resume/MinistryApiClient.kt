/*
 * Wraps the ministry, meetings, org-unit, report-analytics and finance-setting REST endpoints as
 * suspend functions that each make exactly one request through the shared APIClient. Each method
 * builds a path by interpolating ids and query values directly. Where there is a body, it is built
 * as a kotlinx-serialization payload, a small map, an org.json JSONObject or a caller-supplied
 * JsonObject. The request goes through executeRaw, or uploadRaw for multipart attachments, and on
 * Success the text is decoded with client.json into the method's response type. The class keeps no
 * state beyond the client and needs no call order; sequencing such as create, then submit, then
 * decide is left to callers.
 */
package app.api.resume

import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse
import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.ministry.model.AttachmentUploadResponse
import com.melvaza.churchos.ministry.model.AturcaraTemplateAddPayload
import com.melvaza.churchos.ministry.model.AturcaraTemplateResponse
import com.melvaza.churchos.ministry.model.BudgetPollActionResponse
import com.melvaza.churchos.ministry.model.BudgetPollVotePayload
import com.melvaza.churchos.ministry.model.ChecklistTemplateAddPayload
import com.melvaza.churchos.ministry.model.ChecklistTemplateResponse
import com.melvaza.churchos.ministry.model.CreateDepartmentMeetingPayload
import com.melvaza.churchos.ministry.model.CreateDepartmentMeetingResponse
import com.melvaza.churchos.ministry.model.CrossReleaseDecideActionPayload
import com.melvaza.churchos.ministry.model.CrossReleaseListResponse
import com.melvaza.churchos.ministry.model.DepartmentAccountResponse
import com.melvaza.churchos.ministry.model.DepartmentLedgerResponse
import com.melvaza.churchos.ministry.model.DepartmentMeetingsResponse
import com.melvaza.churchos.ministry.model.DepartmentNewcomerFollowUpPayload
import com.melvaza.churchos.ministry.model.DepartmentNewcomersResponse
import com.melvaza.churchos.ministry.model.DepartmentReconciliationResponse
import com.melvaza.churchos.ministry.model.EventAturcaraResponse
import com.melvaza.churchos.ministry.model.EventChecklistResponse
import com.melvaza.churchos.ministry.model.EventChecklistTogglePayload
import com.melvaza.churchos.ministry.model.EventEvaluationPayload
import com.melvaza.churchos.ministry.model.EventGenericResponse
import com.melvaza.churchos.ministry.model.EventMetaResponse
import com.melvaza.churchos.ministry.model.EventProposalLimitResponse
import com.melvaza.churchos.ministry.model.EventStatusUpdatePayload
import com.melvaza.churchos.ministry.model.EventSubmitPayload
import com.melvaza.churchos.ministry.model.EventWorkspaceMessagePayload
import com.melvaza.churchos.ministry.model.EventWorkspaceResponse
import com.melvaza.churchos.ministry.model.MinistryAnalyticsResponse
import com.melvaza.churchos.ministry.model.MinistryDetailResponse
import com.melvaza.churchos.ministry.model.MinistryEventDetailResponse
import com.melvaza.churchos.ministry.model.MinistryEventsResponse
import com.melvaza.churchos.ministry.model.MinistryOkResponse
import com.melvaza.churchos.ministry.model.MinistryOverviewResponse
import com.melvaza.churchos.ministry.model.MinistryProposalsResponse
import com.melvaza.churchos.ministry.model.MinistryReportsResponse
import com.melvaza.churchos.ministry.model.MinistryWorshipUnitPayload
import com.melvaza.churchos.ministry.model.MinistryWorshipUnitResponse
import com.melvaza.churchos.ministry.model.MyDutiesResponse
import com.melvaza.churchos.ministry.model.OkResponse
import com.melvaza.churchos.ministry.model.OpenBudgetPollPayload
import com.melvaza.churchos.ministry.model.ProposalAddCommentResponse
import com.melvaza.churchos.ministry.model.ProposalBudgetFillPayload
import com.melvaza.churchos.ministry.model.ProposalBudgetLinesResponse
import com.melvaza.churchos.ministry.model.ProposalCommentPayload
import com.melvaza.churchos.ministry.model.ProposalCommentsResponse
import com.melvaza.churchos.ministry.model.ProposalCreatedResponse
import com.melvaza.churchos.ministry.model.ProposalDecisionPayload
import com.melvaza.churchos.ministry.model.ProposalDecisionResponse
import com.melvaza.churchos.ministry.model.ProposalDetailResponse
import com.melvaza.churchos.ministry.model.ProposalRoutePreviewResponse
import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import com.melvaza.churchos.ministry.model.ProposalUpdatePayload
import com.melvaza.churchos.ministry.model.ReportCreatedResponse
import com.melvaza.churchos.ministry.model.ReportDecisionPayload
import com.melvaza.churchos.ministry.model.ReportDecisionResponse
import com.melvaza.churchos.ministry.model.ReportDetailResponse
import com.melvaza.churchos.ministry.model.ReportMetaResponse
import com.melvaza.churchos.ministry.model.ReportSubmitPayload
import com.melvaza.churchos.ministry.model.VolunteerAssignMemberPayload
import com.melvaza.churchos.ministry.model.VolunteerAssignmentActionPayload
import com.melvaza.churchos.ministry.model.VolunteerCreateSlotPayload
import com.melvaza.churchos.ministry.model.VolunteerGenericResponse
import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import org.json.JSONObject

/**
 * Holds only the injected APIClient, exposed as a public val, and caches nothing, so repeated
 * calls always hit the network again. Every public method uses the same four-branch when over
 * APIResult with no else branch. The compiler therefore treats Success, Error, NetworkError and
 * Unauthorized as the complete set, and adding another subtype would stop each of these methods
 * from compiling until it is handled.
 */
class MinistryApiClient(val client: APIClient) {

    /**
     * Supplies the message for every decode failure in this class. The caught exception is
     * dropped, so a response body that does not match its model reaches the caller as
     * APIResult.Error carrying only this generic text, and cannot be told apart from other Errors
     * by its message alone.
     */
    private fun somethingWentWrong(): String = client.somethingWentWrong()
    /**
     * Fixes authenticated = true for every JSON request here, so callers never choose between
     * signed and unsigned calls. The body defaults to null, which is how the GET and DELETE
     * methods send nothing. Methods that need a body pass an already-encoded JSON string, because
     * this helper does no serialization of its own.
     */
    private suspend fun executeRaw(path: String, method: String, body: String? = null): APIResult<String> = client.executeRaw(path, method, body, authenticated = true)
    /**
     * Forwards every argument unchanged to uploadMultipartRaw. fileField names the multipart part
     * that carries the bytes, and fields become additional text parts. It returns the same
     * APIResult<String> shape as executeRaw, which lets the attachment methods reuse the identical
     * decode-and-pass-through when block.
     */
    private suspend fun uploadRaw(path: String, fileBody: ByteArray, fileName: String, mediaType: String, fileField: String, fields: Map<String, String>): APIResult<String> = client.uploadMultipartRaw(path, fileBody, fileName, mediaType, fileField, fields)

    /**
     * GET /api/ministry/events/:id/aturcara
     */
    suspend fun getEventAturcara(eventId: String): APIResult<EventAturcaraResponse> =
        when (val r = executeRaw("/api/ministry/events/$eventId/aturcara", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<EventAturcaraResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/events/:id/checklist
     */
    suspend fun getEventChecklist(eventId: String): APIResult<EventChecklistResponse> =
        when (val r = executeRaw("/api/ministry/events/$eventId/checklist", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<EventChecklistResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/events/:id
     */
    suspend fun getMinistryEventDetail(eventId: String): APIResult<MinistryEventDetailResponse> =
        when (val r = executeRaw("/api/ministry/events/$eventId", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryEventDetailResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/events?meta=1
     */
    suspend fun getEventMeta(): APIResult<EventMetaResponse> =
        when (val r = executeRaw("/api/ministry/events?meta=1", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<EventMetaResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/church/finance-settings/event-proposal-limit
     */
    suspend fun getEventProposalLimit(): APIResult<EventProposalLimitResponse> =
        when (val r = executeRaw("/api/church/finance-settings/event-proposal-limit", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<EventProposalLimitResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/events/:id/workspace
     */
    suspend fun getEventWorkspace(eventId: String): APIResult<EventWorkspaceResponse> =
        when (val r = executeRaw("/api/ministry/events/$eventId/workspace", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<EventWorkspaceResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/events?tab=&year=
     */
    suspend fun getMinistryEvents(year: Int, tab: String): APIResult<MinistryEventsResponse> =
        when (val r = executeRaw("/api/ministry/events?tab=$tab&year=$year", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryEventsResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/reports/ministry
     */
    suspend fun getMinistryAnalytics(): APIResult<MinistryAnalyticsResponse> =
        when (val r = executeRaw("/api/reports/ministry", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryAnalyticsResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry
     */
    suspend fun getMinistryOverview(): APIResult<MinistryOverviewResponse> =
        when (val r = executeRaw("/api/ministry", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryOverviewResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/volunteers/my-duties
     */
    suspend fun getMyDuties(): APIResult<MyDutiesResponse> =
        when (val r = executeRaw("/api/ministry/volunteers/my-duties", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MyDutiesResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/org-units
     */
    suspend fun getOrgUnits(): APIResult<OrgUnitsResponse> =
        when (val r = executeRaw("/api/org-units", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<OrgUnitsResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/budget-lines[?startDate=YYYY-MM-DD]
     */
    suspend fun getProposalBudgetLines(startDate: String?): APIResult<ProposalBudgetLinesResponse> {
        // A null startDate drops the query entirely instead of sending an empty parameter. Any
        // non-null value is inserted exactly as given, so an empty string still produces
        // "?startDate=" with nothing after it. Callers must pass the value already in the
        // YYYY-MM-DD form named in the doc comment, because nothing here checks or reformats it.
        val path = if (startDate != null)
            "/api/ministry/budget-lines?startDate=$startDate"
        else "/api/ministry/budget-lines"
        // Decodes the raw text into ProposalBudgetLinesResponse only on Success. If the JSON does
        // not fit that model, the result becomes Error with the generic message. The other three
        // outcomes are returned as the very same objects executeRaw produced, so their messages
        // and status information reach the caller untouched.
        return when (val r = executeRaw(path, "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ProposalBudgetLinesResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * GET /api/ministry/proposals/:id/comments
     */
    suspend fun getProposalComments(proposalId: String): APIResult<ProposalCommentsResponse> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId/comments", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ProposalCommentsResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/proposals/:id
     */
    suspend fun getProposalDetail(proposalId: String): APIResult<ProposalDetailResponse> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ProposalDetailResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/proposals?meta=1[&year=YYYY] (year omitted when null)
     */
    suspend fun getMinistryProposals(year: Int?): APIResult<MinistryProposalsResponse> {
        // meta=1 is present in both branches, and year is only ever appended after it with '&'.
        // For example, year 0 produces "/api/ministry/proposals?meta=1&year=0", while a null year
        // leaves just "?meta=1". Zero is therefore sent as a real year and not treated as absent.
        val path = if (year == null)
            "/api/ministry/proposals?meta=1"
        else "/api/ministry/proposals?meta=1&year=$year"
        // Shares the decode path with getMinistryProposalsByScope and getDiscardedProposals. All
        // three parse into MinistryProposalsResponse, so a change to that model affects every one
        // of these listing calls at once.
        return when (val r = executeRaw(path, "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryProposalsResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * GET /api/ministry/proposals?scope=
     */
    suspend fun getMinistryProposalsByScope(scope: String): APIResult<MinistryProposalsResponse> =
        when (val r = executeRaw("/api/ministry/proposals?scope=$scope", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryProposalsResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/reports/:id
     */
    suspend fun getReportDetail(reportId: String): APIResult<ReportDetailResponse> =
        when (val r = executeRaw("/api/ministry/reports/$reportId", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ReportDetailResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/reports?meta=1
     */
    suspend fun getReportMeta(): APIResult<ReportMetaResponse> =
        when (val r = executeRaw("/api/ministry/reports?meta=1", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ReportMetaResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/reports?scope=
     */
    suspend fun getMinistryReportsByScope(scope: String): APIResult<MinistryReportsResponse> =
        when (val r = executeRaw("/api/ministry/reports?scope=$scope", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryReportsResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/volunteers
     */
    suspend fun getVolunteerOverview(
        view: String,
        sunday: String? = null,
        unitId: String?,
        year: Int? = null,
        dateFrom: String? = null,
        eventId: String? = null,
    ): APIResult<VolunteerOverviewResponse> {
        // Assembles the query string in a fixed order: view first, then sunday, unitId, year,
        // dateFrom and eventId. Each optional value is added only when non-null. unitId has no
        // default, so callers must pass it explicitly even when it is null. For example, view "v"
        // and unitId "u1" with the rest null give "view=v&unitId=u1".
        val qs = buildString {
            // view is mandatory and always comes first, so the string never starts with '&', and
            // every later parameter can safely begin with one.
            append("view=$view")
            // sunday is appended as given, with no date parsing or encoding, so the caller must
            // supply the exact text the server expects.
            if (sunday != null) append("&sunday=$sunday")
            if (unitId != null) append("&unitId=$unitId")
            // year is an Int, so it is written in plain decimal. A value of 0 is still sent,
            // because only null is skipped.
            if (year != null) append("&year=$year")
            if (dateFrom != null) append("&dateFrom=$dateFrom")
            // eventId is the last optional parameter. Adding a new filter after it keeps the
            // existing order, so URLs built for today's parameter combinations stay byte-for-byte
            // the same.
            if (eventId != null) append("&eventId=$eventId")
        }
        // The '?' is written here rather than inside qs. Because qs always holds at least the view
        // pair, the URL never ends in a bare question mark.
        return when (val r = executeRaw("/api/ministry/volunteers?$qs", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<VolunteerOverviewResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * POST /api/ministry/proposals/:id/budget-poll
     */
    suspend fun openBudgetPoll(proposalId: String, note: String?, limit: Int?): APIResult<BudgetPollActionResponse> =
        when (
            val r = executeRaw(
                "/api/ministry/proposals/$proposalId/budget-poll",
                "POST",
                client.json.encodeToString(OpenBudgetPollPayload(note = note?.trim()?.takeIf { it.isNotEmpty() }, windowHours = limit)),
            )
        ) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<BudgetPollActionResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCH /api/ministry/departments/:deptId/aturcara-template
     *
     * Updates a single row of the aturcara template.
     */
    suspend fun updateAturcaraTemplateRow(
        departmentId: String,
        templateRowId: String,
        status: String?,
        move: String?,
    ): APIResult<Unit> {
        // Builds the body with org.json instead of a serializable payload, so optional keys are
        // left out completely rather than sent as JSON null. For example, row "r1" with status "s"
        // and move null produces {"templateRowId":"r1","status":"s"}. That lets the server read a
        // missing key as "leave this unchanged".
        val body = JSONObject().apply {
            // templateRowId is always present, because it identifies which template row the PATCH
            // applies to.
            put("templateRowId", templateRowId)
            // A status change is included only when the caller passes a non-null value.
            status?.let { put("status", it) }
            // A move request is independent of status. Both can travel in one request, or either
            // can be sent alone.
            move?.let { put("move", it) }
        }.toString()
        // Nothing is returned to the caller beyond Unit, but the response body is still decoded as
        // Unit. A body that client.json cannot read as Unit therefore turns the call into Error
        // even after the request itself succeeded.
        return when (val r = executeRaw("/api/ministry/departments/$departmentId/aturcara-template", "PATCH", body)) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * PATCH /api/ministry/departments/:id/checklist-template
     */
    suspend fun updateChecklistTemplateItem(
        departmentId: String,
        templateItemId: String,
        status: String?,
        move: String?,
    ): APIResult<Unit> {
        // Builds the checklist-template body the same way as the aturcara row update, using
        // templateItemId as the key. Null status or move values are simply absent from the JSON
        // object.
        val body = JSONObject().apply {
            // templateItemId is always sent, because it selects the item the PATCH changes.
            put("templateItemId", templateItemId)
            // status is added only when non-null, so a call that only moves an item leaves its
            // status untouched on the server side.
            status?.let { put("status", it) }
            // move is added only when non-null. Passing null for both status and move sends just
            // the id.
            move?.let { put("move", it) }
        }.toString()
        // This PATCH goes to the same checklist-template path that getChecklistTemplate reads with
        // GET and addChecklistTemplateItem writes with POST. Only the HTTP method tells the three
        // requests apart.
        return when (val r = executeRaw("/api/ministry/departments/$departmentId/checklist-template", "PATCH", body)) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * Sends {"cellUnitId":"<id>"}, encoded from a one-entry map, to the newcomer's place endpoint.
     * The reply is kept as an untyped JsonElement, so callers must read its fields themselves. Any
     * well-formed JSON counts as Success.
     */
    suspend fun placeNewcomer(departmentId: String, newcomerId: String, cellUnitId: String): APIResult<JsonElement> =
        when (val r = executeRaw("/api/ministry/departments/$departmentId/newcomers/$newcomerId/place", "POST", client.json.encodeToString(mapOf("cellUnitId" to cellUnitId)))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<JsonElement>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POST /api/ministry/{ministryId}/department-account/transactions
     */
    suspend fun createDepartmentAccountTransaction(
        ministryId: String,
        transaction: JsonObject,
    ): APIResult<JsonElement> =
        when (
            val r = executeRaw(
                "/api/ministry/$ministryId/department-account/transactions",
                "POST",
                transaction.toString(),
            )
        ) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<JsonElement>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Encodes the caller's AturcaraTemplateAddPayload with its explicit serializer and POSTs it to
     * the same aturcara-template path used by the GET and PATCH methods. The result carries no
     * data, only whether the call and the Unit decode succeeded.
     */
    suspend fun addAturcaraTemplate(departmentId: String, payload: AturcaraTemplateAddPayload): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/departments/$departmentId/aturcara-template", "POST", client.json.encodeToString(AturcaraTemplateAddPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POST /api/ministry/proposals/route-preview — where the proposal
     * would route
     */
    suspend fun previewProposalRoute(payload: ProposalSubmitPayload): APIResult<ProposalRoutePreviewResponse> =
        when (val r = executeRaw("/api/ministry/proposals/route-preview", "POST", client.json.encodeToString(ProposalSubmitPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ProposalRoutePreviewResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Wraps the single itemText in ChecklistTemplateAddPayload before encoding. The text is sent
     * exactly as received, without trimming, so empty or blank text goes through unchanged.
     */
    suspend fun addChecklistTemplateItem(departmentId: String, itemText: String): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/departments/$departmentId/checklist-template", "POST", client.json.encodeToString(ChecklistTemplateAddPayload.serializer(), ChecklistTemplateAddPayload(itemText)))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCH /api/ministry/proposals/:id — recall the proposal
     */
    suspend fun recallProposal(proposalId: String): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId", "PATCH", client.json.encodeToString(mapOf("action" to "recall")))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POST /api/ministry/proposals/:id/comments — post a comment on
     * a proposal.
     */
    suspend fun addProposalComment(proposalId: String, text: String): APIResult<ProposalAddCommentResponse> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId/comments", "POST", client.json.encodeToString(ProposalCommentPayload.serializer(), ProposalCommentPayload(text)))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ProposalAddCommentResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCH /api/ministry/reports/:id — recall the report
     */
    suspend fun recallReport(reportId: String): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/reports/$reportId", "PATCH", client.json.encodeToString(mapOf("action" to "recall")))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POSTs the caller's payload to the assignments collection. The reply uses
     * VolunteerGenericResponse, the same model as updateVolunteerAssignment, createVolunteerSlot
     * and decideCrossRelease.
     */
    suspend fun assignVolunteerMember(payload: VolunteerAssignMemberPayload): APIResult<VolunteerGenericResponse> =
        when (val r = executeRaw("/api/ministry/volunteers/assignments", "POST", client.json.encodeToString(VolunteerAssignMemberPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<VolunteerGenericResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Maps the status argument into the payload's action field and note into notes. For example,
     * status "s" with note "n" becomes a payload with action = "s" and notes = "n". An empty note
     * is sent as an empty string, because the parameter cannot be null.
     */
    suspend fun updateVolunteerAssignment(assignmentId: String, status: String, note: String): APIResult<VolunteerGenericResponse> =
        when (val r = executeRaw("/api/ministry/volunteers/assignments/$assignmentId", "PATCH", client.json.encodeToString(VolunteerAssignmentActionPayload.serializer(), VolunteerAssignmentActionPayload(action = status, notes = note)))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<VolunteerGenericResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCH /api/ministry/proposals/:id/budget-poll — close the poll
     */
    suspend fun closeBudgetPoll(proposalId: String): APIResult<BudgetPollActionResponse> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId/budget-poll", "PATCH", "{}")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<BudgetPollActionResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Uses PUT on the workspace path. The same path serves getEventWorkspace (GET) and
     * postEventWorkspaceMessage (POST), so the HTTP method alone decides whether the server reads
     * the workspace, records an evaluation or adds a message.
     */
    suspend fun submitEventEvaluation(eventId: String, payload: EventEvaluationPayload): APIResult<MinistryOkResponse> =
        when (val r = executeRaw("/api/ministry/events/$eventId/workspace", "PUT", client.json.encodeToString(EventEvaluationPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryOkResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POST /api/meetings — create a department meeting.
     */
    suspend fun createDepartmentMeeting(payload: CreateDepartmentMeetingPayload): APIResult<CreateDepartmentMeetingResponse> =
        when (val r = executeRaw("/api/meetings", "POST", client.json.encodeToString(CreateDepartmentMeetingPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<CreateDepartmentMeetingResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Wraps the message text in EventWorkspaceMessagePayload and POSTs it. The reply is the same
     * MinistryOkResponse model that submitEventEvaluation and toggleEventChecklistItem decode.
     */
    suspend fun postEventWorkspaceMessage(eventId: String, message: String): APIResult<MinistryOkResponse> =
        when (val r = executeRaw("/api/ministry/events/$eventId/workspace", "POST", client.json.encodeToString(EventWorkspaceMessagePayload.serializer(), EventWorkspaceMessagePayload(message)))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryOkResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POST /api/ministry/events — propose an event
     */
    suspend fun submitEvent(payload: EventSubmitPayload): APIResult<EventGenericResponse> =
        when (val r = executeRaw("/api/ministry/events", "POST", client.json.encodeToString(EventSubmitPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<EventGenericResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCH /api/ministry/proposals/:id — discard / restore
     */
    suspend fun setProposalDiscarded(proposalId: String, discarded: Boolean): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId", "PATCH", client.json.encodeToString(mapOf("action" to if (discarded) "discard" else "restore")))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Sends the same ProposalSubmitPayload type that previewProposalRoute sends, differing only in
     * the path. A form can therefore preview the route and then create the proposal with one
     * payload object.
     */
    suspend fun createProposal(payload: ProposalSubmitPayload): APIResult<ProposalCreatedResponse> =
        when (val r = executeRaw("/api/ministry/proposals", "POST", client.json.encodeToString(ProposalSubmitPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ProposalCreatedResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCH /api/ministry/reports/:id — discard / restore
     */
    suspend fun setReportDiscarded(reportId: String, discarded: Boolean): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/reports/$reportId", "PATCH", client.json.encodeToString(mapOf("action" to if (discarded) "discard" else "restore")))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POSTs a new report and decodes ReportCreatedResponse. The report-level actions submitReport,
     * recallReport, setReportDiscarded and decideReport then address it by its id.
     */
    suspend fun createReport(payload: ReportSubmitPayload): APIResult<ReportCreatedResponse> =
        when (val r = executeRaw("/api/ministry/reports", "POST", client.json.encodeToString(ReportSubmitPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ReportCreatedResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCHes the ministry resource at /api/ministry/{id}, the same path getMinistryDetail reads
     * with GET. The body carries only the worshipUnit flag, wrapped in MinistryWorshipUnitPayload.
     */
    suspend fun updateMinistryWorshipUnit(ministryId: String, worshipUnit: Boolean): APIResult<MinistryWorshipUnitResponse> =
        when (val r = executeRaw("/api/ministry/$ministryId", "PATCH", client.json.encodeToString(MinistryWorshipUnitPayload.serializer(), MinistryWorshipUnitPayload(worshipUnit)))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryWorshipUnitResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POSTs the caller's slot payload to the slots collection. Success is decided by whether the
     * reply decodes as VolunteerGenericResponse.
     */
    suspend fun createVolunteerSlot(payload: VolunteerCreateSlotPayload): APIResult<VolunteerGenericResponse> =
        when (val r = executeRaw("/api/ministry/volunteers/slots", "POST", client.json.encodeToString(VolunteerCreateSlotPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<VolunteerGenericResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCHes a single newcomer under a department, addressed by both ids in the path. A
     * mismatched department and newcomer pair is left for the server to reject, and that rejection
     * arrives as the passed-through Error.
     */
    suspend fun updateNewcomerFollowUp(departmentId: String, newcomerId: String, payload: DepartmentNewcomerFollowUpPayload): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/departments/$departmentId/newcomers/$newcomerId", "PATCH", client.json.encodeToString(DepartmentNewcomerFollowUpPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * The decision argument is sent as the payload's action field and note as note. The reply
     * reuses VolunteerGenericResponse rather than a cross-release-specific model.
     */
    suspend fun decideCrossRelease(releaseId: String, decision: String, note: String): APIResult<VolunteerGenericResponse> =
        when (val r = executeRaw("/api/ministry/cross-releases/$releaseId/decide", "POST", client.json.encodeToString(CrossReleaseDecideActionPayload.serializer(), CrossReleaseDecideActionPayload(action = decision, note = note)))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<VolunteerGenericResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POSTs the caller's decision payload to the proposal's decide sub-resource, separate from the
     * action-style PATCHes on the proposal itself. It decodes the reply into
     * ProposalDecisionResponse.
     */
    suspend fun decideProposal(proposalId: String, payload: ProposalDecisionPayload): APIResult<ProposalDecisionResponse> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId/decide", "POST", client.json.encodeToString(ProposalDecisionPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ProposalDecisionResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * DELETE /api/ministry/proposals/:proposalId/attachments/:attachmentId
     */
    suspend fun deleteProposalAttachment(proposalId: String, attachmentId: String): APIResult<OkResponse> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId/attachments/$attachmentId", "DELETE")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<OkResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCH /api/ministry/proposals/:id — submit the proposal
     */
    suspend fun submitProposal(proposalId: String): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId", "PATCH", client.json.encodeToString(mapOf("action" to "submit")))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * DELETE /api/ministry/reports/:reportId/attachments/:attachmentId
     */
    suspend fun deleteReportAttachment(reportId: String, attachmentId: String): APIResult<OkResponse> =
        when (val r = executeRaw("/api/ministry/reports/$reportId/attachments/$attachmentId", "DELETE")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<OkResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Mirrors decideProposal for reports: it POSTs to the decide sub-resource and decodes into
     * ReportDecisionResponse.
     */
    suspend fun decideReport(reportId: String, payload: ReportDecisionPayload): APIResult<ReportDecisionResponse> =
        when (val r = executeRaw("/api/ministry/reports/$reportId/decide", "POST", client.json.encodeToString(ReportDecisionPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ReportDecisionResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCHes the same proposal path as recallProposal, setProposalDiscarded, submitProposal and
     * updateProposal. Those send an "action" map or ProposalUpdatePayload, while this one sends
     * ProposalBudgetFillPayload, so the body's shape is the only thing that tells the server which
     * change to apply.
     */
    suspend fun fillProposalBudget(proposalId: String, payload: ProposalBudgetFillPayload): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId", "PATCH", client.json.encodeToString(ProposalBudgetFillPayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCH /api/ministry/reports/:id — submit the report
     */
    suspend fun submitReport(reportId: String): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/reports/$reportId", "PATCH", client.json.encodeToString(mapOf("action" to "submit")))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/meetings
     */
    suspend fun getDepartmentMeetings(): APIResult<DepartmentMeetingsResponse> =
        when (val r = executeRaw("/api/meetings", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<DepartmentMeetingsResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCH /api/ministry/events/:id/checklist
     */
    suspend fun toggleEventChecklistItem(
        eventId: String,
        itemId: String,
        checked: Boolean,
    ): APIResult<MinistryOkResponse> =
        when (
            val r = executeRaw(
                "/api/ministry/events/$eventId/checklist",
                "PATCH",
                client.json.encodeToString(EventChecklistTogglePayload.serializer(), EventChecklistTogglePayload(itemId = itemId, done = checked)),
            )
        ) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryOkResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/departments/:deptId/aturcara-template
     */
    suspend fun getAturcaraTemplate(departmentId: String): APIResult<AturcaraTemplateResponse> =
        when (val r = executeRaw("/api/ministry/departments/$departmentId/aturcara-template", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<AturcaraTemplateResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * Returns the full MinistryEventDetailResponse, the same model as getMinistryEventDetail. A
     * caller can replace its cached event detail with this reply instead of making a second GET.
     */
    suspend fun updateEventStatus(eventId: String, payload: EventStatusUpdatePayload): APIResult<MinistryEventDetailResponse> =
        when (val r = executeRaw("/api/ministry/events/$eventId", "PATCH", client.json.encodeToString(EventStatusUpdatePayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryEventDetailResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/departments/:deptId/checklist-template
     */
    suspend fun getChecklistTemplate(departmentId: String): APIResult<ChecklistTemplateResponse> =
        when (val r = executeRaw("/api/ministry/departments/$departmentId/checklist-template", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<ChecklistTemplateResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * PATCH /api/ministry/proposals/:id — update editable fields
     */
    suspend fun updateProposal(proposalId: String, payload: ProposalUpdatePayload): APIResult<Unit> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId", "PATCH", client.json.encodeToString(ProposalUpdatePayload.serializer(), payload))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<Unit>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/cross-releases
     */
    suspend fun getCrossReleases(status: String, direction: String): APIResult<CrossReleaseListResponse> {
        // Both parameters are required and always emitted in the order status, then direction.
        // Their values are inserted as given, so an empty string still sends the key with no
        // value, for example "status=&direction=d".
        val qs = "status=$status&direction=$direction"
        // The query is joined with '?' here. Because qs always contains both pairs, the URL is
        // never left with a trailing '?'.
        return when (val r = executeRaw("/api/ministry/cross-releases?$qs", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<CrossReleaseListResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * POST /api/ministry/proposals/:proposalId/attachments (multipart)
     */
    suspend fun uploadProposalAttachment(
        proposalId: String,
        fileName: String,
        mimeType: String,
        kind: String,
        bytes: ByteArray,
    ): APIResult<AttachmentUploadResponse> {
        // The only extra multipart text field is "kind". buildMap returns a read-only map, so
        // adding another form field means adding another put inside this block.
        val fields = buildMap {
            // kind is sent as given. The server receives it as a text part alongside the file
            // part.
            put("kind", kind)
        }
        // Sends the whole byte array in memory as the multipart part named "file", with the
        // caller's fileName and mimeType. The upload reply is decoded into
        // AttachmentUploadResponse, using the same error pass-through as the JSON calls.
        return when (
            val r = uploadRaw(
                "/api/ministry/proposals/$proposalId/attachments",
                bytes,
                fileName,
                mimeType,
                "file",
                fields,
            )
        ) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<AttachmentUploadResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * GET /api/ministry/:ministryId/department-account?year=YYYY
     */
    suspend fun getDepartmentAccount(year: Int, ministry: String): APIResult<DepartmentAccountResponse> =
        when (val r = executeRaw("/api/ministry/$ministry/department-account?year=$year", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<DepartmentAccountResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POST /api/ministry/reports/:reportId/attachments (multipart)
     */
    suspend fun uploadReportAttachment(
        reportId: String,
        fileName: String,
        mimeType: String,
        kind: String,
        bytes: ByteArray,
    ): APIResult<AttachmentUploadResponse> {
        // Builds the same single "kind" field as the proposal upload, so both attachment endpoints
        // receive an identical form layout.
        val fields = buildMap {
            // kind is forwarded unchanged. An empty kind still produces the field, with an empty
            // value.
            put("kind", kind)
        }
        // Differs from uploadProposalAttachment only in the report path. Deleting an uploaded file
        // goes through deleteReportAttachment with the id taken from the upload reply.
        return when (
            val r = uploadRaw(
                "/api/ministry/reports/$reportId/attachments",
                bytes,
                fileName,
                mimeType,
                "file",
                fields,
            )
        ) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<AttachmentUploadResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    /**
     * GET /api/ministry/:id
     */
    suspend fun getMinistryDetail(ministryId: String): APIResult<MinistryDetailResponse> =
        when (val r = executeRaw("/api/ministry/$ministryId", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryDetailResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * POST /api/ministry/proposals/:id/budget-poll/vote
     */
    suspend fun voteBudgetPoll(proposalId: String, vote: String): APIResult<BudgetPollActionResponse> =
        when (val r = executeRaw("/api/ministry/proposals/$proposalId/budget-poll/vote", "POST", client.json.encodeToString(BudgetPollVotePayload.serializer(), BudgetPollVotePayload(decision = vote)))) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<BudgetPollActionResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/:ministryId/department-account/fund
     */
    suspend fun getDepartmentFundBalance(ministryId: String): APIResult<DepartmentFundBalanceResponse> =
        when (val r = executeRaw("/api/ministry/$ministryId/department-account/fund", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<DepartmentFundBalanceResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/:ministryId/department-account/transactions?year=YYYY
     */
    suspend fun getDepartmentLedger(year: Int, ministry: String): APIResult<DepartmentLedgerResponse> =
        when (val r = executeRaw("/api/ministry/$ministry/department-account/transactions?year=$year", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<DepartmentLedgerResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/departments/:id/newcomers
     */
    suspend fun getDepartmentNewcomers(departmentId: String): APIResult<DepartmentNewcomersResponse> =
        when (val r = executeRaw("/api/ministry/departments/$departmentId/newcomers", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<DepartmentNewcomersResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/:ministryId/department-account/reconciliation?year=YYYY
     */
    suspend fun getDepartmentReconciliation(year: Int, ministry: String): APIResult<DepartmentReconciliationResponse> =
        when (val r = executeRaw("/api/ministry/$ministry/department-account/reconciliation?year=$year", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<DepartmentReconciliationResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/proposals?scope=all&discarded=1
     */
    suspend fun getDiscardedProposals(): APIResult<MinistryProposalsResponse> =
        when (val r = executeRaw("/api/ministry/proposals?scope=all&discarded=1", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryProposalsResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }

    /**
     * GET /api/ministry/reports?scope=all&discarded=1
     */
    suspend fun getDiscardedReports(): APIResult<MinistryReportsResponse> =
        when (val r = executeRaw("/api/ministry/reports?scope=all&discarded=1", "GET")) {
            is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<MinistryReportsResponse>(r.data)) } catch (e: Exception) { APIResult.Error(somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
}

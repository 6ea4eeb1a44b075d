package app.finance.api

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.CreatedClaimResponse
import com.melvaza.churchos.finance.model.DirectPaymentCreated
import com.melvaza.churchos.finance.model.DirectPaymentPayload
import com.melvaza.churchos.finance.model.FinanceClaimsResponse
import com.melvaza.churchos.finance.model.FinanceOrgUnitsResponse
import com.melvaza.churchos.finance.model.FinanceReportEnvelope
import com.melvaza.churchos.finance.model.FinanceReportPayload
import com.melvaza.churchos.finance.model.PayrollOkResponse
import com.melvaza.churchos.finance.model.PayrollStaffPatchPayload
import com.melvaza.churchos.finance.model.StewardshipConfigCreatePayload
import com.melvaza.churchos.finance.model.StewardshipConfigUpdatePayload
import com.melvaza.churchos.finance.model.WithdrawalListResponse
import com.melvaza.churchos.finance.model.WithdrawalUnitsResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import java.net.URLEncoder

// Suspend calls that send finance requests through the API client and decode their responses.
class FinanceApi(private val apiClient: APIClient) {
    /**
     * Builds the meeting-reports query from whichever filters are given. Only q is trimmed, while
     * month and viewMemberId are sent as given.
     */
    suspend fun getFinanceReports(month: String? = null, q: String = "", viewMemberId: String? = null): APIResult<FinanceReportsPageResponse> {
        val params = buildList {
            month?.let { add("month=${URLEncoder.encode(it, "UTF-8")}") }
            q.nullable()?.let { add("q=${URLEncoder.encode(it.trim(), "UTF-8")}") }
            viewMemberId?.let { add("viewMemberId=${URLEncoder.encode(it, "UTF-8")}") }
        }
        // With no filters the joined string is empty, so the URL ends in a bare "?".
        val qs = params.joinToString("&")
        return apiClient.executeAndDeserialize("/api/finance/meeting-reports?$qs", "GET")
    }

    suspend fun getWithdrawalUnits(source: String): APIResult<WithdrawalUnitsResponse> =
        apiClient.executeAndDeserialize(
            "/api/department-fund-withdrawals/units?source=${URLEncoder.encode(source, "UTF-8")}",
            "GET",
        )

    suspend fun getClaims(
        tab: String,
        q: String = "",
        month: String? = null,
        unitId: String? = null,
    ): APIResult<FinanceClaimsResponse> {
        // tab is always added first, so the query string is never empty.
        val params = buildList {
            add("tab=${URLEncoder.encode(tab, "UTF-8")}")
            unitId?.let { add("unitId=${URLEncoder.encode(it, "UTF-8")}") }
            // A blank or whitespace-only q is left out. Otherwise it is trimmed before encoding,
            // so "  rent " is sent as "q=rent".
            if (q.isNotBlank()) {
                add("q=${URLEncoder.encode(q.trim(), "UTF-8")}")
            }
            month?.let { add("month=${URLEncoder.encode(it, "UTF-8")}") }
        }
        val qs = params.joinToString("&")
        return apiClient.executeAndDeserialize("/api/finance/claims?$qs", "GET")
    }

    suspend fun approveClaim(id: String, bypassGivingTypeDuplicate: Boolean = false): APIResult<AckResponse> {
        // The id is encoded so characters like '/' or '?' stay inside this one path segment.
        val key = URLEncoder.encode(id, "UTF-8")
        // The flag is added only when the duplicate check should be bypassed. By default the
        // request is a plain approve.
        val q = if (bypassGivingTypeDuplicate) "?allowGivingTypeDuplicate=1" else ""
        return apiClient.executeAndDeserialize("/api/finance/claims/$key/approve$q", "PATCH")
    }

    suspend fun declineClaim(id: String, declineReason: String): APIResult<AckResponse> {
        val key = URLEncoder.encode(id, "UTF-8")
        val body = Json.encodeToString(ClaimDecisionPayload.serializer(), ClaimDecisionPayload(declineReason = declineReason))
        return apiClient.executeAndDeserialize("/api/finance/claims/$key/decline", "PATCH", body)
    }

    suspend fun createDepartmentFundWithdrawal(
        body: CreateDepartmentFundWithdrawalPayload,
    ): APIResult<CreatedClaimResponse> =
        apiClient.executeAndDeserialize(
            "/api/department-fund-withdrawals",
            "POST",
            Json.encodeToString(PolymorphicSerializer(CreateDepartmentFundWithdrawalPayload::class), body),
        )

    // Lists every request when all is set, otherwise only the caller's own.
    suspend fun getWithdrawalRequests(all: Boolean): APIResult<WithdrawalListResponse> =
        apiClient.executeAndDeserialize(
            if (all) "/api/department-fund-withdrawals?all=1" else "/api/department-fund-withdrawals?mine=1",
            "GET",
        )

    suspend fun postWithdrawalDecision(id: String, decision: String): APIResult<WithdrawalDecisionResponse> {
        val encodedId = URLEncoder.encode(id, "UTF-8")
        // The decision string is sent exactly as given. No value is checked on this side.
        val body = Json.encodeToString(WithdrawalDecisionPayload.serializer(), WithdrawalDecisionPayload(decision = decision))
        return apiClient.executeAndDeserialize(
            "/api/department-fund-withdrawals/$encodedId/decision",
            "PATCH",
            body,
        )
    }

    suspend fun getStewardship(): APIResult<StewardshipPageResponse> =
        apiClient.executeAndDeserialize("/api/stewardship", "GET")

    suspend fun updateStewardshipBudgets(body: StewardshipConfigUpdatePayload): APIResult<AckResponse> =
        apiClient.executeAndDeserialize(
            "/api/stewardship/budgets",
            "PATCH",
            Json.encodeToString(StewardshipConfigUpdatePayload.serializer(), body),
        )

    suspend fun updateStewardshipFunds(body: StewardshipConfigUpdatePayload): APIResult<ActionResponse> =
        apiClient.executeAndDeserialize(
            "/api/stewardship/funds",
            "PATCH",
            apiClient.json.encodeToString(StewardshipConfigUpdatePayload.serializer(), body),
        )

    suspend fun updateGivingType(body: StewardshipConfigUpdatePayload): APIResult<ActionResponse> =
        apiClient.executeAndDeserialize(
            "/api/stewardship/giving-types",
            "PATCH",
            apiClient.json.encodeToString(StewardshipConfigUpdatePayload.serializer(), body),
        )

    suspend fun updateStewardshipIncomeBudgets(body: StewardshipConfigUpdatePayload): APIResult<AckResponse> =
        apiClient.executeAndDeserialize(
            "/api/stewardship/income-budgets",
            "PATCH",
            Json.encodeToString(StewardshipConfigUpdatePayload.serializer(), body),
        )

    suspend fun updateStewardshipExpenseCategories(body: StewardshipConfigUpdatePayload): APIResult<AckResponse> =
        apiClient.executeAndDeserialize(
            "/api/stewardship/expense-categories",
            "PATCH",
            Json.encodeToString(StewardshipConfigUpdatePayload.serializer(), body),
        )

    suspend fun postStewardshipConfig(
        configKind: String,
        name: String,
        confirmDuplicate: Boolean = false,
    ): APIResult<CreatedClaimResponse> {
        // Any configKind other than the three listed, including a typo or an empty string, posts
        // to the records endpoint.
        val path = when (configKind) {
            "expenseCategory" -> "/api/stewardship/expense-categories"
            "incomeBudget" -> "/api/stewardship/income-budgets"
            "givingType" -> "/api/stewardship/giving-types"
            else -> "/api/stewardship/records"
        }
        // The name is trimmed, so "  Tithe " is posted as "Tithe".
        val payload = StewardshipConfigCreatePayload(
            name = name.trim(),
            confirmDuplicate = confirmDuplicate.takeIf { it },
        )
        return apiClient.executeAndDeserialize(path, "POST", Json.encodeToString(StewardshipConfigCreatePayload.serializer(), payload))
    }

    /**
     * Unlike postStewardshipConfig, the name here is sent untrimmed and confirmDuplicate is left
     * at its default.
     */
    suspend fun createGivingType(name: String): APIResult<CreatedClaimResponse> =
        apiClient.executeAndDeserialize(
            "/api/stewardship/giving-types",
            "POST",
            apiClient.json.encodeToString(StewardshipConfigCreatePayload.serializer(), StewardshipConfigCreatePayload(name = name)),
        )

    suspend fun getFinancePayrollStaff(): APIResult<PayrollStaffListResponse> =
        apiClient.executeAndDeserialize("/api/members/payroll-staff", "GET")

    suspend fun patchPayrollStaff(body: PayrollStaffPatchPayload): APIResult<PayrollOkResponse> =
        apiClient.executeAndDeserialize(
            "/api/members/payroll-staff",
            "PATCH",
            body.toJsonBody(),
        )

    suspend fun getPayrolls(): APIResult<PayrollListResponse> =
        apiClient.executeAndDeserialize("/api/payrolls", "GET")

    suspend fun createPayroll(payload: CreatePayrollPayload): APIResult<CreatedPayrollResponse> =
        apiClient.executeAndDeserialize(
            "/api/payrolls",
            "POST",
            Json.encodeToString(PolymorphicSerializer(CreatePayrollPayload::class), payload),
        )

    suspend fun getHeadcountEligibility(ids: List<String>): APIResult<HeadcountCheckResponse> {
        // An empty list sends no query at all. Each id is encoded before joining, so a comma
        // inside an id becomes %2C and cannot split it. For example, ["a b", "c"] gives
        // "?ids=a+b,c".
        val q = if (ids.isEmpty()) "" else "?ids=${ids.joinToString(",") { URLEncoder.encode(it, "UTF-8") }}"
        return apiClient.executeAndDeserialize("/api/members/headcount-eligibility$q", "GET")
    }

    suspend fun getDirectPayments(): APIResult<DirectPaymentListResponse> =
        apiClient.executeAndDeserialize("/api/direct-payments", "GET")

    suspend fun createDirectPayment(body: DirectPaymentPayload): APIResult<DirectPaymentCreated> =
        apiClient.executeAndDeserialize(
            "/api/direct-payments",
            "POST",
            apiClient.json.encodeToString(DirectPaymentPayload.serializer(), body),
        )

    suspend fun getFinanceInbox(): APIResult<FinanceInboxSummaryResponse> =
        apiClient.executeAndDeserialize("/api/finance/inbox", "GET")

    suspend fun getSpecialDayRecords(): APIResult<SpecialDayRecordsResponse> =
        apiClient.executeAndDeserialize("/api/special-day/records", "GET")

    suspend fun createFinanceReport(body: FinanceReportPayload): APIResult<FinanceReportEnvelope> =
        apiClient.executeAndDeserialize(
            "/api/finance/meeting-reports",
            "POST",
            apiClient.json.encodeToString(FinanceReportPayload.serializer(), body),
        )

    suspend fun getOrgUnitsByTypes(vararg types: String): APIResult<OrgUnitsListResponse> {
        // Commas between types stay literal while commas inside a type are encoded. With no types
        // the URL still ends in "types=" with an empty value.
        val q = types.joinToString(",") { URLEncoder.encode(it, "UTF-8") }
        return apiClient.executeAndDeserialize("/api/org-units?types=$q", "GET")
    }

    suspend fun getOrgUnits(): APIResult<FinanceOrgUnitsResponse> =
        apiClient.executeAndDeserialize("/api/org-units", "GET")

    suspend fun getFinancialAdministration(): APIResult<ArrayList<Object>> =
        apiClient.executeAndDeserialize("/api/org-units/financial-administration", "GET")
}

package app.finance.api

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.DirectPaymentDetail
import com.melvaza.churchos.finance.model.PaymentVoucherUndoPayload
import com.melvaza.churchos.finance.model.PaymentVoucherUndoResponse
import com.melvaza.churchos.finance.model.PeriodActionResponse
import com.melvaza.churchos.finance.model.ReconciliationSuccessResponse
import com.melvaza.churchos.finance.model.ReconciliationUnmatchPayload
import com.melvaza.churchos.finance.model.UnlockPeriodPayload
import com.melvaza.churchos.finance.model.WithdrawalDetailResponse
import com.melvaza.churchos.finance.model.WithdrawalListCapabilities
import com.melvaza.churchos.finance.model.WithdrawalListResponse
import com.melvaza.churchos.finance.model.WithdrawalPayeeNamePayload
import com.melvaza.churchos.finance.model.payeeConfirmRequestJson
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import org.json.JSONObject
import payee.ForeignAccountEntry
import java.net.URLEncoder

/**
 * Each call uses an authenticated executeRaw with no content type and no extra headers. A body
 * that fails to decode becomes the generic somethingWentWrong error. Error, NetworkError and
 * Unauthorized results are returned unchanged.
 */
class FinanceApi(private val apiClient: APIClient) {
    suspend fun undoPaymentVoucher(voucherId: String, reason: String): APIResult<PaymentVoucherUndoResponse> {
        // URLEncoder applies form encoding, so a space in voucherId becomes '+' inside this path
        // segment.
        val path = "/api/payment-vouchers/${URLEncoder.encode(voucherId, "UTF-8")}/undo-payment"
        // The reason is trimmed before it is serialized, so surrounding whitespace never reaches
        // the server.
        val body = apiClient.json.encodeToString(
            PaymentVoucherUndoPayload.serializer(),
            PaymentVoucherUndoPayload(reason = reason.trim())
        )
        // Only the Success branch is decoded. The other results pass straight through, so callers
        // see the client's own failure kinds.
        return when (val r = apiClient.executeRaw(path, "POST", body, requiresAuth = true, contentType = null, headers = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(PaymentVoucherUndoResponse.serializer(), r.data))
                } catch (_: Exception) {
                    // A response that does not match PaymentVoucherUndoResponse is reported like
                    // any other failure. The raw body is not passed on.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun confirmWithdrawalPayee(withdrawalId: String, payee: ForeignAccountEntry): APIResult<ActionResponse> {
        // withdrawalId is interpolated into the path as given, unlike voucherId above.
        val path = "/api/department-fund-withdrawals/$withdrawalId/payee"
        // This body comes from payeeConfirmRequestJson rather than apiClient.json, so its field
        // layout is set there.
        val body = payeeConfirmRequestJson(payee)
        return when (val r = apiClient.executeRaw(path, "POST", body, requiresAuth = true, contentType = null, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), r.data))
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun listWithdrawals(unitId: String): APIResult<WithdrawalListResponse> {
        // Unlike the capabilities query, unitId is always sent here, even when empty.
        val path = "/api/department-fund-withdrawals" + "?unitId=" + URLEncoder.encode(unitId, "UTF-8")
        return when (val r = apiClient.executeRaw(path, "GET", null, requiresAuth = true, contentType = null, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(
                    WithdrawalListResponse.serializer(), r.data)
                )
            } catch (_: Exception) { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun getWithdrawalCapabilities(
        unitId: String?
    ): APIResult<WithdrawalListCapabilities> {
        // A null or blank unitId drops the parameter, so the request asks only for capabilities=1.
        // Otherwise it is encoded, e.g. "a b" gives "&unitId=a+b".
        val path = "/api/department-fund-withdrawals?capabilities=1" +
            (if (unitId.isNullOrBlank()) "" else "&unitId=" +
                URLEncoder.encode(unitId, "UTF-8"))
        return when (val r = apiClient.executeRaw(path, "GET", null, requiresAuth = true, contentType = null, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(
                    WithdrawalListCapabilities.serializer(), r.data))
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun unlockPeriod(periodId: String): APIResult<PeriodActionResponse> {
        val body = apiClient.json.encodeToString(
            UnlockPeriodPayload.serializer(), UnlockPeriodPayload(periodId)
        )
        // The period to unlock travels in the JSON body of the DELETE, not in the path.
        return when (val r = apiClient.executeRaw("/api/finance-state/periods", "DELETE", body, requiresAuth = true, contentType = null, headers = emptyMap())) {
            is APIResult.Success ->
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(PeriodActionResponse.serializer(), r.data)
                    )
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun copyBudgetLinesForward(fromYear: Int, toYear: Int): APIResult<ActionResponse> {
        // Both years are written as JSON numbers. Their order or range is not checked here, so
        // fromYear equal to or after toYear is still sent.
        val body = JSONObject()
            .put("fromYear", fromYear)
            .put("toYear", toYear)
            .toString()

        return when (
            val response = apiClient.executeRaw(
                path = "/api/budget-lines/copy-forward",
                method = "POST",
                body = body,
                requiresAuth = true,
                contentType = null,
                headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString(
                        ActionResponse.serializer(),
                        response.data
                    )
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> response
            is APIResult.NetworkError -> response
            is APIResult.Unauthorized -> response
        }
    }

    suspend fun getDirectPayment(paymentId: String): APIResult<DirectPaymentDetail> {
        // paymentId goes into the path without encoding.
        val path = "/api/direct-payments/$paymentId"
        return when (val r = apiClient.executeRaw(path, "GET", null, requiresAuth = true, contentType = null, headers = emptyMap())) {
            is APIResult.Success ->
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(DirectPaymentDetail.serializer(), r.data)
                    )
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun getWithdrawal(withdrawalId: String): APIResult<WithdrawalDetailResponse> {
        val path = "/api/department-fund-withdrawals/$withdrawalId"
        return when (val r = apiClient.executeRaw(path, "GET", null, requiresAuth = true, contentType = null, headers = emptyMap())) {
            is APIResult.Success ->
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(WithdrawalDetailResponse.serializer(), r.data)
                    )
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun unmatchReconciliation(
        payload: ReconciliationUnmatchPayload
    ): APIResult<ReconciliationSuccessResponse> {
        // The payload is serialized exactly as passed, with no trimming or other normalisation.
        val body = apiClient.json.encodeToString(ReconciliationUnmatchPayload.serializer(), payload)
        return when (val r = apiClient.executeRaw("/api/finance/reconciliation", "POST", body, requiresAuth = true, contentType = null, headers = emptyMap())) {
            is APIResult.Success ->
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(ReconciliationSuccessResponse.serializer(), r.data)
                    )
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }

    suspend fun updateWithdrawalPayeeName(withdrawalId: String, payeeName: String, payeeReference: String): APIResult<ActionResponse> {
        val path = "/api/department-fund-withdrawals/$withdrawalId/payee-name"
        val body = apiClient.json.encodeToString(
            WithdrawalPayeeNamePayload.serializer(),
            WithdrawalPayeeNamePayload(payeeName = payeeName.trim(), payeeReference = payeeReference.trim())
        )
        return when (val r = apiClient.executeRaw(path, "POST", body, requiresAuth = true, contentType = null, headers = emptyMap())) {
            is APIResult.Success ->
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), r.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    }
}

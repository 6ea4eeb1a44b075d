package app.finance.api

import app.finance.ui3.IncomeRuleRecheckResult
import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.DirectPaymentSlipResponse
import com.melvaza.churchos.finance.model.DirectPaymentSlipText
import com.melvaza.churchos.finance.model.PaymentVoucherDetailResponse
import com.melvaza.churchos.finance.model.PaymentVoucherListResponse
import com.melvaza.churchos.finance.model.PaymentVoucherUndoPayload
import com.melvaza.churchos.finance.model.PaymentVoucherUndoResponse
import com.melvaza.churchos.finance.model.PettyCashFundSaveResponse
import com.melvaza.churchos.finance.model.PettyCashTopUpDecision
import com.melvaza.churchos.finance.model.WithdrawalDecidePayload
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Every method here follows the same pattern. It issues one request through apiClient, decodes the
 * success body into a model, and reports a body that cannot be decoded as APIResult.Error, so
 * callers only ever handle APIResult values.
 */
class FinanceApi(
    val apiClient: APIClient,
) {
    /**
     * This sends the raw PDF as the multipart field "file" to the same endpoint that
     * readDirectPaymentSlip posts extracted text to. Both calls decode into
     * DirectPaymentSlipResponse.
     */
    suspend fun readPaymentSlipPdf(bytes: ByteArray, fileName: String): APIResult<DirectPaymentSlipResponse> {
        return when (
            val result = apiClient.uploadMultipartRaw(
                "/api/direct-payments/read-slip", bytes, fileName, "application/pdf", "file", emptyMap(),
            )
        ) {
            is APIResult.Success -> try {
                // Only a successful body is decoded. If it does not match the model, the caller
                // gets the generic error instead of an exception. Error, NetworkError and
                // Unauthorized results are passed back unchanged.
                APIResult.Success(apiClient.json.decodeFromString(DirectPaymentSlipResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun voidPaymentVoucher(voucherId: String, reason: String): APIResult<PaymentVoucherUndoResponse> {
        // Only this method encodes the id before putting it in the path. The other methods
        // interpolate their ids as given.
        val id = URLEncoder.encode(voucherId, "UTF-8")
        // The reason is trimmed before it is sent, so leading or trailing whitespace never reaches
        // the server.
        val body = apiClient.json.encodeToString(PaymentVoucherUndoPayload.serializer(), PaymentVoucherUndoPayload(reason.trim()))
        return when (val result = apiClient.executeRaw("/api/payment-vouchers/$id/void", "POST", body, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PaymentVoucherUndoResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun confirmPettyCashTopUp(
        fundEntryId: String,
        payload: PettyCashTopUpDecision,
    ): APIResult<PettyCashFundSaveResponse> {
        val body = apiClient.json.encodeToString(PettyCashTopUpDecision.serializer(), payload)
        return when (val result = apiClient.executeRaw("/api/petty-cash/fund-entries/$fundEntryId/confirm", "POST", body, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PettyCashFundSaveResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun getPaymentVoucher(voucherId: String): APIResult<PaymentVoucherDetailResponse> {
        return when (val result = apiClient.executeRaw("/api/payment-vouchers/$voucherId", "GET", null, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PaymentVoucherDetailResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun readDirectPaymentSlip(slipText: String): APIResult<DirectPaymentSlipResponse> {
        val body = apiClient.json.encodeToString(DirectPaymentSlipText.serializer(), DirectPaymentSlipText(slipText))
        return when (val result = apiClient.executeRaw("/api/direct-payments/read-slip", "POST", body, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(DirectPaymentSlipResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun deletePettyCashFundEntry(fundEntryId: String, reason: String): APIResult<PettyCashFundSaveResponse> {
        // A DELETE here carries no body, so the reason travels in the query string. URLEncoder
        // uses form encoding, so spaces become "+".
        val encoded = URLEncoder.encode(reason, "UTF-8")
        return when (val result = apiClient.executeRaw("/api/petty-cash/fund-entries/$fundEntryId?reason=$encoded", "DELETE", null, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PettyCashFundSaveResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun decideWithdrawal(
        withdrawalId: String,
        decision: String,
        decisionNote: String,
        decidedBy: String?,
        sendNotice: Boolean?,
    ): APIResult<ActionResponse> {
        // decidedBy and sendNotice may be null. They are handed to the payload exactly as
        // received.
        val body = apiClient.json.encodeToString(
            WithdrawalDecidePayload.serializer(),
            WithdrawalDecidePayload(decision, decisionNote, decidedBy, sendNotice),
        )
        return when (val result = apiClient.executeRaw("/api/department-fund-withdrawals/$withdrawalId/decide", "POST", body, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun listPaymentVouchers(status: String?): APIResult<PaymentVoucherListResponse> {
        // A null or blank status, or the literal "All", sends no status filter so the server
        // returns vouchers of every status; any other value is URL-encoded into the query.
        val query = if (status.isNullOrBlank() || status == "All") {
            ""
        } else {
            "?status=${URLEncoder.encode(status, "UTF-8")}"
        }
        return when (val result = apiClient.executeRaw("/api/payment-vouchers$query", "GET", null, true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(PaymentVoucherListResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun recheckIncomeRules(): APIResult<IncomeRuleRecheckResult> {
        // An empty JSON object is sent so the POST still carries a valid JSON body, even though
        // the recheck takes no parameters.
        return when (val result = apiClient.executeRaw("/api/finance/income-rules/recheck", "POST", "{}", true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(IncomeRuleRecheckResult.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun voidStewardshipRecord(recordId: String, reason: String?): APIResult<ActionResponse> {
        // The body is built by hand with the id in the JSON, not the path. The "reason" key is
        // left out entirely when reason is null, rather than being sent as JSON null.
        val payload = JSONObject().put("id", recordId).put("action", "void")
        if (reason != null) payload.put("reason", reason)
        return when (val result = apiClient.executeRaw("/api/stewardship/records", "PATCH", payload.toString(), true, false, null, null, emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
}

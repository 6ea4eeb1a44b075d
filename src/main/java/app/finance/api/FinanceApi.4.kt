package app.finance.api

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.AttachmentUploadResponse
import com.melvaza.churchos.finance.model.ClaimDecisionPayload
import com.melvaza.churchos.finance.model.ClaimPaymentPayload
import com.melvaza.churchos.finance.model.DirectPaymentDecidePayload
import com.melvaza.churchos.finance.model.MyRequestsResponse
import com.melvaza.churchos.finance.model.OperationalPettyCashListResponse
import com.melvaza.churchos.finance.model.PaymentVoucherPayPayload
import com.melvaza.churchos.finance.model.PaymentVoucherPayResponse
import com.melvaza.churchos.finance.model.PettyCashDecisionPayload
import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.RRFeatureHeaders
import java.net.URLEncoder

/**
 * Finance API. Raw responses are decoded from JSON; a decoding failure yields a generic error.
 */
class FinanceApi(private val apiClient: APIClient) {

    suspend fun getMyRequests(): APIResult<MyRequestsResponse> {
        // This is the only call that adds a feature header, built from an empty map with the
        // "wrong-transfers" feature. All other calls send no extra headers.
        val headers = RRFeatureHeaders.withFeature(emptyMap(), "wrong-transfers")
        // Only a Success body is decoded. Error, NetworkError and Unauthorized are returned
        // unchanged, so callers can still tell a lost session apart from a network failure.
        return when (val result = apiClient.executeRaw("/api/me/requests", "GET", body = null, requiresAuth = true, extraHeaders = headers)) {
            is APIResult.Success -> {
                try {
                    val parsed = apiClient.json.decodeFromString(MyRequestsResponse.serializer(), result.data)
                    APIResult.Success(parsed)
                } catch (_: Exception) {
                    // Any parse failure, including a missing required field, ends up as the same
                    // generic error. The raw body is not passed on.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun uploadWrongTransferAttachment(
        wrongTransferId: String,
        kind: String,
        fileName: String,
        mimeType: String,
        bytes: ByteArray
    ): APIResult<AttachmentUploadResponse> {
        val path = "/api/finance/wrong-transfers/$wrongTransferId/attachments"
        // "kind" goes as a plain form field next to the file part. The file bytes go under the
        // part name "file".
        val params = mapOf("kind" to kind)
        return when (val result = apiClient.uploadMultipartRaw(
            path,
            bytes,
            fileName,
            mimeType,
            "file",
            params
        )) {
            is APIResult.Success -> {
                try {
                    val parsed = apiClient.json.decodeFromString(AttachmentUploadResponse.serializer(), result.data)
                    APIResult.Success(parsed)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun decideDirectPayment(
        directPaymentId: String,
        decision: String,
        reason: String
    ): APIResult<ActionResponse> {
        val path = "/api/direct-payments/$directPaymentId/decide"
        // The decision and reason are sent as given. The values that count as valid decisions are
        // not checked here.
        val body = apiClient.json.encodeToString(
            DirectPaymentDecidePayload.serializer(),
            DirectPaymentDecidePayload(decision, reason)
        )
        return when (val result = apiClient.executeRaw(path, "POST", body = body, requiresAuth = true, extraHeaders = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun listPettyCash(all: Boolean): APIResult<OperationalPettyCashListResponse> {
        // Exactly one filter flag is sent: all=1 when true, mine=1 when false. The two are never
        // sent together.
        val q = if (all) "/api/petty-cash?all=1" else "/api/petty-cash?mine=1"
        return when (val result = apiClient.executeRaw(q, "GET", body = null, requiresAuth = true, extraHeaders = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(OperationalPettyCashListResponse.serializer(), result.data)
                    )
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun payPaymentVoucher(
        voucherId: String,
        payload: PaymentVoucherPayPayload
    ): APIResult<PaymentVoucherPayResponse> {
        val path = "/api/payment-vouchers/$voucherId/pay"
        val body = apiClient.json.encodeToString(PaymentVoucherPayPayload.serializer(), payload)
        return when (val result = apiClient.executeRaw(path, "POST", body = body, requiresAuth = true, extraHeaders = emptyMap())) {
            is APIResult.Success -> {
                // The server answered with success before this decode runs. A decode failure here
                // still returns Error, even though the voucher may already be recorded as paid.
                // Check state before retrying a payment on this Error.
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString(PaymentVoucherPayResponse.serializer(), result.data)
                    )
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun deleteAccountTransaction(
        accountId: String,
        transactionId: String,
        reason: String
    ): APIResult<ActionResponse> {
        // The free-text reason travels in the query string of a DELETE with no body, so it is
        // form-encoded first. A reason of "wrong amount" becomes "wrong+amount", and "&" or "=" in
        // it cannot split off into extra parameters.
        val encoded = URLEncoder.encode(reason, "UTF-8")
        // Only the reason is encoded here. The two ids are placed in the path exactly as given.
        val path = "/api/accounts/$accountId/transactions/$transactionId?reason=$encoded"
        return when (val result = apiClient.executeRaw(path, "DELETE", body = null, requiresAuth = true, extraHeaders = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun decidePettyCash(
        pettyCashId: String,
        decision: String,
        reason: String
    ): APIResult<ActionResponse> {
        val path = "/api/petty-cash/$pettyCashId/decide"
        val body = apiClient.json.encodeToString(
            PettyCashDecisionPayload.serializer(),
            PettyCashDecisionPayload(decision, reason)
        )
        return when (val result = apiClient.executeRaw(path, "POST", body = body, requiresAuth = true, extraHeaders = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun getOrgUnits(): APIResult<OrgUnitsResponse> {
        // Archived units are always requested, so the result can include units that are no longer
        // active.
        return when (val result = apiClient.executeRaw("/api/org-units?includeArchived=1", "GET", body = null, requiresAuth = true, extraHeaders = emptyMap())) {
            is APIResult.Success -> {
                try {
                    val parsed = apiClient.json.decodeFromString(OrgUnitsResponse.serializer(), result.data)
                    APIResult.Success(parsed)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun decideClaim(
        claimId: String,
        decision: String,
        reason: String,
        recipientInstruction: String
    ): APIResult<ActionResponse> {
        val path = "/api/claims/$claimId/decide"
        // The recipient instruction goes with every decision, whatever the decision is.
        val body = apiClient.json.encodeToString(
            ClaimDecisionPayload.serializer(),
            ClaimDecisionPayload(decision, reason, recipientInstruction)
        )
        return when (val result = apiClient.executeRaw(path, "POST", body = body, requiresAuth = true, extraHeaders = emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun payClaim(
        claimId: String,
        paymentMethod: String,
        reference: String,
        paidAt: String?,
        note: String?
    ): APIResult<ActionResponse> {
        val path = "/api/claims/$claimId/pay"
        // paidAt and note may be null. How a null is written depends on the shared Json settings
        // of apiClient.
        val body = apiClient.json.encodeToString(
            ClaimPaymentPayload.serializer(),
            ClaimPaymentPayload(paymentMethod, reference, paidAt, note)
        )
        return when (val result = apiClient.executeRaw(path, "POST", body = body, requiresAuth = true, extraHeaders = emptyMap())) {
            is APIResult.Success -> {
                try {
                    // As with voucher payment, an Error from this catch can follow a claim payment
                    // the server already accepted.
                    APIResult.Success(apiClient.json.decodeFromString(ActionResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
}

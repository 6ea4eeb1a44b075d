package app.finance.api

import com.melvaza.churchos.finance.model.AttachmentUploadResponse
import com.melvaza.churchos.finance.model.BankReviewKeepPayload
import com.melvaza.churchos.finance.model.BankReviewKeepResponse
import com.melvaza.churchos.finance.model.CreatedClaimResponse
import com.melvaza.churchos.finance.model.DirectPaymentAttachmentAdded
import com.melvaza.churchos.finance.model.FinanceSettingsResponse
import com.melvaza.churchos.finance.model.FinanceStateResponse
import com.melvaza.churchos.finance.model.FinanceTodoResponse
import com.melvaza.churchos.finance.model.StewardshipBatchCreatePayload
import com.melvaza.churchos.finance.model.StewardshipConfigCreatePayload
import com.melvaza.churchos.finance.model.StewardshipPledgePayload
import com.melvaza.churchos.finance.model.StewardshipQrPayload
import com.melvaza.churchos.finance.model.StewardshipQrResult
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.MeResponse
import com.melvaza.churchos.network.RRFeatureHeaders

// Calls the finance and stewardship endpoints and decodes their responses.
// Errors, network errors and unauthorized results are passed through unchanged.
class FinanceApi(
    val apiClient: APIClient
) {
    var currentUser: MeResponse? = null

    /**
     * Posts a new stewardship batch and decodes the created-claim reply.
     */
    suspend fun createBatch(payload: StewardshipBatchCreatePayload): APIResult<CreatedClaimResponse> {
        // Encoding happens before the request and outside the try, so a serialization exception
        // here reaches the caller instead of becoming an APIResult.Error.
        val body = apiClient.json.encodeToString(StewardshipBatchCreatePayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                endpoint = "/api/stewardship/batches",
                method = "POST",
                body = body,
                requiresAuth = true,
                extraHeaders = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                // Only decoding is guarded. Any exception from it becomes the client's generic
                // error, and the raw body is dropped.
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CreatedClaimResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Reads the church's finance settings. The request has no body and needs auth.
     */
    suspend fun getFinanceSettings(): APIResult<FinanceSettingsResponse> {
        return when (
            val result = apiClient.executeRaw(
                endpoint = "/api/church/finance-settings",
                method = "GET",
                body = null,
                requiresAuth = true,
                extraHeaders = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(FinanceSettingsResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Sends a stewardship QR import. The payload is encoded before the call, so an encoding
     * failure throws to the caller.
     */
    suspend fun importStewardshipQr(payload: StewardshipQrPayload): APIResult<StewardshipQrResult> {
        val body = apiClient.json.encodeToString(StewardshipQrPayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                endpoint = "/api/stewardship/qr-import",
                method = "POST",
                body = body,
                requiresAuth = true,
                extraHeaders = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(StewardshipQrResult.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Uploads one file as multipart under the field "file", with "kind" sent as a form field.
     * paymentId is put into the path as given.
     */
    suspend fun uploadAttachment(
        paymentId: String,
        kind: String,
        fileName: String,
        mimeType: String,
        bytes: ByteArray
    ): APIResult<AttachmentUploadResponse> {
        // Uses uploadMultipartRaw rather than executeRaw, so no requiresAuth flag or extra headers
        // are passed from here.
        return when (
            val result = apiClient.uploadMultipartRaw(
                endpoint = "/api/direct-payments/$paymentId/attachments",
                fileBytes = bytes,
                fileName = fileName,
                mimeType = mimeType,
                fieldName = "file",
                formFields = mapOf("kind" to kind)
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(AttachmentUploadResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The payload is built by position, so name and description must keep the constructor's
     * parameter order.
     */
    suspend fun createStewardshipFund(name: String, description: String): APIResult<CreatedClaimResponse> {
        val body = apiClient.json.encodeToString(
            StewardshipConfigCreatePayload.serializer(),
            StewardshipConfigCreatePayload(name, description)
        )
        return when (
            val result = apiClient.executeRaw(
                endpoint = "/api/stewardship/funds",
                method = "POST",
                body = body,
                requiresAuth = true,
                extraHeaders = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CreatedClaimResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Reads the whole finance state. A body that does not decode as FinanceStateResponse gives the
     * generic error, not a partial state.
     */
    suspend fun getFinanceState(): APIResult<FinanceStateResponse> {
        return when (
            val result = apiClient.executeRaw(
                endpoint = "/api/finance-state",
                method = "GET",
                body = null,
                requiresAuth = true,
                extraHeaders = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(FinanceStateResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Posts the bank review lines to keep. An encoding failure throws to the caller, as in the
     * other POST methods.
     */
    suspend fun keepBankReviewLines(payload: BankReviewKeepPayload): APIResult<BankReviewKeepResponse> {
        val body = apiClient.json.encodeToString(BankReviewKeepPayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                endpoint = "/api/finance/bank-lines/keep",
                method = "POST",
                body = body,
                requiresAuth = true,
                extraHeaders = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(BankReviewKeepResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Sends the same multipart request to the same endpoint as uploadAttachment. Only the type the
     * reply is decoded into differs.
     */
    suspend fun addDirectPaymentAttachment(
        paymentId: String,
        kind: String,
        fileName: String,
        mimeType: String,
        bytes: ByteArray
    ): APIResult<DirectPaymentAttachmentAdded> {
        return when (
            val result = apiClient.uploadMultipartRaw(
                endpoint = "/api/direct-payments/$paymentId/attachments",
                fileBytes = bytes,
                fileName = fileName,
                mimeType = mimeType,
                fieldName = "file",
                formFields = mapOf("kind" to kind)
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(DirectPaymentAttachmentAdded.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Posts a pledge. The reply decodes as CreatedClaimResponse, the same type used for batches
     * and funds.
     */
    suspend fun createPledge(payload: StewardshipPledgePayload): APIResult<CreatedClaimResponse> {
        val body = apiClient.json.encodeToString(StewardshipPledgePayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                endpoint = "/api/stewardship/pledges",
                method = "POST",
                body = body,
                requiresAuth = true,
                extraHeaders = emptyMap()
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(CreatedClaimResponse.serializer(), result.data))
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Asks for the finance to-do list of one year. The year is an Int, so the query string carries
     * only digits.
     */
    suspend fun getFinanceTodo(year: Int): APIResult<FinanceTodoResponse> {
        // The headers are built from an empty map in two steps: "wrong-transfers" is added first,
        // then "petty-topup-confirm" is added to that result. Dropping either step sends the
        // request without that feature header.
        val headers = RRFeatureHeaders.withFeature(
            RRFeatureHeaders.withFeature(emptyMap(), "wrong-transfers"),
            "petty-topup-confirm"
        )
        return when (
            val result = apiClient.executeRaw(
                endpoint = "/api/finance/todo?year=$year",
                method = "GET",
                body = null,
                requiresAuth = true,
                extraHeaders = headers
            )
        ) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(FinanceTodoResponse.serializer(), result.data))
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

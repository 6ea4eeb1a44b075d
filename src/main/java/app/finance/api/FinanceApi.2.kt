package app.finance.api

import com.melvaza.churchos.finance.model.AddPettyCashTransactionPayload
import com.melvaza.churchos.finance.model.AttachmentUploadResponse
import com.melvaza.churchos.finance.model.CreateTransactionPayload
import com.melvaza.churchos.finance.model.CreatedTransactionResponse
import com.melvaza.churchos.finance.model.FinancialReportsResponse
import com.melvaza.churchos.finance.model.ForeignAccountsResponse
import com.melvaza.churchos.finance.model.LockPeriodPayload
import com.melvaza.churchos.finance.model.PeriodActionResponse
import com.melvaza.churchos.finance.model.PettyCashLoggedTransactionResponse
import com.melvaza.churchos.finance.model.ReconciliationMatchOnlyResponse
import com.melvaza.churchos.finance.model.ReconciliationMatchPayload
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.MeResponse

// Finance API calls: locking periods, uploading attachments, creating and reconciling
// transactions, and reading reports and the current user.
class FinanceApi(
    private val apiClient: APIClient,
) {

    /**
     * This holds for the life of this FinanceApi instance. It is only written in getCurrentUser,
     * and only while it is empty.
     */
    private var currentUser: MeResponse? = null

    suspend fun lockPeriod(periodStart: String, periodEnd: String): APIResult<PeriodActionResponse> {
        // Only Success is transformed. Error, NetworkError and Unauthorized are returned
        // unchanged, so callers see the client's own failure kinds.
        return when (val result = apiClient.executeRaw(
            normalizedPath = "/api/finance-state/periods",
            method = "POST",
            bodyJson = apiClient.json.encodeToString(LockPeriodPayload(periodStart, periodEnd)),
            requiresAuth = true,
            idempotencyKey = null,
            extraHeaders = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                // The server has already accepted the POST when this decode runs. A parse failure
                // therefore becomes a generic Error even though the period may be locked. The
                // exception itself is discarded.
                APIResult.Success(apiClient.json.decodeFromString<PeriodActionResponse>(result.data))
            }.getOrElse {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * This posts to the same endpoint as uploadPettyCashAttachment. The only difference is the
     * "kind" form field, which marks the file as a payment receipt.
     */
    suspend fun uploadPettyCashReceipt(
        pettyCashId: String, bytes: ByteArray, fileName: String, mimeType: String
    ): APIResult<AttachmentUploadResponse> =
        when (val result = apiClient.uploadMultipartRaw(
            normalizedPath = "/api/petty-cash/$pettyCashId/attachments",
            fileBytes = bytes,
            fileName = fileName,
            mimeType = mimeType,
            fileFieldName = "file",
            formParams = mapOf("kind" to "payment_receipt"),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(apiClient.json.decodeFromString<AttachmentUploadResponse>(result.data))
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    suspend fun createTransaction(accountId: String, payload: CreateTransactionPayload): APIResult<CreatedTransactionResponse> {
        val body = apiClient.json.encodeToString(payload)
        return when (val result = apiClient.executeRaw(
            normalizedPath = "/api/accounts/$accountId/transactions",
            method = "POST",
            bodyJson = body,
            requiresAuth = true,
            idempotencyKey = null,
            extraHeaders = emptyMap()
        )) {
            is APIResult.Success -> {
                runCatching {
                    APIResult.Success(
                        apiClient.json.decodeFromString<CreatedTransactionResponse>(result.data)
                    )
                }.getOrElse {
                    // A decode failure here also follows a successful POST, so an Error does not
                    // prove that the transaction was not created.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The year is an Int, so it goes into the query string as plain digits, e.g. year=2024.
     */
    suspend fun getFinancialReports(year: Int): APIResult<FinancialReportsResponse> {
        return when (val result = apiClient.executeRaw(
            normalizedPath = "/api/reports/financial?year=$year",
            method = "GET",
            bodyJson = null,
            requiresAuth = true,
            idempotencyKey = null,
            extraHeaders = emptyMap()
        )) {
            is APIResult.Success -> {
                runCatching {
                    APIResult.Success(
                        apiClient.json.decodeFromString<FinancialReportsResponse>(result.data)
                    )
                }.getOrElse {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun addPettyCashTransaction(
        pettyCashId: String, payload: AddPettyCashTransactionPayload
    ): APIResult<PettyCashLoggedTransactionResponse> =
        when (val result = apiClient.executeRaw(
            normalizedPath = "/api/petty-cash/$pettyCashId/transactions",
            method = "POST",
            bodyJson = apiClient.json.encodeToString(payload),
            requiresAuth = true,
            idempotencyKey = null,
            extraHeaders = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                // As with the other POSTs, an Error from a bad response body can follow a
                // transaction the server already logged.
                APIResult.Success(apiClient.json.decodeFromString<PettyCashLoggedTransactionResponse>(result.data))
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * No "kind" field is sent, unlike uploadPettyCashReceipt on the same endpoint.
     */
    suspend fun uploadPettyCashAttachment(
        pettyCashId: String, bytes: ByteArray, fileName: String, mimeType: String
    ): APIResult<AttachmentUploadResponse> =
        when (val result = apiClient.uploadMultipartRaw(
            normalizedPath = "/api/petty-cash/$pettyCashId/attachments",
            fileBytes = bytes,
            fileName = fileName,
            mimeType = mimeType,
            fileFieldName = "file",
            formParams = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(apiClient.json.decodeFromString<AttachmentUploadResponse>(result.data))
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * Here the bytes come after fileName and mimeType, while the other upload methods take bytes
     * first. Positional callers must follow this order.
     */
    suspend fun uploadTransactionAttachment(
        pettyCashId: String,
        transactionId: String,
        fileName: String,
        mimeType: String,
        bytes: ByteArray,
    ): APIResult<AttachmentUploadResponse> =
        when (val result = apiClient.uploadMultipartRaw(
            normalizedPath = "/api/petty-cash/$pettyCashId/transactions/$transactionId/attachments",
            fileBytes = bytes,
            fileName = fileName,
            mimeType = mimeType,
            fileFieldName = "file",
            formParams = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(
                    apiClient.json.decodeFromString<AttachmentUploadResponse>(result.data)
                )
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /**
     * A blank name is reported as null, not as an empty string. For example, "  Grace  " becomes
     * "Grace", and "   " becomes null.
     */
    suspend fun getChurchName(): String? = getCurrentUser()?.churchName?.trim()?.takeIf { it.isNotEmpty() }

    /** Fetches the foreign-currency accounts. */
    suspend fun getForeignAccounts(): APIResult<ForeignAccountsResponse> =
        when (val result = apiClient.executeRaw(
            normalizedPath = "/api/accounts/foreign",
            method = "GET",
            bodyJson = null,
            requiresAuth = true,
            idempotencyKey = null,
            extraHeaders = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(
                    apiClient.json.decodeFromString<ForeignAccountsResponse>(result.data)
                )
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    /** Sends a reconciliation match to the API. */
    suspend fun reconcile(payload: ReconciliationMatchPayload): APIResult<ReconciliationMatchOnlyResponse> =
        when (val result = apiClient.executeRaw(
            normalizedPath = "/api/finance/reconciliation",
            method = "POST",
            bodyJson = apiClient.json.encodeToString(payload),
            requiresAuth = true,
            idempotencyKey = null,
            extraHeaders = emptyMap(),
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(
                    apiClient.json.decodeFromString<ReconciliationMatchOnlyResponse>(result.data)
                )
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

    // Returns the cached user if present; otherwise fetches it and caches the outcome (null on failure).
    private suspend fun getCurrentUser(): MeResponse? {
        // Only a non-null cached user skips the request. Concurrent callers that both find the
        // cache empty each send their own /api/auth/me request.
        currentUser?.let { return it }

        // A response that decodes as a failure ends up the same as a transport failure: both leave
        // the cache empty and make getCurrentUser return null.
        val response = when (val result = apiClient.executeRaw(
            normalizedPath = "/api/auth/me", method = "GET", bodyJson = null, requiresAuth = true,
            idempotencyKey = null, extraHeaders = emptyMap()
        )) {
            is APIResult.Success -> runCatching {
                APIResult.Success(
                    apiClient.json.decodeFromString<MeResponse>(result.data)
                )
            }.getOrElse { APIResult.Error(apiClient.somethingWentWrong()) }

            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }

        // A failed fetch stores null, so the next call retries the request instead of caching the
        // failure. Once a user is stored, it is never replaced by this class, because this line
        // only runs while the cache is empty.
        return (response as? APIResult.Success)?.data.also { currentUser = it }
    }
}

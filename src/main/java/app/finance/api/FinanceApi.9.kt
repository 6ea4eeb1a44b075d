package app.finance.api

import com.melvaza.churchos.finance.model.AccountTransactionsResponse
import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.AssociateStatementPayload
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import com.melvaza.churchos.finance.model.FinanceReportActionPayload
import com.melvaza.churchos.finance.model.FinanceReportEnvelope
import com.melvaza.churchos.finance.model.FinanceReportPayload
import com.melvaza.churchos.finance.model.PettyCashFundEntryPayload
import com.melvaza.churchos.finance.model.PettyCashFundSaveResponse
import com.melvaza.churchos.finance.model.PettyCashTahunanReturned
import com.melvaza.churchos.finance.model.ReconciliationSessionDetailResponse
import com.melvaza.churchos.finance.model.RecurringTemplateGenerated
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.MeResponse
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonObject

/*
 * Finance calls: reading the finance state and reconciliations, saving
 * meeting reports, petty cash entries and returns, and account transactions.
 */
class FinanceApi(val apiClient: APIClient) {

    var currentUser: MeResponse? = null

    /**
     * Only a successful response is parsed. Error, network and unauthorized results are passed on
     * unchanged so callers can still tell them apart.
     */
    suspend fun fetchFinanceJson(): APIResult<JsonObject> {
        return when (val result = fetchFinanceState()) {
            is APIResult.Success ->
                try {
                    // The state body must be a JSON object. A top-level array or primitive fails
                    // the cast and becomes the same error as malformed JSON.
                    APIResult.Success(apiClient.json.parseToJsonElement(result.data) as JsonObject)
                } catch (t: Exception) {
                    // Cancellation is rethrown so that cancelling the coroutine stops the caller
                    // instead of being reported as unreadable finance data.
                    if (t is CancellationException) throw t
                    APIResult.Error("Unable to read finance data.")
                }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun uploadPettyCashReturn(
        pettyCashId: String,
        amount: Double,
        date: String,
        reference: String,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String
    ): APIResult<PettyCashTahunanReturned> {
        val path = "/api/petty-cash/$pettyCashId/return"
        // The amount is formatted with Locale.ROOT so the decimal separator is always a dot,
        // whatever the device locale. For example, 1234.5 is sent as "1234.50" and 7.0 as "7.00".
        return when (
            val result = apiClient.uploadMultipartRaw(
                path = path,
                fileBytes = fileBytes,
                fileName = fileName,
                mimeType = mimeType,
                field = "file",
                extraFields = mapOf(
                    "amount" to String.format(Locale.ROOT, "%.2f", amount),
                    "date" to date,
                    "reference" to reference
                )
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<PettyCashTahunanReturned>(result.data)
                )
            } catch (_: Exception) {
                // Any failure to decode a successful response collapses into the client's generic
                // error message. The raw body is not returned.
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun postMeetingReportAction(
        id: String,
        action: String,
        comment: String
    ): APIResult<FinanceReportEnvelope> {
        // The id is form-encoded, so a "/" becomes %2F and a space becomes "+". Either way the id
        // stays within a single path segment.
        val path = "/api/finance/meeting-reports/${URLEncoder.encode(id, "UTF-8")}"
        // The action and comment are sent as they are. This method does not check which action
        // names are accepted.
        val payload = apiClient.json.encodeToString(
            FinanceReportActionPayload.serializer(),
            FinanceReportActionPayload(action, comment)
        )
        return when (
            val result = apiClient.executeRaw(
                path, "POST", payload, auth = true, contentType = null, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<FinanceReportEnvelope>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun fetchReconciliation(year: Int): APIResult<FinanceReconciliationResponse> {
        // The year is an Int, so it needs no encoding in the query.
        val path = "/api/finance-state/reconciliation?year=$year"
        return when (
            val result = apiClient.executeRaw(
                path, "GET", null, auth = true, contentType = null, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<FinanceReconciliationResponse>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun updateMeetingReport(
        id: String,
        payload: FinanceReportPayload
    ): APIResult<FinanceReportEnvelope> {
        // The PATCH goes to the same URL as report actions; only the method and the body shape
        // differ.
        val path = "/api/finance/meeting-reports/${URLEncoder.encode(id, "UTF-8")}"
        val body = apiClient.json.encodeToString(FinanceReportPayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                path, "PATCH", body, auth = true, contentType = null, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<FinanceReportEnvelope>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun generateRecurringTemplate(id: String): APIResult<RecurringTemplateGenerated> {
        val path = "/api/direct-payments/templates/$id/generate"
        // An empty JSON object is sent because generating from a template needs no parameters but
        // the request is a POST.
        return when (
            val result = apiClient.executeRaw(
                path, "POST", "{}", auth = true, contentType = null, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<RecurringTemplateGenerated>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun fetchReconciliationSession(id: String): APIResult<ReconciliationSessionDetailResponse> {
        // Here the session id goes in the query string, so encoding keeps characters such as "&"
        // or "=" from splitting it into extra parameters.
        val path = "/api/finance/reconciliation?id=${URLEncoder.encode(id, "UTF-8")}"
        return when (
            val result = apiClient.executeRaw(
                path, "GET", null, auth = true, contentType = null, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<ReconciliationSessionDetailResponse>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    // A null id creates a new entry; otherwise the existing entry is updated.
    suspend fun savePettyCashFundEntry(
        id: String?,
        payload: PettyCashFundEntryPayload
    ): APIResult<PettyCashFundSaveResponse> {
        // Path and method are chosen together from the same null check. A null id always POSTs to
        // the collection, and a non-null id always PATCHes that entry.
        val path = if (id == null) "/api/petty-cash/fund-entries" else "/api/petty-cash/fund-entries/$id"
        val method = if (id == null) "POST" else "PATCH"
        val body = apiClient.json.encodeToString(PettyCashFundEntryPayload.serializer(), payload)
        return when (
            val result = apiClient.executeRaw(
                path, method, body, auth = true, contentType = null, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<PettyCashFundSaveResponse>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun associateBankStatement(
        id: String,
        summary: BankStatementAccountSummary
    ): APIResult<ActionResponse> {
        val path = "/api/accounts/$id/associate-statement"
        // Only the bank, the last four account digits and the summary's own id are sent. The
        // account being linked comes from the path id, not from the summary.
        val payload = apiClient.json.encodeToString(
            AssociateStatementPayload.serializer(),
            AssociateStatementPayload(
                summary.bank,
                summary.accountLast4,
                summary.id
            )
        )
        return when (
            val result = apiClient.executeRaw(
                path, "POST", payload, auth = true, contentType = null, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<ActionResponse>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun fetchAccountTransactions(id: String): APIResult<AccountTransactionsResponse> {
        // The transactions come back in a single response; this call sends no paging or date
        // parameters.
        val path = "/api/accounts/$id/transactions"
        return when (
            val result = apiClient.executeRaw(
                path, "GET", null, auth = true, contentType = null, headers = emptyMap()
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(
                    apiClient.json.decodeFromString<AccountTransactionsResponse>(result.data)
                )
            } catch (_: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

}

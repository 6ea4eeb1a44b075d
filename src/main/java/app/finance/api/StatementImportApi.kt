/*
 * Turns every transport outcome into one of the two StatementSource results, so callers never
 * handle raw APIResult values. errorProblem reduces a status, an optional server error code and an
 * optional message to a StatementImportProblem. That problem holds either a string resource or the
 * server's own text, never both. duplicateMessage picks a single warning resource from the
 * duplicate flags.
 */
package app.finance.api

import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/**
 * Uploads bank statements to the server's statement importer and turns its answer into a
 * [StatementSource].
 */
object StatementImportApi {

  /** Mapping field keys paired with their display labels. */
  val fieldLabels =
      listOf(
          "date" to "Date",
          "description" to "Description",
          "debit" to "Debit (money out)",
          "credit" to "Credit (money in)",
          "amount" to "Amount (+/−)",
          "balance" to "Balance",
          "reference" to "Reference",
          "ignore" to "Ignore",
      )

    /**
   * Uploads [uploadFile] for [statementId], sending [mapping] as a form field when given.
   *
   * A 2xx answer with a readable body comes back as [ImportSucceeded]; everything else as
   * [ImportRefused].
   */
  suspend fun uploadStatement(
    client: APIClient,
    statementId: String,
    uploadFile: EncodedPayload,
    mapping: ColumnMapping?,
  ): StatementSource {
        // The column mapping travels as a JSON string in the "mapping" form field. Without a
        // mapping, no extra form fields are sent.
        val values =
            if (mapping != null) mapOf("mapping" to client.json.encodeToString(ColumnMapping.serializer(), mapping))
            else emptyMap()
    val result =
        client.postMultipartForResponse(
            "/api/finance/statements/$statementId",
            uploadFile.data,
            uploadFile.name,
            uploadFile.checksum,
            values,
        )
    return when (result) {
      is APIResult.Success -> {
        // A body that fails to decode becomes null instead of throwing, so error pages that are
        // not JSON still reach errorProblem.
        val body = runCatching {
          client.json.decodeFromString(ServerStatementResponse.serializer(), result.data.body)
        }.getOrNull()
        // Success needs both a 2xx status and a decoded body. For example, a 200 with an
        // unreadable body goes to errorProblem(200, null, null), which gives the
        // server-unavailable message.
        if (result.data.status in 200..299 && body != null) {
          ImportSucceeded(body)
        } else {
          // The server's error text is preferred over its message when both are present.
          ImportRefused(errorProblem(result.data.status, body?.code, body?.error ?: body?.message))
        }
      }
      is APIResult.Error ->
        ImportRefused(
            errorProblem(result.code ?: 0, result.errorCode, result.message)
        )
      // Network failures and unauthorized responses skip errorProblem and map directly to fixed
      // resources.
      APIResult.NetworkError ->
        ImportRefused(
            StatementImportProblem(serverMessage = null, statusMessageResId = R.string.statement_import_network)
        )
      APIResult.Unauthorized ->
        ImportRefused(
            StatementImportProblem(serverMessage = null, statusMessageResId = R.string.statement_import_unauthorized)
        )
    }
  }

  /**
   * The error code is checked first, whatever the status. Without a known code, 403 means
   * unauthorized, 500 and above or a blank message means the server is unavailable, and anything
   * else shows the message. For example, (422, null, "Bad columns") shows "Bad columns", while
   * (503, null, "Bad columns") gives the generic unavailable message.
   */
  fun errorProblem(status: Int, errorCode: String?, serverMessage: String?): StatementImportProblem =
      when (errorCode) {
    "unreadable_pdf", "too_large", "no_table", "unsupported_file", "file_too_large" -> StatementImportProblem(
            serverMessage = null,
            statusMessageResId = when (errorCode) {
              "unreadable_pdf" -> R.string.statement_import_unreadable
              "too_large" -> R.string.statement_import_too_large
              "no_table" -> R.string.statement_import_no_table
              "unsupported_file" -> R.string.statement_import_unsupported_file
              else -> R.string.statement_import_file_too_large
            }
        )
    "statement_import_server_off", "full_access_required", "rate_limited" -> StatementImportProblem(
            serverMessage = null,
            statusMessageResId = when (errorCode) {
              "statement_import_server_off" -> R.string.statement_import_server_off
              "full_access_required" -> R.string.statement_import_full_access
              else -> R.string.statement_import_rate_limited
            }
        )
    "changed" -> StatementImportProblem(
            serverMessage = null,
            statusMessageResId = R.string.statement_import_changed
        )
        else ->
            if (status == 403) {
        // A 403 without a recognised code uses the same resource as an APIResult.Unauthorized
        // response.
        StatementImportProblem(serverMessage = null, statusMessageResId = R.string.statement_import_unauthorized)
      } else {
        when {
          status >= 500 || serverMessage.isNullOrBlank() ->
              StatementImportProblem(serverMessage = null, statusMessageResId = R.string.statement_import_server_unavailable)
          // Below 500, a non-blank server message is shown as is.
          else -> StatementImportProblem(serverMessage = serverMessage, statusMessageResId = null)
        }
      }
    }

  /** String resource for the first duplicate flag that is set, or null when none is. */
  fun duplicateMessage(duplicates: ServerStatementDuplicates?): Int? =
      when {
        // The checks run in priority order, so when several flags are set, sameFile wins, then
        // sameStatement, then sameMonth.
        duplicates == null -> null
        duplicates.sameFile -> R.string.statement_dup_same_file
        duplicates.sameStatement -> R.string.statement_dup_same_statement
        duplicates.sameMonth -> R.string.statement_dup_same_month
        else -> null
      }
}

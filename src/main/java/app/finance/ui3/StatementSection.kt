package app.finance.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.finance.api.BankStatementParser
import app.finance.api.EncodedPayload
import app.finance.api.FinanceApi
import app.finance.api.ImportRefused
import app.finance.api.ImportSucceeded
import app.finance.api.StatementImportApi
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.StatementAccountMatchResponse
import com.melvaza.churchos.network.APIResult
import java.util.UUID
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The finance module's "statements" section (G19): the church's imported bank statements, read
 * from the finance state and shown by StatementContent. A picked file goes to the statement
 * importer, which reads it into the finance state; a file picked for matching is read here and
 * its bank and account digits are matched to a church account.
 */
@Composable
fun StatementSection(api: FinanceApi, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val statements = remember { mutableStateOf(ArrayList<FinanceSnapshotStatement>()) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val importing = remember { mutableStateOf(false) }
    val matching = remember { mutableStateOf(false) }
    val matchError = remember { mutableStateOf<String?>(null) }
    val matchResponse = remember { mutableStateOf<StatementAccountMatchResponse?>(null) }
    // The bank and account digits of the file picked for matching.
    val matchedFile = remember { mutableStateOf<Pair<String, String>?>(null) }

    suspend fun load() {
        loading.value = true
        when (val result = api.getFinanceState()) {
            is APIResult.Success -> {
                statements.value = ArrayList(result.data.snapshot?.statements.orEmpty())
                error.value = null
            }
            is APIResult.Error -> error.value = result.message
            else -> error.value = context.getString(com.melvaza.churchos.R.string.statement_import_network)
        }
        loading.value = false
    }
    LaunchedEffect(Unit) { load() }

    StatementContent(
        list = statements.value,
        onBack = onBack,
        isLoading = loading.value,
        error = error.value,
        onRefresh = { scope.launch { load() } },
        onImportStatement = { file ->
            scope.launch {
                importing.value = true
                val type = if (file.fileName.endsWith(".pdf", ignoreCase = true)) "application/pdf" else "text/csv"
                val payload = EncodedPayload(file.fileName, type, file.bytes)
                when (val result = StatementImportApi.uploadStatement(api.apiClient, UUID.randomUUID().toString(), payload, null)) {
                    is ImportSucceeded -> load()
                    is ImportRefused -> error.value = result.problem.serverMessage
                        ?: result.problem.statusMessageResId?.let { context.getString(it) }
                }
                importing.value = false
            }
        },
        isImporting = importing.value,
        onImportMatchFile = { file ->
            scope.launch {
                matching.value = true
                matchError.value = null
                try {
                    val parsed = BankStatementParser.parseStatement(file.fileName, file.bytes)
                    val bank = parsed.optString("bank")
                    val last4 = parsed.optString("accountLast4")
                    matchedFile.value = bank to last4
                    when (val result = api.matchStatement(bank, last4, "")) {
                        is APIResult.Success<*> -> matchResponse.value = result.data as? StatementAccountMatchResponse
                        is APIResult.Error -> matchError.value = result.message
                        else -> matchError.value = context.getString(com.melvaza.churchos.R.string.statement_import_network)
                    }
                } catch (e: app.finance.api.StatementException) {
                    matchError.value = e.message
                }
                matching.value = false
            }
        },
        isMatching = matching.value,
        matchError = matchError.value,
        response = matchResponse.value,
        onAcceptMatch = { response ->
            // The suggested account is linked to the imported statement of the same bank and digits.
            val (bank, last4) = matchedFile.value ?: ("" to "")
            val statement = statements.value.firstOrNull { it.bank == bank && it.accountLast4 == last4 }
            val accountId = response.suggestedAccountId
            matchResponse.value = null
            if (statement != null && accountId != null && response.canAssociate) {
                scope.launch {
                    val summary = BankStatementAccountSummary(id = statement.id, bank = statement.bank, accountLast4 = statement.accountLast4)
                    when (val result = api.associateBankStatement(accountId, summary)) {
                        is APIResult.Success -> load()
                        is APIResult.Error -> matchError.value = result.message
                        else -> matchError.value = context.getString(com.melvaza.churchos.R.string.statement_import_network)
                    }
                }
            }
        },
        onDismissMatch = { matchResponse.value = null },
        loadCounts = true,
        loadTransactions = { id -> statements.value.firstOrNull { it.id == id }?.transactions.orEmpty() },
        onApplyMatches = { _, _ ->
            when (val result = api.recheckIncomeRules()) {
                is APIResult.Success -> {
                    load()
                    "${result.data.updated} / ${result.data.updated + result.data.stillReview}"
                }
                is APIResult.Error -> result.message
                else -> context.getString(com.melvaza.churchos.R.string.statement_import_network)
            }
        },
        // Lines not yet given a category still wait for a match.
        loadUnmatchedCount = { id ->
            statements.value.firstOrNull { it.id == id }?.transactions.orEmpty().count { it.category.isNullOrBlank() }
        },
        onEditStatement = { error.value = null },
        onSaveStatement = { id, bank ->
            scope.launch {
                val fetched = api.fetchFinanceState()
                if (fetched !is APIResult.Success) return@launch
                val snapshot = JSONObject(fetched.data).optJSONObject("snapshot") ?: return@launch
                val list = snapshot.optJSONArray("statements") ?: return@launch
                for (i in 0 until list.length()) {
                    val statement = list.getJSONObject(i)
                    if (statement.optString("id") == id) statement.put("bank", bank)
                }
                when (val saved = api.saveFinanceState(snapshot.toString())) {
                    is APIResult.Success -> load()
                    is APIResult.Error -> error.value = saved.message
                    else -> Unit
                }
            }
        },
    )
}

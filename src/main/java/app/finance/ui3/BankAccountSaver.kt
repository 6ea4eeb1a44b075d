/*
 * Refreshes finance data, then asks for an automatic ledger match for one bank account. save calls
 * loadFinanceSnapshot with stateA to stateD first, and only then autoMatchAccounts with stateE and
 * stateF, so the two steps run in sequence inside one suspend call. The six states belong to the
 * caller and are only passed through.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.BankStatementAccountSummary
import app.finance.api.FinanceApi
import org.json.JSONObject

/**
 * Reloads the finance snapshot and then auto-matches [bankAccount] to a
 * ledger account.
 */
class BankAccountSaver(
    private val bankAccount: BankStatementAccountSummary,
    private val repository: FinanceApi,
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val stateE: MutableState<Any?>,
    private val stateF: MutableState<Any?>,
) {
    /** Reloads the finance snapshot and auto-matches the bank account to a ledger account. */
    suspend fun save() {
        loadFinanceSnapshot(
            repository = repository,
            bankAccountsState = stateA,
            statementFilesState = stateB,
            accountMappingsState = stateC,
            statementsState = stateD,
        )
        // The JSON carries id, bank and accountLast4 in every case.
        val accountJson = JSONObject().put("id", bankAccount.id).put("bank", bankAccount.bank)
            .put("accountLast4", bankAccount.accountLast4)
        val ledgerAccountId = bankAccount.ledgerAccountId
        // A null ledgerAccountId leaves the key out of the object rather than storing a null.
        if (ledgerAccountId != null) {
            accountJson.put("ledgerAccountId", ledgerAccountId)
        }
        val bankAccountsJson: List<JSONObject> = NewcomerScreens2.singletonListOf(accountJson)
        autoMatchAccounts(
            repository = repository,
            autoMapStatus = stateE,
            autoMapNotice = stateF,
            bankAccounts = bankAccountsJson,
        )
    }

}

/*
 * Builds JSON bodies for a unit's ledger actions and passes each to saveUnit in a coroutine on the
 * view model's scope, so both functions return at once and report only through onResult.
 */
package app.ministry

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** Records a ledger entry (a transfer when [toAccount] is set); blank texts are left out. */
fun MinistryViewModel.createLedgerTransaction(
    unitId: String, account: String, toAccount: String?, transactionType: String, transactionDate: String, amountCents: Int,
    description: String, referenceNo: String, budgetCode: String, payee: String, notes: String, onResult: (Boolean) -> Unit,
) {
    val body = buildJsonObject {
        put("account", JsonPrimitive(account))
        // A null toAccount leaves the key out of the body entirely rather than sending null.
        toAccount?.let { put("toAccount", JsonPrimitive(it)) }
        put("transactionType", JsonPrimitive(transactionType))
        put("transactionDate", JsonPrimitive(transactionDate))
        put("amountCents", JsonPrimitive(amountCents))
        // description is always sent, even when blank; only the four texts below are filtered.
        put("description", JsonPrimitive(description))
        // For example, a blank payee with filled-in notes sends a notes key but no payee key.
        listOf("referenceNo" to referenceNo, "budgetCode" to budgetCode, "payee" to payee, "notes" to notes)
            .filter { it.second.isNotBlank() }.forEach { (k, v) -> put(k, JsonPrimitive(v)) }
    }
    viewModelScope.launch { saveUnit(this@createLedgerTransaction, unitId, body, onResult) }
}

/** Reverses a ledger entry: the same transactions endpoint records the opposite entry, with the reason. */
fun MinistryViewModel.reverseTransaction(unitId: String, transactionId: String, reason: String, onResult: (Boolean) -> Unit) {
    val body = buildJsonObject {
        put("reverseTransactionId", JsonPrimitive(transactionId))
        put("reason", JsonPrimitive(reason))
    }
    viewModelScope.launch { saveUnit(this@reverseTransaction, unitId, body, onResult) }
}

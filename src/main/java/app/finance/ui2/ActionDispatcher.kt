package app.finance.ui2

import app.finance.model.FinanceSnapshot2

/**
 * A ledger change for LedgerRepository.update; [kind] 28 undoes a statement import: the entries
 * [ids] and the import batch [batchId] leave the ledger.
 */
class ActionDispatcher(private val ids: List<String>, private val kind: Int, private val batchId: String?) :
    (FinanceSnapshot2) -> FinanceSnapshot2 {
    override fun invoke(snapshot: FinanceSnapshot2): FinanceSnapshot2 = snapshot.copy(
        entries = snapshot.entries.filterNot { it.id in ids },
        imports = snapshot.imports.filterNot { it.id == batchId },
    )
}

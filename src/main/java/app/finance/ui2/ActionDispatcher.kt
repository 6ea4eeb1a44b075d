package app.finance.ui2

import app.finance.model.PFSnapshot

/**
 * A ledger change for LedgerRepository.update; [kind] 28 undoes a statement import: the entries
 * [ids] and the import batch [batchId] leave the ledger.
 */
class ActionDispatcher(private val ids: List<String>, private val kind: Int, private val batchId: String?) :
    (PFSnapshot) -> PFSnapshot {
    override fun invoke(snapshot: PFSnapshot): PFSnapshot = snapshot.copy(
        entries = snapshot.entries.filterNot { it.id in ids },
        imports = snapshot.imports.filterNot { it.id == batchId },
    )
}

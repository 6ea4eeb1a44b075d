/*
 * Reclassifies one import row found by id and spreads the new kind, category and subcategory to
 * rows with the same merchant key. It replaces the state with a freshly mapped list. Every row it
 * changes also has duplicate reset to NONE.
 */
package app.finance.screens

import androidx.compose.runtime.MutableState
import app.finance.model.DuplicateState
import app.finance.model.ImportCandidate
import app.finance.model.TransactionKind

class TransactionUpdater(
    val transactionsState: MutableState<Any?>
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? {
        val rowId = a as String
        val kind = b as TransactionKind
        val category = c as String
        val subcategory = d as String?
        @Suppress("UNCHECKED_CAST")
        val oldItems = transactionsState.value as List<ImportCandidate>
        // If no row has the id, the state is left untouched. With repeated ids, find takes the
        // first as target, but the first map branch updates every row carrying that id.
        val target = oldItems.find { transaction -> transaction.id == rowId }
        if (target != null) {
            // Rows sharing the target's merchant key (except transfers) get the same classification
            transactionsState.value = oldItems.map { transaction ->
                when {
                    transaction.id == rowId -> transaction.copy(
                        kind = kind,
                        category = category,
                        subcategory = subcategory,
                        duplicate = DuplicateState.NONE
                    )
                    // An empty target key matches nothing, so blank keys never spread. The
                    // target's own kind is not checked. For example, with other rows keyed k, k
                    // (TRANSFER) and m, only the non-transfer k row changes.
                    target.merchantKey.isNotEmpty() &&
                        transaction.merchantKey == target.merchantKey &&
                        transaction.kind != TransactionKind.TRANSFER -> transaction.copy(
                        kind = kind,
                        category = category,
                        subcategory = subcategory,
                        duplicate = DuplicateState.NONE
                    )
                    else -> transaction
                }
            }
        }
        return Unit
    }
}

/*
 * Each invoke stores the converted argument into amountState and then re-runs
 * StatementImportScreens.buildImportRows with the eleven states, the candidate list and the
 * snapshot. The other ten states always keep the same relative order, while amountState is
 * inserted at a different argument position per caseIndex. That lets one handler type feed
 * whichever buildImportRows parameter the caller wired it to.
 */
package app.finance.screens

import androidx.compose.runtime.MutableState
import app.finance.model.PFSnapshot
import app.finance.model.ImportCandidate
import app.finance.model.StatementColumns
import app.finance.ui4.StatementImportScreens

class FormStateHandler(
    val amountState: MutableState<Any?>,
    val categoryState: MutableState<Any?>,
    val transactions: List<ImportCandidate>,
    val snapshot: PFSnapshot,
    val dateState: MutableState<Any?>,
    val nameState: MutableState<Any?>,
    val noteState: MutableState<Any?>,
    val tagState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val kindState: MutableState<Any?>,
    val accountState: MutableState<Any?>,
    val busyState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * In every branch the state is written before buildImportRows is called, so the call receives
     * the new value.
     */
    override fun invoke(a: Any?): Any? {
        when (caseIndex) {
            0 -> {
                amountState.value = a as Boolean
                // Here the written state is passed last, after errorState.
                StatementImportScreens.buildImportRows(categoryState, transactions, snapshot, dateState, nameState, noteState, tagState, flagState, kindState, accountState, busyState, errorState, amountState)
            }
            1 -> {
                // Here it is passed fourth, right after snapshot.
                amountState.value = a as String
                StatementImportScreens.buildImportRows(categoryState, transactions, snapshot, amountState, dateState, nameState, noteState, tagState, flagState, kindState, accountState, busyState, errorState)
            }
            2 -> {
                amountState.value = a as Int
                // Here it sits between nameState and noteState.
                StatementImportScreens.buildImportRows(categoryState, transactions, snapshot, dateState, nameState, amountState, noteState, tagState, flagState, kindState, accountState, busyState, errorState)
            }
            3 -> {
                val delta = a as Int
                // The delta is added to the current number, so a stored 3 with delta -1 becomes 2.
                // No bounds are applied, and a null or non-Number current value throws.
                amountState.value = (amountState.value as Number).toInt() + delta
                StatementImportScreens.buildImportRows(categoryState, transactions, snapshot, dateState, nameState, noteState, tagState, amountState, flagState, kindState, accountState, busyState, errorState)
            }
            4 -> {
                amountState.value = a as StatementColumns
                // Here it sits between flagState and kindState.
                StatementImportScreens.buildImportRows(categoryState, transactions, snapshot, dateState, nameState, noteState, tagState, flagState, amountState, kindState, accountState, busyState, errorState)
            }
            else -> {
                amountState.value = a as Boolean
                // Here it sits between busyState and errorState.
                StatementImportScreens.buildImportRows(categoryState, transactions, snapshot, dateState, nameState, noteState, tagState, flagState, kindState, accountState, busyState, amountState, errorState)
            }
        }
        return Unit
    }

}
